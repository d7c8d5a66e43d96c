/*
 * Keeps the live list of people and turns requests into undoable commands for creating, cloning,
 * deleting and randomly scattering people inside room polygons. New people get a name built from
 * peopleDefaultName and the running counter lastCount. clear resets that counter to zero, and
 * deserializer sets it to the number of people loaded. BaseManager hooks send delete and create
 * notifications when the list is cleared or restored. Messages arriving in graphics re-apply a
 * changed profile, refresh the display mode, or move people whose profile or behaviour was deleted
 * to the first entry of the matching manager. Random placement samples points in a bounding box
 * until a person's footprint fits inside a polygon without clashing with anyone already present or
 * just placed.
 */
package com.jalnevia.zxapp.model.entity.people

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.component.preview.ToolPreviewResult
import com.jalnevia.zxapp.graphic.control.operation.ToolMode
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.DeleteMessage
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.IRoom
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.People
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import com.jalnevia.zxapp.model.setting.Settings
import com.jalnevia.zxapp.model.tree.EntityItem
import com.jalnevia.zxapp.utils.randomFloatInRange
import kotlin.random.Random
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.impl.PackedCoordinateSequenceFactory

/**
 * Only builds commands; apart from createToolCommand, nothing here executes them, so the caller
 * decides whether they go through the history manager.
 */
class PeopleManager(domain: Domain) : BaseManager(domain) {
    /**
     * getAllPeople hands out this same mutable list, so callers see every later add, clear or
     * deserialize.
     */
    val peopleList = mutableListOf<PeopleEntity>()

    fun createPeople(
        locate: Vector3f = Vector3f(),
        initOrientation: Float? = null,
        profile: PeopleProfileEntity? = null,
        behaviour: BehaviourEntity? = null
    ): CreatePeopleCommand {
        // lastCount rises on every call, even if the command is never executed, so names can skip
        // numbers; with lastCount 3 the name ends in "3" and lastCount becomes 4.
        return CreatePeopleCommand(
            domain,
            "$peopleDefaultName${lastCount++}",
            locate.x, locate.y, locate.z, initOrientation, profile, behaviour
        )
    }

    fun createClonePeople(people: PeopleEntity, trans: Transform): CreatePeopleCommand{
        // The transform is turned into a 4x4 matrix and applied only to the position; orientation,
        // profile and behaviour are copied unchanged, so a rotation moves the clone but does not
        // turn it.
        val transM4 = Matrix4f()
        trans.toTransformMatrix(transM4)
        val newLocate = transM4.mult(people.location)
        val ori = people.orientation
        return CreatePeopleCommand(
            domain,
            "$peopleDefaultName${lastCount++}",
            newLocate.x, newLocate.y, newLocate.z, ori, people.profile, people.behaviour
        )
    }

    fun deletePeople(peopleEntity: PeopleEntity): DeletePeopleCommand {
        return DeletePeopleCommand(peopleEntity)
    }

    fun getAllPeople(): List<PeopleEntity> {
        return peopleList
    }

    /**
     * Suffix for the next generated name; clear sets it back to zero and deserializer sets it to
     * the loaded count.
     */
    var lastCount: Int = 0

    override fun initialize() {}

    /**
     * Order matters: delete notifications go out while the list still holds everyone, then each
     * person's cache handles are removed, and only then is the list emptied and the counter reset.
     */
    override fun clear() {
        for (p in peopleList) {
            p.notifyDelete()
        }
        notifyMultiDelete(peopleList)
        for (p in peopleList) {
            for (query in p.cacheHandles) {
                query.handle.remove()
            }
            p.cacheHandles = listOf()
        }
        peopleList.clear()
        lastCount = 0
    }

    /**
     * Each person announces its own creation first, then a single batch notification covers the
     * whole list.
     */
    override fun onRestore() {
        for (p in peopleList) {
            p.notifyCreate()
        }
        notifyMultiCreate(peopleList)
    }

    override fun onRestoreFinish() {
        peopleList.forEach {
            it.restoreEntityById()
        }
    }

    /**
     * The key "peopleList" must match the one deserializer reads.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).apply{
            writeList("peopleList", peopleList)
        }
    }

    /**
     * Replaces the list rather than appending; with 5 people loaded, lastCount becomes 5 and the
     * next generated name ends in "5".
     */
    override fun deserializer(reader: ElementReader) {
        peopleList.clear()
        reader.readSerializerList("peopleList") { PeopleEntity(domain) }
            .let { peopleList.addAll(it) }
        lastCount = peopleList.size
    }

    override fun createDeleteCommand(entityItems: List<EntityItem>): List<BaseDeleteCommand<*>> {
        val res = mutableListOf<BaseDeleteCommand<*>>()
        // Items whose entity is not a person are skipped, so the result may be shorter than the
        // input or empty.
        entityItems.forEach {
            if (it.entity is PeopleEntity) {
                res.add(DeletePeopleCommand(it.entity))
            }
        }
        return res
    }

    override fun createToolCommand(
        mode: ToolMode,
        result: List<ToolPreviewResult>
    ): List<Command> {
        // Every result's source node must carry a ModelShapeComponent, or the cast throws; results
        // whose shape is not People are dropped.
        result.filter { (it.sourceNode.components.firstOrNull { it is ModelShapeComponent } as ModelShapeComponent).modelShape is People }
            .let { res ->
                when (mode) {
                    ToolMode.Move -> {
                        // Move wraps one transform command per person in a single union so that
                        // one undo reverts all of them; the union is executed even when it is
                        // empty.
                        val union = UnionCommand()
                        res.forEach { tres ->
                            val peopleEntity = (tres.sourceNode.components.firstOrNull { it is ModelShapeComponent } as ModelShapeComponent).modelShape
                            union.addCommand((peopleEntity as People).applyTransformCmd(tres.worldApply))
                        }
                        domain.historyCommandManager.executeCommand(union)
                    }
                    ToolMode.Copy -> {
                        val union = UnionCommand()
                        res.forEach { tres->
                            val peopleEntity = (tres.sourceNode.components.firstOrNull{ it is ModelShapeComponent }as ModelShapeComponent).modelShape
                            union.addCommand(createClonePeople(peopleEntity as PeopleEntity, tres.worldApply))
                        }
                        // Copy executes only when at least one clone command was added.
                        if(union.unionSize>0){
                            domain.historyCommandManager.executeCommand(union)
                        }
                    }
                }
            }
        // Commands for these modes are executed above through the history manager, so the caller
        // always gets an empty list, and any other mode does nothing.
        return listOf()
    }

    override fun handlerMessageInGraphics(message: Message) {
        // The base handler runs first, then the people-specific cases.
        super.handlerMessageInGraphics(message)
        if (message is EventMessage) {
            when (message.eventName) {
                "onPeopleProfileChange" -> {
                    // Only people whose profile equals the changed one are touched.
                    val profileEntity = message.customData["peopleProfile"] as PeopleProfileEntity
                    peopleList.forEach { people ->
                        if (people.profile == profileEntity) {
                            // Setting the same profile again lets each person apply the changed
                            // settings.
                            people.setPeopleProfile(profileEntity)
                        }
                    }
                }

                "onModelShapeEditFinished" -> {
                    val modelShape = message.customData["modelShape"] as ModelShape
                }
            }
        } else if (message is UpdateMessage<*, *>) {
            if (message.owner is Settings) {
                val settings = message.owner
                when (message.property.name) {
                    "peopleDisplayMode" -> {
                        // Any change to this setting makes every person refresh how it is shown.
                        peopleList.forEach {
                            it.onPeopleDisplayChanged()
                        }
                    }
                }
            }
        } else if (message is DeleteMessage<*>) {
            if (message.owner is PeopleProfileEntity) {
                ((message as EntityMessage<*>).owner as? PeopleProfileEntity)?.let { profile ->
                    peopleList.forEach {
                        if (it.profile == profile) {
                            // Falls back to the first profile, so the profile list must not be
                            // empty when a profile is deleted.
                            it.setPeopleProfile(domain.peopleProfileManager.listOfPeopleProfileEntity[0])
                        }
                    }
                }
            } else if (message.owner is BehaviourEntity) {
                ((message as EntityMessage<*>).owner as? BehaviourEntity)?.let { behaviour ->
                    peopleList.forEach {
                        if (it.behaviour == behaviour) {
                            // Likewise falls back to the first behaviour, so the behaviour list
                            // must not be empty.
                            it.setPeopleBehaviour(domain.behaviourManager.listOfBehaviourEntity[0])
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared factory for footprint geometry, storing coordinates at float precision.
     */
    private val factory = GeometryFactory(PackedCoordinateSequenceFactory.FLOAT_FACTORY)

    private fun createCircle(radius: Float, xPos: Float, yPos: Float): Geometry {
        // Buffering a point gives a polygon that approximates a circle of this radius around
        // (xPos, yPos).
        return factory.createPoint(Coordinate(xPos.toDouble(), yPos.toDouble()))
            .buffer(radius.toDouble())
    }

    /**
     * Builds the axis-aligned XY bounding box of the points, ignoring z, and shifts it by (xPos,
     * yPos); points (-1,-2) and (1,2) placed at (10,5) give the box (9,3) to (11,7).
     */
    private fun createRect(points: List<Vector3f>, xPos: Float, yPos: Float): Geometry {
        val min = Vector3f.MIN_INIT.clone()
        val max = Vector3f.MAX_INIT.clone()
        for (point in points) {
            calculateMinAndMax(min, max, point.x, point.y, 0f)
        }
        min.x += xPos
        min.y += yPos
        max.x += xPos
        max.y += yPos
        // The ring repeats its first corner, because a polygon shell has to be closed.
        val coordinates = arrayOf(
            Coordinate(min.x.toDouble(), min.y.toDouble()),
            Coordinate(max.x.toDouble(), min.y.toDouble()),
            Coordinate(max.x.toDouble(), max.y.toDouble()),
            Coordinate(min.x.toDouble(), max.y.toDouble()),
            Coordinate(min.x.toDouble(), min.y.toDouble())
        )
        return factory.createPolygon(coordinates)
    }

    /**
     * Each pair holds a footprint and a (bottom, top) height range, and the result is true when
     * there is no clash; an empty list always gives true.
     */
    private fun checkNotOverlapWithOtherPeople(
        geom: Pair<Geometry, Pair<Float, Float>>,
        list: List<Pair<Geometry, Pair<Float, Float>>>
    ): Boolean {
        for (item in list) {
            if (item.first.intersects(geom.first)) {
                // Footprints that intersect still pass when the height ranges are apart: a new
                // range (2, 3.8) against an existing (0, 1.8) passes because 2 > 1.8, while ranges
                // that only touch count as a clash.
                if (geom.second.first > item.second.second || geom.second.second < item.second.first) {

                } else {
                    return false
                }
            }
        }
        return true
    }

    private fun checkCylinderInsidePolygon(
        xPos: Float, yPos: Float, radius: Float, polygon: Polygon
    ): Boolean {
        // True only when the whole circle lies inside the polygon, not just its centre.
        return polygon.contains(createCircle(radius, xPos, yPos))
    }

    private fun checkPolygonInsidePolygon(
        xPos: Float, yPos: Float, polygonPoints: List<Vector3f>, polygon: Polygon
    ): Boolean {
        // The shape's bounding box, not its exact outline, must lie inside the polygon.
        return polygon.contains(createRect(polygonPoints, xPos, yPos))
    }

    /**
     * Returns an unexecuted union of create commands; a person with no valid spot after
     * maxRunTimes points is skipped, so the union can hold fewer than count commands.
     */
    fun randomCreatePeople(
        count: Int,
        profilePortions: List<Pair<PeopleProfileEntity, Float>>,
        behaviourPortions: List<Pair<BehaviourEntity, Float>>,
        boundingBox: Pair<Vector3f, Vector3f>,
        polygonIntersectInfo: List<Pair<Polygon, IRoom>>,
        maxRunTimes: Int = 100
    ): Command {
        val profilePortionsList = mutableListOf<Int>()
        val behaviourPortionsList = mutableListOf<Int>()

        //生成比例列表
        if (profilePortions.isNotEmpty()) {
            var lastIndex = 0
            var maxIndex = 0
            val result = mutableListOf<Int>()
            for ((index, item) in profilePortions.withIndex()) {
                // Each share is truncated toward zero. With count 10 and portions 0.25, 0.5 and
                // 0.25, result is [2, 5, 2], maxIndex is the largest share (5), and lastIndex is
                // the last portion with a nonzero share (2).
                val res = (item.second * count).toInt()
                if (res != 0) {
                    lastIndex = index
                    if (res > maxIndex) {
                        maxIndex = res
                    }
                }
                result.add(res)
            }
            // Indexes are dealt round-robin, so the kinds are interleaved; the example gives
            // [0,1,2,0,1,2,1,1,1], nine entries.
            for (times in 0..<maxIndex) {
                result.forEachIndexed { index, item ->
                    if (times < item) {
                        profilePortionsList.add(index)
                    }
                }
            }
            // Shortfall from truncation is padded with lastIndex, making ten entries in the
            // example; if every share truncates to zero, all count entries use index 0. If the
            // portions add up to more than 1, the list grows past count and only the first count
            // entries are read.
            if (profilePortionsList.size < count) {
                for (i in 0..<(count - profilePortionsList.size)) {
                    profilePortionsList.add(lastIndex)
                }
            }
        }
        // Same allocation as for profiles, applied to behaviours.
        if (behaviourPortions.isNotEmpty()) {
            var lastIndex = 0
            var maxIndex = 0
            val result = mutableListOf<Int>()
            for ((index, item) in behaviourPortions.withIndex()) {
                val res = (item.second * count).toInt()
                if (res != 0) {
                    lastIndex = index
                    if (res > maxIndex) {
                        maxIndex = res
                    }
                }
                result.add(res)
            }
            for (times in 0..<maxIndex) {
                result.forEachIndexed { index, item ->
                    if (times < item) {
                        behaviourPortionsList.add(index)
                    }
                }
            }
            if (behaviourPortionsList.size < count) {
                for (i in 0..<(count - behaviourPortionsList.size)) {
                    behaviourPortionsList.add(lastIndex)
                }
            }
        }

        val ranSeedList = mutableListOf<Long>()
        for (c in 0..<count) {
            // One seed per person; height and diameter are both drawn from fresh generators seeded
            // with it, so every retry for the same person uses the same size.
            ranSeedList.add(Random(System.nanoTime()).nextLong())
        }

        //生成已存在的人信息
        val tmp = mutableListOf<Pair<Geometry, Pair<Float, Float>>>()
        // Footprints and height ranges of people already present, which new placements must avoid;
        // a non-cylinder profile must have vehicleShapeEntity set, or the !! throws.
        peopleList.forEach {
            if (it.profile.characteristic.shapeType == ShapeType.Cylinder) {
                tmp.add(
                    Pair(
                        createCircle(it.diameter * 0.5f, it.location.x, it.location.y),
                        Pair(it.location.z, it.location.z + it.height)
                    )
                )
            } else {
                tmp.add(
                    Pair(
                        createRect(
                            it.profile.characteristic.vehicleShapeEntity!!.fitsPoints,
                            it.location.x,
                            it.location.y
                        ),
                        Pair(it.location.z, it.location.z + it.height)
                    )
                )
            }
        }

        // Random x and y are drawn between these corners; z comes from the room projection
        // instead.
        val boundingMin = boundingBox.first
        val boundingMax = boundingBox.second

        //生成多边形信息
        val polygons = polygonIntersectInfo.map { it.first }
        val rooms = polygonIntersectInfo.map { it.second }

        val cmds = mutableListOf<CreatePeopleCommand>()
        // For each person, up to maxRunTimes random points are tried; for each point the polygons
        // are tested in order, and the first one that fits wins.
        for (c in 0..<count) {
            var hasPut = false
            for (times in 0..<maxRunTimes) {
                val ranX = randomFloatInRange(boundingMin.x, boundingMax.x)
                val ranY = randomFloatInRange(boundingMin.y, boundingMax.y)
                // The polygon loop stops after the first placement, so one point places the same
                // person at most once, even where several polygons contain it.
                for (index in polygons.indices) {
                    if (hasPut) break
                    // The profile and behaviour depend only on the person's index c, so they stay
                    // the same across every retry.
                    val profile = if (profilePortionsList.isNotEmpty()) {
                        profilePortions[profilePortionsList[c]].first
                    } else {
                        domain.peopleProfileManager.listOfPeopleProfileEntity[0]
                    }
                    val behaviour = if (behaviourPortionsList.isNotEmpty()) {
                        behaviourPortions[behaviourPortionsList[c]].first
                    } else {
                        domain.behaviourManager.listOfBehaviourEntity[0]
                    }
                    val valHeight = profile.characteristic.height.getValue(
                        Random(ranSeedList[c])
                    ).toFloat()
                    if (profile.characteristic.shapeType == ShapeType.Cylinder) {
                        val dia = profile.characteristic.diameter.getValue(Random(ranSeedList[c]))
                            .toFloat()
                        if (checkCylinderInsidePolygon(ranX, ranY, dia * 0.5f, polygons[index])) {
                            val xyLoc = Vector3f(ranX, ranY, 0f)
                            // The room projects the XY point to a 3D location; a null result
                            // rejects this polygon for this point, and the projected z becomes
                            // both the person's height base and its location.
                            val roomDeepLoc = rooms[index].getProjectPoint(xyLoc)
                            if (roomDeepLoc != null) {
                                val c2 = createCircle(dia * 0.5f, ranX, ranY)
                                // The candidate's footprint is checked against existing people and
                                // everyone placed earlier in this call.
                                val othersF = domain.peopleManager.checkNotOverlapWithOtherPeople(
                                    Pair(c2, Pair(roomDeepLoc.z, roomDeepLoc.z + valHeight)), tmp
                                )
                                if (othersF) {
                                    val createPeopleCmd =
                                        domain.peopleManager.createPeople(roomDeepLoc, null, profile, behaviour)
                                    // Recording the new footprint here keeps later people in this
                                    // batch from overlapping this one.
                                    tmp.add(
                                        Pair(
                                            c2, Pair(roomDeepLoc.z, roomDeepLoc.z + valHeight)
                                        )
                                    )
                                    cmds.add(createPeopleCmd)
                                    hasPut = true
                                }
                            }
                        }
                    } else {
                        // Shaped profiles use the bounding box of their fit points for the
                        // containment, overlap and recording steps.
                        if (checkPolygonInsidePolygon(
                                ranX,
                                ranY,
                                profile.characteristic.vehicleShapeEntity!!.fitsPoints,
                                polygons[index]
                            )
                        ) {
                            val xyLoc = Vector3f(ranX, ranY, 0f)
                            val roomDeepLoc = rooms[index].getProjectPoint(xyLoc)
                            if (roomDeepLoc != null) {
                                val r1 = createRect(
                                    profile.characteristic.vehicleShapeEntity!!.fitsPoints,
                                    ranX,
                                    ranY
                                )
                                if (domain.peopleManager.checkNotOverlapWithOtherPeople(
                                        Pair(
                                            r1,
                                            Pair(roomDeepLoc.z, roomDeepLoc.z + valHeight)
                                        ), tmp
                                    )
                                ) {
                                    val createPeopleCmd =
                                        domain.peopleManager.createPeople(roomDeepLoc, null, profile, behaviour)
                                    tmp.add(
                                        Pair(
                                            r1, Pair(roomDeepLoc.z, roomDeepLoc.z + valHeight)
                                        )
                                    )
                                    cmds.add(createPeopleCmd)
                                    hasPut = true
                                }
                            }
                        }
                    }
                }
                // Moves on to the next person as soon as this one is placed; otherwise another
                // random point is drawn.
                if (hasPut) break
            }

        }
        // Every create command was built through createPeople, so lastCount has already advanced
        // for each placed person even though nothing has executed yet.
        return UnionCommand().apply {
            cmds.forEach { cmd->
                this.addCommand(cmd)
            }
        }
    }

}
