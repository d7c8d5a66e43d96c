/*
 * Desktop entry point that opens an undecorated, transparent window showing a flat tree list with
 * its first item preselected. CustomItemTreeWindow holds a second window composable that main does
 * not use. That composable builds a nested tree state, binds Ctrl or Meta key shortcuts for
 * delete, copy and paste, and offers a button that selects and scrolls to a deep item.
 */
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
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isMetaPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.window.ApplicationScope
import com.jalnevia.component.tree.rememberRSTreeState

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
                // The list is not remembered, so it is rebuilt whenever this lambda recomposes.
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
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The trailing callback is empty, so the tree's events trigger no action
                        // here.
                        RSTree(demoList) {

                        }
                    }
                }
            }
        }
    }
}

object CustomItemTreeWindow {
    /**
     * Content lambda for the button in window, passed through the Button's content parameter.
     */
    internal val selectItemButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "click me")
    }

    internal val window: @Composable ApplicationScope.() -> Unit = {
        val data = rememberRSTreeState {
            // Each of the 11 rounds adds three top-level children, giving 33 in all: index 3i
            // holds the long-named item, 3i+1 holds "bbb" and 3i+2 holds "ccc".
            repeat(11) {
                addChild(CustomItem("aaasssssssssssssssssssss").apply {
                    addChild(CustomItem("111"))
                    addChild(CustomItem("222").apply {
                        addChild(CustomItem("111"))
                        addChild(CustomItem("222"))
                        addChild(CustomItem("333"))
                        // 0..20 is inclusive, so 21 more children are added, giving this "222"
                        // node 24 children.
                        for (i in 0..20) {
                            addChild(CustomItem("333_$i"))
                        }
                    })
                    addChild(CustomItem("333"))
                })
                addChild(CustomItem("bbb"))
                addChild(CustomItem("ccc").apply {
                    addChild(CustomItem("111"))
                    addChild(CustomItem("222"))
                    addChild(CustomItem("333"))
                })
            }
            // Ctrl/Meta + D deletes the selection, + C copies, + V pastes
            registerKeyEvent { keyEvent ->
                if ((keyEvent.isCtrlPressed || keyEvent.isMetaPressed)
                    && keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.D
                ) {
                    // The selection is printed before the loop below deletes each selected item
                    // through its own onItemDelete.
                    println(getSelectedItems())
                    for (item in getSelectedItems()) {
                        item.onItemDelete()
                    }
                    // Returning true marks the key event as consumed, and the final false passes
                    // any other key on.
                    true
                } else if ((keyEvent.isCtrlPressed || keyEvent.isMetaPressed)
                    && keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.C
                ) {
                    copy()
                    true
                } else if ((keyEvent.isCtrlPressed || keyEvent.isMetaPressed)
                    && keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.V
                ) {
                    paste()
                    true
                } else {
                    false
                }
            }
        }
        Window(onCloseRequest = ::exitApplication) {
            Column {
                // Tracing the indices: 15 is 3×5, a long-named item; its child 1 is "222", and
                // that node's child 1 is also "222". The item is selected and then scrolled into
                // view.
                Button(onClick = {
                    val item = data.getChildAt(15).getChildAt(1).getChildAt(1)
                    data.onItemSelected(item)
                    data.scrollTo(item)
                }, content = selectItemButtonLabel)
                // The same state object the button mutates is rendered here, so selection and
                // scrolling done by the button appear in this tree.
                RSTree(data)
            }
        }
    }
}
