/*
 * Holds Compose-observable copies of an imported geometry entity's properties for the entity
 * panel, seeded from the entity when constructed. onEntityUpdate keeps them in step by matching
 * the changed property's name and copying only that one field from the message owner.
 * refreshMinMax must be called to fill the six bound fields, which stay zero until then. The color
 * is rebuilt from the three private channel states on each read.
 */
package com.jalnevia.zxapp.ui.importGeometry

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class ImportGeometryEntityState(mainWindowState: MainWindowState, entity: ImportGeometry) :
    EntityState(mainWindowState, entity) {
    val name: MutableState<String> = mutableStateOf(entity.name)
    /**
     * Starts false, and no code shown here ever sets it.
     */
    val isSetColor: MutableState<Boolean> = mutableStateOf(false)
    val isVisible: MutableState<Boolean> = mutableStateOf(entity.visible)
    private var colorR by mutableStateOf(entity.colorR)
    private var colorG by mutableStateOf(entity.colorG)
    private var colorB by mutableStateOf(entity.colorB)
    val opacity: MutableState<Double> = mutableStateOf(entity.opacity)
    val importType: MutableState<ImportGeometry.ImportType> = mutableStateOf(entity.importType)
    private val min: Vector3f = Vector3f()
    private val max: Vector3f = Vector3f()
    var xMin by mutableStateOf(0f)
    var xMax by mutableStateOf(0f)
    var yMin by mutableStateOf(0f)
    var yMax by mutableStateOf(0f)
    var zMin by mutableStateOf(0f)
    var zMax by mutableStateOf(0f)
    //出生选项
    val maxSlope: MutableState<Float> = mutableStateOf(45f)
    /**
     * This and maxSlope start at fixed defaults rather than entity values, and onEntityUpdate
     * never changes either of them.
     */
    val maxHeadHeight: MutableState<Float> = mutableStateOf(1.8f)
    val importGeometryEntity: ImportGeometry
        get() = entity!! as ImportGeometry
    val color: Color
        get() = Color(colorR, colorG, colorB)

    fun refreshMinMax() {
        // The two scratch vectors are reused on every call; the six values are copied out of them
        // because Compose only tracks the state fields.
        importGeometryEntity.calculateMinMax(min, max)
        xMin = min.x
        yMin = min.y
        zMin = min.z
        xMax = max.x
        yMax = max.y
        zMax = max.z
    }

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // Updates from any other entity type are ignored.
        val importGeometry = message.owner as? ImportGeometry ?: return
        // Property names not listed below cause no change, and bounds are not recomputed on any
        // update.
        when (message.property.name) {
            "colorB" -> {
                colorB = importGeometry.colorB
            }
            "colorG" -> {
                colorG = importGeometry.colorG
            }
            "colorR" -> {
                colorR = importGeometry.colorR
            }
            "opacity" -> {
                opacity.value = importGeometry.opacity
            }
            "name" -> {
                name.value = importGeometry.name
            }
            "visible" -> {
                isVisible.value = importGeometry.visible
            }
            "importType" -> {
                importType.value = importGeometry.importType
            }
        }
    }
}
