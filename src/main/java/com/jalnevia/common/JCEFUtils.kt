/*
 * Sets up one CEF application for the process and offers helpers for browsers that run on it.
 * initCefApp creates the bundle, cache and log directories under a root folder. It then configures
 * a CefAppBuilder with windowed rendering, GPU flags, persistent session cookies and any extra
 * arguments from the caller, and builds and stores the CefApp. browserSendTokenByJavaScript
 * escapes a token and sends it to the page as a JavaScript CustomEvent.
 * createSimpleContextMenuHandle returns a handler that replaces the right-click menu with back,
 * forward and reload items.
 */
package com.jalnevia.common

import java.io.File
import me.friwi.jcefmaven.CefAppBuilder
import org.cef.CefApp
import org.cef.CefSettings
import org.cef.browser.CefBrowser
import org.cef.browser.CefFrame
import org.cef.callback.CefContextMenuParams
import org.cef.callback.CefMenuModel
import org.cef.handler.CefContextMenuHandlerAdapter

object JCEFUtils {
    /**
     * Set only after build() returns, so if the build throws, the flag stays false and a later
     * call tries again.
     */
    private var initCefAppFlag = false
    private lateinit var cefApp: CefApp
    fun initCefApp(
        rootDir: File = File("jcef"),
        extraArgs: List<String> = emptyList()
    ): CefApp {
        // Assertions run only when the JVM is started with -ea; without it, a repeat call skips
        // this check and the next line returns the instance from the first call.
        assert(!initCefAppFlag) { "initCefApp func call too much" }
        if (initCefAppFlag) return cefApp
        // 定义路径
        val bundlePath = java.nio.file.Paths.get(rootDir.absolutePath, "bundle").toAbsolutePath().toString()
        val rootCachePath = java.nio.file.Paths.get(rootDir.absolutePath, "jcefCache").toAbsolutePath().toString()
        val cachePath = java.nio.file.Paths.get(rootDir.absolutePath, "jcefCache", "Cache").toAbsolutePath().toString()
        val logPath =
            java.nio.file.Paths.get(rootDir.absolutePath, "jcefCache", "Logs", "jcef_debug.log").toAbsolutePath()
                .toString()

        // 确保所有目录存在
        val bundleDir = File(bundlePath)
        val rootCacheDir = File(rootCachePath)
        val cacheDir = File(cachePath)
        val logFile = File(logPath)

        // mkdirs also creates missing parents and returns false, which is not checked here, when
        // the directory already exists.
        bundleDir.mkdirs()
        rootCacheDir.mkdirs()
        cacheDir.mkdirs()
        // Only the Logs folder is created; the log file itself is left for CEF to write.
        logFile.parentFile.mkdirs()

        // 1. 创建加载器构建器
        val builder = CefAppBuilder()

        builder.setInstallDir(bundleDir)
        // Only updates with percent -1 or 100 are printed, so intermediate download percentages
        // stay off the console.
        builder.setProgressHandler { status, percent ->
            if (percent == -1f || percent == 100f) println("JCEF Init: $status")
        }
        // 2. 设置 JCEF 行为 (关闭离屏渲染，使用窗口模式)
        builder.cefSettings.windowless_rendering_enabled = false

        builder.cefSettings.log_severity = CefSettings.LogSeverity.LOGSEVERITY_ERROR
        builder.addJcefArgs("--enable-gpu")
        builder.addJcefArgs("--enable-gpu-compositing")

        builder.addJcefArgs("--no-sandbox")

        // 3. 设置持久化路径
        builder.cefSettings.root_cache_path = rootCachePath
        // cache_path is placed inside root_cache_path, as CEF requires.
        builder.cefSettings.cache_path = cachePath
        builder.cefSettings.log_file = logPath
        // 强制开启 Session Cookies 存储
        builder.cefSettings.persist_session_cookies = true
        // Caller arguments are added after the fixed flags above.
        extraArgs.forEach {
            builder.addJcefArgs(it)
        }
        // 4. 构建全局 CefApp 实例
        cefApp = builder.build()
        println(">>> global CefApp init complete")
        initCefAppFlag = true
        return cefApp
    }

    /**
     * Passes the token to the page by firing a 'JavaTokenReceived' CustomEvent on window, with the
     * token string as its detail.
     */
    fun browserSendTokenByJavaScript(browser: CefBrowser, token: String) {

        // 转义后再嵌入 JS 单引号字符串
        val safeToken = token.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r")
        // Backslashes are doubled before quotes are escaped, or the backslash added for a quote
        // would be doubled too; e.g. a'b\c becomes a\'b\\c inside the single-quoted detail.
        val jsCode = """
        // 派发事件
        window.dispatchEvent(new CustomEvent('JavaTokenReceived', { detail: '$safeToken' }));
        """.trimIndent()
        // The printed copy replaces the escaped token with *** so it does not reach the console,
        // while the executed code keeps it.
        println("executeJavaScript:  \n" + jsCode.replace("detail: '$safeToken'", "detail: '***'"))
        realExecuteJavaScript(browser, jsCode)
    }

    /**
     * The current page URL is given as the script URL, and 0 as the starting line.
     */
    private fun realExecuteJavaScript(browser: CefBrowser, jsCode: String) {
        // 第二个参数是当前 URL，第三个是行号
        browser.executeJavaScript(jsCode, browser.url, 0)
    }

    /**
     * Each call builds a new adapter; ids 100, 101 and 102 link the items added in
     * onBeforeContextMenu to the commands handled in onContextMenuCommand.
     */
    fun createSimpleContextMenuHandle(): CefContextMenuHandlerAdapter {

        return object : CefContextMenuHandlerAdapter() {
            private val ID_BACK = 100
            private val ID_FORWARD = 101
            private val ID_RELOAD = 102

            override fun onBeforeContextMenu(
                browser: CefBrowser?,
                frame: CefFrame?,
                params: CefContextMenuParams?,
                model: CefMenuModel?
            ) {
                // Without a model or browser nothing is changed and CEF's default menu stays.
                if (model == null || browser == null) return

                // 1. 清除默认菜单
                model.clear()

                // --- 标准导航按钮 ---
                // 后退
                model.addItem(ID_BACK, "后退")
                // Enabled state is read when the menu opens, so Back is greyed out when there is
                // no history.
                model.setEnabled(ID_BACK, browser.canGoBack())

                // 前进
                model.addItem(ID_FORWARD, "前进")
                model.setEnabled(ID_FORWARD, browser.canGoForward())

                // 分割线
                model.addSeparator()

                // 刷新
                model.addItem(ID_RELOAD, "刷新")

            }

            override fun onContextMenuCommand(
                browser: CefBrowser?,
                frame: CefFrame?,
                params: CefContextMenuParams?,
                commandId: Int,
                eventFlags: Int
            ): Boolean {
                if (browser == null) return false

                // Returning true marks the command as handled; a null browser or any other id
                // returns false and leaves the command to CEF.
                when (commandId) {
                    ID_BACK -> {
                        // The check is repeated because history can change between opening the
                        // menu and clicking, and the command counts as handled even if no
                        // navigation happens.
                        if (browser.canGoBack()) browser.goBack()
                        return true
                    }

                    ID_FORWARD -> {
                        if (browser.canGoForward()) browser.goForward()
                        return true
                    }

                    ID_RELOAD -> {
                        browser.reload()
                        return true
                    }
                }

                return false
            }
        }
    }
}
