package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXCheckBoxWithLabel

/**
 * The import dialog's options page: move by an X/Y/Z offset, and a colour for the imported model
 * whose swatch opens the colour picker while showChoiceColor is set.
 */
@Composable
internal fun ColumnPanelScope.optionViewContent(page: ImportOptionPage, showChoiceColor: MutableState<Boolean>) {
    val strings = LocalZhiXingStrings.current
    ZXCheckBoxWithLabel(text = strings.geometryOffset, checked = page.isMove.value, onCheckedChange = { page.isMove.value = it })
    Row { ImportDialogOptionRowContent(page)(this) }
    ZXCheckBoxWithLabel(text = strings.color, checked = page.isAdd.value, onCheckedChange = { page.isAdd.value = it })
    TitleColumnCell(strings.color) { ImportDialogOptionRowLambda(page, showChoiceColor)(this) }
    if (showChoiceColor.value) {
        val picker = remember { ColorPickerDialog() }
        picker.colorPickerWindowInfo(Color(page.ifcColor.value), ImportDialogOptionColorLambda(page)) {
            showChoiceColor.value = false
        }
    }
}
