package com.jalnevia.ui.cloudanalytics

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.window.FrameWindowScope

import com.jalnevia.cloudanalytics.QRLoginDialog
import com.jalnevia.result.app.ui.AppAssets
import com.jalnevia.result.app.ui.dialog.DialogContent
import com.jalnevia.result.app.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.dialog.DialogState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WechatQRLoginDialog(val mainWindowState: MainWindowState) : DialogContent {

    var state = DialogState<String?>();
    @Composable
    override fun Dialog(scope: FrameWindowScope) {

        if (state.isAwaiting) {
            // use closes the resource stream once the bitmap is loaded.
            QRLoginDialog(BitmapPainter(javaClass.classLoader.getResourceAsStream(AppAssets.iconPath())!!.use {
                loadImageBitmap(it)
            }),
                onDismiss = {
                    state.onResult(null)
                },
                onSuccess = { token ->
                    println("登录成功")
                    state.onResult(token);
                });
        }

    }

    /**
     * Runs on Dispatchers.Main, so the account token and requestToken start on the UI thread.
     * requestToken is always called, even when the dialog closes with a null token.
     */
    fun popup(requestToken: suspend (String?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            // 挂起等待登录结果
            val token = state.awaitResult()
            // Only a non-null token reaches mainWindowState.accountToken, so closing the dialog leaves it
            // unchanged.
            token?.let {
                mainWindowState.accountToken = it;
            }
            requestToken(token);
        }
    }

}
