package com.jalnevia.example

import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.window.Window

import com.jalnevia.component.tree.RSTree
import com.jalnevia.component.tree.rememberRSTreeState

object ComposableSingletonsRSTreeTestKt {
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(text = "click me")
    }

    internal val `lambda-2`: @Composable ApplicationScope.() -> Unit = {
        val data = rememberRSTreeState {
            // Eleven passes add three top-level items each, giving 33 root items with indices 0 to
            // 32.
            repeat(11) {
                addChild(CustomItem("aaasssssssssssssssssssss").apply {
                    addChild(CustomItem("111"))
                    addChild(CustomItem("222").apply {
                        addChild(CustomItem("111"))
                        addChild(CustomItem("222"))
                        addChild(CustomItem("333"))
                        // The range 0..20 is inclusive, so it adds 21 items and this "222" node
                        // ends up with 24 children.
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
                    println(getSelectedItems())
                    for (item in getSelectedItems()) {
                        item.onItemDelete()
                    }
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
                    // The handler returns true only for key-down of D, C or V with Ctrl or Meta
                    // held, and false for every other event.
                    false
                }
            }
        }
        Window(onCloseRequest = ::exitApplication) {
            Column {
                // Index 15 exists because the tree holds 33 top-level items, three per repeat. 15
                // mod 3 is 0, so this is an "aaass…" item. Its child 1 is "222", and that node's
                // child 1 is "222" again.
                Button(onClick = {
                    val item = data.getChildAt(15).getChildAt(1).getChildAt(1)
                    data.onItemSelected(item)
                    data.scrollTo(item)
                }, content = `lambda-1`)
                RSTree(data)
            }
        }
    }
}
