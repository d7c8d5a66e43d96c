/*
 * Builds the import settings panel: lighting and material controls bound to the shared CADOption
 * state, then controls for the processor's file type. Each control reads an option's current value
 * and writes edits back into that same state. The format-specific part is picked on each
 * composition from importProcessor.importFileType, which must match the runtime class of options.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.component.input.RSFloatInput
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.io.importer.ImportFileType
import com.jalnevia.zxapp.io.importer.ImportProcessor
import com.jalnevia.zxapp.io.importer.fileOption.CADOption
import com.jalnevia.zxapp.io.importer.fileOption.DWGOption
import com.jalnevia.zxapp.io.importer.fileOption.IFCOption
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

@Suppress("FunctionName")
class ImportSetterViewContent(
    val options: CADOption,
    val importProcessor: ImportProcessor,
    val importState: NewImportState
) {
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        TitleColumnCell(
            title = LocalZhiXingStrings.current.lighting,
        )
        // Each click flips autoCorrectPolygons from whatever it currently holds.
        CheckboxColumnCell(
            title = LocalZhiXingStrings.current.autoCorrectInvertedPolygons,
            state = CheckboxColumnState(
                isChecked = options.autoCorrectPolygons.value,
                onCheckedChange = { options.autoCorrectPolygons.value = !options.autoCorrectPolygons.value }
            )
        )
        // Title cell with a 60 dp title width hosting a 100 dp float field; each edit is written
        // directly into creaseAngle.
        TitleColumnCell(
            title = LocalZhiXingStrings.current.creaseAngle + ":",
            width = 60.dp
        ) {
            RSFloatInput(
                value = options.creaseAngle.value,
                onValueChange = { options.creaseAngle.value = it },
                modifier = Modifier.width(100.dp)
            )
        }
        TitleColumnCell(
            title = LocalZhiXingStrings.current.material,
        )
        // Same flip pattern as above, applied to mergeSameMaterial.
        CheckboxColumnCell(
            title = LocalZhiXingStrings.current.mergeIdenticalMaterials,
            state = CheckboxColumnState(
                isChecked = options.mergeSameMaterial.value,
                onCheckedChange = { options.mergeSameMaterial.value = !options.mergeSameMaterial.value }
            )
        )
        // DWG and IFC get their own setters; every format listed below shares
        // assimpCustomizeSetter with importState; any other type throws during composition with
        // the localized unsupported-format message.
        when (importProcessor.importFileType) {
            // These casts assume options is a DWGOption for DWG and an IFCOption for IFC; a
            // mismatch throws ClassCastException.
            ImportFileType.DWG -> dwgCustomizeSetter(options as DWGOption)
            ImportFileType.IFC -> ifcCustomizeSetter(options as IFCOption)
            ImportFileType.DXF,
            ImportFileType.FBX,
            ImportFileType.DAE,
            ImportFileType.OBJ,
            ImportFileType.STL,
            ImportFileType.ThreeDS,
            ImportFileType.SMD,
            ImportFileType.NFF,
            ImportFileType.IQM,
            ImportFileType.OFF,
            ImportFileType.PLY,
            ImportFileType.GLTF,
            ImportFileType.ASE,
            ImportFileType.BVH,
            ImportFileType.XML,
            ImportFileType.BLEND,
            ImportFileType.ThreeMF -> assimpCustomizeSetter(importState)

            else -> throw Exception(LocalZhiXingStrings.current.unsupportedFormat)
        }
    }
}
