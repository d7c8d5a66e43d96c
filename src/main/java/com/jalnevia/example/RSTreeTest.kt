package com.jalnevia.example

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application

import com.jalnevia.component.RSApp
import com.jalnevia.component.tree.ItemState
import com.jalnevia.component.tree.RSTree

/**
 * 测试树组件
 */

fun main() {
    application {
        /* 主窗口 */
        Window(
            title = "写给未来的自己",
            onCloseRequest = ::exitApplication,
            undecorated = true,  // 无标题栏
            transparent = true,// 透明窗口
        ) {
            RSApp {
                // Only the first item starts with selected = true, so it is the initial selection.
                val demoList = listOf(
                    ItemState(
                        "全部",
                        selected = true
                    ),
                    ItemState(
                        "Android"
                    ), ItemState(
                        "IOS"
                    ), ItemState(
                        "Flutter"
                    ), ItemState(
                        "Math"
                    ), ItemState(
                        "Database"
                    ), ItemState(
                        "WEB"
                    )
                )
                // fillMaxWidth(0.5f) gives the column half the window width, and the tree is
                // centred within that half.
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The click lambda is empty, so selecting an item triggers no extra action
                        // here.
                        RSTree(demoList) {

                        }
                    }
                }
            }
        }
    }
}
