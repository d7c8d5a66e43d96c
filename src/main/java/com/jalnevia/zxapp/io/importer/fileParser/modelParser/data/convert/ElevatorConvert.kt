/*
 * Turns one imported Elevator into an ElevatorEntity with its 3D shape, then registers it with the
 * domain and links it to floors, levels and doors built by other converters. convertToEntity must
 * run first: addToDomain and solvedReference both return early while elevatorEntity is still null.
 * solvedReference looks up sibling converters in objEntityMap, so it only links objects whose
 * converters have already produced their entities. It ends by sending the parent/children id lists
 * as a domain event.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.RoomGeomInfo.Line as RoomGeomInfoLine
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.model.entity.elevator.FloorData
import com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract.toVector3f
import com.jalnevia.zxapp.utils.clearAndAddAll

import common.data.ElevatorType
import common.data.IElevatorTimingModel.AccelModel

import merlin.data.AMerlinObj
import merlin.data.egress.elevators.Elevator
import merlin.data.egress.elevators.ElevatorRoom

import org.jscience.physics.units.SI

import thunderheadeng.units.UnitDouble

/**
 * Passes an empty prefix and the elevator to the base converter, which holds it as obj.
 */
class ElevatorConvert(elevator: Elevator) : ASingleMerlinObjConvert("", elevator) {

    /**
     * Casts the base object back with !!, so it throws if obj is null or is not an Elevator.
     */
    val elevator: Elevator
        get() = obj!! as Elevator

    /**
     * Set only at the end of convertToEntity. It stays null if that method throws before
     * finishing.
     */
    var elevatorEntity: ElevatorEntity? = null

    /**
     * Reads the scalar settings, converting times to seconds and distances to meters, then builds
     * the entity and extrudes its shape.
     */
    override fun convertToEntity(domain: Domain) {
        var name = elevator.name
        name = getNameWithPrefix(name)
        val elevatorType = elevator.type
        val nominalLoad = elevator.nominalLoad.valueNoUnit
        val openDelay = elevator.openDelay.getSecond()
        val closeDelay = elevator.closeDelay.getSecond()
        val visible = elevator.isVisible
        val callDistance = elevator.callDistance.convert(SI.METER).valueNoUnit
        val timingModel = elevator.timingModel

        /// Create ElevatorEntity
        val entity = ElevatorEntity(domain)
        entity.visible = visible
        entity.name = name
        // Any type other than EVACUATION or SCANNING falls back to EVAC.
        entity.type = when (elevatorType) {
            ElevatorType.EVACUATION -> ElevatorEntity.ElevatorType.EVAC
            ElevatorType.SCANNING -> ElevatorEntity.ElevatorType.SCAN
            else -> ElevatorEntity.ElevatorType.EVAC
        }
        entity.nominalLoad = nominalLoad.toFloat()
        entity.openDelay = openDelay.toFloat()
        entity.closeDelay = closeDelay.toFloat()
        entity.callDistance = callDistance.toFloat()
        // Only an AccelModel supplies acceleration and maximum velocity. Any other timing model
        // gets the fixed 1.2 and 2.5.
        if (timingModel is AccelModel) {
            val acceleration = timingModel.accel.toFloat()
            val speed = timingModel.maxVel.toFloat()
            entity.acceleration = acceleration
            entity.maxSpeed = speed
        } else {
            entity.acceleration = 1.2f
            entity.maxSpeed = 2.5f
        }

        /// Set Elevator Shape
        // 最低楼层的workingZ为shape的底面高度，最高楼层与最低楼层的workingZ之差为elevator的高度
        val levelList = elevator.children.map {
            // Non-room children map to null. getConnectedFloor results are also nulled out by
            // filterNotNull, so only rooms with a floor count.
            if (it is ElevatorRoom) {
                elevator.getConnectedFloor(it)
            } else {
                null
            }
        }.filterNotNull()
        // levelList must not be empty, because minBy and maxBy throw on an empty list.
        val lowLevel = levelList.minBy { it.workingZ.convert(SI.METER).valueNoUnit }
        val highLevel = levelList.maxBy { it.workingZ.convert(SI.METER).valueNoUnit }

        val initRoom = elevator.initRoom
        // The footprint comes only from the initial room's model. Its boundary edges are those
        // with exactly one face, or those that pass partOfGroup(Int.MAX_VALUE).
        val model = initRoom.getModel()

        // 获取model的所有edge，过滤出外边界
        val roomOutEdges = model.getEdges().filter { it.faces.size == 1 || it.partOfGroup(Int.MAX_VALUE) }
        // 转化为line
        val lines = roomOutEdges.map { RoomGeomInfoLine(it.v1.loc, it.v2.loc) }
            .map { Line(it.p0.toVector3f(), it.p1.toVector3f()) }

        //1.把此线重置为最低楼层的workingZ
        val edges = lines.map {
            // Cloning leaves the model's points untouched. Both ends are flattened to the lowest
            // floor's workingZ in meters.
            val v1 = it.p0.clone().apply { z = lowLevel.workingZ.convert(SI.METER).valueNoUnit.toFloat() }
            val v2 = it.p1.clone().apply { z = lowLevel.workingZ.convert(SI.METER).valueNoUnit.toFloat() }
            val lowerlevelFloorCenterV1 = Vertex(v1)
            val lowerlevelFloorCenterV2 = Vertex(v2)
            Edge(lowerlevelFloorCenterV1, lowerlevelFloorCenterV2)
        }
        // For example, floors at 0 m and 9 m give edges at z = 0 and a height of 9, and the shape
        // is extruded along +Z.
        val height = highLevel.workingZ.convert(SI.METER).valueNoUnit - lowLevel.workingZ.convert(SI.METER).valueNoUnit
        entity.setElevatorShape(edges, height.toFloat(), Vector3f.UNIT_Z.clone())

        /// update
        this.elevatorEntity = entity
    }

    /**
     * Publishes the entity, maps its shape back to it for shape-based lookup if a shape exists,
     * and adds it to the entity map.
     */
    override fun addToDomain(domain: Domain) {
        val elevatorEntity = this.elevatorEntity ?: return
        notifyCreate(elevatorEntity)
        domain.elevatorManager.listOfElevatorEntity.add(elevatorEntity)
        elevatorEntity.elevatorShape?.let {
            it.notifyCreate()
            domain.elevatorManager.elevatorShapeEntityMap[it] = elevatorEntity
        }
        domain.entityManager.addEntityToMap(elevatorEntity)
    }

    /**
     * Runs after every converter has built its entity, so the floor, level and door entities can
     * be found through objEntityMap.
     */
    override fun solvedReference(domain: Domain, objEntityMap: Map<AMerlinObj, AMerlinObjConvert>) {
        val elevatorEntity = this.elevatorEntity ?: return
        val dischargeRoom = elevator.dischargeRoom
        val dischargeFloor = elevator.getConnectedFloor(dischargeRoom)
        // If the floor has no converter, is not a FloorConvert, or has no entity yet,
        // dischargeFloor keeps its previous value.
        if (objEntityMap.containsKey(dischargeFloor)) {
            val dischargeConvert = objEntityMap[dischargeFloor] as? FloorConvert
            if (dischargeConvert?.floorEntity != null) {
                elevatorEntity.dischargeFloor = dischargeConvert.floorEntity!!
            }
        }
        val initRoom = elevator.initRoom
        val initFloor = elevator.getConnectedFloor(initRoom)
        if (objEntityMap.containsKey(initFloor)) {
            val initConvert = objEntityMap[initFloor] as? FloorConvert
            if (initConvert?.floorEntity != null) {
                elevatorEntity.initialFloor = initConvert.floorEntity!!
            }
        }
        // The collections are emptied first, so calling this again rebuilds them rather than
        // adding duplicates.
        elevatorEntity.floorSet.clear()
        elevatorEntity.levelSet.clear()
        elevatorEntity.doorSet.clear()
        elevatorEntity.floorData.clear()
        val floorDataList = mutableListOf<Pair<Long, List<Long>>>()
        val levelIdList = mutableListOf<Long>()
        val floorPriorityList = mutableListOf<FloorEntity>()
        val elevatorRoomList = elevator.children
        // Each ElevatorRoom whose level entity resolves adds that level, its resolved doors, and,
        // when its floor resolves, the floor and its FloorData.
        for (room in elevatorRoomList) {
            if (room is ElevatorRoom) {
                // 获取门的id
                if (objEntityMap.containsKey(room)) {
                    val levelConvert = objEntityMap[room] as? ElevatorLevelConvert
                    if (levelConvert?.levelEntity != null) {
                        val level = levelConvert.levelEntity!!
                        elevatorEntity.levelSet.add(level)
                        levelIdList.add(level.id.id)
                        val doorIdList = mutableListOf<Long>()
                        for (door in room.children) {
                            if (objEntityMap.containsKey(door)) {
                                val doorConvert = objEntityMap[door] as? ElevatorLevelDoorConvert
                                if (doorConvert?.levelDoorEntity != null) {
                                    val elevatorDoorEntity = doorConvert.levelDoorEntity!!
                                    elevatorEntity.doorSet.add(elevatorDoorEntity)
                                    doorIdList.add(elevatorDoorEntity.id.id)
                                }
                            }
                        }
                        // This level-to-doors pair is recorded even when no door resolved, and
                        // even when the floor lookup below fails.
                        floorDataList.add(level.id.id to doorIdList)
                        val floor = elevator.getConnectedFloor(room)
                        if (objEntityMap.containsKey(floor)) {
                            val floorConvert = objEntityMap[floor] as? FloorConvert
                            if (floorConvert?.floorEntity != null) {
                                val floorEntity = floorConvert.floorEntity!!
                                elevatorEntity.floorSet.add(floorEntity)
                                // The floors collect in children order. This list is the default
                                // priority source below.
                                floorPriorityList.add(floorEntity)
                                val levelData = elevator.getLevelData(room)
                                val delay = levelData.delay.getSecond().toFloat()
                                val openTime = levelData.openTime.getSecond().toFloat()
                                val floorData = FloorData(delay, openTime)
                                elevatorEntity.floorData[floorEntity] = floorData
                            }
                        }
                    }
                }
            }
        }
        elevatorEntity.floorPriority.clear()
        // With no stored priority, floors are ordered by workingValue, highest first. For example,
        // 0, 12, 6 becomes 12, 6, 0.
        if (elevator.floorPriority.isEmpty()) {
            // 复制floorPriorityList到elevatorEntity.floorPriority
            elevatorEntity.floorPriority.clearAndAddAll(floorPriorityList)
            // sort by descending
            if (elevatorEntity.floorPriority.size > 1) {
                elevatorEntity.floorPriority.sortByDescending { it.workingValue }
            }
        } else {
            // 优先级已经存在，
            val floorPriorityEntities = elevator.floorPriority.mapNotNull {
                if (objEntityMap.containsKey(it).not()) {
                    return@mapNotNull null
                }
                (objEntityMap[it] as? FloorConvert)?.floorEntity
            }
            /// 1. 如果优先顺序数量和FloorEntity数量相等，直接按照优先级排序
            if (floorPriorityEntities.size == floorPriorityList.size) {
                elevatorEntity.floorPriority.clearAndAddAll(floorPriorityEntities)
            } else {
                // 2. 如果优先数量和FloorEntity数量不相等
                // 2.1 先复制到elevatorEntity.floorPriority
                elevatorEntity.floorPriority.clearAndAddAll(floorPriorityList)
                // 2.2. 按照优先级排序
                elevatorEntity.floorPriority.sortWith { a, b ->
                    val indexA = floorPriorityEntities.indexOf(a)
                    val indexB = floorPriorityEntities.indexOf(b)
                    // 如果都没找到，按照高度排序
                    if (indexA == indexB && indexA == -1) {
                        return@sortWith b.workingValue.compareTo(a.workingValue)
                    }
                    // 如果都找到了，按照优先级排序
                    if (indexA != -1 && indexB != -1) {
                        return@sortWith indexA.compareTo(indexB)
                    }
                    // 只有一个找到，未找到的排在后面
                    return@sortWith indexB.compareTo(indexA)
                }
            }
        }
        // update event
        // make id pair
        floorDataList.add(elevatorEntity.id.id to levelIdList)
        val pair = "parentChildrenIds" to floorDataList
        // Listeners of resetEntityParentEvent receive the key "parentChildrenIds" paired with the
        // id lists.
        domain.notifyEvent("resetEntityParentEvent", pair)
    }

    /**
     * Shared by the delay and open-time reads to get a plain number of seconds.
     */
    private fun UnitDouble.getSecond(): Double {
        return this.convert(SI.SECOND).valueNoUnit
    }
}
