package com.jalnevia.zxapp.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.SwingPanel
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.openResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.dialog.Dialog
import com.jalnevia.zxapp.ui.dialog.DialogState
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlin.Unit
import org.cef.CefApp
import org.cef.CefClient
import org.cef.browser.CefBrowser

class WebviewDialog(
    mainWindowState: MainWindowState
) : Dialog<Unit>(mainWindowState) {

    private val dialogState = WebviewState(mainWindowState)

    /**
     * Each dialog instance builds its own CEF app and client at construction, before any browser
     * exists.
     */
    private val cefApp = initCefApp()

    private val client = initCefClient(cefApp, dialogState)
    /**
     * Held in Compose state so that assigning a browser recomposes the window and swaps the
     * loading text for the browser panel.
     */
    private var browserRef: CefBrowser? by mutableStateOf(null)

    @Composable
    override fun popupDialog(state: DialogState<Unit>) {
        if(state.isAwaiting) { webViewDialog() }
    }

    private fun onDialogClose() {
        // Closing with force true skips the page's own unload handling; the reference is then
        // cleared so the next open shows the loading text until a new browser is set.
        browserRef?.close(true)
        browserRef = null
        state.onResult(Unit)
    }

    @Composable
    private fun webViewDialog() {
        // Bias 0.7, 0.4 places the window right of center and slightly above it, not centered.
        val dialogPos = WindowPosition(BiasAlignment(0.7f, 0.4f))
        val dialogState = rememberDialogState(
            position = dialogPos,
            width = 1440.dp,
            height = 810.dp
        )
        val title = localZhiXingStrings.current.viewOnlineModel
        val icon = BitmapPainter(openResource("icons/icon_title_green.png").use { loadImageBitmap(it) })
        DialogWindow(title = title, icon = icon, onCloseRequest = ::onDialogClose, state = dialogState) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The factory runs once per panel creation, so a browser replaced while the panel
                // stays shown keeps the old component.
                if(browserRef?.uiComponent != null) {
                    SwingPanel(
                        factory = { browserRef!!.uiComponent },
                        modifier = Modifier.fillMaxSize(),
                        update = { }
                    )
                } else {
                    Text(text = "界面正在加载", modifier = Modifier.align(Alignment.Center))
                }
            }

        }
    }

    fun viewModelOnline() {
        // The token is copied into the shared state before the browser is created so callbacks
        // triggered by the page see the current account.
        dialogState.token = mainWindowState.accountToken

        // The frontend base address can be overridden with the JVM system property
        // frontendAddress.
        val frontendAddress = System.getProperty("frontendAddress", "http://192.168.50.216:8084")
        val resultFileFormat = "zpfr"
        browserRef = client.createBrowser("$frontendAddress/nestedModel?resultFileFormat=$resultFileFormat", false, false)

        popup {  }
    }

}
