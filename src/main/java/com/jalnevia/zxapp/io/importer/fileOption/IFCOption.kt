/*
 * Extends the CAD options with a choice of grouping imported objects either spatially or by type.
 */
package com.jalnevia.zxapp.io.importer.fileOption

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.i18n.I18NUtil

class IFCOption : CADOption() {

    var objectGroups = mutableStateOf(ObjectGroup.TRIDIMENSIONAL)

    /**
     * Enum constants are created once, so cname keeps the language active at that moment.
     */
    enum class ObjectGroup(val cname: String) {
        TRIDIMENSIONAL(I18NUtil.currentSetting.spatial),
        BYTYPE(I18NUtil.currentSetting.byType)
    }

    override fun toString(): String {
        return "IFCOptions(objectGroups=$objectGroups) ${super.toString()}"
    }
}
