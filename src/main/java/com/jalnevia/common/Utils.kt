/*
 * Unwraps reflection exceptions and opens a URL in the system browser, falling back to OS commands
 * when Desktop cannot browse.
 */
package com.jalnevia.common

import java.awt.Desktop
import java.lang.reflect.InvocationTargetException
import java.net.URI

/**
 * Unwraps one level only: a reflective call's wrapper gives way to the exception the invoked
 * method threw; anything else comes back unchanged.
 */
fun throwableProcess(throwable: Throwable): Throwable {
    if (throwable is InvocationTargetException) {
        return throwable.targetException!!
    }
    return throwable
}

fun openInBrowser(url: String) {
    try {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(URI(url))
        } else {
            // 备用方案：使用Runtime.getRuntime().exec()
            when {
                // Matched on the lowercased os.name; if none of win, mac, nix, nux or aix matches,
                // nothing runs and nothing is printed.
                System.getProperty("os.name").lowercase()
                    .contains("win") -> Runtime.getRuntime().exec(arrayOf("rundll32", "url.dll,FileProtocolHandler", url))

                System.getProperty("os.name").lowercase()
                    .contains("mac") -> Runtime.getRuntime().exec(arrayOf("open", url))

                System.getProperty("os.name").lowercase()
                    .contains("nix") || System.getProperty("os.name").lowercase()
                    .contains("nux") || System.getProperty("os.name").lowercase()
                    .contains("aix") -> Runtime.getRuntime().exec(arrayOf("xdg-open", url))
            }
        }
    } catch (e: Exception) {
        // Errors, including a URL that URI rejects, are only printed and never passed to the
        // caller.
        e.printStackTrace()
        println("无法打开浏览器: ${e.message}")
    }
}
