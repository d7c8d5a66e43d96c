/*
 * Shows a centred, fixed-size about dialog whose title comes from the localized strings with the
 * program name filled in. The single-logo overload wraps its logo in a one-element list and
 * forwards every other argument unchanged to the list overload. That overload builds the
 * DialogWindow and passes the content parameters to AboutWindowContent, handing the same
 * onCloseRequest to both the window and the content.
 */
package com.jalnevia.component.helpwindow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.window.WindowDraggableArea
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogState
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import com.jalnevia.component.i18n.LocalRsGuiStrings

// Variant with a single logo; delegates to the list-based overload.
@Composable
fun aboutWindowInfo(
    icon: Painter,
    logo: Painter,
    textBackground: String,
    qrCode: Painter,
    textPhong: String,
    textEmail: String,
    textWeb: String,
    programName: String,
    productVersion: String,
    onCloseRequest: () -> Unit) {
    // Named arguments are needed because this overload orders its parameters differently, with
    // programName and productVersion placed before the logos.
    aboutWindowInfo(
        icon = icon,
        programName = programName,
        productVersion = productVersion,
        logos = listOf(logo),
        textBackground = textBackground,
        qrCode = qrCode,
        textPhong = textPhong,
        textEmail = textEmail,
        textWeb = textWeb,
        onCloseRequest = onCloseRequest
    )
}

/**
 * The dialog stays open while this composable is in composition, so onCloseRequest must drop it
 * from composition to close it.
 */
@Composable
fun aboutWindowInfo(
    icon: Painter,
    programName: String,
    productVersion: String,
    logos: List<Painter>,
    textBackground: String,
    qrCode: Painter,
    textPhong: String,
    textEmail: String,
    textWeb: String,
    onCloseRequest: () -> Unit) {
    val position = WindowPosition.Aligned(Alignment.Center)
    // Since resizable is false, the 556 by 490 dp size in DialogState is the only space the
    // content gets.
    DialogWindow(
        title = LocalRsGuiStrings.current.aboutProgram(programName),
        onCloseRequest = onCloseRequest,
        icon = icon,
        resizable = false,
        state = DialogState(
            position = position,
            width = 556.dp,
            height = 490.dp
        )
    ) {
        // Makes the whole content area a drag handle, so pressing and dragging anywhere in it
        // moves the dialog.
        WindowDraggableArea {
            // Fills the dialog so the content is drawn on the theme's surface background.
            Surface(Modifier.fillMaxSize()) {
                AboutWindowContent(
                    textBackground = textBackground,
                    logos = logos,
                    productVersion = productVersion,
                    qrCode = qrCode,
                    textPhong = textPhong,
                    textEmail = textEmail,
                    textWeb = textWeb,
                    onCloseRequest = onCloseRequest
                )
            }
        }
    }
}
