package com.jalnevia.component.radiobutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RsRadioButtonShapeDefaults {

    /**
     * @param radioButtonPadding the padding of [RSRadioButton].
     * @param radioButtonSize the size of [RSRadioButton].
     * @param radioButtonDotSize the size of [RSRadioButton] center dot.
     * @param radioStrokeWidth the stroke width of [RSRadioButton].
     * @return the implement of [RsRadioButtonShape].
     */
    @Composable
    fun shape(
        radioButtonPadding: Dp = 2.dp,
        radioButtonSize: Dp = 15.dp,
        radioButtonDotSize: Dp = 9.dp,
        radioStrokeWidth: Dp = 1.dp
    ): RsRadioButtonShape {
        // Keyed on all four sizes, so the same instance is returned across recompositions until
        // one of them changes.
        return remember(
            radioButtonPadding,
            radioButtonSize,
            radioButtonDotSize,
            radioStrokeWidth
        ) {
            DefaultRsRadioButtonShape(
                radioButtonPadding,
                radioButtonSize,
                radioButtonDotSize,
                radioStrokeWidth,
            )
        }
    }

    /**
     * Same as [shape], with the padding set to [Dp.Hairline].
     *
     * @param radioButtonSize the size of [RSRadioButton].
     * @param radioButtonDotSize the size of [RSRadioButton] center dot.
     * @param radioStrokeWidth the stroke width of [RSRadioButton].
     * @return the implement of [RsRadioButtonShape].
     */
    @Composable
    fun noPaddingShape(
        radioButtonSize: Dp = 15.dp,
        radioButtonDotSize: Dp = 9.dp,
        radioStrokeWidth: Dp = 1.dp
    ): RsRadioButtonShape {
        // Padding is fixed, so only the other three sizes key the cached instance.
        return remember(
            radioButtonSize,
            radioButtonDotSize,
            radioStrokeWidth
        ) {
            // Dp.Hairline stands in for zero padding; the other defaults match those of shape.
            DefaultRsRadioButtonShape(
                Dp.Hairline,
                radioButtonSize,
                radioButtonDotSize,
                radioStrokeWidth,
            )
        }
    }
}
