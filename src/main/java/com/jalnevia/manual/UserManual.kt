/*
 * Opens a file with the platform's default program; a missing file, a missing Desktop API or an
 * unsupported open action prints a message instead, while an open failure throws to the caller.
 */
package com.jalnevia.manual

import java.awt.Desktop
import java.io.File

/**
 * 使用系统默认程序打开指定路径的PDF文件（JavaSE标准Desktop API）
 */
fun openManual(pathPDF: String) {
    val file = File(pathPDF)

    // 检查文件是否存在
    if (file.exists()) {

        // 检查当前JVM桌面环境是否支持Desktop类
        if (Desktop.isDesktopSupported()) {
            val desktop = Desktop.getDesktop()

            // 检查是否支持OPEN操作
            if (desktop.isSupported(Desktop.Action.OPEN)) {
                // 尝试打开文件，失败时会抛出对应异常
                desktop.open(file)
            } else {
                println("当前平台不支持OPEN操作")
            }
        } else {
            println("当前平台不支持Desktop类")
        }
    } else {
        println("无法加载文件: 文件不存在")
    }
}
