/*
 * Describes the box a switch should occupy and works out how much the 34 x 20 dp switch must be
 * scaled to fit it.
 */
package com.jalnevia.component.rsswitch

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The box a switch is drawn in. The Material switch is 34 x 20 dp; [scale] fits it into the box.
 */
@Immutable
class RsSwitchSize internal constructor(val width: Dp, val height: Dp) {
    /**
     * Taking the smaller ratio keeps the aspect ratio: a 68 x 20 dp box gives min(2, 1) = 1, so
     * the switch keeps its size.
     */
    internal val scale: Float get() = minOf(width / 34.dp, height / 20.dp)
}

object RsSwitchSizeDefaults {
    fun size(width: Dp = 34.dp, height: Dp = 20.dp): RsSwitchSize = RsSwitchSize(width, height)
}
