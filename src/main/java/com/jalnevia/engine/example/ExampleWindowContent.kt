/*
 * On first composition, starts three long-running coroutine tasks: printing errors taken from
 * errorQueue, running the engine, and handling key events. Below them, a button switches between
 * two views. All three effects are keyed on Unit, so recompositions caused by the switch never
 * restart them. All three are cancelled together when the content leaves composition.
 */
package com.jalnevia.engine.example

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.FrameWindowScope
import com.jalnevia.engine.adapter.lwjgl.compose.errorQueue
import com.jalnevia.engine.startEngine
import com.jalnevia.engine.startKeyEventHandler
import kotlinx.coroutines.channels.consumeEach

// 窗口内容：启动引擎并在两个视图之间切换
object ExampleWindowContent {

	val content: @Composable FrameWindowScope.() -> Unit = {
		// 监听错误队列
		LaunchedEffect(Unit) {
			// Runs until this leaves composition; consumeEach then cancels errorQueue.
			errorQueue.consumeEach { log ->
				log.printStackTrace()
			}
		}
		// 启动引擎
		LaunchedEffect(Unit) {
			// Each task has its own effect, so one long suspension never delays the others.
			startEngine()
		}

		// 启动按键事件处理器
		LaunchedEffect(Unit) {
			startKeyEventHandler()
		}

		var state by remember { mutableStateOf(0) }
		Column {
			// Writing state recomposes this lambda, and the if below then picks the other branch,
			// so clicks alternate 0, 1, 0.
			Button(onClick = {
				state = if (state == 0) 1 else 0
			},
				content = SwitchViewButtonLabel.content
			)

			// Switching views drops the hidden view's remembered state.
			if (state == 0) {
				view()
			} else {
				view2()
			}
		}
	}
}
