/*
 * Holds a people target's name, position, direction, room, priority and visibility, and writes
 * them to and reads them from serialized elements. The room is stored only as an id and read back
 * into roomId, so restoreEntityById must run after deserializer to set room again. Position and
 * direction can also be saved and restored as a geometry map. A transform is turned into an update
 * command rather than applied directly.
 */
package com.jalnevia.zxapp.model.entity.peopleTarget

import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.BaseEntity.Observable
import com.jalnevia.zxapp.model.entity.IVisibleEntity
import com.jalnevia.zxapp.model.entity.geometry.PeopleTargetModelShapeEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.IEditStore
import com.jalnevia.zxapp.model.entity.notifyInitiative

class PeopleTargetEntity(domain: Domain) : BaseEntity(domain), IVisibleEntity, IEditStore {
    var name:String by Observable(this,peopleTargetDefaultName)
    var posX:Float by Observable(this, 0.0f)
    var posY:Float by Observable(this,0.0f)
    var posZ:Float by Observable(this,0.0f)
    var room: BaseEntity? by Observable(this,null)
    var direction:Float by Observable(this,0f)

    /**
     * -1 means no room, matching the value written when room or its id is null.
     */
    private var roomId:Long = -1

    override val visibleChangeable = true
    /**
     * Unlike the Observable properties, this is a plain field. Setting it also copies the value to
     * the model shape, if there is one, and raises a separate event for that shape.
     */
    override var visible:Boolean = true
        set(value) {
            field = value
            modelShape?.let{
                it.visible = value
                notifyEvent("onModelShapeNodeVisibleChange", "modelShape" to it)
            }
        }

    var priority:Float by Observable(this, 0f)

    /**
     * Looked up in the domain on each access. It is null when no shape is found or the shape is of
     * another type.
     */
    val modelShape:PeopleTargetModelShapeEntity? get() {
        return domain.getModelShapeByEntity(this) as? PeopleTargetModelShapeEntity
    }

    /**
     * Gives an empty map when there is no shape. restoreGeomInfo checks the same condition, so a
     * target without a shape neither saves nor restores geometry.
     */
    override fun saveGeomInfo(): Map<String, Any> =
        if (modelShape != null) {
            mutableMapOf(
                "x" to posX,
                "y" to posY,
                "z" to posZ,
                "direction" to direction
            )
        } else emptyMap()

    override fun restoreGeomInfo(info: Map<String, Any>) {
        if(modelShape != null) {
            notifyInitiative {
                // Each key must be present and hold a Float. A missing key fails at !!, and a
                // value of another type fails the cast.
                posX = info["x"]!! as Float
                posY = info["y"]!! as Float
                posZ = info["z"]!! as Float
                direction = info["direction"]!! as Float
            }
        }
    }

    override fun serializer(exporter: IExporter): ElementWriter =
        super.serializer(exporter).apply {
            write("name", name)
            write("posX", posX)
            write("posY",posY)
            write("posZ",posZ)
            write("room",room?.id?.id ?: -1L)
            write("direction",direction)
            write("visibility", visible)
            write("priority",priority)
        }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        name = reader.read("name","")
        posX = reader.read("posX",0.0f)
        posY = reader.read("posY",0.0f)
        posZ = reader.read("posZ",0.0f)
        roomId = reader.read("room",-1L)
        direction = reader.read("direction",0f)
        visible = reader.read("visibility", true)
        priority = reader.read("priority",0f)
    }

    override fun restoreEntityById() {
        // An unknown roomId, including -1, leaves room unchanged.
        domain.entityManager.getEntity(roomId)?.let{
            room = it
        }
    }

    /**
     * Only the position goes into the command, as old and new pairs. Direction is not transformed,
     * and the entity itself changes only when the command runs.
     */
    fun applyTransformCmd(transform: Transform): UpdatePeopleTargetCommand {
        val mat = transform.toTransformMatrix()
        val oldPos = Vector3f()
        val newPos = mat.mult(Vector3f(posX, posY, posZ))
        return UpdatePeopleTargetCommand(this,true).apply{
            posX = Pair(this@PeopleTargetEntity.posX,newPos.x)
            posY = Pair(this@PeopleTargetEntity.posY,newPos.y)
            posZ = Pair(this@PeopleTargetEntity.posZ,newPos.z)
        }
    }
}

/**
 * A top-level value, read once when first used, so it keeps the language setting of that moment.
 */
val peopleTargetDefaultName: String = I18NUtil.currentSetting.occupantTarget
