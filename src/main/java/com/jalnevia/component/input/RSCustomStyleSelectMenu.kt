/*
 * Draws every option of a select dropdown inside the given ColumnScope, one DropdownMenuItem per
 * entry of datasForSelect, with content from drawOptionByData. Clicking a row reports its index
 * and then closes the menu by writing false into the shared expanded state.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * RSCustomStyleSelectMenu
 * 菜单的所有菜单选项都在此处
 */
class RSCustomStyleSelectMenu(
    private val datasForSelect: List<Any?>,
    private val onMenuItemClick: (index: Int) -> Unit,
    private val rsSelectSize: RsSelectSize,
    private val enabled: Boolean,
    private val expanded: MutableState<Boolean>,
    private val drawOptionByData: @Composable (index: Int, data: Any?) -> Unit,
)  {

    @Composable
    operator fun invoke(scope: ColumnScope){
        // The same list index goes to both the click handler and the content drawer.
        datasForSelect.forEachIndexed { index, data ->
            val interactionSource = remember { MutableInteractionSource() }
            val isHovered = interactionSource.collectIsHoveredAsState()
            var baseItemColor = Color.White
            // Rows alternate colors: index 0 stays white, index 1 gets the light tint, index 2 is
            // white again.
            if (index %2 == 1){
                baseItemColor = Color(0xf7, 0xfb, 0xff)
            }
            var modifier = Modifier
                .fillMaxWidth()
                .height(rsSelectSize.singleTextHeight.dp)
            //选项总高度达到textHeight时，右侧留出9dp空白
            if (datasForSelect.size * rsSelectSize.singleTextHeight >= rsSelectSize.textHeight){
                // For example, with singleTextHeight 30 and textHeight 150, five items total 150
                // and get the end padding, while four items total 120 and get none.
                modifier = modifier.padding(end = 9.dp)
            }
            DropdownMenuItem(
                onClick = remember(onMenuItemClick, index) {
                    {
                        // The selection is reported before expanded is set to false and the menu
                        // closes.
                        onMenuItemClick(index)
                        expanded.value = false
                    }
                },
                modifier = modifier,
                enabled = enabled,
                contentPadding = PaddingValues(0.dp),
                interactionSource = interactionSource
            ) {
                // While hovered, the row uses the blue highlight instead of its stripe color,
                // drawn with the size's rounded corner shape.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .background(
                            color = if (isHovered.value) Color(0xda, 0xeb, 0xfe).copy(alpha = 1f) else baseItemColor,
                            RoundedCornerShape(rsSelectSize.roundedCornerShape)
                        )
                        .padding(horizontal = 10.dp, vertical = 2.dp)
                        .height(rsSelectSize.singleTextHeight.dp),
                    contentAlignment = Alignment.CenterStart
                ){
                    drawOptionByData(index, data)
                }
            }
        }
    }
}
