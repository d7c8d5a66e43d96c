/*
 * Shows a gray, full-size box that opens an RSMenu of label and radio-button items on a right
 * click. A remembered boolean state links the two parts: the pointer handler sets it to true, and
 * RSMenu receives the MutableState object itself. main opens an empty window, and
 * MenuTestWindow.window hosts this content.
 */
package com.jalnevia.example

import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import com.jalnevia.component.menu.RSLabelMenuItem
import com.jalnevia.component.menu.RSMenu
import com.jalnevia.component.menu.RSRadioButtonMenuItem
import com.jalnevia.component.theme.menuTextColor

fun main() = application {
    Window(title="form test", onCloseRequest = ::exitApplication) {
    }
}

@Suppress("ktlint")
object MenuTestWindow {
    /**
     * OptIn is needed because onPointerEvent is experimental. Padding comes before the pointer
     * handler and the background, so presses in the 16dp margin are ignored and the margin is not
     * gray.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    internal val windowContent: @Composable FrameWindowScope.() -> Unit = {
        val show = remember { mutableStateOf(false) }
        Box(
            modifier = Modifier.padding(16.dp)
                .onPointerEvent(PointerEventType.Press) { pointerEvent ->
                    // a secondary (right) click opens the menu
                    if (pointerEvent.buttons.isSecondaryPressed) {
                        // Nothing here sets the state back to false, so closing the menu is left
                        // to RSMenu, which holds the same state.
                        show.value = true
                    }
                }
                .background(Color.Gray)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The list is rebuilt on each recomposition of the Box content. Several entries share
            // the label "3333".
            val menuItemList = listOf(
                RSLabelMenuItem("1111", 1),
                RSLabelMenuItem("2222", 2),
                RSLabelMenuItem("3333", 2),
                RSRadioButtonMenuItem("3333", 3, true),
                RSRadioButtonMenuItem("3333", 3, false)
            )
            // Drawn at the top-start of the gray box, in the color from the theme's menuTextColor
            // extension.
            Text(
                text = "测试",
                color = MaterialTheme.colors.menuTextColor,
                fontSize = 40.sp,
                modifier = Modifier,
                style = TextStyle()
            )

            // Placed last in the Box, so it is drawn above the text.
            RSMenu(show, menuItemList)
        }
    }

    /**
     * Closing this window exits the whole application.
     */
    internal val window: @Composable ApplicationScope.() -> Unit = { Window(onCloseRequest = this::exitApplication, content = windowContent) }
}
