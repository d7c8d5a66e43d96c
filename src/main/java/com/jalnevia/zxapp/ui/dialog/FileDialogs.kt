/*
 * Shows a Swing file chooser from Compose for loading or saving, and reports the chosen path
 * through a callback. DialogFileI18n turns FileExtensionInfo entries into Swing filters for
 * DialogFile. DialogFile launches the chooser once on the Swing thread and cancels that job when
 * it leaves composition. The chooser opens in the directory stored in EditorConfig and writes its
 * final directory back there.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.editercfg.EditorConfig
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import java.io.File
import javax.swing.ImageIcon
import javax.swing.JFileChooser
import javax.swing.JFrame
import javax.swing.filechooser.FileNameExtensionFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.swing.Swing

/**
 * Each entry's extension list is spread into the filter's varargs, so ["png","jpg"] becomes one
 * filter that accepts both.
 */
@Composable
internal fun DialogFileI18n(
    mode: FileWithExtensionDialog.Mode = FileWithExtensionDialog.Mode.LOAD,
    title: String = localZhiXingStrings.current.selectALocationToSaveCurrentlyEditedDataFile,
    suggestedName: String? = null,
    infos: List<FileExtensionInfo>,
    onResult: (String?) -> Unit
) = DialogFile(
    mode = mode,
    title = title,
    suggestedName = suggestedName,
    extensions = infos.map { FileNameExtensionFilter(it.description, *it.extensions.toTypedArray()) },
    onResult = onResult
)

/**
 * Returns null and logs to stderr when the resource is missing, and throws if the thread has no
 * context class loader.
 */
private fun getAppIcon(): ImageIcon? {
    val url =
        Thread.currentThread().contextClassLoader!!.getResource("icons/icon_title_green.png")
    if (url != null) {
        return ImageIcon(url)
    } else {
        System.err.println("图标文件未找到！")
        return null
    }
}

/**
 * 通用的文件选择对话框
 */
@Composable
private fun DialogFile(
    mode: FileWithExtensionDialog.Mode = FileWithExtensionDialog.Mode.LOAD,
    title: String = localZhiXingStrings.current.selectALocationToSaveCurrentlyEditedDataFile,
    suggestedName: String? = null,
    extensions: List<FileNameExtensionFilter>,
    onResult: (String?) -> Unit
) {
    // The chooser is launched once and remembered across recompositions. Swing dialogs must run
    // on the Swing thread.
    val job = remember { GlobalScope.launch(Dispatchers.Swing) {
        val fileChooser = JFileChooser()
        fileChooser.dialogTitle = title
        fileChooser.isMultiSelectionEnabled = mode == FileWithExtensionDialog.Mode.LOAD
        // The catch-all filter appears only when no extension filters were given, so an empty list
        // lets any file be picked.
        fileChooser.isAcceptAllFileFilterUsed = extensions.isEmpty()
        EditorConfig.currentDirectory?.let {
            fileChooser.currentDirectory = File(it)
        }
        extensions.forEach { fileChooser.addChoosableFileFilter(it) }


        // This frame is never made visible here; it only owns the dialog so the chooser can carry
        // the app icon.
        val jFrame = JFrame()
        // 获取图标
        val appIcon = getAppIcon()
        if (appIcon != null) {
            jFrame.iconImage = appIcon.image
        }


        val result = if (mode == FileWithExtensionDialog.Mode.LOAD) {
            fileChooser.showOpenDialog(jFrame)
        } else {
            suggestedName?.let { fileChooser.selectedFile = File(it) }
            fileChooser.showSaveDialog(jFrame)
        }
        // Runs on the Swing thread; only an approved choice yields a path, and cancel or error
        // both report null.
        onResult(
            when (result) {
                JFileChooser.APPROVE_OPTION -> {
                    if (mode == FileWithExtensionDialog.Mode.LOAD) {
                        println("path -> ${fileChooser.selectedFile.path}")
                        fileChooser.selectedFile.path
                    } else {
                        fileChooser.selectedFile.path
                    }
                }

                JFileChooser.CANCEL_OPTION -> null
                else -> null
            }
        )
        // Saved after every outcome, cancel included, so the next dialog reopens where this one
        // ended.
        EditorConfig.currentDirectory = fileChooser.currentDirectory.absolutePath
    } }
    DisposableEffect(Unit) {
        onDispose {
            // The body never suspends, so cancelling only stops a chooser that has not started
            // running yet.
            if (job.isActive) job.cancel()
        }
    }
}
