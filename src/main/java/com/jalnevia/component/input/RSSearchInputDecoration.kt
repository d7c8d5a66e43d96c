/*
 * Draws a search field as one full-size row: a search icon, a weighted area where the hint lies
 * under the inner text field while the text is empty, and a clear icon that empties the shared
 * text and reruns the search. The background, the optional border and the inner padding come from
 * the InputStyle and InputColors objects, read as State during composition. The text and error
 * values are MutableState held by the caller, so clearing here and typing elsewhere act on the
 * same value.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Search
import com.jalnevia.component.ico.icons.SearchCancel
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.input.state.InputColors
import com.jalnevia.component.input.state.InputStyle
import com.jalnevia.component.label.RSLabel

/**
 * Search field decoration: a leading search icon, then the text area with a hint when empty, then
 * a clickable clear icon. It takes the full width and height.
 */
internal class RSSearchInputDecoration(
    private val inputStyle: InputStyle,
    private val colors: InputColors,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val error: MutableState<Boolean>,
    private val interactionSource: MutableInteractionSource,
    private val tipsColor: Color,
    private val checkSearch: (String) -> Unit,
    private val text: MutableState<String>,
    private val searchTips: String,
    private val textStyle: TextStyle
    ) {

    /**
     * content is the inner text field. It is composed after the hint in the same Box, so it is
     * drawn above the hint.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {

        // Style and colour values are read through delegated getters each composition, so changes
        // restyle the field.
        val useBorder by inputStyle.useBorder()
        val colorBackground by colors.backgroundColor(enabled, readOnly)

        // The same shape is used for the background and the border, so the two always line up.
        val inputShape by inputStyle.shape()

        // The modifier fills the whole space the field is given, so the caller sets the row's
        // height and the icons and hint are centred within it.
        val containerModifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorBackground, inputShape)
            .then(
                if (useBorder) {
                    // The border colour is looked up only when borders are on. It depends on
                    // enabled, read-only, error and the interaction source, so focus changes
                    // recolour it.
                    val indicatorColor by colors.indicatorColor(
                        enabled,
                        error.value,
                        interactionSource
                    )
                    // A 1.dp stroke drawn along the outline of inputShape.
                    Modifier.border(1.dp, indicatorColor, inputShape)
                } else Modifier
            )

        // Start and end padding go inside the background and border, so icons sit within the drawn
        // shape.
        val start by inputStyle.start()
        val end by inputStyle.end()

        // Each icon takes 12.dp plus 9.dp of padding on each side, 30.dp apiece. The text area
        // therefore gets the row width minus 60.dp and minus the start and end padding.
        Row(
            modifier = containerModifier.padding(start = start, end = end),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 搜索图标
            RSIcon(
                painter = rememberVectorPainter(Icons.Search),
                modifier = Modifier
                    .padding(horizontal = 9.dp)
                    .size(12.dp),
                tint = tipsColor,
                contentDescription = null
            )
            // 标签区域 - 使用weight(1f)确保标签占据所有可用空间
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // 当文本为空时显示搜索提示
                if (text.value.isEmpty()) {
                    // The hint is drawn under the inner field in the same Box, aligned to the
                    // centre-start. It shows only while text is empty, so typing hides it at once.
                    RSLabel(
                        text = searchTips,
                        color = tipsColor,
                        style = textStyle,
                    )
                }
                // 将内容放在Box中以确保它填充可用空间
                content()
            }
            // 清除按钮
            RSIcon(
                painter = rememberVectorPainter(Icons.SearchCancel),
                contentDescription = null,
                tint = tipsColor,
                modifier = Modifier
                    .padding(horizontal = 9.dp)
                    .size(12.dp)
                    .clickable(
                        onClick = remember(checkSearch) {
                            {
                                // Clearing empties the text and then runs the search with "". The
                                // click is remembered per checkSearch, so a new callback rebuilds
                                // it.
                                text.value = ""
                                checkSearch(text.value)
                            }
                        }
                    )
            )
        }
    }
}
