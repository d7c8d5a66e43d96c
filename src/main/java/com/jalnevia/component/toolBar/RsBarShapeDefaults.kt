/*
 * Builds the default toolbar shape from a few parameters by mapping each one onto
 * DefaultRsBarShape's state slots. The first shape keeps its instance across recompositions and
 * rebuilds it only when an argument or the icon's painter changes. The second overload forwards a
 * corner radius, an icon and two background colors, and leaves everything else at the first
 * overload's defaults.
 */
package com.jalnevia.component.toolBar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.jalnevia.component.form.minus

object RsBarShapeDefaults {

    @Composable
    fun shape(
        barDefaultPadding: Dp = 2.dp,
        iconSize: Dp = 20.dp,
        iconLabelSpace: Dp = 6.dp,
        backgroundCornerRadius: Dp = Dp.Hairline,
        icon: ImageVector = minus,
        iconColor: Color = Color.Unspecified,
        disabledIconColor: Color = Color(204, 204, 204),
        labelColor: Color = Color(50, 59, 83, 178),
        disabledLabelColor: Color = Color(204, 204, 204),
        hoverBackground: Color = Color(247, 250, 252),
        pressedBackground: Color = Color(229, 242, 255),
    ): RsBarShape {

        // The painter is remembered for the icon. It then serves as a remember key below, so
        // changing the icon yields a new shape.
        val painter = rememberVectorPainter(image = icon)

        // The keys are every argument except icon, which enters only through its painter. Any key
        // that differs from the last composition creates a fresh DefaultRsBarShape.
        return remember(
            barDefaultPadding,
            iconSize,
            iconLabelSpace,
            backgroundCornerRadius,
            painter,
            iconColor,
            disabledIconColor,
            labelColor,
            disabledLabelColor,
            hoverBackground,
            pressedBackground,
        ) {
            // Pressed and normal icon and label colors share one value, and there is no pressed
            // painter, so pressing changes only the background. Normal and disabled backgrounds
            // are Unspecified, so only hover and press fill the background.
            DefaultRsBarShape(
                barDefaultPadding = barDefaultPadding,
                iconSize = iconSize,
                iconLabelSpace = iconLabelSpace,
                backgroundCornerRadius = backgroundCornerRadius,
                normalPainter = painter,
                pressedPainter = null,
                pressedIconColor = iconColor,
                disableIconColor = disabledIconColor,
                normalIconColor = iconColor,
                pressedLabelColor = labelColor,
                disableLabelColor = disabledLabelColor,
                normalLabelColor = labelColor,
                pressedBackground = pressedBackground,
                hoverBackground = hoverBackground,
                normalBackground = Color.Unspecified,
                disableBackground = Color.Unspecified,
            )
        }
    }

    /**
     * The toolbar's shape with one icon, the corner radius of its background and the hover
     * ([brush]) and pressed ([brush2]) backgrounds.
     */
    @Composable
    fun shape(
        cornerRadius: Dp,
        icon: ImageVector,
        brush: Color,
        brush2: Color,
    ): RsBarShape = shape(
        backgroundCornerRadius = cornerRadius,
        icon = icon,
        hoverBackground = brush,
        pressedBackground = brush2,
    )
}
