/*
 * Draws a clickable color swatch for a behaviour entity. Clicking it opens the domain's color pick
 * dialog, seeded with the current selectedColor, and passes a ColorPickCallback. That callback
 * writes the chosen color back into selectedColor, which this swatch reads, so it redraws with the
 * new color.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import kotlin.Unit

/**
 * Reading selectedColor through the delegate ties this lambda to that state, so a write from the
 * callback triggers recomposition; the swatch is a 50 by 20 dp box with 6 dp corners.
 */
internal fun ColorSlot(state: BehaviourEntityState): @Composable RowScope.() -> Unit = {
        val color by state.selectedColor
        val shape = RoundedCornerShape(6.dp)

        Box(
            modifier = Modifier
                .background(
                    color = color,
                    shape = shape
                )
                .clip(shape)
                .height(20.dp)
                .width(50.dp)
                .clickable(onClick = remember(state) {
                    {
                        // The handler is remembered per state instance, and selectedColor.value is
                        // read when clicked rather than when composed.
                        state.mainWindowState.domain.dialogMgr.colorPickDiolog.show(
                            state.selectedColor.value,
                            ColorPickCallback(state)
                        )
                    }
                }),
        )
}
