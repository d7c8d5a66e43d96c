/*
 * Shows a colour-picker dialog window through the Dialog base class: show stores the starting
 * colour and the confirm callback and then calls popup, and popupDialog composes the
 * ColorPickerDialog window with those stored values. Closing the window reports the string "Unit"
 * as the dialog state's result.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ColorPickDiolog(mainWindowState: MainWindowState) : Dialog<String>(mainWindowState) {
    val colorPickerWindow = ColorPickerDialog()
    var colorValue = Color.Black
    var onPositiveClick:(Color)->Unit = {}

    @Composable
    override fun popupDialog(state: DialogState<String>) {
        colorPickerWindow.colorPickerWindowInfo(colorValue,onPositiveClick)
        {
            state.onResult("Unit")
        }
    }

    private fun popupColorPick(callback: (String) -> Unit = {}) {
        GlobalScope.launch(Dispatchers.Main) {
            val result = state.awaitResult()
            callback(result)
        }
    }

    fun show(color: Color, onPositiveClick:(Color)->Unit) {
        // Both fields must be set before popup, because popupDialog reads them when it composes
        // the window; each later show call replaces them.
        this.colorValue = color
        this.onPositiveClick = onPositiveClick
        popup()
    }

}
