/*
 * Describes one file-type filter; the getter builds a fresh Swing filter from the current
 * description each time.
 */
package com.jalnevia.zxapp.ui.dialog

import javax.swing.filechooser.FileNameExtensionFilter

data class FileExtensionInfo(
    var description: String,
    val extensions: List<String>,
) {
    val fileNameExtensionFilter: FileNameExtensionFilter
        get() = FileNameExtensionFilter(description, *extensions.toTypedArray())
}
