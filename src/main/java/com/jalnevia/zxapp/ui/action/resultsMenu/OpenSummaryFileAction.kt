/*
 * Results-menu action that opens the summary file for the current results. It asks the path
 * manager for the result paths, stops silently when none exist or the summary file is missing, and
 * then tries the desktop's default handler. If that is unavailable or throws an IOException, it
 * falls back to a command chosen for the operating system. On Windows, a failed launch is retried
 * once by asking Explorer to show the file.
 */
package com.jalnevia.zxapp.ui.action.resultsMenu

import com.jalnevia.io.FileOperations
import com.jalnevia.io.OperatingSystem
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState
import java.awt.Desktop
import java.io.File
import java.io.IOException

class OpenSummaryFileAction(mainWindowState: MainWindowState): Action(mainWindowState) {

    init {
        name = I18NUtil.currentSetting.showSummaryFile
        desc = I18NUtil.currentSetting.showSummaryFile
        icon = null
    }

    override fun performAction() {
        // A null result means there are no result paths, so nothing is opened.
        val param = mainWindowState.domain.pathManager.createResultPathParam() ?: return
        val filePath = param.out_summary
        if(!FileOperations.checkFileExists(filePath))
            return
        if (Desktop.isDesktopSupported()) {
            try {
                val file = File(filePath)
                Desktop.getDesktop().open(file)

                // Returning here skips the command-line fallback once the desktop handler has
                // accepted the file.
                return
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Reached when Desktop is unsupported or when open threw an IOException.
        openWithCommandLine(filePath)
    }


    /**
     * Builds a launch command for the detected operating system; on any other system it prints a
     * message and opens nothing.
     */
    private fun openWithCommandLine(filePath: String) {
        val commands: Array<String> =
            when (FileOperations.os) {
                OperatingSystem.windows -> arrayOf<String>(
                    "rundll32",
                    "SHELL32.DLL,",
                    "ShellExec_RunDLL",
                    "\"$filePath\""
                )

                OperatingSystem.mac -> arrayOf<String>(
                    "open",
                    filePath
                )

                OperatingSystem.linux -> arrayOf<String>("xdg-open", filePath)
                else -> {
                    println("Unsupported operating system")
                    return
                }
            }

        // exec starts the process without waiting for it, so only failures to launch reach the
        // catch.
        try {
            Runtime.getRuntime().exec(commands)
        } catch (e: Exception) {
            e.printStackTrace()
            // Only Windows has a second attempt, which opens an Explorer window with the file
            // selected rather than opening the file itself.
            when(FileOperations.os) {
                OperatingSystem.windows -> {
                    try {
                        Runtime.getRuntime().exec(
                            arrayOf<String>(
                                "explorer.exe",
                                "/select,",
                                filePath
                            ))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    println("Unsupported operating system")
                }
            }
        }
    }
}
