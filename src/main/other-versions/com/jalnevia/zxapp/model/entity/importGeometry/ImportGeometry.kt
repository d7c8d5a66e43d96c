// Another version of class ImportGeometry (src/main/java/.../importGeometry/ImportGeometry.kt), with
// its name, visibility, type, opacity and colour held in Compose state; the tree uses the fuller
// class in src/main/java. Its members copy(), getExportGeometry(), isVisible() and
// ImportType.toExportType are called by nothing and need types and members the tree lacks
// (ExportGeometry, ExportType, CUVillageB32, LCCEFloor10, ImportGeom.getGeometryLoop, a constructible
// ImportGeom, Domain.cameraPortManager). Kept here with its lines unchanged; no build compiles this
// folder.
package com.jalnevia.zxapp.model.entity.importGeometry

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry.ImportType

/**
 * Holds the name, visibility, type, opacity and colour of an imported geometry in Compose state,
 * so composables that read these properties recompose when they are written.
 */
class ImportGeometry : BaseEntity {
    var name by mutableStateOf("")
    var visible by mutableStateOf(true)

    constructor(domain: Domain) : super(domain)

    /**
     * Unlike its neighbours this is a plain field rather than Compose state, so changing it does
     * not by itself trigger recomposition.
     */
    var importType = ImportType.Ignore
    var opacity by mutableStateOf(0.5)
    var colorR by mutableStateOf(100)
    var colorG by mutableStateOf(100)
    var colorB by mutableStateOf(100)

    /**
     * Copies only name and visible; importType, opacity, colours and geometry keep their current
     * values, and a source of any other entity type is ignored.
     */
    override fun copyReset(pasteFrom: BaseEntity) {
        if (pasteFrom is ImportGeometry) {
            name = pasteFrom.name
            visible = pasteFrom.visible
        }
    }

    /**
     * Set only inside this class, so copy() is the one shown path that fills it.
     */
    var geometry: ImportGeom? = null
        private set

    /**
     * Creates a new entity in the same domain and copies name and visible through copyReset. If
     * geometry is non-null, it also builds a fresh ImportGeom reset from it and assigns the source
     * node's transform to the new node's transform.
     */
    fun copy(): ImportGeometry =
        ImportGeometry(domain).also {
            it.copyReset(this)
            it.geometry = geometry?.run {
                ImportGeom().also { geom ->
                    geom.copyReset(this)
                    geom.node.apply {
                        // Takes the first TransformComponent on the source node. If either node
                        // has none, the transform assignment is skipped.
                        val sourceTransform =
                            geometry!!.node.components.firstOrNull { it is TransformComponent } as? TransformComponent
                        sourceTransform?.let { source ->
                            components.firstOrNull { it is TransformComponent }?.let { target ->
                                (target as TransformComponent).transform = source.transform
                            }
                        }
                    }
                }
            }
        }

    /**
     * Returns an empty list when there is no geometry or no loop. Otherwise the first entry pairs
     * the name, a null second field, the mapped type and the loop.
     */
    fun getExportGeometry(): List<ExportGeometry> {
        val loop = geometry?.getGeometryLoop() ?: return emptyList()
        val geometries = ArrayList<ExportGeometry>().apply {
            add(ExportGeometry(name, null, importType.toExportType, loop))
        }
        when (name) {
            // For either of these names a second Floor entry is added: the name is split on "-",
            // blank parts are dropped and the last two are kept, so "A-B-C" gives floor "B" and
            // building "C". The destructuring needs at least two parts.
            CUVillageB32, LCCEFloor10 -> {
                val (floor, building) = "-"
                    .toRegex()
                    .split(name)
                    .filter { it.isNotBlank() }
                    .takeLast(2)
                geometries.add(ExportGeometry(floor, building, ExportType.Floor, loop))
            }
        }
        return geometries
    }

    /**
     * True only when this entity's own flag and the current camera port's showImportGeometries
     * value are both true.
     */
    fun isVisible(): Boolean =
        visible && domain.cameraPortManager.currentCameraPort.showImportGeometries.value

    enum class ImportType {
        Ignore, Obstruction, Building, Door, Escalator, Floor, MovingWalkway, Ramp, Room, Stair;

        /**
         * Labels are read from the current I18N setting at each call, so they follow a language
         * change; Ignore is wrapped in angle brackets.
         */
        override fun toString(): String =
            when (this) {
                Ignore -> "<${I18NUtil.currentSetting.ignored}>"
                Obstruction -> I18NUtil.currentSetting.obstruction
                Building -> I18NUtil.currentSetting.building
                Door -> I18NUtil.currentSetting.door
                Escalator -> I18NUtil.currentSetting.escalator
                Floor -> I18NUtil.currentSetting.floor
                MovingWalkway -> I18NUtil.currentSetting.movingWalkway
                Ramp -> I18NUtil.currentSetting.ramp
                Room -> I18NUtil.currentSetting.room
                Stair -> I18NUtil.currentSetting.stair
            }
    }

}

/**
 * Maps each constant one to one onto the ExportType constant of the same name.
 */
private val ImportType.toExportType: ExportType
    get() = when (this) {
        ImportType.Ignore -> ExportType.Ignore
        ImportType.Obstruction -> ExportType.Obstruction
        ImportType.Building -> ExportType.Building
        ImportType.Door -> ExportType.Door
        ImportType.Escalator -> ExportType.Escalator
        ImportType.Floor -> ExportType.Floor
        ImportType.MovingWalkway -> ExportType.MovingWalkway
        ImportType.Ramp -> ExportType.Ramp
        ImportType.Room -> ExportType.Room
        ImportType.Stair -> ExportType.Stair
    }
