/*
 * Shows a QR-code login dialog while the dialog state is awaiting a result, and resolves it with
 * the login token on success or null on dismissal.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import com.jalnevia.cloudanalytics.QRLoginDialog
import com.jalnevia.zxapp.ui.window.MainWindowState

class WechatQRLoginDialog(mainWindowState: MainWindowState) :
    Dialog<String?>(mainWindowState) {

    @Composable
    override fun popupDialog(state: DialogState<String?>) {
        if (state.isAwaiting) {
            // The stream is forced non-null, so a missing icon resource throws here.
            val imgUrl = Thread.currentThread().contextClassLoader.getResourceAsStream("icons/icon_title_green.png")!!
            // On success the token is saved on the main window state before being handed to the
            // waiting caller.
            QRLoginDialog(
                imgUrl.use {
                    // use closes the stream once the bitmap has been decoded.
                    BitmapPainter(loadImageBitmap(it))
                },
                onDismiss = { state.onResult(null) },
                onSuccess = {
                    println("登录成功")
                    mainWindowState.accountToken = it
                    state.onResult(it)
                }
            )
        }
    }
}
