/*
 * Holds the import settings shared by CAD-style formats: bounds, unit, origin offsets and mesh
 * handling. Most fields are Compose MutableState, so UI code that reads them recomposes when they
 * change.
 */
package com.jalnevia.zxapp.io.importer.fileOption

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.jalnevia.io.data.PreInformation
import com.jalnevia.zxapp.i18n.I18NUtil

open class CADOption : IOption {
    /**
     * Six values, all starting as NaN rather than zero.
     */
    var aabb = FloatArray(6) { Float.NaN }

    var preInformation = PreInformation()
    /**
     * Plain field, not state, so changing it does not trigger recomposition.
     */
    var unit = ImportUnit.millimeter
    var minX = mutableStateOf(0f)
    var minY = mutableStateOf(0f)
    var minZ = mutableStateOf(0f)
    var moveToOrigin = mutableStateOf(false)
    var offsetToOriginX = mutableStateOf(0f)
    var offsetToOriginY = mutableStateOf(0f)
    var offsetToOriginZ = mutableStateOf(0f)

    var autoCorrectPolygons = mutableStateOf(true)
    var creaseAngle = mutableStateOf(30f)
    var mergeSameMaterial = mutableStateOf(false)
    /**
     * The label is read from the current language setting only once, when each option is created.
     */
    var geometryType = mutableStateOf(I18NUtil.currentSetting.threeDModel)
    var isSmooth = mutableStateOf(false)
    var isAdd = mutableStateOf(false)
    var ifcColor = mutableStateOf(Color.Black.toArgb())

}
