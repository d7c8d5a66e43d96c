/*
 * Holds a behaviour action that sends an occupant to a 3D point, with a reach radius and an
 * optional room, all as observable properties. Saving writes the coordinates and the room id.
 * Loading only stores that id, and restoreEntityById turns it into the room later, so it must run
 * after the rooms are loaded. Visibility and geometry save and restore go through the model shape
 * that the domain links to this entity.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.BaseEntity.Observable
import com.jalnevia.zxapp.model.entity.IVisibleEntity
import com.jalnevia.zxapp.model.entity.geometry.WayPointModelShapeEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.IEditStore
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.room.RoomEntity

class GoToWayPointActionEntity(
    domain: Domain,
    behaviour: BehaviourEntity,
) : BehaviourActionEntity(domain, behaviour), IVisibleEntity, IEditStore {
    /**
     * Starts as the plain localized label, and refreshName replaces it with a title that includes
     * the coordinates.
     */
    override var name: String by Observable(I18NUtil.currentSetting.goToWaypoint)
    var posX: Float by Observable(0f)
    var posY: Float by Observable(0f)
    var posZ: Float by Observable(0f)
    var reachRadius: Float by Observable(1.5f)
    var room: RoomEntity? by Observable<RoomEntity?>(null)
    /**
     * Room id read by deserializer and kept until restoreEntityById resolves it; -1 when none was
     * written.
     */
    private var roomId: Long = -1L

    /**
     * True only when the domain has a shape for this entity, and visible dereferences that shape
     * in both directions, so it needs a shape to exist.
     */
    override val visibleChangeable: Boolean
        get() = modelShape != null

    override var visible: Boolean
        get() = modelShape!!.visible
        set(value) {
            modelShape!!.visible = value
        }

    /**
     * With posX=1, posY=2, posZ=0.5 the title function receives "(1.0,2.0,0.5)m".
     */
    fun refreshName() {
        name =
            I18NUtil.currentSetting.goToWaypointTitle.invoke("($posX,$posY,$posZ)m")
    }

    /**
     * Looked up from the domain on every access rather than cached.
     */
    val modelShape: WayPointModelShapeEntity?
        get() = domain.getModelShapeByEntity(this) as WayPointModelShapeEntity?

    override fun saveGeomInfo(): Map<String, Any> {
        // Keys must match those read by restoreGeomInfo; without a shape the result is an empty
        // map.
        return if (modelShape != null) {
            mapOf(
                "x" to posX,
                "y" to posY,
                "z" to posZ,
                "reachRadius" to reachRadius,
            )
        } else {
            mapOf()
        }
    }

    override fun restoreGeomInfo(info: Map<String, Any>) {
        if (modelShape != null) {
            // A missing key throws NullPointerException and a non-Float value throws
            // ClassCastException, so the map is expected to come from saveGeomInfo.
            notifyInitiative { val wayPointActionEntity = this
                wayPointActionEntity.posX = info["x"]!! as Float
                wayPointActionEntity.posY = info["y"]!! as Float
                wayPointActionEntity.posZ = info["z"]!! as Float
                wayPointActionEntity.reachRadius = info["reachRadius"]!! as Float
            }
        }
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("posX", posX)
        writer.write("posY", posY)
        writer.write("posZ", posZ)
        writer.write("reachRadius", reachRadius)
        // Stores -1 when no room is set, matching the default read back in deserializer.
        writer.write("room", room?.id?.id ?: -1L)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // Values are read as Number and converted, so any stored numeric type loads; the defaults
        // match the field initializers.
        posX = (reader.read("posX", 0f) as Number).toFloat()
        posY = (reader.read("posY", 0f) as Number).toFloat()
        posZ = (reader.read("posZ", 0f) as Number).toFloat()
        reachRadius = (reader.read("reachRadius", 1.5f) as Number).toFloat()
        roomId = (reader.read("room", -1L) as Number).toLong()
    }

    /**
     * When the id does not resolve, for example -1, the current room is left unchanged.
     */
    override fun restoreEntityById() {
        (domain.entityManager.getEntity(roomId) as RoomEntity?)?.let { entity ->
            room = entity
        }
    }

    /**
     * The room is copied by reference, so a clone goes to the same way point in the same room.
     */
    override fun clone(): BaseEntity {
        return GoToWayPointActionEntity(domain, behaviour).apply {
            cloneBaseFieldsFromOther(this, this@GoToWayPointActionEntity)
            posX = this@GoToWayPointActionEntity.posX
            posY = this@GoToWayPointActionEntity.posY
            posZ = this@GoToWayPointActionEntity.posZ
            reachRadius = this@GoToWayPointActionEntity.reachRadius
            room = this@GoToWayPointActionEntity.room
        }
    }
}
