/*
 * Keeps one mutable list of room entities, with level entities stored in the same list, and
 * answers point and circle queries against it. Every query first keeps only the rooms whose
 * bounding box, grown by 1 on each axis, holds the point, then runs the exact 2D, 3D or edge test
 * on those. Create, delete, move and copy requests return command objects and do not change the
 * list themselves. lastCount gives the suffix for default names: it is reset on clear and set to
 * the list size after loading. Saving writes rooms and levels as two separate lists, and loading
 * appends the rooms first and then the levels.
 */
package com.jalnevia.zxapp.model.entity.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color

import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.component.preview.ToolPreviewResult
import com.jalnevia.zxapp.graphic.control.operation.ToolMode
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.RoomGeomInfo
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.model.entity.elevator.levelDefaultName
import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.getRoomRandomColor
import com.jalnevia.zxapp.model.entity.people.DeletePeopleCommand
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.tree.EntityItem

@StabilityInferred(0)
class RoomManager(
    domain: Domain
) : BaseManager(domain) {

    /**
     * A read-only typed view of listOfRoomEntity itself, not a copy, so it changes whenever the
     * list does.
     */
    val allRoomEntity get() = listOfRoomEntity as List<RoomEntity>
    /**
     * Suffix for default names. Each create call reads it and then increments it, so the first
     * room is named roomDefaultName + 0. Rooms and levels share this counter.
     */
    var lastCount = 0

    fun getLevelEntity() = listOfRoomEntity.filterIsInstance<LevelEntity>()

    var listOfRoomEntity = mutableListOf<RoomEntity>()
    /**
     * Uses the 2D containment test on the near candidates. With excludeLevel set, level entities
     * are skipped, so only a plain room can match.
     */
    fun isPosInAnyRoom(worldPos: Vector3f, excludeLevel: Boolean = false): Boolean {
        var rooms = getNearestPolygonRooms(worldPos)
        if (excludeLevel) {
            rooms = rooms.filter { it !is LevelEntity }
        }
        rooms.forEach {
            if (it.isPosInRoom2D(worldPos)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first near room whose 2D test passes. Where rooms overlap, the one earlier in
     * listOfRoomEntity wins.
     */
    fun findRoomByPos(worldPos: Vector3f): Room? {
        val rooms = getNearestPolygonRooms(worldPos)
        rooms.forEach {
            if (it.isPosInRoom2D(worldPos)) {
                return it
            }
        }
        return null
    }

    /**
     * A null position gives an empty list. The bounds are strict: for a box from x 0 to x 10, x
     * 10.5 passes (10.5 < 11), but x 11 fails.
     */
    fun getNearestPolygonRooms(worldPos: Vector3f?): List<Room> {
        if(worldPos == null) return emptyList()
        // 遍历所有房间 返回包围盒+- 1米以内的列表
        val result = mutableListOf<Room>()
        listOfRoomEntity.forEach {
            val boundingBox = it.boundingBox
            val boxMax = boundingBox.second
            val boxMin = boundingBox.first
            if(worldPos.x < boxMax.x + 1 && worldPos.x > boxMin.x - 1 &&
                worldPos.y < boxMax.y + 1 && worldPos.y > boxMin.y - 1 &&
                worldPos.z < boxMax.z + 1 && worldPos.z > boxMin.z - 1){
                result.add(it)
            }
        }
        return result
    }

    /**
     * Prefers a room whose 3D test holds the point. Only if none does, it falls back to the first
     * near room whose edge lies within 0.01 of the point, and returns null if there is no such
     * room either.
     */
    fun getPolygonRoomCoversWorldPos(worldPos: Vector3f): Room? {
        val nearestPolygonRooms = getNearestPolygonRooms(worldPos)
        var room: Room? = null
        for (it in nearestPolygonRooms) {
            if (it.isPosInRoom3D(worldPos)) {
                room = it
                break
            }
        }
        if (room == null) {
            room = nearestPolygonRooms.find {
                it.isPosOnEdge(worldPos, 0.01f)
            }
        }
        return room;
    }

    /**
     * Returns false when no room is near. Otherwise it returns true if any single near room holds
     * the whole circle within the tolerance.
     */
    fun getPolygonRoomCoversCircle(loc: Vector3f, radius: Float, tolerance: Float = 0.0001f): Boolean {
        val rooms = getNearestPolygonRooms(loc)
        if (rooms.isEmpty()) {
            return false
        }
        // Every near room is tested; the circle is covered if any of them holds it.
        return rooms.any { room -> room.isCircleInRoom3D(loc, radius, tolerance) }
    }

    /**
     * Each of the three room factories fills in exactly one geometry source (loops, triangles or
     * geomInfo) and passes null for the others. Each call uses up one lastCount value.
     */
    fun createRoomByLoops(
        outLoop: List<Vector3f>,
        innerLoops: List<List<Vector3f>>,
        color: Color
    ): CreateRoomToFloorCommand {
        return CreateRoomToFloorCommand(
            domain, roomDefaultName + lastCount++, color, outLoop, innerLoops, null, null
        )
    }

    fun createRoomByTriangle(triangles: List<Triangle>, color: Color): CreateRoomToFloorCommand {
        return CreateRoomToFloorCommand(
            domain,
            roomDefaultName + lastCount++,
            color,
            null,
            null,
            triangles,
            null
        )
    }

    fun createRoomByGeomInfo(geomInfo: RoomGeomInfo, color: Color): CreateRoomToFloorCommand {
        return CreateRoomToFloorCommand(
            domain,
            roomDefaultName + lastCount++,
            color,
            null,
            null,
            null,
            geomInfo
        )
    }

    /**
     * Puts the room's delete command first, then one delete command per person inside it. Passing
     * an empty list means every person known to peopleManager is checked.
     */
    fun deleteRoom(room: RoomEntity): List<BaseDeleteCommand<*>> {
        val cmd = mutableListOf<BaseDeleteCommand<*>>(
            DeleteRoomCommand(room),
        )
        cmd.addAll(deletePeopleInsideRoom(room, emptyList()))
        return cmd
    }

    /**
     * Uses levelDefaultName but advances the same counter as rooms, so numbers are not continuous
     * within one kind.
     */
    fun createLevel(geomInfo: RoomGeomInfo, color: Color): CreateLevelCommand {
        return CreateLevelCommand(domain, levelDefaultName + lastCount++, geomInfo, color)
    }

    fun deleteLevel(levelEntity: LevelEntity): DeleteLevelCommand {
        return DeleteLevelCommand(levelEntity)
    }


    /**
     * Notifies each entity on its own, then sends one batch notice for the whole list.
     */
    override fun onRestore() {
        allRoomEntity.forEach {
            it.notifyCreate();
        }
        notifyMultiCreate(allRoomEntity)
    }

    override fun onRestoreFinish() {

    }

    override fun initialize() {

    }

    /**
     * Notifies while the list is still filled, so listeners still see the entities, and only then
     * empties the list and resets the counter.
     */
    override fun clear() {
        allRoomEntity.forEach {
            it.notifyDelete()
        }
        notifyMultiDelete(allRoomEntity)
        listOfRoomEntity.clear()
        lastCount = 0
    }

    /**
     * Level entities are taken out of the room list and written under their own key, so each
     * entity is written once.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        val levelEntity = listOfRoomEntity.filterIsInstance<LevelEntity>()
        writer.writeList("listOfRoomEntity", listOfRoomEntity.filter { !levelEntity.contains(it) })
        writer.writeList("listOfLevelEntity", levelEntity)
        return writer
    }


    /**
     * Each entry is built by a factory that creates an entity with empty geometry. Levels end up
     * after all rooms in the list. For example, 3 rooms and 2 levels set lastCount to 5.
     */
    override fun deserializer(reader: ElementReader) {
        listOfRoomEntity.clear()
        val floorList =
            reader.readSerializerList("listOfRoomEntity", { c -> RoomEntity(domain, emptyList(), emptyList()) })
        val levelList =
            reader.readSerializerList("listOfLevelEntity", { c -> LevelEntity(domain, emptyList()) })
        listOfRoomEntity.addAll(floorList)
        listOfRoomEntity.addAll(levelList)
        lastCount = listOfRoomEntity.size
    }


    /**
     * LevelEntity is a RoomEntity, so its branch must come first, or levels would be treated as
     * rooms. Levels do not delete people. People already among the selected items are not deleted
     * a second time.
     */
    override fun createDeleteCommand(entityItems: List<EntityItem>): List<BaseDeleteCommand<*>> {
        return buildList<BaseDeleteCommand<*>> {
            entityItems.forEach {
                when (it.entity) {
                    is LevelEntity -> {
                        add(DeleteLevelCommand(it.entity))
                    }
                    is RoomEntity -> {
                        add(DeleteRoomCommand(it.entity))
                        addAll(deletePeopleInsideRoom(it.entity, entityItems))
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * 创建并返回一个工具命令列表。
     *
     * @param mode 工具模式(可移动模式/复制模式)。
     * @param result 包含工具预览结果的列表。
     * @return 创建的Command实例列表。
     *不支持梯和电梯的变换/复制
     */
    override fun createToolCommand(mode: ToolMode, result: List<ToolPreviewResult>): List<Command> {
        // The filter keeps only items whose shape is a Room but not a LevelEntity, so levels are
        // neither moved nor copied.
        val cmds = mutableListOf<Command>()
        // 过滤commons中的梯/电梯
        val commons = result.filter {
            val all = (it.sourceNode.components.find { c ->
                    c is ModelShapeComponent
                } as ModelShapeComponent).modelShape is Room
                    &&
                    ((it.sourceNode.components.find { c ->
                    c is ModelShapeComponent
                } as ModelShapeComponent).modelShape !is LevelEntity)

            return@filter all
        }
        when (mode) {
            ToolMode.Move -> {


                // Collects the transform commands that each room builds from its world transform.
                commons.forEach {
                    val room = ((it.sourceNode.components.find { c ->
                        c is ModelShapeComponent
                    } as ModelShapeComponent).modelShape as Room)
                    room.applyTransformCmd(it.worldApply).forEach { c ->
                        cmds.add(c)
                    }
                }
            }
            ToolMode.Copy -> {
                //房间需要特殊裁剪
                commons.forEach {
                    val room = ((it.sourceNode.components.find { c ->
                        c is ModelShapeComponent
                    } as ModelShapeComponent).modelShape as RoomEntity)
                    val geomInfo = room.geometryInfo.clone()
                    geomInfo.applyTransform(it.worldApply.toTransformMatrix())
                    domain.roomManager.listOfRoomEntity.forEach { old ->
                        if (old.isOverlap(geomInfo)) {
                            cmds.addAll(old.subtract(geomInfo))
                        }
                    }
                    cmds.add(createRoomByGeomInfo(geomInfo, getRoomRandomColor()))
                }
            }
        }
        return cmds
    }

    /**
     * After the base handling, it reacts only to onModelShapeEditFinished events for shapes in
     * this manager. It takes geometryInfo out of the old and new maps and passes both to
     * postEditApply.
     */
    override fun handlerMessageInGraphics(message: Message) {
        super.handlerMessageInGraphics(message)
        if (message is EventMessage && message.eventName == "onModelShapeEditFinished") {
            val modelShape: ModelShape = message.customData["modelShape"] as ModelShape
            if (listOfRoomEntity.contains(modelShape)) {
                val old = message.customData["oldGeomInfo"] as Map<String, Any>
                val new = message.customData["newGeomInfo"] as Map<String, Any>
                (modelShape as RoomEntity).postEditApply(old["geometryInfo"] as RoomGeomInfo, new["geometryInfo"] as RoomGeomInfo)
            }
        }

    }

    /**
     * 找出房间中的人实体，组装删除人命令
     */
    private fun deletePeopleInsideRoom(
        room: RoomEntity,
        entityItems: List<EntityItem>
    ): List<DeletePeopleCommand> {
        // People already among entityItems are excluded. Each remaining person whose location
        // passes the room's 3D test gets a delete command from peopleManager.
        val deletePeoples = mutableListOf<PeopleEntity>()

        val peopleManager = domain.peopleManager
        val deletedEntityItems = entityItems.map { it.entity }

        val otherPeoples: List<PeopleEntity> = peopleManager.peopleList.filter {
            !deletedEntityItems.contains(it)
        }

        otherPeoples.let {
            it.forEach { pp ->
                if ((room as Room).isPosInRoom3D(pp.location)) {
                    deletePeoples.add(pp)
                }
            }
        }
        return deletePeoples.map { p ->
            peopleManager.deletePeople(p)
        }
    }


    /**
     * Asks each door of the room to drop its reference to this room.
     */
    fun removeDoorRef(room: RoomEntity) {
        room.allDoorEntity.forEach {
            it.removeRoomRef(room)
        }
    }

}
