/*
 * Shows three checkbox components stacked in a 120 dp column, with minimum touch target
 * enforcement turned off. The labelled and plain checkboxes read and write one remembered Boolean,
 * so toggling either one updates both. The tri-state box keeps its own ToggleableState and moves
 * it one step on each click.
 */
package com.jalnevia.example

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import com.jalnevia.component.checkbox.RSCheckBox
import com.jalnevia.component.checkbox.RSCheckBoxWithLabel
import com.jalnevia.component.checkbox.RSTriStateCheckbox

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun RSCheckBoxSimple(){
    // Both two-state checkboxes below share this value. Because it is remembered, a toggle
    // survives recomposition.
    val isChecked = remember { mutableStateOf(false) }
    // Starts Off, so the first click moves it to On.
    val state = remember { mutableStateOf(ToggleableState.Off) }
    // 设置全局最小触摸目标效果为 false
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        // SpaceBetween spreads the three children over the fixed 120 dp height. Without that
        // height the column would wrap its content and leave no gaps.
        Column(
            modifier = Modifier
                .height(120.dp),
            verticalArrangement = Arrangement.SpaceBetween, // 使用 SpaceBetween 将元素均匀分布在垂直方向上
            horizontalAlignment = Alignment.Start // 使用 Start 将元素在水平方向上靠左对齐
        ) {
            RSCheckBoxWithLabel(
                checked = isChecked.value,
                onCheckedChange = { isChecked.value = it },
                text = "测试字符串"
            )

            RSCheckBox(
                checked = isChecked.value,
                onCheckedChange = { isChecked.value = it },
            )

            // 依次切换 On -> Indeterminate -> Off -> On
            RSTriStateCheckbox(
                state = state.value,
                onClick = {
                    state.value = when (state.value) {
                        ToggleableState.On -> ToggleableState.Indeterminate
                        ToggleableState.Indeterminate -> ToggleableState.Off
                        ToggleableState.Off -> ToggleableState.On
                    }
                },
            )
        }
    }
}
