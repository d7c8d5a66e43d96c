/*
 * Models an elevator shaft as an entity that spans a run of floors and owns level and door
 * entities. Every public property setter calls notify, so changes reach listeners. The body is a
 * prism: base edges are pushed along a direction by a height into an Elevator shape, and
 * updateBody takes the axis-aligned bounds from it. Floors, levels and doors are kept both as live
 * sets and as id lists. deserializer fills only the id lists, so restoreAfterDeserialize or
 * restoreEntityById must run once the domain's entities exist, before the sets, floorPriority or
 * floorData are read.
 */
package com.jalnevia.zxapp.model.entity.elevator

import com.jalnevia.common.result.ElevatorInfo
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.IVisibleEntity
import com.jalnevia.zxapp.model.entity.door.LevelDoorEntity
import com.jalnevia.zxapp.model.entity.geometry.Elevator
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.utils.clearAndAddAll
import kotlin.math.abs

class ElevatorEntity : BaseEntity, IVisibleEntity {
    /**
     * The six scope fields hold the axis-aligned bounds of the shape. updateBody overwrites them,
     * so values set directly last only until the next rebuild.
     */
    var xScopeMin = 0f
        set(value) {
            field = value
            notify(::xScopeMin, field)
        }
    var xScopeMax = 0f
        set(value) {
            field = value
            notify(::xScopeMax, field)
        }
    var yScopeMin = 0f
        set(value) {
            field = value
            notify(::yScopeMin, field)
        }
    var yScopeMax = 0f
        set(value) {
            field = value
            notify(::yScopeMax, field)
        }
    var zScopeMin = 0f
        set(value) {
            field = value
            notify(::zScopeMin, field)
        }
    var zScopeMax = 0f
        set(value) {
            field = value
            notify(::zScopeMax, field)
        }
    /**
     * Starts from elevatorDefaultName, which comes from the current i18n setting.
     */
    var name: String = elevatorDefaultName
        set(value) {
            field = value
            notify(::name, field)
        }
    var type: ElevatorType = ElevatorType.EVAC
        set(value) {
            field = value
            notify(::type, field)
        }
    var nominalLoad = 72f
        set(value) {
            field = value
            notify(::nominalLoad, field)
        }
    var openCloseTime = 7f
        set(value) {
            field = value
            notify(::openCloseTime, field)
        }
    var openDelay = 5f
        set(value) {
            field = value
            notify(::openDelay, field)
        }
    var closeDelay = 5f
        set(value) {
            field = value
            notify(::closeDelay, field)
        }
    var callDistance = 0.5f
        set(value) {
            field = value
            notify(::callDistance, field)
        }
    var isDoubleDeck = false
        set(value) {
            field = value
            notify(::isDoubleDeck, field)
        }
    /**
     * Holds a placeholder floor at working value 0.0 until a real floor is assigned. The setter
     * keeps dischargeFloorId in step, and restoreEntityById resolves that id back to an entity.
     */
    var dischargeFloor: FloorEntity = FloorEntity(domain, 0.0)
        set(value) {
            field = value
            dischargeFloorId = value.id.id
            notify(::dischargeFloor, field)
        }
    /**
     * Works like dischargeFloor, mirroring the id into initFloorId.
     */
    var initialFloor: FloorEntity = FloorEntity(domain, 0.0)
        set(value) {
            field = value
            initFloorId = value.id.id
            notify(::initialFloor, field)
        }


    /**
     * Stays null until a constructor, deserializer or setElevatorShape builds it. updateBody
     * dereferences it with !!, so it must be set first.
     */
    var elevatorShape: Elevator? = null
        set(value) {
            field = value
            notify(::elevatorShape, field)
        }


    var acceleration = 0f
        set(value) {
            field = value
            notify(::acceleration, field)
        }

    var maxSpeed = 0f
        set(value) {
            field = value
            notify(::maxSpeed, field)
        }

    /**
     * Order of floors for the elevator. Every rebuild in this class defaults it to ascending
     * workingValue, bottom floor first.
     */
    var floorPriority = mutableListOf<FloorEntity>()
        set(value) {
            field = value
            notify(::floorPriority, field)
        }

    /**
     * Per-floor delay and open/close time, keyed by FloorEntity instances. Keys must be the same
     * objects as in floorSet for lookups to match.
     */
    var floorData = mutableMapOf<FloorEntity, FloorData>()
        set(value) {
            field = value
            notify(::floorData, field)
        }

    val floorSet = mutableSetOf<FloorEntity>()
    val levelSet = mutableSetOf<LevelEntity>()
    val doorSet = mutableSetOf<LevelDoorEntity>()

    /**
     * Vertical extent of the prism, measured along direction.
     */
    private var height: Float = 3f
    private val baseEdges = mutableListOf<Edge>()
    private var direction: Vector3f = Vector3f.UNIT_Z.clone()
    /**
     * -1L marks an id that is not set. The ids below are the persisted form of the entity
     * references above.
     */
    private var initFloorId = -1L
    private var dischargeFloorId = -1L
    private var floorIds = listOf<Long>()
    private var doorIds = listOf<Long>()
    private var levelIds = listOf<Long>()
    /**
     * These two hold deserialized ids and values only until restoreAfterDeserialize maps them onto
     * floorSet entities.
     */
    private var floorPriorityDe = listOf<Long>()
    private var floorDataDe = mapOf<Long, FloorData>()


    constructor(domain: Domain) : super(domain)

    /**
     * Builds an elevator from a room's outline, spanning every floor from bottomFloor up to
     * topFloor inclusive.
     */
    constructor(
        domain: Domain,
        roomEntity: RoomEntity,
        topFloor: FloorEntity,
        bottomFloor: FloorEntity,
        initFloor: FloorEntity,
        direction: Vector3f,
        openCloseTime: Float
    ) : super(domain) {
        this.openCloseTime = openCloseTime
        val dir = if (direction.z == 0f) Vector3f.UNIT_Z.clone() else direction
        val dir2 =
            if (direction.x == 0f && direction.y == 0f && direction.z == 0f) Vector3f.UNIT_Z.clone() else dir
        // Floors whose workingValue lies in [bottom, top], in ascending order.
        val floors = getRangeSortedFloors(topFloor, bottomFloor)
        val hallways = mutableMapOf<Float, MutableList<RoomEntity>>()
        floors.forEach { floorEntity ->
            val entities = floorEntity.entityInWorkingRange
            val roomsInFloor = mutableListOf<RoomEntity>()
            entities.filterIsInstance<RoomEntity>().forEach { entity ->
                if (abs(entity.run { zScopeMax - zScopeMin }) < 0.0001f) {
                    roomsInFloor.add(entity)
                }
            }
            roomsInFloor.forEach { entity ->
                if (hallways.containsKey(entity.zScopeMin)) {
                    hallways[entity.zScopeMin]!!.add(entity)
                } else {
                    hallways[entity.zScopeMin] = mutableListOf(entity)
                }
            }
        }

        // set floor range
        this.initialFloor = initFloor
        // The discharge floor starts out the same as the initial floor.
        this.dischargeFloor = initFloor
        this.floorSet.addAll(floors)
        floorIds = floors.map { it.id.id }
        this.direction = dir2

        // creates body of elevator
        baseEdges.addAll(roomEntity.getBorderInfoWithoutDoor().map {
            // Both edge ends are moved to the bottom floor's elevation, so the prism starts at the
            // lowest floor whatever z the room outline had.
            val p0 = it.p0.clone().apply { z = bottomFloor.workingValue.toFloat() }
            val p1 = it.p1.clone().apply { z = bottomFloor.workingValue.toFloat() }
            val v0 = Vertex(p0)
            val v1 = Vertex(p1)
            Edge(v0, v1)
        })
        // For example, a bottom floor at 0.0 and a top floor at 9.0 give a height of 9. abs keeps
        // the height positive whatever order the two values are in.
        this.height = abs(bottomFloor.workingValue - topFloor.workingValue).toFloat()
        elevatorShape = Elevator(domain, baseEdges, height, this.direction)

        // add floors
        clearAndAddAll(floorPriority, floorSet.toList().sortedBy { it.workingValue })
        // Each floor gets zero delay and the open/close time passed to the constructor.
        floorPriority.forEach {
            floorData[it] = FloorData(0f, openCloseTime)
        }

        // Bounds can only be computed after elevatorShape exists.
        updateBody()
    }

    /**
     * Copy constructor. name, openCloseTime, acceleration and maxSpeed are not taken from the
     * source, so the copy keeps their defaults.
     */
    constructor(sourceEntity: ElevatorEntity) : super(sourceEntity.domain) {
        this.type = sourceEntity.type
        this.nominalLoad = sourceEntity.nominalLoad
        this.openDelay = sourceEntity.openDelay
        this.closeDelay = sourceEntity.closeDelay
        clearAndAddAll(floorPriority, sourceEntity.floorPriority)
        floorData.clear()
        sourceEntity.floorData.forEach { (k, v) ->
            floorData[k] = v
        }
        this.callDistance = sourceEntity.callDistance
        this.isDoubleDeck = sourceEntity.isDoubleDeck
        this.dischargeFloor = sourceEntity.dischargeFloor
        this.initialFloor = sourceEntity.initialFloor
        this.direction = sourceEntity.direction.clone()
        // Builds new Edge and Vertex objects over the source's point vectors, so the copy's edge
        // list is not the source's list.
        clearAndAddAll(baseEdges, sourceEntity.baseEdges.map {
            Edge(Vertex(it.p0.vec), Vertex(it.p1.vec))
        })
        this.height = sourceEntity.height
        this.elevatorShape = Elevator(
            domain, baseEdges, height, direction
        )

        floorSet.addAll(sourceEntity.floorSet)
        floorIds = sourceEntity.floorSet.map { it.id.id }

        // Levels and doors are cloned, but levelIds and doorIds record the source entities' ids.
        levelSet.addAll(sourceEntity.levelSet.map { it.clone() as LevelEntity })
        levelIds = sourceEntity.levelSet.map { it.id.id }

        doorSet.addAll(sourceEntity.doorSet.map { it.clone() as LevelDoorEntity })
        doorIds = sourceEntity.doorSet.map { it.id.id }
        updateBody()
    }

    /**
     * Resolves the stored ids through entityManager and skips any id that returns null. An entity
     * of another type under a stored id would fail the cast.
     */
    override fun restoreEntityById() {
        super.restoreEntityById()
        (domain.entityManager.getEntity(initFloorId) as FloorEntity?)?.let {
            initialFloor = it
        }
        (domain.entityManager.getEntity(dischargeFloorId) as FloorEntity?)?.let {
            dischargeFloor = it
        }
        floorSet.clear()
        floorIds.forEach { id ->
            (domain.entityManager.getEntity(id) as FloorEntity?)?.let {
                floorSet.add(it)
            }
        }
        doorSet.clear()
        doorIds.forEach { id ->
            (domain.entityManager.getEntity(id) as LevelDoorEntity?)?.let {
                doorSet.add(it)
            }
        }
        levelSet.clear()

        levelIds.forEach { id ->
            (domain.entityManager.getEntity(id) as LevelEntity?)?.let {
                levelSet.add(it)
            }
        }

        // floorPriority and floorData are rebuilt bottom to top with zero delay. Per-floor values
        // set earlier are replaced here.
        clearAndAddAll(floorPriority, floorSet.toList().sortedBy { it.workingValue })
        floorData.clear()
        floorPriority.forEach {
            floorData[it] = FloorData(0f, openCloseTime)
        }
        // 设置层属性
        val childrenIdList = mutableListOf<Long>()
        levelSet.forEach {
            it.affectNeighbourhoodDoors()
            childrenIdList.add(it.id.id)
        }
        doorSet.forEach {
            childrenIdList.add(it.id.id)
        }
        // Pairs the elevator's id with its level ids in ascending zScopeMin, then pairs each
        // level's id with its door ids. The list is broadcast so listeners can rebuild the
        // parent/child tree.
        val parentChildrenList = mutableListOf<Pair<Long, List<Long>>>().apply {
            // This local shadows the floorIds field and holds level ids.
            val floorIds = levelSet.toList().sortedBy { it.zScopeMin }.map { it.id.id }
            add(id.id to floorIds)

            levelSet.forEach {
                val idOfLevel = it.id.id
                val idListOfLevelChildrenDoor = it.allDoorEntity.map { it.id.id }
                add(idOfLevel to idListOfLevelChildrenDoor)
            }
        }
        domain.notifyEvent(
            "resetEntityParentEvent", "parentChildrenIds" to parentChildrenList
        )


    }

    override fun clone(): BaseEntity {
        return ElevatorEntity(this)
    }

    /**
     * type is stored as its index in ElevatorType.values(). floorData is written as three parallel
     * lists in the map's key order, and deserializer zips them back together by index.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val element = super.serializer(exporter)
        element.write("typeId", ElevatorType.values().indexOf(type))
        element.write("nominalLoad", nominalLoad)
        element.write("openDelay", openDelay)
        element.write("closeDelay", closeDelay)
        element.write("callDistance", callDistance)
        element.write("isDoubleDeck", isDoubleDeck)
        element.write("name", name)
        element.write("openCloseTime", openCloseTime)
        element.write("acceleration", acceleration)
        element.write("maxSpeed", maxSpeed)
        element.write("dischargeFloor", dischargeFloor.id.id)
        element.write("initialFloor", initialFloor.id.id)
        element.write("height", height)
        // direction is wrapped in a one-element list, which deserializer unwraps.
        element.writeList("direction", listOf(direction))
        element.writeListList("baseEdges", baseEdges.map {
            listOf(it.p0.vec, it.p1.vec)
        })

        val floorIds = floorSet.map { it.id.id }
        val levelIds = levelSet.map { it.id.id }
        val doorIds = doorSet.map { it.id.id }

        element.writeList("floorIds", floorIds)
        element.writeList("levelIds", levelIds)
        element.writeList("doorIds", doorIds)
        element.writeList("floorPriority", floorPriority.map { it.id.id })
        element.writeList("floorSequence", floorData.keys.map { it.id.id })
        element.writeList("floorDataDelay", floorData.values.map { it.delay })
        element.writeList("floorDataOpenCloseTime", floorData.values.map { it.openCloseTime })
        return element
    }

    /**
     * Reads only scalar values and ids. Entity references are resolved later by
     * restoreAfterDeserialize.
     */
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val typeId = reader.read("typeId", 0)
        // A missing typeId reads as 0, which is EVAC.
        this.type = ElevatorType.values()[typeId]
        this.nominalLoad = reader.read("nominalLoad", nominalLoad)
        this.openDelay = reader.read("openDelay", openDelay)
        this.closeDelay = reader.read("closeDelay", closeDelay)
        this.callDistance = reader.read("callDistance", callDistance)
        this.isDoubleDeck = reader.read("isDoubleDeck", isDoubleDeck)
        this.name = reader.read("name", name)
        this.openCloseTime = reader.read("openCloseTime", openCloseTime)
        this.acceleration = reader.read("acceleration", acceleration)
        this.maxSpeed = reader.read("maxSpeed", maxSpeed)
        // References fall back to -1L when the key is missing.
        dischargeFloorId = reader.read("dischargeFloor", -1L)
        initFloorId = reader.read("initialFloor", -1L)
        // restoreAfterDeserialize after domain deserialize
        floorIds = reader.readList("floorIds", -1L)
        levelIds = reader.readList("levelIds", -1L)
        doorIds = reader.readList("doorIds", -1L)
        floorPriorityDe = reader.readList("floorPriority", -1L)
        val sequence = reader.readList("floorSequence", -1L)
        // Both value lists must be at least as long as sequence, or the indexed reads below throw.
        val floorDataDelay = reader.readList("floorDataDelay", openDelay)
        val floorDataOpenCloseTime = reader.readList("floorDataOpenCloseTime", openCloseTime)
        floorDataDe = mutableMapOf<Long, FloorData>().apply {
            sequence.forEachIndexed { index, id ->
                put(
                    id, FloorData(
                        delay = floorDataDelay[index],
                        openCloseTime = floorDataOpenCloseTime[index]
                    )
                )
            }
        }
        // Each inner list must hold at least two vectors. The first is p0 and the second is p1.
        reader.readListList("baseEdges", Vector3f()).map {
            Edge(Vertex(it[0]), Vertex(it[1]))
        }.let {
            clearAndAddAll(baseEdges, it)
        }
        height = reader.read("height", height)
        // An empty list keeps the current direction, which is UNIT_Z unless something changed it.
        reader.readList("direction", direction).let {
            if (it.isNotEmpty()) {
                direction = it[0]
            }
        }
        // The shape is rebuilt from the restored edges, height and direction, and only then are
        // the bounds refreshed.
        elevatorShape = Elevator(domain, baseEdges, height, direction)
        updateBody()
    }

    /**
     * Visibility is delegated to the shape. With no shape, visible reads false and setting it does
     * nothing.
     */
    override val visibleChangeable: Boolean
        get() = true
    override var visible: Boolean
        get() = elevatorShape?.visible ?: false
        set(value) {
            elevatorShape?.visible = value
        }

    /**
     * Resolves the stored ids by scanning the floor, door and room managers. Only floors in the
     * floor manager, LevelDoorEntity doors and LevelEntity rooms with matching ids are kept. It
     * must run after the domain itself has been deserialized.
     */
    fun restoreAfterDeserialize() {
        domain.floorManager.floorList.forEach {
            if (it.id.id == initFloorId) {
                initialFloor = it
            }
            if (it.id.id == dischargeFloorId) {
                dischargeFloor = it
            }
        }

        floorSet.clear()
        domain.floorManager.floorList.forEach {
            if (it.id.id in floorIds) {
                floorSet.add(it)
            }
        }

        doorSet.clear()
        domain.doorManager.listOfDoorEntity.forEach {
            if (it.id.id in doorIds && it is LevelDoorEntity) {
                doorSet.add(it)
            }
        }

        levelSet.clear()
        domain.roomManager.listOfRoomEntity.forEach {
            if (it.id.id in levelIds && it is LevelEntity) {
                levelSet.add(it)
            }
        }

        floorPriority.clear()
        // Every saved priority id must match a floor in floorSet, or the !! throws. An empty saved
        // list falls back to ascending workingValue.
        if (floorPriorityDe.isNotEmpty()) {
            floorPriorityDe.forEach {
                val en = floorSet.firstOrNull { floorEntity -> floorEntity.id.id == it }
                floorPriority.add(en!!)
            }
        } else {
            floorPriority.addAll(floorSet.toList().sortedBy { it.workingValue })
        }


        floorData.clear()
        // Like floorPriority, each saved key must resolve within floorSet. With no saved data,
        // each floor gets zero delay and the current openCloseTime.
        if (floorDataDe.isNotEmpty()) {
            floorDataDe.forEach { entry ->
                val key = floorSet.firstOrNull { entry.key == it.id.id }
                floorData[key!!] = FloorData(entry.value.delay, entry.value.openCloseTime)
            }
        } else {
            floorSet.toList().sortedBy { it.workingValue }.forEach {
                floorData[it] = FloorData(0f, openCloseTime)
            }
        }


    }

    /**
     * Starts from MIN_INIT and MAX_INIT and widens the box with the p0 of every outline edge of
     * every face. The setters already notify, so the explicit notify calls below send each scope
     * change a second time.
     */
    fun updateBody() {
        val aabbMin = Vector3f.MIN_INIT.clone()
        val aabbMax = Vector3f.MAX_INIT.clone()
        elevatorShape!!.body.faces.forEach { face ->
            face.outLineEdges.forEach { edge: Edge ->
                calculateMinAndMax(aabbMin, aabbMax, edge.p0.vec)
            }
        }
        xScopeMin = aabbMin.x
        yScopeMin = aabbMin.y
        zScopeMin = aabbMin.z
        xScopeMax = aabbMax.x
        yScopeMax = aabbMax.y
        zScopeMax = aabbMax.z
        notify(::xScopeMin, xScopeMin)
        notify(::xScopeMax, xScopeMax)
        notify(::yScopeMin, yScopeMin)
        notify(::yScopeMax, yScopeMax)
        notify(::zScopeMin, zScopeMin)
        notify(::zScopeMax, zScopeMax)
    }

    /**
     * direction is updated in place with set, not reassigned. updateBody is not called, so callers
     * must call it afterwards to refresh the bounds.
     */
    fun setElevatorShape(edges: List<Edge>, height: Float, dir: Vector3f = Vector3f.UNIT_Z.clone()) {
        direction.set(dir)
        clearAndAddAll(baseEdges, edges)
        this.height = height
        elevatorShape = Elevator(domain, baseEdges, height, this.direction)
    }

    fun applyTransform(transform: Transform) {


    }

    /**
     * Builds delete commands without running them. It covers doors first, then levels. Entities
     * already in selectedEntities are skipped, so they do not get a second command alongside the
     * one for the user's own selection.
     */
    fun onDelete(selectedEntities: List<BaseEntity> = emptyList()): List<BaseDeleteCommand<*>> {
        println("Delete")
        val list = mutableListOf<BaseDeleteCommand<*>>()
        doorSet.forEach {
            if (!selectedEntities.contains(it)) {
                list.add(domain.doorManager.deleteLevelDoor(it))
            }
        }
        levelSet.forEach {
            if (!selectedEntities.contains(it)) {
                list.add(domain.roomManager.deleteLevel(it))
            }
        }

        return list
    }

    /**
     * Floors are exported as ascending working values, and levels as node indices in zScopeMin
     * order, with -1 for a level missing from entityNodeMap. For example, levels at z 0, 3 and 6
     * with the initial floor located at 3 give initNodeId the node of the level at 3. If several
     * levels locate to the initial floor, the last one wins.
     */
    fun toElevatorInfo(entityNodeMap: Map<BaseEntity, Int>): ElevatorInfo {
        val elevatorInfo = ElevatorInfo()
        elevatorInfo.name = name
        elevatorInfo.direction = direction
        elevatorInfo.floors =
            floorSet.map { it.workingValue.toFloat() }.sortedBy { it }

        val levels = levelSet.sortedBy { it.zScopeMin }

        val levelNodeMap = ArrayList<Int>()
        levels.forEach {
            if (domain.floorManager.locateFloor(it.zScopeMin).id.id == initialFloor.id.id) {
                elevatorInfo.initNodeId = entityNodeMap.getOrDefault(it, -1)
            }
            levelNodeMap.add(entityNodeMap.getOrDefault(it, -1))
        }
        elevatorInfo.levelNodeList = levelNodeMap
        // Falls back to the lowest level's node. levels.first() throws when levelSet is empty.
        if (elevatorInfo.initNodeId == -1) {
            elevatorInfo.initNodeId = entityNodeMap.getOrDefault(levels.first(), -1)
        }

        return elevatorInfo

    }

    /**
     * Both ends of the range are inclusive, and the result is sorted bottom to top.
     */
    private fun getRangeSortedFloors(
        topFloor: FloorEntity, bottomFloor: FloorEntity
    ): List<FloorEntity> {
        return domain.floorManager.floorList.filter {
            it.workingValue >= bottomFloor.workingValue && it.workingValue <= topFloor.workingValue
        }.sortedBy { it.workingValue }
    }

    private fun checkOverlapInXYRange(
        levelEntity: LevelEntity, roomEntity: RoomEntity
    ): Boolean {
        return levelEntity.xScopeMin <= roomEntity.xScopeMax || levelEntity.xScopeMax >= roomEntity.xScopeMin || levelEntity.yScopeMin <= roomEntity.yScopeMax || levelEntity.yScopeMax >= roomEntity.yScopeMin
    }

    /**
     * Saved files store the ordinal, so reordering or inserting constants changes how existing
     * data loads.
     */
    enum class ElevatorType {
        EVAC,
        SCAN;

        override fun toString(): String {
            when (this) {
                EVAC -> return "EVAC"
                SCAN -> return "SCAN"
            }
        }
    }
}

/**
 * Read from I18NUtil.currentSetting when the file's top-level values are initialized.
 */
val elevatorDefaultName: String = I18NUtil.currentSetting.elevator
