/*
 * Manages a domain's elevators. It keeps a list of them and a map from each elevator's shape to
 * its entity, builds command lists that create or delete elevators, and saves and restores them.
 * Both creation methods first take the floors between the bottom and top working values and group
 * the flat rooms on those floors by their lowest z. They then shift the shaft room along a
 * direction to each group's height. preCreateElevator returns subtraction commands for overlapping
 * rooms, while createElevator returns levels, level doors and finally the elevator command.
 * Restore runs deserializer, then onRestore, then onRestoreFinish; clear undoes all three.
 */
package com.jalnevia.zxapp.model.entity.elevator

import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.model.entity.geometry.Elevator
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.tree.EntityItem
import kotlin.math.abs

class ElevatorManager(domain: Domain) : BaseManager(domain) {
    /**
     * The single list that serializer writes and deserializer refills; allElevatorEntity hands out
     * this same instance.
     */
    var listOfElevatorEntity: MutableList<ElevatorEntity> = mutableListOf()

    /**
     * Filled only in onRestore and emptied by clear and deserializer, so getElevatorByShape
     * returns null for any shape not registered there.
     */
    var elevatorShapeEntityMap: MutableMap<Elevator, ElevatorEntity> = mutableMapOf()

    // 上一次数据总量
    var lastCount = 0

    override fun initialize() {
    }

    /**
     * Returns the live mutable list typed as read-only, so later changes to the manager's list
     * show through it.
     */
    val allElevatorEntity: List<ElevatorEntity> get() {
        return listOfElevatorEntity
    }

    fun getElevatorByShape(elevator: Elevator): ElevatorEntity? {
        return elevatorShapeEntityMap[elevator]
    }

    /**
     * 预创建电梯：对与各层电梯井相交的房间生成减法命令
     */
    fun preCreateElevator(
        room: RoomEntity,
        topFloorEntity: FloorEntity,
        bottomFloorEntity: FloorEntity,
        direction: Vector3f,
    ): List<Command> {
        // A direction with zero z can never reach another height, so it becomes UNIT_Z; after this
        // the z component is nonzero and the division below always runs.
        var direction = direction
        if (direction.z == 0f) {
            direction = Vector3f.UNIT_Z.clone()
        }
        if (direction.x == 0f && direction.y == 0f && direction.z == 0f) {
            direction = Vector3f.UNIT_Z.clone()
        }
        // The range is inclusive and built from bottom to top, so if bottom's working value
        // exceeds top's, no floor matches and the result is empty.
        val levelsInRange = this.domain.floorManager.floorList.filter {
            it.workingValue in bottomFloorEntity.workingValue..topFloorEntity.workingValue
        }.sortedBy { it.workingValue }

        // Rooms are grouped by exact float equality of zScopeMin, and only rooms whose z extent is
        // under 0.0001 are kept; a room found on several floors in range is added once per floor.
        val zMin2entityListMap = mutableMapOf<Float, MutableList<RoomEntity>>()
        for (floorEntity in levelsInRange) {
            floorEntity.entityInWorkingRange.filterIsInstance<RoomEntity>()
                .filter {
                    abs(it.zScopeMax-it.zScopeMin) < 0.0001f
                }
                .forEach { roomEntity ->
                if (zMin2entityListMap.containsKey(roomEntity.zScopeMin)) {
                    zMin2entityListMap[roomEntity.zScopeMin]!!.add(roomEntity)
                } else {
                    zMin2entityListMap[roomEntity.zScopeMin] = mutableListOf(roomEntity)
                }
            }
        }

        val roomZValue = room.zScopeMin
        val zMin2entityList = zMin2entityListMap.toList().sortedBy { it.first }
        var tempRooms: MutableList<LevelEntity> = mutableListOf()
        var commands: MutableList<Command> = mutableListOf()
        zMin2entityList.forEach { (zMin, entityList) ->
            var delta = zMin - roomZValue
            // cof is the direction's z component, and dividing by it makes the shift land exactly
            // on zMin whatever the direction's length. Example: room at z 0, target 3, direction
            // (0,0.5,2) gives delta 1.5 and translation (0,0.75,3).
            val cof = Vector3f.UNIT_Z.clone().dot(direction)
            if (cof != 0F) delta *= 1F / cof
            val roomTransform = direction * delta
            val matrix = Matrix4f()
            matrix.setTranslation(roomTransform)
            // Built from a cloned geometry, so the source room itself is never moved.
            val levelEntity = LevelEntity(domain, room.geometryInfo.clone().apply { applyTransform(matrix) })
            tempRooms.add(levelEntity)

            // 对相交的房间做减法
            entityList.forEach {
                // The test works on x/y bounds only and uses strict comparisons, so rooms that
                // merely touch an edge still count as overlapping and get a subtraction.
                if (levelEntity.xScopeMin > it.xScopeMax ||
                    levelEntity.xScopeMax < it.xScopeMin ||
                    levelEntity.yScopeMin > it.yScopeMax ||
                    levelEntity.yScopeMax < it.yScopeMin
                ) {
                    return@forEach
                }
                commands.addAll(it.subtractCmd(levelEntity))
            }
        }
        return commands
    }

    fun createElevator(
        room: RoomEntity,
        doors: List<DoorEntity>,
        topFloorEntity: FloorEntity,
        bottomFloorEntity: FloorEntity,
        initFloorEntity: FloorEntity,
        direction: Vector3f,
        openCloseTime: Float,
        acceleration: Float,
        maxSpeed: Float,
        callDistance: Float,
        nominalLoad: Float,
        name: String,
        type: ElevatorEntity.ElevatorType
    ): List<Command> {
        // Commands come out per matched height in ascending z, each level followed by its doors,
        // with the elevator command appended last.
        val commands: MutableList<Command> = mutableListOf()

        // Only the shifts use levelDirection; CreateElevatorCommand below still receives the
        // caller's original direction.
        var levelDirection = direction
        if (direction.z == 0f) {
            levelDirection = Vector3f.UNIT_Z.clone()
        }
        if (direction.x == 0f && direction.y == 0f && direction.z == 0f) {
            levelDirection = Vector3f.UNIT_Z.clone()
        }

        val levelsInRange = this.domain.floorManager.floorList.filter {
            it.workingValue in bottomFloorEntity.workingValue..topFloorEntity.workingValue
        }.sortedBy { it.workingValue }

        val zMin2entityListMap = mutableMapOf<Float, MutableList<RoomEntity>>()
        for (floorEntity in levelsInRange) {
            floorEntity.entityInWorkingRange.filterIsInstance<RoomEntity>()
                .filter {
                    abs(it.zScopeMax-it.zScopeMin) < 0.0001f
                }
                .forEach { roomEntity ->
                    if (zMin2entityListMap.containsKey(roomEntity.zScopeMin)) {
                        zMin2entityListMap[roomEntity.zScopeMin]!!.add(roomEntity)
                    } else {
                        zMin2entityListMap[roomEntity.zScopeMin] = mutableListOf(roomEntity)
                    }
                }
        }

        val roomZValue = room.zScopeMin
        val zMin2entityList = zMin2entityListMap.toList().sortedBy { it.first }

        val roomAabb = room.boundingBox
        // The box grows by 0.01 along its own diagonal at both ends, so rooms separated by a tiny
        // gap still match. Example: box (0,0,0)-(3,4,0) gives diagonal (0.6,0.8,0), so min moves
        // by (-0.006,-0.008) and max by (+0.006,+0.008).
        val normalizeVec = roomAabb.second.minus(roomAabb.first).normalize()
        val aabb = AABB(
            roomAabb.first.minus(normalizeVec.mult(0.01f)),
            roomAabb.second.plus(normalizeVec.mult(0.01f))
        )
        // These sentinels let the first matched height set both the top and bottom bounds.
        var zScopeMin = Float.MAX_VALUE
        var zScopeMax = -Float.MAX_VALUE
        var tempBottomFloorEntity: FloorEntity = bottomFloorEntity
        var tempTopFloorEntity: FloorEntity = topFloorEntity

        zMin2entityList.forEach { (zMin, entityList) ->
            var delta = zMin - roomZValue
            val cof = Vector3f.UNIT_Z.clone().dot(levelDirection)
            if (cof != 0F) delta *= 1F / cof
            val levelTransform = levelDirection * delta
            val tempAabb = AABB(aabb.min.plus(levelTransform), aabb.max.plus(levelTransform))

            var intersected = false
            // A height needs at least one overlapping room other than the shaft room itself.
            // Heights with no such room get no level, no doors and no effect on the floor bounds.
            for (otherRoom in entityList) {
                if (tempAabb.min.x > otherRoom.xScopeMax ||
                    tempAabb.max.x < otherRoom.xScopeMin ||
                    tempAabb.min.y > otherRoom.yScopeMax ||
                    tempAabb.max.y < otherRoom.yScopeMin ||
                    otherRoom == room
                ) {
                    continue
                }
                intersected = true
                break
            }

            if (intersected) {
                // 更新电梯的上下楼层
                if (zMin > zScopeMax) {
                    zScopeMax = zMin
                    tempTopFloorEntity = this.domain.floorManager.locateFloor(entityList[0])!!
                }

                if (zMin < zScopeMin) {
                    zScopeMin = zMin
                    tempBottomFloorEntity = this.domain.floorManager.locateFloor(entityList[0])!!
                }

                // 创建电梯层和电梯门
                val matrix = Matrix4f().apply { setTranslation(levelTransform) }
                // The level gets a shifted clone of the shaft geometry and a copy of the room
                // color, and the result goes straight into the command list.
                val levelEntity =
                    this.domain.roomManager.createLevel(room.geometryInfo.clone().apply { applyTransform(matrix) }, room.color.copy())
                commands.add(levelEntity)
                doors.forEach {
                    // Each shaft door is copied to this height with its centers moved by the same
                    // translation and its directions cloned unchanged. A null center stays null,
                    // and every copy is marked as not an exit.
                    val levelDoorEntity = this.domain.doorManager.createLevelDoor(
                        color = it.color,
                        width = it.width,
                        isExit = false,
                        originCenter = it.originCenter?.clone()
                            ?.apply {
                                x += levelTransform.x
                                y += levelTransform.y
                                z += levelTransform.z
                            },
                        originDirection = it.originDirection?.clone(),
                        oppositeCenter = it.oppositeCenter?.clone()
                            ?.apply {
                                x += levelTransform.x
                                y += levelTransform.y
                                z += levelTransform.z
                            },
                        oppositeDirection = it.oppositeDirection?.clone(),
                    )
                    commands.add(levelDoorEntity)
                }
            }
        }

        val elevatorEntityCommand = CreateElevatorCommand(
            domain = domain,
            name = name,
            room = room,
            doors = doors,
            topFloorEntity = tempTopFloorEntity,
            bottomFloorEntity = tempBottomFloorEntity,
            initFloorEntity = initFloorEntity,
            direction = direction,
            openCloseTime = openCloseTime,
            acceleration = acceleration,
            maxSpeed = maxSpeed,
            callDistance = callDistance,
            nominalLoad = nominalLoad,
            type = type
        )
        commands.add(elevatorEntityCommand)

        return commands
    }

    /**
     * Puts the elevator's own delete first, then every command from onDelete(), into one union.
     */
    fun deleteElevator(elevator: ElevatorEntity): UnionCommand {
        return UnionCommand().apply {
            addCommand(DeleteElevatorCommand(elevator))
            elevator.onDelete().forEach {
                addCommand(it)
            }
        }
    }

    /**
     * Only the list is written; the shape map and lastCount are rebuilt on restore.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.writeList("listOfElevatorEntity", listOfElevatorEntity)
        return writer
    }

    /**
     * Re-registers each shape in the map and notifies its creation, then sends one batch create
     * for all elevators. The !! throws if an entity was restored without a shape.
     */
    override fun onRestore() {
        listOfElevatorEntity.forEach {
            it.elevatorShape?.notifyCreate()
            elevatorShapeEntityMap[it.elevatorShape!!] = it
        }
        notifyMultiCreate(listOfElevatorEntity)
    }

    /**
     * For each elevator, after restoreAfterDeserialize, this sends one resetEntityParentEvent. Its
     * batch of (parent id, child ids) pairs maps the elevator to its level ids, then each level to
     * its door ids.
     */
    override fun onRestoreFinish() {
        listOfElevatorEntity.forEach {
            it.restoreAfterDeserialize()
            val children: MutableList<Long> = mutableListOf()
            for (level in it.levelSet) {
                children.add(level.id.id)
            }
            for (door in it.doorSet) {
                children.add(door.id.id)
            }

            val batchSetup = mutableListOf<Pair<Long, List<Long>>>()
            // 层从下至上
            val sortedLevels = it.levelSet.toList().sortedBy { level -> level.zScopeMin }
            val sortedLevelIds = sortedLevels.map { i -> i.id.id }
            batchSetup.add(Pair(it.id.id, sortedLevelIds))

            // These per-level entries follow levelSet's own order, not the sorted one.
            for (level in it.levelSet) {
                val children: MutableList<Long> = mutableListOf()
                for (door in level.allDoorEntity) {
                    children.add(door.id.id)
                }
                batchSetup.add(Pair(level.id.id, children))
            }

            domain.notifyEvent("resetEntityParentEvent", Pair("parentChildrenIds", batchSetup))
        }

    }

    /**
     * The batch delete notification runs before the list is emptied, because it is given that same
     * list.
     */
    override fun clear() {
        listOfElevatorEntity.forEach {
            it.elevatorShape?.notifyDelete()
        }
        elevatorShapeEntityMap.clear()

        notifyMultiDelete(listOfElevatorEntity)
        listOfElevatorEntity.clear()
        lastCount = 0
    }

    /**
     * Replaces any current content; the shape map stays empty until onRestore runs, and lastCount
     * is set to the restored count.
     */
    override fun deserializer(reader: ElementReader) {
        listOfElevatorEntity.clear()
        elevatorShapeEntityMap.clear()
        reader.readSerializerList<ElevatorEntity>("listOfElevatorEntity") { ElevatorEntity(domain) }
            .let { listOfElevatorEntity.addAll(it) }
        lastCount = listOfElevatorEntity.size
    }

    /**
     * Only ElevatorEntity items produce commands; other items in the selection are ignored here.
     */
    override fun createDeleteCommand(entityItems: List<EntityItem>): List<BaseDeleteCommand<*>> {
        val commands = mutableListOf<BaseDeleteCommand<*>>()

        val deleteEntities = entityItems.map { it.entity }
        entityItems.forEach {
            val entity = it.entity
            if (entity is ElevatorEntity) {
                commands.add(DeleteElevatorCommand(entity))
                // 删除电梯关联的Entity
                commands.addAll(entity.onDelete(deleteEntities))
            }
        }
        return commands
    }

    override fun handlerMessageInGraphics(message: Message) {
        super.handlerMessageInGraphics(message)
    }

}
