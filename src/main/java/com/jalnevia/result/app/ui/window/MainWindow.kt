/*
 * Opens the result viewer's desktop window and can preload a saved simulation result into the
 * domain first. The constructor does all of this in its init block. It shares one MainWindowState
 * with the domain, then tries the load, then enters Compose's application loop. loadZXResult finds
 * the .zxr and .zxfr files from a single path. It reads the SimulationResult through
 * readLocalFile, then replaces the domain's people with ones built from that result. The people
 * keep the open frame file for later reads. Inside the window, three effects start together: error
 * printing, the engine, and key handling.
 */
package com.jalnevia.result.app.ui.window

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.jalnevia.common.result.SimulationResult
import com.jalnevia.engine.ComposeGraphic
import com.jalnevia.engine.adapter.lwjgl.compose.ComposeGraphicKeyFilter
import com.jalnevia.engine.adapter.lwjgl.compose.errorQueue
import com.jalnevia.engine.startEngine
import com.jalnevia.engine.startKeyEventHandler
import com.jalnevia.result.domain.Domain
import com.jalnevia.serialize.ISerializer
import com.jalnevia.serialize.json.JsonSerializerIE
import java.io.File
import java.io.RandomAccessFile
import java.nio.charset.Charset
import kotlinx.coroutines.channels.consumeEach

/**
 * The viewer's window: the domain's scene in the engine view. With a path, the result it names is
 * loaded into the domain before the window opens; when that fails the window opens empty.
 * application blocks until the window is closed.
 */
class MainWindow(val domain: Domain, path: String? = null) {
    /**
     * The domain is given this same state object, so the domain and the window read and write one
     * shared instance.
     */
    val state = MainWindowState(domain)

    init {
        domain.mainWindowState = state
        if (path != null) {
            try {
                loadZXResult(domain, path)
                // Only reached when loading did not throw, so the title shows the path only for a
                // result that actually loaded.
                state.resultPath.value = path
            } catch (e: Exception) {
                // Any exception from reading, parsing or building people is printed and dropped,
                // and the window still opens.
                println("result $path failed to load: $e")
            }
        }
        application {
            // ComposeGraphicKeyFilter sees key events before the window's content does.
            Window(onCloseRequest = ::exitApplication, title = "Result Viewer ${state.resultPath.value}", onPreviewKeyEvent = ComposeGraphicKeyFilter) {
                state.window = window
                // Each LaunchedEffect(Unit) starts once when the window's content enters
                // composition and runs in its own coroutine. consumeEach prints every queued error
                // until the channel is closed.
                LaunchedEffect(Unit) {
                    errorQueue.consumeEach { it.printStackTrace() }
                }
                LaunchedEffect(Unit) {
                    startEngine()
                }
                LaunchedEffect(Unit) {
                    startKeyEventHandler()
                }
                Box(modifier = Modifier.fillMaxSize()) {
                    ComposeGraphic { }
                }
            }
        }
    }
}

/**
 * Loads a people result as the main program's simulation writes it: `<name>.zxr` (the
 * SimulationResult) and `<name>.zxfr` (its frame blocks) beside each other. [path] may name either
 * of them or the viewer project `<name>.zpfr`; the others are found by the base name.
 */
fun loadZXResult(domain: Domain, path: String) {
    val file = File(path)
    // absoluteFile is taken first so that a bare name still has a parent folder. For example,
    // "run/a.zpfr" resolves to "run/a.zxr" and "run/a.zxfr".
    val zxrFile = File(file.absoluteFile.parentFile, file.nameWithoutExtension + ".zxr")
    val zxfrFile = File(file.absoluteFile.parentFile, file.nameWithoutExtension + ".zxfr")
    val simulationResult = SimulationResult()
    // If reading fails here, or the .zxfr file cannot be opened on the next line, the exception is
    // thrown before clearZxr runs, so the domain's existing people stay as they were.
    readLocalFile(simulationResult, zxrFile)
    // This handle is not closed here; it is handed to the new people.
    val zxfrRaf = RandomAccessFile(zxfrFile, "r")
    domain.clearZxr()
    domain.createPeople(simulationResult) {
        this.zxfrRaf = zxfrRaf
    }
    domain.projectData.algorithmResultZXRPath = zxrFile.path
}

/**
 * Reads a file written by the main program's serializer: the first line is a four-character
 * version tag followed by the JSON of [target].
 */
private fun readLocalFile(target: ISerializer, file: File) {
    // Every line is read but only the first is used; an empty file becomes "" and fails the check
    // below.
    val firstLine = file.readLines(Charset.forName("UTF-8")).firstOrNull() ?: ""
    // A first line of "JS01{...}" passes this check, and "{...}" is then parsed into target.
    if (firstLine.length < 4 || firstLine.substring(0, 4) != "JS01") {
        throw IllegalArgumentException("${file.path} is empty or not a result file")
    }
    JsonSerializerIE().import(firstLine.substring(4), target)
}
