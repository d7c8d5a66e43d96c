/*
 * Represents one imported shape as a scene entity. It holds an optional ImportGeom plus a name, an
 * RGB color, an opacity and an import category, and sends property changes both to the shape's
 * body and to entity listeners through notify. Visibility is not stored here; it is read from and
 * written to the wrapped geometry. Saving writes the plain fields and a geometryExist flag, then,
 * when a geometry is present, its kind and (for DWG) its concrete shape kind. This lets loading
 * build an empty shape of the right class before reading data into it. Assigning an IFC geometry
 * overwrites importType from the IFC element type.
 */
package com.jalnevia.zxapp.model.entity.importGeometry

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.IVisibleEntity
import com.jalnevia.zxapp.model.entity.geometry.AssimpShape
import com.jalnevia.zxapp.model.entity.geometry.DwgShape
import com.jalnevia.zxapp.model.entity.geometry.IfcShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgArc
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgArcModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgCircle
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgCircleModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgEllipse
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgEllipseModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgEmptyModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgFace
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgFaceModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgHatch
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgHatchModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgLine
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgLineModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgMText
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgMTextModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgModelShapeType
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgMultiLine
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgMultiLineModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPoint
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPointModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPolyline
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPolyline2D
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPolyline2DModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPolylineModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgSolid
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgSolidModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgSpline
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgSplineModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgText
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgTextModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.EmptyDwgData
import kotlin.math.ceil
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry.ImportType

class ImportGeometry : BaseEntity, IVisibleEntity {
    /**
     * Category used by the manager's queries and by geometry extraction. It is stored by ordinal,
     * so the order of ImportType entries is part of the saved format.
     */
    var importType = ImportType.Obstruction
        set(value) {
            field = value
            notify(this::importType, value)
        }

    /**
     * Concrete DWG shape kind. It is set only when a DWG geometry is deserialized or when the
     * entity is serialized with one; otherwise it keeps its last value.
     */
    var dwgModelShapeType: DwgModelShapeType = DwgModelShapeType.DwgEmpty

    var geometry: ImportGeom? = null
        set(value) {
            field = value
            // Only IFC shapes drive the category; DWG and Assimp shapes leave importType as it
            // was. The assignment goes through the importType setter, so listeners are notified as
            // well.
            if (value is IfcShape) {
                importType = getIfcShapeImportType(value.type)
            }
        }

    var name = I18NUtil.currentSetting.importGeometry
        set(value) {
            field = value
            notify(this::name, value)
        }

    /**
     * Channels are 0–255 integers. Each color and opacity setter rebuilds the body, when a
     * geometry exists, before notifying listeners.
     */
    var colorR: Int = 0
        set(value) {
            field = value
            geometry?.updateBody()
            notify(this::colorR, value)
        }

    var colorG: Int = 255
        set(value) {
            field = value
            geometry?.updateBody()
            notify(this::colorG, value)
        }

    var colorB: Int = 255
        set(value) {
            field = value
            geometry?.updateBody()
            notify(this::colorB, value)
        }

    var opacity: Double = 1.0
        set(value) {
            field = value
            geometry?.updateBody()
            notify(this::opacity, value)
        }

    constructor(domain: Domain) : super(domain)

    /**
     * Copy constructor used by clone().
     */
    constructor(geom: ImportGeometry) : super(geom) {
        importType = geom.importType
        dwgModelShapeType = geom.dwgModelShapeType
        this.name = geom.name
        this.colorR = geom.colorR
        this.colorG = geom.colorG
        this.colorB = geom.colorB
        this.opacity = geom.opacity
        // Geometry is assigned after the colors, so their setters find no geometry and skip
        // updateBody; the single call below then builds the body once with all copied values. A
        // clone that is not an ImportGeom leaves geometry null. For an IFC clone, the setter
        // re-derives importType, replacing the value copied above.
        this.geometry = geom.geometry?.clone() as? ImportGeom
        geometry?.updateBody()
    }

    override val visibleChangeable = true

    /**
     * Without a geometry the entity reads as hidden, and setting visible only sends the
     * notification.
     */
    override var visible: Boolean
        get() {
            return geometry?.visible ?: false
        }
        set(value) {
            geometry?.visible = value
            notify(this::visible, value)
        }


    /**
     * Throws for a null geometry or any other shape class, so callers must check geometry first,
     * as the serializer does.
     */
    val type: GeomType
        get() = when (geometry) {
            is DwgShape -> GeomType.DWG
            is IfcShape -> GeomType.IFC
            is AssimpShape -> GeomType.ASSIMP
            else -> throw Exception("not support shape")
        }

    val colorRGBA: ColorRGBA
        get() {
            // Opacity 0..1 becomes an alpha rounded up: 0.5 gives ceil(127.5) = 128, and 1.0 gives
            // 255.
            val colorA = ceil(opacity * 255).toInt()
            return ColorRGBA.fromRGBA255(colorR, colorG, colorB, colorA)
        }

    /**
     * Inputs are 0..1 fractions, truncated on scaling: 0.5 gives 127. Each of the three
     * assignments triggers its own body update and notification.
     */
    fun setColor(r: Float, g: Float, b: Float) {
        colorR = (r * 255).toInt()
        colorG = (g * 255).toInt()
        colorB = (b * 255).toInt()
    }

    fun setOpacityValue(alpha: Double) {
        opacity = alpha
    }

    /**
     * Overwrites the caller's min and max with the body's axis-aligned bounds. When there is no
     * geometry, or the bounding component is missing or invalid, both are left unchanged.
     */
    fun calculateMinMax(min: Vector3f, max: Vector3f) {
        this.geometry?.let { geom ->
            val body = geom.node.components.firstOrNull { it is BoundingVolumeComponent } as BoundingVolumeComponent?
            if (body != null && body.isValid()) {
                // The cast expects the bounding volume to be a BoundingBox.
                val boundingBox = body.boundingVolume as BoundingBox
                min.set(boundingBox.aabb.min)
                max.set(boundingBox.aabb.max)
            }
        }
    }

    override fun clone(): ImportGeometry {
        return ImportGeometry(this)
    }

    fun applyTransform(transform: Transform) {
        geometry?.applyTransform(transform)
    }

    /**
     * Called by the manager's onRestore before entities are announced again, so each node gets the
     * matrix saved with its geometry.
     */
    override fun restoreEntityById() {
        geometry?.setSerializeMatrixToNode()
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val c = super.serializer(exporter)
        c.write("name", name)
        c.write("colorR", colorR)
        c.write("colorG", colorG)
        c.write("colorB", colorB)
        c.write("opacity", opacity)
        c.write("importType", importType.ordinal)
        // The flag tells the deserializer whether a geometry block follows.
        c.write("geometryExist", geometry != null)
        geometry?.let {
            c.write("geomType", type.ordinal)
            c.write("geometry", it)
            if (type == GeomType.DWG) {
                // Recomputed from the concrete class at this point, so the saved kind matches the
                // geometry just written.
                dwgModelShapeType = getDwgShapeType(geometry as? DwgShape)
                c.write("dwgModelShapeType", dwgModelShapeType.ordinal)
            }
        }
        return c
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // Keys absent from the input fall back to the second argument of each read.
        name = reader.read("name", "")
        colorR = reader.read("colorR", 255)
        colorG = reader.read("colorG", 255)
        colorB = reader.read("colorB", 255)
        opacity = reader.read("opacity", 1.0)
        // A missing importType reads as ordinal 0, which is Ignore; an ordinal beyond the enum
        // throws.
        importType = ImportType.entries[reader.read("importType", 0)]
        // The shape is created empty, filled by readSerializer and only then assigned. The
        // geometry setter therefore sees the loaded IFC type when it derives importType, and that
        // derived value replaces the one read above.
        geometry = if (reader.read("geometryExist", false)) {
            val type = GeomType.entries[reader.read("geomType", 0)]
            val geometry = when (type) {
                GeomType.IFC -> IfcShape(listOf(), domain)
                GeomType.DWG -> {
                    // The stored kind selects which empty DWG shape class receives the data.
                    dwgModelShapeType = DwgModelShapeType.entries[reader.read("dwgModelShapeType", 0)]
                    getDwgModelShapeByType(dwgModelShapeType)
                }
                GeomType.ASSIMP -> AssimpShape(listOf(), domain)
            }
            reader.readSerializer("geometry", geometry)
            geometry
        } else null
    }

    /**
     * Inverse of getDwgModelShapeByType. Null or unlisted classes, including DwgEmptyModelShape,
     * map to DwgEmpty. Both functions must be updated together when a kind is added.
     */
    private fun getDwgShapeType(dwgShape: DwgShape?): DwgModelShapeType {
        return when (dwgShape) {
            is DwgArcModelShape -> DwgModelShapeType.DwgArc
            is DwgCircleModelShape -> DwgModelShapeType.DwgCircle
            is DwgEllipseModelShape -> DwgModelShapeType.DwgEllipse
            is DwgFaceModelShape -> DwgModelShapeType.DwgFace
            is DwgHatchModelShape -> DwgModelShapeType.DwgHatch
            is DwgLineModelShape -> DwgModelShapeType.DwgLine
            is DwgMTextModelShape -> DwgModelShapeType.DwgMText
            is DwgTextModelShape -> DwgModelShapeType.DwgText
            is DwgMultiLineModelShape -> DwgModelShapeType.DwgMultiline
            is DwgPointModelShape -> DwgModelShapeType.DwgPoint
            is DwgPolyline2DModelShape -> DwgModelShapeType.DwgPolyline2D
            is DwgPolylineModelShape -> DwgModelShapeType.DwgPolyline
            is DwgSolidModelShape -> DwgModelShapeType.DwgSolid
            is DwgSplineModelShape -> DwgModelShapeType.DwgSpline
            else -> DwgModelShapeType.DwgEmpty
        }
    }

    /**
     * The when has no else branch, so it compiles only while every DwgModelShapeType entry is
     * listed. Each branch wraps blank data that deserialization then fills.
     */
    private fun getDwgModelShapeByType(dwgType: DwgModelShapeType): DwgShape {
        return when (dwgType) {
            DwgModelShapeType.DwgEmpty -> DwgEmptyModelShape(EmptyDwgData(), domain)
            DwgModelShapeType.DwgArc -> DwgArcModelShape(DwgArc(), domain)
            DwgModelShapeType.DwgCircle -> DwgCircleModelShape(DwgCircle(), domain)
            DwgModelShapeType.DwgEllipse -> DwgEllipseModelShape(DwgEllipse(), domain)
            DwgModelShapeType.DwgFace -> DwgFaceModelShape(DwgFace(), domain)
            DwgModelShapeType.DwgHatch -> DwgHatchModelShape(DwgHatch(), domain)
            DwgModelShapeType.DwgLine -> DwgLineModelShape(DwgLine(), domain)
            DwgModelShapeType.DwgMText -> DwgMTextModelShape(DwgMText(), domain)
            DwgModelShapeType.DwgMultiline -> DwgMultiLineModelShape(DwgMultiLine(), domain)
            DwgModelShapeType.DwgPoint -> DwgPointModelShape(DwgPoint(), domain)
            DwgModelShapeType.DwgPolyline2D -> DwgPolyline2DModelShape(DwgPolyline2D(), domain)
            DwgModelShapeType.DwgPolyline -> DwgPolylineModelShape(DwgPolyline(), domain)
            DwgModelShapeType.DwgSolid -> DwgSolidModelShape(DwgSolid(), domain)
            DwgModelShapeType.DwgSpline -> DwgSplineModelShape(DwgSpline(), domain)
            DwgModelShapeType.DwgText -> DwgTextModelShape(DwgText(), domain)
        }
    }

    /**
     * Matches the IFC class name exactly and case-sensitively. Both stair names map to Stair, and
     * any other name becomes Obstruction.
     */
    private fun getIfcShapeImportType(type: String): ImportType {
        return when (type) {
            "IfcSite" -> ImportType.Ignore
            "IfcDoor" -> ImportType.Door
            "IfcRamp" -> ImportType.Ramp
            "IfcSlab" -> ImportType.Floor
            "IfcStair" -> ImportType.Stair
            "IfcStairFlight" -> ImportType.Stair
            else -> ImportType.Obstruction
        }
    }

    /**
     * Persisted by ordinal under geomType, so entries must not be reordered.
     */
    enum class GeomType {
        IFC, DWG, ASSIMP
    }

    /**
     * Pasting copies only the name and visibility; a source of any other type is ignored.
     */
    override fun copyReset(pasteFrom: BaseEntity) {
        if (pasteFrom is ImportGeometry) {
            name = pasteFrom.name
            visible = pasteFrom.visible
        }
    }

    enum class ImportType {
        Ignore, Obstruction, Building, Door, Escalator, Floor, MovingWalkway, Ramp, Room, Stair;

        /**
         * Labels are looked up from the current I18N setting on each call, so they follow a
         * language change.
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
