package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.io.importer.fileOption.ImportUnit

class UnitPage(data: PageData): ImportPage(data), IBackAble, INextAble {
    /**
     * This is held as Compose state so readers of unit, and of the meter values, recompose when it
     * changes.
     */
    private val _unit = mutableStateOf(data.unit)
    var unit: ImportUnit
        get() = _unit.value
        set(unit) {
            // Writes both the observable state and the shared page data, so the choice survives
            // going back and forth between pages and the import that follows uses the unit
            // picked in this dialog.
            _unit.value = unit
            data.unit = unit
        }

    /**
     * Converts the raw preview width from the chosen unit into meters on every read. It is never
     * cached, so it follows unit changes.
     */
    val meterWidth: Float
        get() = unit.convertTo(data.preInformation.width, ImportUnit.meter)

    val meterHeight: Float
        get() = unit.convertTo(data.preInformation.height, ImportUnit.meter)

    val meterDepth: Float
        get() = unit.convertTo(data.preInformation.depth, ImportUnit.meter)

    override fun back(): ImportPage = InitPage(data)

    override fun next(): ImportPage = data.importObjectPage()
}
