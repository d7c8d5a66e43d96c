package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.io.importer.fileOption.DWGOption
import com.jalnevia.zxapp.io.importer.fileOption.IFCOption
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * Axis choices of the Assimp setters: 0 keeps the file's own axes, then +X, +Y, +Z, -X, -Y, -Z,
 * so two values v share an axis when their (v - 1) % 3 match.
 */
internal val orientationSelectList: List<String>
    get() = listOf(I18NUtil.currentSetting.default, "+X", "+Y", "+Z", "-X", "-Y", "-Z")

// DWG rows of the import setter: tolerance and NURB gridlines.
@Composable
fun dwgCustomizeSetter(options: DWGOption) {
    TitleColumnCell(title = LocalZhiXingStrings.current.tolerance + ":", width = 60.dp) {
        DwgCustomizeSetter(options)(this)
    }
    TitleColumnCell(title = LocalZhiXingStrings.current.nurbGridlines + ":", width = 60.dp) {
        DwgCustomizeSetterContent(options)(this)
    }
}

// IFC row of the import setter: how objects are grouped.
@Composable
fun ifcCustomizeSetter(options: IFCOption) {
    TitleColumnCell(title = LocalZhiXingStrings.current.objectGrouping + ":", width = 60.dp) {
        IfcCustomizeSetterContent(options)(this)
    }
}

// Rows for the file types Assimp reads: forward and up axes of the model.
@Composable
fun assimpCustomizeSetter(importState: NewImportState) {
    TitleColumnCell(title = LocalZhiXingStrings.current.initialOrientation)
    TitleColumnCell(title = "Forward:", width = 60.dp) {
        AssimpCustomizeSetter1(importState)(this)
    }
    TitleColumnCell(title = "Up:", width = 60.dp) {
        AssimpCustomizeSetter2(importState)(this)
    }
}
