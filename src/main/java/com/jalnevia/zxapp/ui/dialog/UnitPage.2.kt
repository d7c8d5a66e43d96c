package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.io.importer.fileOption.ImportUnit

class UnitPage(data: PageData): ImportPage(data), IBackAble, INextAble {
    private val _unit = mutableStateOf(data.unit)
    var unit: ImportUnit
        get() = _unit.value
        set(unit) {
            // Writes both the observable state and the shared page data, so the choice survives
            // going back and forth between pages.
            _unit.value = unit
            data.unit = unit
        }

    /**
     * Converts the raw preview width from the chosen unit into meters.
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
