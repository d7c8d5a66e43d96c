// Another version of class UnitPage (src/main/java/.../zxapp/ui/dialog/UnitPage.kt) on a CADOption;
// the import dialog's pages use the UnitPage on PageData, and a class of one name can't be built
// twice. Kept here with its lines unchanged; no build compiles this folder.
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.io.importer.fileOption.CADOption
import com.jalnevia.zxapp.io.importer.fileOption.ImportUnit

class UnitPage(val options: CADOption) {
    /**
     * This is held as Compose state so readers of unit, and of the meter values, recompose when it
     * changes.
     */
    private var unitState= mutableStateOf(options.unit)
    var unit:ImportUnit
        get() = unitState.value
        set(value) {
            unitState.value=value
            // The chosen unit is also written back to the options object, so the import that
            // follows uses the unit picked in this dialog.
            options.unit=value
        }
    /**
     * This converts the raw size from the selected unit into meters on every read. It is never
     * cached, so it follows unit changes.
     */
    val meterWidth get() = unit.convertTo(options.preInformation.width, ImportUnit.meter)
    val meterHeight get() = unit.convertTo(options.preInformation.height, ImportUnit.meter)
    val meterDepth get() = unit.convertTo(options.preInformation.depth, ImportUnit.meter)
}
