/*
 * Holds a fixed set of sizes, painters and colors for a toolbar item and picks which of them
 * applies for its pressed, hovered and enabled state. Each resolver checks disabled first, then
 * pressed, then hovered (background only), and falls back to the normal value. equals and hashCode
 * cover every constructor value, so two instances built from equal values count as equal.
 */
package com.jalnevia.component.toolBar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

/**
 * Marked immutable for Compose. Together with the value-based equals, this lets Compose treat an
 * equal instance passed again as unchanged.
 */
@Immutable
internal class DefaultRsBarShape constructor(
    override val barDefaultPadding: Dp,
    override val iconSize: Dp,
    override val iconLabelSpace: Dp,
    override val backgroundCornerRadius: Dp,
    private val normalPainter: Painter,
    private val pressedPainter: Painter?,
    private val pressedIconColor: Color,
    private val disableIconColor: Color,
    private val normalIconColor: Color,
    private val pressedLabelColor: Color,
    private val disableLabelColor: Color,
    private val normalLabelColor: Color,
    private val pressedBackground: Color,
    private val hoverBackground: Color,
    private val normalBackground: Color,
    private val disableBackground: Color,
) : RsBarShape {

    @Composable
    override fun iconPainter(pressed: Boolean): Painter {
        // A null pressed painter keeps the normal painter even while pressed. The defaults builder
        // passes null, so its icon never swaps.
        return if (pressed && pressedPainter != null) pressedPainter else normalPainter
    }

    @Composable
    override fun iconTint(pressed: Boolean, enabled: Boolean): Color {
        // Disabled wins over pressed: pressed = true with enabled = false yields the disabled icon
        // color.
        return when {
            enabled.not() -> disableIconColor
            pressed -> pressedIconColor
            else -> normalIconColor
        }
    }

    /**
     * Follows the same disabled-then-pressed order as iconTint but is not composable, so it can be
     * called outside composition.
     */
    override fun labelColor(pressed: Boolean, enabled: Boolean): Color {
        return when {
            enabled.not() -> disableLabelColor
            pressed -> pressedLabelColor
            else -> normalLabelColor
        }
    }

    @Composable
    override fun backgroundColor(pressed: Boolean, hovered: Boolean, enabled: Boolean): Color {
        // Priority is disabled, then pressed, then hovered, then normal. With pressed and hovered
        // both true and enabled true, the result is the pressed background.
        return when {
            enabled.not() -> disableBackground
            pressed -> pressedBackground
            hovered -> hoverBackground
            else -> normalBackground
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check is on the exact runtime class, not on the RsBarShape interface. The smart cast
        // on the next line relies on it, and it makes every later other.x access type-checked.
        if (other == null || this::class != other::class) return false
        if (barDefaultPadding != (other as DefaultRsBarShape).barDefaultPadding) return false
        if (iconSize != other.iconSize) return false
        if (iconLabelSpace != other.iconLabelSpace) return false
        if (backgroundCornerRadius != other.backgroundCornerRadius) return false
        if (normalPainter != other.normalPainter) return false
        if (pressedPainter != other.pressedPainter) return false
        if (pressedIconColor != other.pressedIconColor) return false
        if (disableIconColor != other.disableIconColor) return false
        if (normalIconColor != other.normalIconColor) return false
        if (pressedLabelColor != other.pressedLabelColor) return false
        if (disableLabelColor != other.disableLabelColor) return false
        if (normalLabelColor != other.normalLabelColor) return false
        if (pressedBackground != other.pressedBackground) return false
        if (hoverBackground != other.hoverBackground) return false
        if (normalBackground != other.normalBackground) return false
        if (disableBackground != other.disableBackground) return false
        return true
    }

    /**
     * Folds the same sixteen values as equals, in the same order, with factor 31, so equal
     * instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = barDefaultPadding.hashCode()
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + iconLabelSpace.hashCode()
        result = 31 * result + backgroundCornerRadius.hashCode()
        result = 31 * result + normalPainter.hashCode()
        // The only nullable value contributes 0 when absent.
        result = 31 * result + (pressedPainter?.hashCode() ?: 0)
        result = 31 * result + pressedIconColor.hashCode()
        result = 31 * result + disableIconColor.hashCode()
        result = 31 * result + normalIconColor.hashCode()
        result = 31 * result + pressedLabelColor.hashCode()
        result = 31 * result + disableLabelColor.hashCode()
        result = 31 * result + normalLabelColor.hashCode()
        result = 31 * result + pressedBackground.hashCode()
        result = 31 * result + hoverBackground.hashCode()
        result = 31 * result + normalBackground.hashCode()
        result = 31 * result + disableBackground.hashCode()
        return result
    }
}
