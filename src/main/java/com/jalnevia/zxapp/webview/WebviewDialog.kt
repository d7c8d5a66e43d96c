/*
 * Shows an embedded Chromium browser inside a Compose dialog window and links it to the account
 * token and file saving. viewModelOnline stores the current token, creates a browser on the
 * frontend page and pops up the dialog; the lazy CEF app and client are built on its first call.
 * The client sends the token to main-frame frontend pages when they finish loading. A
 * token-expired query from the page opens a login dialog and resends the new token. Downloads go
 * through DownloadFileSaveCallback, and closing the window closes the browser and completes the
 * dialog.
 */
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
import androidx.compose.ui.res.useResource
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
import com.jalnevia.common.DelegateDownloadHandler
import com.jalnevia.common.JCEFUtils
import com.jalnevia.io.FileOperations
import java.io.File
import org.cef.browser.CefFrame
import org.cef.browser.CefMessageRouter
import org.cef.callback.CefQueryCallback
import org.cef.handler.CefDisplayHandlerAdapter
import org.cef.handler.CefLoadHandlerAdapter
import org.cef.handler.CefMessageRouterHandlerAdapter

class WebviewDialog(
    mainWindowState: MainWindowState
) : Dialog<Unit>(mainWindowState) {

    /**
     * The client's handlers read the token from this same object, so a value written here is used
     * by later injections.
     */
    private val dialogState = WebviewState(mainWindowState)

    /**
     * Each dialog instance builds its own CEF app and client when it first shows a browser, so the
     * program starts where JCEF's native bundle can't be had (it is served for linux-x64 only).
     */
    private val cefApp by lazy { initCefApp() }

    /**
     * Built on first access, after cefApp; this one client serves every browser this dialog
     * creates.
     */
    private val client by lazy { initCefClient(cefApp, dialogState) }
    /**
     * Held in Compose state, so the window recomposes from the loading text to the browser panel
     * once a browser is set.
     */
    private var browserRef: CefBrowser? by mutableStateOf(null)

    @Composable
    override fun popupDialog(state: DialogState<Unit>) {
        // Draws nothing unless a result is awaited, so the window goes away once onDialogClose
        // reports its result.
        if(state.isAwaiting) { webViewDialog() }
    }

    /**
     * Force-closes the browser and drops the reference before the result is reported.
     */
    private fun onDialogClose() {
        browserRef?.close(true)
        browserRef = null
        state.onResult(Unit)
    }

    @Composable
    private fun webViewDialog() {
        // Bias 0.7 horizontally and 0.4 vertically places the window right of center and a little
        // below it.
        val dialogPos = WindowPosition(BiasAlignment(0.7f, 0.4f))
        val dialogState = rememberDialogState(
            position = dialogPos,
            width = 1440.dp,
            height = 810.dp
        )
        val title = localZhiXingStrings.current.viewOnlineModel
        val icon = BitmapPainter(useResource("icons/icon_title_green.png") { loadImageBitmap(it) })
        DialogWindow(title = title, icon = icon, onCloseRequest = ::onDialogClose, state = dialogState) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The factory runs when the panel is inserted, so this non-null check is what
                // guards the !! inside it.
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
        dialogState.token = mainWindowState.accountToken

        val frontendAddress = frontendBaseAddress()
        val resultFileFormat = "zpfr"
        // The two false flags ask for a windowed, non-transparent browser.
        browserRef = client.createBrowser("$frontendAddress/nestedModel?resultFileFormat=$resultFileFormat", false, false)

        popup {  }
    }

}

/**
 * The frontendAddress system property, when set, replaces the fallback base.
 */
private fun frontendBaseAddress(): String =
    System.getProperty("frontendAddress", "http://192.168.50.216:8084")

/**
 * Trailing slashes are dropped from the base, and a slash is required after it; with base B, "B"
 * and "B/x" match but "B0" does not.
 */
private fun isFrontendUrl(url: String?): Boolean {
    val base = frontendBaseAddress().trimEnd('/')
    return url != null && (url == base || url.startsWith("$base/"))
}

fun initCefApp(): CefApp {
    val cefApp =
        JCEFUtils.initCefApp(File(FileOperations.jcefRootPath))
    return cefApp
}

fun initCefClient(cefApp: CefApp, state: WebviewState): CefClient {
    val client = cefApp.createClient()

    client.addLoadHandler(object : CefLoadHandlerAdapter() {
        // This handler sends the token only for main-frame loads of frontend URLs, so subframes
        // and other sites get nothing from it.
        override fun onLoadEnd(browser: CefBrowser?, frame: CefFrame?, httpStatusCode: Int) {
            // 页面加载完成后，注入token
            if (frame != null && frame.isMain && browser != null && isFrontendUrl(frame.url)) {
                println("页面加载完成，开始注入Token")
                JCEFUtils.browserSendTokenByJavaScript(browser, state.token)
            }
        }
    })

    client.addDisplayHandler(object : CefDisplayHandlerAdapter() {
        override fun onAddressChange(browser: CefBrowser?, frame: CefFrame?, url: String?) {
            // 监听地址变化
            println("当前地址变更：$url")
        }
    })

    client.addContextMenuHandler(JCEFUtils.createSimpleContextMenuHandle())

    // 创建消息路由 实现前端调用java代码
    val router = CefMessageRouter.create()
    // Returning true marks a query as handled, and false lets other handlers take it; the final
    // true argument puts this handler first.
    router.addHandler(object : CefMessageRouterHandlerAdapter() {
        override fun onQuery(
            browser: CefBrowser?,
            frame: CefFrame?,
            queryId: Long,
            request: String,
            persistent: Boolean,
            callback: CefQueryCallback
        ): Boolean {
            // 收到 JS 请求
            println("收到 JS 请求: $request")

            if (request == WebviewEvent.TokenExpired) {
                // token过期弹窗，登录后重新注入token
                val dialog = state.mainWindowState.dialogMgr.wechatQRLoginDialog
                // The query returns true at once while the login dialog stays open, so any new
                // token reaches the page after the query is finished.
                dialog.popup{
                    // Null means no login happened and the old token is kept.
                    if (it != null) {
                        state.token = it
                        if (browser != null) {
                            JCEFUtils.browserSendTokenByJavaScript(browser,state.token)
                        }
                    }
                }

                return true
            }

            return false
        }

        override fun onQueryCanceled(browser: CefBrowser?, frame: CefFrame?, queryId: Long) {
            // 请求被取消
            println("请求被取消: $queryId")
        }
    }, true)


    client.addMessageRouter(router)

    // Downloads reach the save callback with this same state, which gives them the main window's
    // dialog manager.
    client.addDownloadHandler(DelegateDownloadHandler(DownloadFileSaveCallback(state)))
    return client
}
