/*
 * Wraps RSSlider with a white thumb and blue tracks, passing value, range and callbacks through
 * unchanged.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.jalnevia.component.slider.RSSlider
import com.jalnevia.component.slider.RSSliderDefaults

/**
 * The caller holds value and should pass back what onValueChange reports. The default range is 0
 * to 1, and onValueChangeFinished may stay null.
 */
@Composable
fun ZXSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,


) {
    RSSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,

        onValueChangeFinished = onValueChangeFinished,
        colors = RSSliderDefaults.colors(
            thumbColor = Color.White,
            thumbBorderColor = Color(64, 158, 255),
            activeTrackColor = Color(64, 158, 255),
            inactiveTrackColor = Color(217, 236, 255),
        )


    )

}
