package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.dosezy.R

// Shared composable lambdas of the switch-profile screen; they capture nothing, so one instance each is kept.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$SwitchProfileScreenKt` {
    /**
     * Empty content, held as one instance so passing it on each recomposition allocates nothing
     * new.
     */
    internal var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1402918532,
        tracked = false,
        block = @Composable {},
    ) as Function2<Composer, Int, Unit>

    // Content of the "new profile" button: icon, gap and label.
    // A plain composable lambda: wrapped in composableLambdaInstance, a composable block fails the
    // wrapper's three-argument cast when the button draws it.
    internal var `lambda-2`: @Composable (RowScope) -> Unit =
        @Composable { _: RowScope ->
            Icon(
                imageVector = Icons.Default.PersonAdd,
                contentDescription = "Add New Profile",
                modifier = Modifier.size(24.dp)
            )
            // The 8 dp spacer keeps the 24 dp icon apart from the label, since the row places
            // children in this order.
            Spacer(modifier = Modifier.width(8.dp))
            // The label comes from a string resource, so it follows the device locale, while the
            // contentDescription above is a literal that does not change.
            Text(
                text = stringResource(R.string.new_profile),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
}
