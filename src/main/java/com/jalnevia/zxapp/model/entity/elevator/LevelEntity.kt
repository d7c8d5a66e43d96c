/*
 * Models a level of a generalized elevator as a room entity that adds a width, a flow rate and a
 * state: open, closed or one of four axis directions. The copy constructor carries these three
 * values over and backs clone. The serializer and deserializer extend the parent's element format
 * with the same three values, and the state is stored as its enum index.
 */
package com.jalnevia.zxapp.model.entity.elevator

import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.IDoorGetter
import com.jalnevia.zxapp.model.entity.RoomGeomInfo
import com.jalnevia.zxapp.model.entity.geometry.edit.EditFaceItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.room.RoomEntity

/**
 * 广义的电梯
 */
class LevelEntity : RoomEntity, IDoorGetter {
    var width by Observable(0f)
    /**
     * Starts at -1 until it is set or read from saved data.
     */
    var levelFlowRate by Observable(-1f)
    var levelState by Observable(LevelState.Open)

    constructor(domain: Domain, triangles: List<Triangle>) : super(domain, triangles) {}
    constructor(domain: Domain, info: RoomGeomInfo) : super(domain, info) {}
    constructor(elevator: LevelEntity) : super(elevator) {
        width = elevator.width
        levelState = elevator.levelState
        levelFlowRate = elevator.levelFlowRate
    }

    override fun clone(): BaseEntity {
        return LevelEntity(this)
    }

    /**
     * Stored by position in values(), so reordering or inserting constants changes how saved files
     * load.
     */
    enum class LevelState{
        Open, Close, XPlus, XMinus, YPlus, YMinus
    }

    override fun getEditItems(): List<EditItem> {
        val result = mutableListOf<EditItem>()
        // Faces with two or fewer outline vertices are skipped, and each remaining face becomes a
        // non-interactive edit item.
        for (crossPart in body.faces) {
            if (crossPart.outLineVertices.size > 2) {
                val item = EditFaceItem(this, crossPart)
                item.couldInteract = false
                result.add(item)
            }
        }
        return result
    }

    override fun changeVertex(oldVertex: Vertex, newVertex: Vector3f) {

    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        val levelStateId = LevelState.values().indexOf(levelState)
        writer.write("width", width)
        writer.write("levelStateId", levelStateId)
        writer.write("levelFlowRate", levelFlowRate)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // Each read falls back to the current value, so a missing key keeps what the entity
        // already holds.
        width = (reader.read("width", width) as Number).toFloat()
        val levelStateId = (reader.read("levelStateId", LevelState.Open.ordinal) as Number).toInt()
        // A missing id gives Open at index 0, and an id outside 0 to 5 throws.
        levelState = LevelState.values()[levelStateId]
        levelFlowRate = (reader.read("levelFlowRate", levelFlowRate) as Number).toFloat()

        reader.readList("doorsId", 0)

    }


}

/**
 * Evaluated once at initialization from the current I18N setting.
 */
val levelDefaultName: String = I18NUtil.currentSetting.level
