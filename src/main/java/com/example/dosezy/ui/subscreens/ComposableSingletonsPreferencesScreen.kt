/*
 * Holds ready-made Compose content blocks for the preferences screen: empty placeholders, list
 * items, a row with a text field and an "Add" label. Each field wraps its block with
 * composableLambdaInstance under a fixed integer key with tracking off, then casts it to a
 * function taking a Composer and an Int. The list items also take a LazyItemScope and the
 * text-field row takes a RowScope, and every block ignores that scope. The fields are var, so
 * callers may swap a block.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction

// Shared composable lambdas of the preferences screen; they capture nothing, so one instance each is kept.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$PreferencesScreenKt` {
    /**
     * Empty block: calling it emits no UI.
     */
    internal var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 675817372,
        tracked = false,
        block = @Composable {},
    ) as Function2<Composer, Int, Unit>

    /**
     * List item that shows EmptyState and never reads the LazyItemScope it is handed.
     */
    internal var `lambda-2`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        key = -396180544,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            EmptyState()
        },
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * List item that draws nothing.
     */
    internal var `lambda-3`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 326754983,
        tracked = false,
        block = @Composable { _: LazyItemScope -> },
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * List item with the new-profile card; its onClick is empty, so tapping the card has no
     * effect.
     */
    internal var `lambda-4`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        key = -1000768958,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            NewProfileCardItem(
                onClick = { }
            )
        },
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * remember keeps the typed text only while this row stays in composition, and it starts as an
     * empty string.
     */
    internal var `lambda-5`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 1702285481,
        tracked = false,
        block = @Composable { _: RowScope ->
            var str by remember { mutableStateOf("") }
            // onValueChange writes each edit back into str; without it the field would keep
            // showing the old value.
            OutlinedTextField(
                value = str,
                onValueChange = { str = it },
                placeholder = {
                    Text(
                        text = "e.g., Home, Office, Gym",
                        color = Color.LightGray
                    )
                },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            )
        },
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Label block with no scope argument, showing bold "Add".
     */
    internal var `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1400212291,
        tracked = false,
        block = @Composable {
            Text(text = "Add", fontWeight = FontWeight.Bold)
        },
    ) as Function2<Composer, Int, Unit>

    /**
     * Another empty block that emits nothing.
     */
    internal var `lambda-7`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 241307986,
        tracked = false,
        block = @Composable {},
    ) as Function2<Composer, Int, Unit>
}
