/*
 * Defines a menu item shown with a selection dot. It carries the label, group number and click
 * action that IRSMenuItem requires, plus a mutable isSelect flag. Its MenuView draws a 22dp
 * leading slot followed by the label in 12sp menu text colour. When the item is selected, the slot
 * holds a 6dp black circle centred in it; otherwise it holds an empty spacer of the same width, so
 * labels line up in both states.
 */
package com.jalnevia.component.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.theme.menuTextColor

/**
 * RSRadioButtonMenuItem
 *
 * @description 单选框菜单对象
 */
class RSRadioButtonMenuItem(
    override val label: String,
    override val group: Int,
    var isSelect: Boolean = false,
    override var action: () -> Unit = {}
) : IRSMenuItem {

    // isSelect is a plain property, not Compose state, so a change to it appears only when this
    // view is composed again.
    @Composable
    override fun MenuView() {

        // 选中圆点
        if (isSelect) {
            // 宽度22
            Box(modifier = Modifier.width(22.dp), contentAlignment = Alignment.TopStart) {
                // 宽高都是6的圆点
                RSIcon(
                    icon = Icons.Default.Circle,
                    contentDescription = null,
                    modifier = Modifier.width(6.dp).height(6.dp).align(Alignment.Center),
                    color = Color.Black
                )
            }
        } else {
            // 空槽位置
            Spacer(modifier = Modifier.width(22.dp))
        }

        // 显示的内容
        Text(
            text = label,
            color = MaterialTheme.colors.menuTextColor,
            fontSize = 12.sp
        )
    }
}
