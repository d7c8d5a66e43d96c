/*
 * Wraps any composable content in a full-width, full-height row with a white rounded background
 * and a 1 dp border that turns red while the shared error state is true. Reading error.value
 * during composition makes the border recompose whenever that state changes. The content is placed
 * in a box that fills the remaining width, centred vertically and aligned to the start.
 */
package com.jalnevia.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 输入框外观：白色圆角背景，出错时显示红色边框
 */
class RSFormInputContent(
    private val error: MutableState<Boolean>,
){


    @Composable
    operator fun invoke(innerContent: @Composable () -> Unit) {

        // RoundedCornerShape(30) gives corners of 30 percent of the shorter side, and the same
        // shape is used for background and border so they line up.
        Row(modifier = Modifier.fillMaxWidth()
            .fillMaxHeight()
            .background(Color.White, RoundedCornerShape(30))
            .border(1.dp, if(error.value) Color.Red else Color.White, RoundedCornerShape(30)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

            // weight(1f) gives the box all width left in the row; the 3 dp start and bottom
            // padding keeps the content off the left edge and the bottom edge.
            val modifier = Modifier.fillMaxHeight()
                .weight(1f)
                .padding(start= 3.dp, bottom=3.dp)

            Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
                innerContent()
            }
        }
    }

}
