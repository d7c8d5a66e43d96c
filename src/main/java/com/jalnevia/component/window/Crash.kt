/*
 * Shows a non-resizable dialog for a thrown error, centred on screen with the program icon and a
 * localized title naming the program. Two remembered states drive the content: whether details are
 * shown, and whether to report, which starts as true. Toggling details animates the window from
 * 590 by 240 dp to 600 by 620 dp. Closing the dialog calls onConfirm with the report choice held
 * at that moment.
 */
package com.jalnevia.component.window

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.window.WindowDraggableArea
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogState
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition

import com.jalnevia.component.i18n.LocalRsGuiStrings

@Composable
fun Crash(
    cause: Throwable,
    programName: String,
    painter: Painter,
    programVersion: String,
    onConfirm: (isReport: Boolean) -> Unit
) {
    var fontSize = 12.sp

    /*显示详情*/
    var details by remember { mutableStateOf(false) }

    /*是否报告*/
    var isReport by remember { mutableStateOf(true) }

    /*滚动*/
    val stateVertical = rememberScrollState(0)

    /*窗口大小*/
    val windowWidth by animateDpAsState(if (details) 600.dp else 590.dp)
    // Both sizes animate on each toggle, so the dialog resizes smoothly rather than jumping, and
    // the height changes far more than the width.
    val windowHeight by animateDpAsState(if (details) 620.dp else 240.dp)

    // Close handler reporting the current choice
    val windowState = remember(onConfirm) { { onConfirm(isReport) } }


    DialogWindow(
        onCloseRequest = windowState,
        state = DialogState(position = WindowPosition.Aligned(Alignment.Center),
            width = windowWidth, height = windowHeight),
        title = LocalRsGuiStrings.current.programError(programName),
        icon = painter,
        resizable = false,
    ) {
        WindowDraggableArea {
            Surface {
                // The content receives the state values plus callbacks that flip details and
                // overwrite isReport, and it shares the same close handler used by onCloseRequest.
                CrashSurfaceContent(
                    programName,
                    fontSize,
                    cause,
                    programVersion,
                    details,
                    stateVertical,
                    isReport,
                    { details = !details },
                    windowState
                ) { isReport = it }
            }
        }
    }
}
