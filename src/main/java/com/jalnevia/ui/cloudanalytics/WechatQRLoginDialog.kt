package com.jalnevia.ui.cloudanalytics

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.openResource
import androidx.compose.ui.window.FrameWindowScope

import com.jalnevia.cloudanalytics.QRLoginDialog
import com.jalnevia.result.app.ui.a_2
import com.jalnevia.result.app.ui.d.l
import com.jalnevia.result.app.ui.d.r
import com.jalnevia.result.app.ui.v.F

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WechatQRLoginDialog(val mainWindowState: F) : r {

    var state = l<String>();
    @Composable
    override fun Dialog(scope: FrameWindowScope) {

        if (state.a()) {
            // use closes the resource stream once the bitmap is loaded.
            QRLoginDialog(BitmapPainter(openResource(a_2.h()).use {
                loadImageBitmap(it)
            }),
                onCloseRequest = {
                    state.a(null)
                },
                onComplete = { token ->
                    println("登录成功 token 是${token}")
                    state.a(token);
                });
        }

    }

    /**
     * Runs on Dispatchers.Main, so mainWindowState.b and requestToken start on the UI thread.
     * requestToken is always called, even when the dialog closes with a null token.
     */
    fun popup(requestToken: suspend (String?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            // 挂起等待登录结果
            val token = state.a()
            // Only a non-null token reaches mainWindowState.b, so closing the dialog leaves it
            // unchanged.
            token?.let {
                mainWindowState.b(it);
            }
            requestToken(token);
        }
    }

}
