/*
 * Supplies checkbox sizing as remembered RsCheckBoxShape instances. One factory takes all four
 * values. The other pins the inner padding to Dp.Hairline and keeps the same size, stroke and
 * radius defaults.
 */
package com.jalnevia.component.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RsCheckBoxShapeDefaults {

    @Composable
    fun shape(
        checkboxDefaultPadding: Dp = 2.dp,
        checkboxSize: Dp = 16.dp,
        checkboxStrokeWidth: Dp = 1.dp,
        checkboxRadiusSize: Dp = 3.dp
    ): RsCheckBoxShape {
        // Keyed on all four values, so changing any argument builds a new shape.
        return remember(checkboxDefaultPadding, checkboxSize, checkboxStrokeWidth, checkboxRadiusSize) {
            DefaultRsCheckBoxShape(
                checkboxDefaultPadding,
                checkboxSize,
                checkboxStrokeWidth,
                checkboxRadiusSize
            )
        }
    }

    @Composable
    fun noPaddingShape(
        checkboxSize: Dp = 16.dp,
        checkboxStrokeWidth: Dp = 1.dp,
        checkboxRadiusSize: Dp = 3.dp
    ): RsCheckBoxShape {
        return remember(checkboxSize, checkboxStrokeWidth, checkboxRadiusSize) {
            // Padding is fixed at Dp.Hairline, so it needs no remember key.
            DefaultRsCheckBoxShape(Dp.Hairline, checkboxSize, checkboxStrokeWidth, checkboxRadiusSize)
        }
    }
}
