/*
 * Holds a reusable RowScope composable lambda, suitable as a Button's content slot.
 */
package com.jalnevia.engine.example

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// 按钮内容：显示 "click" 文本
object SwitchViewButtonLabel {
	val content: @Composable RowScope.() -> Unit = {
		Text(text = "click")
	}
}
