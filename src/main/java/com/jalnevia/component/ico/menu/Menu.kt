/*
 * Draws the stepper and drop-down arrows as 12 by 12 dp vectors with a one-unit-per-dp viewport,
 * each one filled triangle. The lazy delegate builds each arrow once and shares that vector with
 * every read.
 */
package com.jalnevia.component.ico.menu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// The drop-down arrows of the selects and the steppers of the date/time inputs; no drawing of
// them is in the tree, so each is one solid triangle.
private fun arrow(name: String, up: Boolean): ImageVector = ImageVector.Builder(
    name = name, defaultWidth = 12.0.dp, defaultHeight = 12.0.dp,
    viewportWidth = 12.0f, viewportHeight = 12.0f
).apply {
    path(fill = SolidColor(Color(0xFF67676A))) {
        if (up) {
            // The base spans x 2 to 10 at y 8 and the tip sits at (6, 3.5). The down branch
            // mirrors it, with the base at y 4 and the tip at y 8.5.
            moveTo(2f, 8f); lineTo(10f, 8f); lineTo(6f, 3.5f)
        } else {
            moveTo(2f, 4f); lineTo(10f, 4f); lineTo(6f, 8.5f)
        }
        close()
    }
}.build()

val MenuUp: ImageVector by lazy { arrow("MenuUp", true) }

val MenuDown: ImageVector by lazy { arrow("MenuDown", false) }

@get:JvmName("getMenuDownLowerCase")
val menuDown: ImageVector get() = MenuDown
