/*
 * Builds a row-slot composable that draws a 50×20 dp swatch filled with the state's custom color
 * and opens the color picker on click. The picker is given the current color and a
 * CustomColorChangeHandler built from the same state.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 自定义颜色色块，启用自定义颜色时点击弹出颜色选择器
 */
fun PeopleEntityColorBox(
    state: PeopleEntityState
): @Composable RowScope.() -> Unit {
    /**
     * The result is a RowScope lambda, so it can be passed anywhere a row content slot is
     * expected; the RowScope receiver is not used.
     */
    return {
        // The background takes its own rounded shape before the clip, so the clip mainly rounds
        // the later square border to the 6 dp corners.
        Box(
            modifier = Modifier
                .background(
                    color = state.customColor.value,
                    shape = RoundedCornerShape(6.dp)
                )
                .clip(RoundedCornerShape(6.dp))
                .height(20.dp)
                .width(50.dp)
                .border(1.dp, color = Color(171, 173, 179))
                .clickable{
                    // While custom color is off, a click does nothing, but the swatch still shows
                    // the stored custom color.
                    if(state.useCustomColor.value){
                        state.mainWindowState.domain.dialogMgr.colorPickDiolog
                            .show(state.customColor.value,CustomColorChangeHandler(state))
                    }
                }
        )
    }
}
