package com.jalnevia.zxapp.webview

import com.jalnevia.common.DelegateDownloadHandler
import com.jalnevia.common.JCEFUtils
import com.jalnevia.io.FileOperations
import java.io.File
import org.cef.CefApp
import org.cef.CefClient
import org.cef.browser.CefBrowser
import org.cef.browser.CefFrame
import org.cef.browser.CefMessageRouter
import org.cef.callback.CefQueryCallback
import org.cef.handler.CefDisplayHandlerAdapter
import org.cef.handler.CefLoadHandlerAdapter
import org.cef.handler.CefMessageRouterHandlerAdapter

fun initCefApp(): CefApp {
    val cefApp =
        JCEFUtils.initCefApp(File(FileOperations.jcefRootPath))
    return cefApp
}

/**
 * Builds one client whose load hook, JS query router and download handler all read and write the
 * same state, so a token set here reaches later page loads.
 */
fun initCefClient(cefApp: CefApp, state: WebviewState): CefClient {
    val client = cefApp.createClient()

    client.addLoadHandler(object : CefLoadHandlerAdapter() {
        // Fires once per frame load; only the main frame gets the token, so iframes finishing
        // later do not re-inject it.
        override fun onLoadEnd(browser: CefBrowser?, frame: CefFrame?, httpStatusCode: Int) {
            // 页面加载完成后，注入token
            if (frame != null && frame.isMain && browser != null) {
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

    // The context menu handler comes from JCEFUtils; nothing in this file changes the menu.
    client.addContextMenuHandler(JCEFUtils.createSimpleContextMenuHandle())

    // 创建消息路由 实现前端调用java代码
    val router = CefMessageRouter.create()
    // The second argument true makes this handler run first among the router's handlers.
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

            // Returning false for any other request leaves the query to other router handlers;
            // this one only claims TokenExpired.
            if (request == WebviewEvent.TokenExpired) {
                // token过期弹窗，登录后重新注入token
                val dialog = state.mainWindowState.dialogMgr.getWechatQRLoginDialog()
                // The callback is never invoked here, so the JS query stays pending until
                // cancelled.
                dialog.popup{
                    // This cast throws if the dialog passes a non-String value; null means no
                    // login happened and the old token is kept.
                    it as String?
                    if (it != null) {
                        // The token is stored before sending so later main-frame loads inject the
                        // new one too.
                        state.token = it
                        if (browser != null) {
                            JCEFUtils.browserSendTokenByJavaScript(browser,state.token)
                        }
                    }
                }

                // True tells the router the query was handled, even though the login finishes
                // later.
                return true
            }

            return false
        }

        override fun onQueryCanceled(browser: CefBrowser?, frame: CefFrame?, queryId: Long) {
            // 请求被取消
            println("请求被取消: $queryId")
        }
    }, true)


    // The router must be attached to the client, or the handlers added above never receive
    // queries.
    client.addMessageRouter(router)

    client.addDownloadHandler(DelegateDownloadHandler(DownloadFileSaveCallback(state)))
    return client
}
