package com.example.dosezy.ui.subscreens

/**
 * Dosage unit callback that discards every value it receives and changes no state.
 */
internal object DosageUnitNoOp : (String) -> Unit {
    override fun invoke(u: String) {
        // Ignores the value.
    }
}
