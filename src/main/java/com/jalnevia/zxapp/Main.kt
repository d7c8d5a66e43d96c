/*
 * Starts the desktop application. main tries to load the native "zx" library, reads the editor
 * configuration, builds one Domain, passes it to the engine through MainScene, then opens the
 * Compose application with that same Domain. i18nInit nests three localization initializers around
 * the given content. ThemedCrash shows a themed crash window whose callback closes the window and
 * exits the process, first sending a bug report when asked to in release builds.
 */
package com.jalnevia.zxapp

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.application
import com.jalnevia.common.i18n.CommonI18NUtil
import com.jalnevia.component.i18n.RsGuiI18NUtil
import com.jalnevia.component.theme.LocalRSColors
import com.jalnevia.component.window.Crash
import com.jalnevia.engine.initEngine
import com.jalnevia.io.bugReport
import com.jalnevia.zxapp.editercfg.EditorConfig
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import java.awt.Window
import java.awt.event.WindowEvent
import kotlin.system.exitProcess
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun initApplication(domain: Domain) {
    application {
        InitApplicationContent(domain)
    }
}

@Composable
fun ApplicationScope.i18nInit(content: @Composable ApplicationScope.() -> Unit) {
    // The content runs only inside all three nested initializers, and this@i18nInit passes the
    // outer ApplicationScope receiver to each inner call.
    I18NUtil.I18NInit(this) {
        CommonI18NUtil.I18NInit(this@i18nInit) {
            RsGuiI18NUtil.I18NInit(this@i18nInit) {
                content()
            }
        }
    }
}

fun main(args: Array<String>) {
    try {
        System.loadLibrary("zx")
        println("Library loaded successfully.")
    } catch (e: UnsatisfiedLinkError) {
        println("Library failed to load. \n$e")
    }
    EditorConfig.readConfig()
    val domain = Domain()
    // The engine scene and the UI share this one Domain instance.
    initEngine(MainScene(domain))
    initApplication(domain)
}

@Composable
fun ThemedCrash(throwable: Throwable, window: Window) {
    MaterialTheme(colors = LocalRSColors.current, shapes = MaterialTheme.shapes) {
        Crash(throwable, productNameZh, painterResource("icons/icon_title_green.png"), productVersion, { isSend ->
            // In release builds the report is sent first; the window closes once it is done.
            if (isSend && isRelease()) {
                // The report runs on a background coroutine, so the callback returns at once; the
                // window closes and the process exits only after bugReport returns.
                GlobalScope.launch {
                    bugReport(productName, productVersion, throwable.stackTraceToString())
                    window.dispatchEvent(WindowEvent(window, WindowEvent.WINDOW_CLOSING))
                    exitProcess(0)
                }
            } else {
                window.dispatchEvent(WindowEvent(window, WindowEvent.WINDOW_CLOSING))
                exitProcess(0)
            }
        })
    }
}
