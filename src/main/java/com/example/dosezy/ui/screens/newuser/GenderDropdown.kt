package com.example.dosezy.ui.screens.newuser

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.getLocalizedName

/**
 * Read-only gender field that opens a menu of every [Gender].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GenderDropdown(
    selectedGender: Gender?,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onGenderSelected: (Gender) -> Unit,
    isError: Boolean = false
) {
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = onExpandedChange) {
        OutlinedTextField(
            value = selectedGender?.getLocalizedName() ?: "",
            onValueChange = GenderFieldValueChangeNoOp,
            readOnly = true,
            label = { Text(stringResource(R.string.profile_gender)) },
            trailingIcon = { GenderDropdownTrailingIcon(expanded) },
            isError = isError,
            supportingText = if (isError) {
                { Text(stringResource(R.string.profile_gender_required)) }
            } else null,
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth()
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = GenderDropdownCollapse(onExpandedChange)) {
            GenderDropdownItems(onGenderSelected, onExpandedChange)
        }
    }
}
