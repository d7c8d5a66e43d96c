/*
 * Holds the four radio-button dimensions and compares them by value, so two instances with equal
 * sizes are equal and hash alike.
 */
package com.jalnevia.component.radiobutton

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
internal class DefaultRsRadioButtonShape(
    override val radioButtonPadding: Dp,
    override val radioButtonSize: Dp,
    override val radioButtonDotSize: Dp,
    override val radioStrokeWidth: Dp
) : RsRadioButtonShape {

    /**
     * The exact class must match, so another RsRadioButtonShape implementation with the same sizes
     * is never equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DefaultRsRadioButtonShape

        if (radioButtonPadding != other.radioButtonPadding) return false
        if (radioButtonSize != other.radioButtonSize) return false
        if (radioButtonDotSize != other.radioButtonDotSize) return false
        if (radioStrokeWidth != other.radioStrokeWidth) return false

        return true
    }

    /**
     * Folds the four hashes with multiplier 31, matching the fields equals compares, so equal
     * instances always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = radioButtonPadding.hashCode()
        result = 31 * result + radioButtonSize.hashCode()
        result = 31 * result + radioButtonDotSize.hashCode()
        result = 31 * result + radioStrokeWidth.hashCode()
        return result
    }
}
