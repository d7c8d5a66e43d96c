package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState

import com.jalnevia.engine.engine
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.isRelease
import com.jalnevia.zxapp.platformSeparator
import com.jalnevia.zxapp.ui.window.MainWindowState

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.skiko.hostOs

/**
 * Launches the external viewer on a .zsmv file; does nothing when the viewer executable is not
 * found.
 */
fun openViewer(zsmvFile: String) {
    val distDir = System.getProperty("compose.application.resources.dir")
    val viewerName = System.getProperty("appViewerName")
    // Relative climbs from the resources dir depend on each OS's packaged layout; with no
    // resources dir the viewer is looked up in the working directory.
    val viewerPath = when {
        hostOs.isWindows ->
            if (!distDir.isNullOrEmpty()) "$distDir/../../$viewerName.exe" else ".${platformSeparator}$viewerName.exe"

        hostOs.isLinux ->
            if (!distDir.isNullOrEmpty()) "$distDir/../../../../$viewerName/$viewerName.sh" else ".${platformSeparator}$viewerName.sh"

        else ->
            if (!distDir.isNullOrEmpty()) "$distDir/../../../bin/$viewerName" else ".${platformSeparator}$viewerName"
    }
    val file = File(zsmvFile)
    println("zsmvFile = $zsmvFile")
    println("name = ${file.name}")
    println("dir = ${file.parentFile}")
    println("viewerPath $viewerPath")
    val viewerFile = File(viewerPath)
    println("$viewerFile exists ${viewerFile.exists()}")
    if (viewerFile.exists()) {
        // Only the file name is passed, so the viewer resolves it against the working directory
        // set on the next line; the viewer itself is started by the file checked above, which a
        // relative path would no longer name from that directory.
        val builder = ProcessBuilder(listOf(viewerFile.absolutePath, file.name))
        builder.directory(file.parentFile)
        builder.environment().apply {
            if (!hostOs.isWindows && !hostOs.isMacOS) {
                // Drop the jpackage launcher marker and put the viewer's bin directory in front of PATH
                remove("_JPACKAGE_LAUNCHER")
                // The PATH entry is built from distDir even when it was null or empty, in which
                // case the prefix starts with "null" or "/".
                this["PATH"] = "$distDir/../../../../ZhuRongFDSViewer/bin:${this["PATH"]}"
            }
        }
        // Release builds discard the viewer's output; otherwise it shares this process's console.
        if (isRelease()) {
            builder.redirectOutput(ProcessBuilder.Redirect.DISCARD)
            builder.redirectError(ProcessBuilder.Redirect.DISCARD)
        } else {
            builder.inheritIO()
        }
        builder.start()
    }
}

@Composable
fun simulationDialog(state: SimulationDialogState) {
    val stateVertical = rememberScrollState()
    val stateHorizontal = rememberScrollState()

    // Closing is ignored until navFinished is set; then the simulation is told to cancel and the
    // dialog state cleared.
    val onCloseDialog = remember(state) {
        {
            if (state.navFinished.value) {
                GlobalScope.launch {
                    state.simulation.cancelSignal.send(Unit)
                }
                MainWindowState.simulationDialogState.value = null
            }
            // Forces the lambda to return Unit, as onCloseRequest expects.
            Unit
        }
    }

    DisposableEffect(Unit) {
        // Pauses the engine once when the dialog enters composition; EngineDisposer resumes it when
        // the dialog leaves.
        engine.pause()
        EngineDisposer()
    }

    DialogWindow(
        onCloseRequest = onCloseDialog,
        state = rememberDialogState(
            position = WindowPosition(Alignment.Center),
            size = DpSize(434.dp, 340.dp)
        ),
        title = LocalZhiXingStrings.current.runSimulation,
        icon = painterResource("icons/icon_title_green.png")
    ) {
        SimulationDialogContent(state, stateVertical, stateHorizontal)
    }
}
