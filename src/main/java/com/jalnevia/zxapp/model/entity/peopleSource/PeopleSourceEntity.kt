/*
 * Spawns simulated people from a source attached to a room, a door or a free-standing cube, and
 * keeps that source's settings across edits, copies and save files. The component setter accepts
 * only those three kinds and copies their bounds into the scope fields. Before a run,
 * getPeopleTimeMap must be called first: it turns the portion maps into cumulative distributions,
 * fills the spawn-time list from the flow-rate mode, reseeds the random generator and, for a cube,
 * cuts its footprint against the rooms. Each getPeople or getPeopleEntity call then draws a seed,
 * profile and behaviour from that generator and searches for a free spot. Saved files hold entity
 * ids, which restoreEntityById turns back into objects after loading.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.IVisibleEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.geometry.Cube
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.edit.IEditStore
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.simulation.AgentWrapper
import com.jalnevia.zxapp.simulation.toZhixingCoordinateLocal
import com.jalnevia.zxapp.ui.peopleSource.FlowRateType
import kotlin.math.abs
import kotlin.random.Random
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.operation.overlay.OverlayOp

class PeopleSourceEntity: BaseEntity, IVisibleEntity, IEditStore {
    /**
     * Seed from which `random` is rebuilt in getPeopleTimeMap and deserializer, so the same seed
     * replays the same sequence of people, profiles and positions.
     */
    var randomSeed by Observable(0L)
    var name = peopleSourceDefaultName
        set(v) {
            field = v
            notify(::name, v)
        }
    var peopleCount = 3600
        set(v) {
            field = v
            notify(::peopleCount, v)
        }
    /**
     * Holds the room or door name when one is the component, and "none" when the component is a
     * cube or not yet set.
     */
    var componentName = "none"
        set(v) {
            field = v
            notify(::componentName, v)
        }
    /**
     * The six scope fields mirror the component's bounding box through updateMinMax; for a
     * cube-owned source they are also the only saved geometry, from which restoreEntityById and
     * deserializer rebuild the cube.
     */
    var xScopeMin = 0f
        set(v) {
            field = v
            notify(::xScopeMin, v)
        }
    var xScopeMax = 0f
        set(v) {
            field = v
            notify(::xScopeMax, v)
        }
    var yScopeMin = 0f
        set(v) {
            field = v
            notify(::yScopeMin, v)
        }
    var yScopeMax = 0f
        set(v) {
            field = v
            notify(::yScopeMax, v)
        }
    var zScopeMin = 0f
        set(v) {
            field = v
            notify(::zScopeMin, v)
        }
    var zScopeMax = 0f
        set(v) {
            field = v
            notify(::zScopeMax, v)
        }
    var enforceFlowRate = false
        set(v){
            field = v
            notify(::enforceFlowRate, v)
        }

    /**
     * A cube keeps its own visibility flag. For a room, a door or no component, the flag lives in
     * noCubeComponentVisible, and the event lets listeners redraw the shape drawn for a source
     * without a cube.
     */
    override var visible : Boolean
        get() {
            return if(component is Cube)
                (component as Cube).visible
            else
                noCubeComponentVisible
        }
        set(value) {
            if(component is Cube)
                (component as Cube).visible = value
            else {
                noCubeComponentVisible = value
                notifyEvent("onEntityNoneModelShapeVisibleChange", "entity" to this)
            }
            notify(::visible, value)

        }
    override val visibleChangeable: Boolean = true
    private var noCubeComponentVisible = true
    /**
     * The setter keeps only RoomEntity, DoorEntity or Cube; any other value, null included,
     * returns early, so the old component stays and nothing is notified. A cube also sets
     * componentChangeable to false, which marks it as owned by this source rather than referenced
     * by id; serializer and restoreEntityById branch on that flag.
     */
    var component: BaseEntity? = null
        set(entity) {
            if(entity is RoomEntity){
                field = entity
                componentName = entity.name
            }else if(entity is DoorEntity){
                field = entity
                componentName = entity.name
            }else if(entity is Cube){
                field = entity
                componentName = "none"
                componentChangeable = false
            }else{
                return
            }
            notify(::component, entity)
            // Copies the new component's bounds into the scope fields, so a later save writes the
            // current extent.
            updateMinMax()
        }
    /**
     * Keys are stored as BaseEntity but are cast to PeopleProfileEntity when distributions are
     * built. Values are used as raw probabilities and are never normalised. A new source gives the
     * first known profile weight 1.
     */
    var profilePortionAllocation: MutableMap<BaseEntity,Float> = mutableMapOf<BaseEntity,Float>().apply {
        if(domain.peopleProfileManager.listOfPeopleProfileEntity.isNotEmpty()){
            this[domain.peopleProfileManager.listOfPeopleProfileEntity[0]] = 1f
        }
    }
        set(v) {
            field = v
            notify(PeopleSourceEntity::profilePortionAllocation, v)
        }
    /**
     * Same rules as profilePortionAllocation, with keys cast to BehaviourEntity.
     */
    var behaviourPortionAllocation: MutableMap<BaseEntity,Float> = mutableMapOf<BaseEntity,Float>().apply {
        if(domain.behaviourManager.listOfBehaviourEntity.isNotEmpty()){
            this[domain.behaviourManager.listOfBehaviourEntity[0]] = 1f
        }
    }
        set(v) {
            field = v
            notify(PeopleSourceEntity::behaviourPortionAllocation, v)
        }
    var flowRateType: FlowRateType = FlowRateType.Constant
        set(v) {
            field = v
            notify(::flowRateType, v)
        }
    var flowRateConstValue: Float = 1.0f
        set(v) {
            field = v
            notify(::flowRateConstValue, v)
        }
    /**
     * Each pair is a start time and the rate that holds from it until the next start; used only by
     * the FromTable mode.
     */
    var flowRateTimeList : List<Pair<Float,Float>> = emptyList() // (time,flowrate)
        set(v) {
            field = v
            notify(::flowRateTimeList, v)
        }
    /**
     * Explicit spawn times, used only by the ByTime mode.
     */
    var flowRateEntryTime : List<Float> = emptyList()
        set(v) {
            field = v
            notify(::flowRateEntryTime, v)
        }

    private var random: Random

    /**
     * True means the component is referenced by id (room or door); false means this source owns a
     * cube built from the scope fields.
     */
    private var componentChangeable = true

    /**
     * getPeopleTimeMap returns this same list object, so a later call clears and refills the list
     * a caller already holds.
     */
    private val timeList : MutableList<Float> = mutableListOf()
    private val factory = GeometryFactory()

    /**
     * Each pair is an interval [lower, upper) of the cumulative weight, matched by index to
     * validProfile.
     */
    private val profileDistribution  = mutableListOf<Pair<Float,Float>>()
    private val behaviourDistribution  = mutableListOf<Pair<Float,Float>>()
    private var validProfile: List<Pair<PeopleProfileEntity,Float>> = emptyList()
    private var validBehaviour: List<Pair<BehaviourEntity,Float>> = emptyList()
    /**
     * Pieces of the cube's footprint that fall inside rooms, each paired with its room, so a
     * sampled point can be projected onto that room.
     */
    private var cubeIntersectionArea : List<Pair<Polygon,Room>> = emptyList()

    /**
     * Filled by deserializer and read by restoreEntityById once the entities they name exist
     * again.
     */
    private var referenceEntityId = 0L
    private var referenceBehaviourIDPortion : List<Pair<Long,Float>> = emptyList()
    private var referenceProfileIDPortion : List<Pair<Long,Float>> = emptyList()

    /**
     * Every person placed by getPeople or getPeopleEntity is kept here until clearPeopleEntity is
     * called.
     */
    private val listOfPeople : MutableList<PeopleEntity> = mutableListOf()
    fun getAllPeopleEntity(): List<PeopleEntity> {
        return listOfPeople
    }

    fun clearPeopleEntity() {
        listOfPeople.clear()
    }

    /**
     * The seed comes from a clock-seeded generator, so each new source gets its own sequence;
     * random must be built after randomSeed is set.
     */
    constructor(domain: Domain) : super(domain) {
        noCubeComponentVisible = true

        componentChangeable = true

        validProfile = if(domain.peopleProfileManager.listOfPeopleProfileEntity.isNotEmpty()){
            listOf(Pair(domain.peopleProfileManager.listOfPeopleProfileEntity[0],1f))
        }else{
            emptyList()
        }
        validBehaviour = if(domain.behaviourManager.listOfBehaviourEntity.isNotEmpty()){
            listOf(Pair(domain.behaviourManager.listOfBehaviourEntity[0],1f))
        }else{
            emptyList()
        }
        cubeIntersectionArea = emptyList()
        referenceBehaviourIDPortion = emptyList()
        referenceProfileIDPortion = emptyList()

        randomSeed = Random(System.currentTimeMillis()).nextLong()
        random = Random(randomSeed)
    }

    /**
     * The portion maps and flow lists are copied into new collections, so editing the clone leaves
     * the source untouched. The component itself is not assigned here.
     */
    constructor(peopleSource: PeopleSourceEntity) : super(peopleSource) {
        noCubeComponentVisible = true

        componentChangeable = true

        validProfile = if(domain.peopleProfileManager.listOfPeopleProfileEntity.isNotEmpty()){
            listOf(Pair(domain.peopleProfileManager.listOfPeopleProfileEntity[0],1f))
        }else{
            emptyList()
        }
        validBehaviour = if(domain.behaviourManager.listOfBehaviourEntity.isNotEmpty()){
            listOf(Pair(domain.behaviourManager.listOfBehaviourEntity[0],1f))
        }else{
            emptyList()
        }
        cubeIntersectionArea = emptyList()
        referenceBehaviourIDPortion = emptyList()
        referenceProfileIDPortion = emptyList()

        randomSeed = peopleSource.randomSeed
        // This holds the same Random object as the source until getPeopleTimeMap or deserializer
        // reseeds it, so draws on either one advance both.
        random = peopleSource.random

        // component is still null at this point, so the flag goes into noCubeComponentVisible and
        // fires the no-cube visibility event.
        visible = peopleSource.visible
        peopleCount = peopleSource.peopleCount
        componentName = peopleSource.componentName
        enforceFlowRate = peopleSource.enforceFlowRate

        profilePortionAllocation = peopleSource.profilePortionAllocation.toMutableMap()

        behaviourPortionAllocation = peopleSource.behaviourPortionAllocation.toMutableMap()

        flowRateType = FlowRateType.values()[peopleSource.flowRateType.ordinal]
        flowRateConstValue = peopleSource.flowRateConstValue
        flowRateTimeList = peopleSource.flowRateTimeList.toList()
        flowRateEntryTime = peopleSource.flowRateEntryTime.toList()
    }

    fun setPeopleSourceName(v: String)  {
        name = v
        notify(::name, v)
    }

    /**
     * The steps run in this order: distributions, time list, reseed, cube cut. Reseeding after the
     * time list means every run starts its people draws from randomSeed. Rooms and doors need no
     * precomputation, because their positions are sampled directly from the component.
     */
    fun getPeopleTimeMap() : List<Float> {
        generateProfilePercentageDistribution()
        generateBehaviourPercentageDistribution()
        generatePeopleTimeMap()
        random = Random(randomSeed)

        when(component){
            is RoomEntity -> {}
            is DoorEntity -> {}
            is Cube -> {
               cubeIntersectionArea = calculateIntersection((component as Cube).min,(component as Cube).max)
            }
        }
        return timeList
    }

    /**
     * Random values are used in a fixed order: person seed, profile, behaviour, then positions.
     * Changing that order changes which people a given seed produces. Overlap is tested as circles
     * against the agents' positions, each converted to local coordinates first.
     */
    fun getPeople(agents : List<AgentWrapper>) : PeopleEntity?{
        when(component){
            is RoomEntity -> {}
            is DoorEntity -> {}
            is Cube -> {
                cubeIntersectionArea = calculateIntersection((component as Cube).min,(component as Cube).max)
            }
        }

        val people = PeopleEntity(domain)
        people.setPeopleRandomSeed(generateSeedForPeople())
        people.setPeopleProfile(getRandomProfile())
        people.setPeopleBehaviour(getRandomBehaviour())

        // Each of the 100 tries calls getLocation, which for a room or cube makes up to 100
        // samples of its own, so up to 10,000 samples in all. If every try fails, null is returned
        // and nothing is added, but the draws are still used up.
        repeat(100) {
            val loc = getLocation(people, cubeIntersectionArea)
            if(loc != null){
                if(checkNotIntersection(loc, people.diameter / 2f, agents)){
                    people.setLocation(loc.x, loc.y, loc.z)
                    listOfPeople.add(people)
                    return people
                }
            }
        }
        return null
    }

    /**
     * Each agent is a position plus a pair of radius and optional footprint points. The new
     * person's footprint is a circle for Cylinder shapes and otherwise the bounding rectangle of
     * its vehicle shape, so the overlap test takes the real outline into account.
     */
    fun getPeopleEntity(agents : List<Pair<Vector3f,Pair<Float,List<Vector3f>?>>>) : PeopleEntity? {
        when(component){
            is RoomEntity -> {}
            is DoorEntity -> {}
            is Cube -> {
                cubeIntersectionArea = calculateIntersection((component as Cube).min,(component as Cube).max)
            }
        }
        val people = PeopleEntity(domain)
        people.setPeopleRandomSeed(generateSeedForPeople())
        people.setPeopleProfile(getRandomProfile())
        people.setPeopleBehaviour(getRandomBehaviour())

        repeat(100) {
            val loc = getLocation(people, cubeIntersectionArea)
            if(loc != null){
                val geom = if(people.profile.characteristic.shapeType == ShapeType.Cylinder){
                    createCircle(people.diameter * 0.5f , loc.x, loc.y)
                }else{
                    // Non-cylinder profiles must have a vehicleShapeEntity, or the !! throws.
                    createRect(people.profile.characteristic.vehicleShapeEntity!!.fitsPoints, loc.x, loc.y)
                }

                if(checkNotIntersectWithOtherPeople(geom, agents)){
                    people.setLocation(loc.x, loc.y, loc.z)
                    listOfPeople.add(people)
                    return people
                }
            }
        }

        return null
    }
    /**
     * A referenced room or door is looked up by id; if that id no longer exists, the current
     * component stays. A cube-owned source either builds and registers a new cube from the scope
     * fields or resizes the cube already registered. Portion entries whose ids are not found are
     * dropped, so the maps can shrink or end up empty.
     */
    override fun restoreEntityById() {
        if(componentChangeable){
            domain.entityManager.getEntity(referenceEntityId)?.let {
                component = it
            }
        }else{
            if(!domain.peopleSourceManager.isPeopleSourceRegisterCube(this)){
                val cube = Cube(domain, Vector3f(xScopeMin,yScopeMin,zScopeMin), Vector3f(xScopeMax,yScopeMax,zScopeMax))
                component = cube
                domain.peopleSourceManager.addPeopleSourceCube(cube,this)
            }else{
                (component as Cube).updateMinMax(Vector3f(xScopeMin,yScopeMin,zScopeMin), Vector3f(xScopeMax,yScopeMax,zScopeMax))
            }
        }

        profilePortionAllocation.clear()
        behaviourPortionAllocation.clear()
        referenceProfileIDPortion.forEach {
            domain.entityManager.getEntity(it.first)?.let {entity ->
                profilePortionAllocation[entity] = it.second
            }
        }
        referenceBehaviourIDPortion.forEach {
            domain.entityManager.getEntity(it.first)?.let {entity ->
                behaviourPortionAllocation[entity] = it.second
            }
        }
    }

    /**
     * The bounds are cloned so later cube edits do not change the snapshot. A room or door source
     * returns an empty map.
     */
    override fun saveGeomInfo(): Map<String, Any> {
        if(component is Cube){
            val data = mutableMapOf<String, Any>()
            val min = (component as Cube).min.clone()
            val max = (component as Cube).max.clone()
            data["min"] = min
            data["max"] = max
            return data
        }else{
            return  mapOf()
        }
    }
    /**
     * Expects the map saveGeomInfo produced for a cube; for a room or door source it does nothing.
     */
    override fun restoreGeomInfo(info: Map<String, Any>) {
        if(component is Cube){
            val min = info["min"] as Vector3f
            val max = info["max"] as Vector3f
            (component as Cube).updateMinMax(min, max)
        }
    }
    /**
     * Before writing, this recomputes the reference id lists from the live portion maps, so saving
     * also refreshes those fields.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).apply {
            write("randomSeed",randomSeed)
            write("name",name)
            write("visible", visible)
            write("peopleCount",peopleCount)
            write("xScopeMin",xScopeMin)
            write("xScopeMax",xScopeMax)
            write("yScopeMin",yScopeMin)
            write("yScopeMax",yScopeMax)
            write("zScopeMin",zScopeMin)
            write("zScopeMax",zScopeMax)

            write("componentChangeable",componentChangeable)
            // Only referenced components are saved by id; a cube-owned source is rebuilt from the
            // scope fields instead.
            if(componentChangeable && component != null){
                write("referenceEntityId",component!!.id.id)
            }

            referenceProfileIDPortion = profilePortionAllocation.map {
                Pair(it.key.id.id, it.value)
            }
            referenceBehaviourIDPortion = behaviourPortionAllocation.map {
                Pair(it.key.id.id, it.value)
            }
            writeList("referenceProfileIDPortion",referenceProfileIDPortion)
            writeList("referenceBehaviourIDPortion",referenceBehaviourIDPortion)


            // The mode is stored by enum ordinal, so reordering FlowRateType changes how existing
            // files load.
            write("flowRateType", flowRateType.ordinal)
            write("flowRateConstValue", flowRateConstValue)
            // The list is saved under the key "flowRateTimeTable", not under the property name.
            writeList("flowRateTimeTable", flowRateTimeList)
            writeList("flowRateEntryTime", flowRateEntryTime)


        }

    }
    /**
     * The scope fields are read before the cube is built so the cube gets the saved extent;
     * visible is read after that so a cube-owned source puts the flag on the new cube.
     */
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        reader.run {
            randomSeed = read("randomSeed", randomSeed).toLong()
            random = Random(randomSeed)
            name = read("name", name)
            peopleCount = read("peopleCount", peopleCount).toInt()
            xScopeMin = read("xScopeMin", xScopeMin).toFloat()
            xScopeMax = read("xScopeMax", xScopeMax).toFloat()
            yScopeMin = read("yScopeMin", yScopeMin).toFloat()
            yScopeMax = read("yScopeMax", yScopeMax).toFloat()
            zScopeMin = read("zScopeMin", zScopeMin).toFloat()
            zScopeMax = read("zScopeMax", zScopeMax).toFloat()

            componentChangeable = read("componentChangeable", componentChangeable)
            if(componentChangeable){
                referenceEntityId = read("referenceEntityId", referenceEntityId).toLong()
            }else{
                // The Cube assignment on the next line sets componentChangeable back to false
                // through the component setter. The source therefore ends up cube-owned, and
                // restoreEntityById takes its cube branch.
                componentChangeable = true
                component = Cube(domain, Vector3f(xScopeMin,yScopeMin,zScopeMin), Vector3f(xScopeMax,yScopeMax,zScopeMax))
            }

            visible = read("visible", visible)

            referenceProfileIDPortion = readList("referenceProfileIDPortion", Pair(0L,0f))
            referenceBehaviourIDPortion = readList("referenceBehaviourIDPortion", Pair(0L,0f))


            // An ordinal outside FlowRateType's range throws an index exception.
            flowRateType = FlowRateType.values()[read("flowRateType", flowRateType.ordinal).toInt()]
            flowRateConstValue = read("flowRateConstValue", flowRateConstValue).toFloat()
            flowRateTimeList = readList("flowRateTimeTable", Pair(0.0f,0f))
            flowRateEntryTime = readList("flowRateEntryTime", 0f)

        }
    }
    override fun clone(): BaseEntity {
        return PeopleSourceEntity(this)
    }
    private fun generatePeopleTimeMap() {
        when(flowRateType){
            FlowRateType.Constant -> {
               generateTimeTableByConstValue()
            }
            FlowRateType.FromTable -> {
                generateTimeTableByTable()
            }
            FlowRateType.ByTime -> {
                generateTimeTableByEntryTime()
            }
            FlowRateType.Scheduled -> {
                generateTimeTableBySchedule()
            }
        }
    }
    /**
     * Example: rate 2 with limitTime 10 gives an interval of 0.5 and 20 times: 0, 0.5, …, 9.5. A
     * rate of 0 or below gives a count of 0 or less, so the list stays empty. The sum is built by
     * repeated float addition, so late times can drift slightly.
     */
    private fun generateTimeTableByConstValue(){
        val timeInterval = 1 / flowRateConstValue
        val peopleNum = (flowRateConstValue * domain.simulationParams.limitTime).toInt()

        var time = 0f
        timeList.clear()
        for (i in 0 until  peopleNum){
            timeList.add(time)
            time += timeInterval
        }
    }
    /**
     * Each entry lasts until the next entry's start, and the last one lasts until limitTime. Times
     * are laid end to end from nowTime, which starts at 0 and is not reset to each entry's start.
     * Example with limitTime 30 and entries (0,1), (10,0), (20,2): ten times 0–9; then the zero
     * rate moves nowTime from 10 to 20; then twenty times 20, 20.5, …, 29.5.
     */
    private fun generateTimeTableByTable(){
        timeList.clear()
        var nowTime = 0f

        val sortedList = flowRateTimeList.sortedBy {
            it.first
        }
        sortedList.forEachIndexed { i, pair ->
            val flowRate = pair.second
            val duration : Float = if(i == sortedList.lastIndex){
                domain.simulationParams.limitTime - pair.first
            }else{
                sortedList[i + 1].first - pair.first
            }

            // A zero rate adds nobody, because the count is 0, but still moves nowTime forward by
            // the whole duration so later entries start after the gap.
            val timeInterval : Float = if(flowRate == 0f){
                nowTime += duration
                duration
            }else{
                1 / flowRate
            }
            // The count is truncated, so with rate 0.3 and a duration of 5, 1.5 becomes 1 person.
            val peopleNum = (flowRate * duration).toInt()
            for (i1 in 0 until peopleNum){
                timeList.add(nowTime)
                nowTime += timeInterval
            }
        }

    }
    private fun generateTimeTableByEntryTime(){
        timeList.clear()

        val entry = flowRateEntryTime.sortedBy {
            it
        }

        timeList.addAll(entry)
    }
    /**
     * Scheduled currently produces the same times as Constant.
     */
    private fun generateTimeTableBySchedule(){
        generateTimeTableByConstValue()
    }

    /**
     * Weights at or below 1e-7, negative ones included, are dropped. If none remain, the first
     * entry in the map's insertion order gets weight 1. With an empty map, profilePercentage[0]
     * throws. Example: weights 0.2, 0.5, 0.3 give intervals [0,0.2), [0.2,0.7), [0.7,1.0).
     */
    private fun generateProfilePercentageDistribution(){
        val profilePercentage = profilePortionAllocation.map {
            Pair(it.key as PeopleProfileEntity, it.value)
        }
        validProfile = profilePercentage.filter {
            it.second - 0f > 1e-7f
        }
        if(validProfile.isEmpty()){
            validProfile = listOf(Pair(profilePercentage[0].first,1f))
        }
        profileDistribution.clear()
        var upperBound = 0f
        validProfile.forEach {
            profileDistribution.add(Pair(upperBound,upperBound + it.second))
            upperBound += it.second
        }
    }
    /**
     * Same rules and the same empty-map precondition as the profile distribution, applied to
     * behaviours.
     */
    private fun generateBehaviourPercentageDistribution(){
        val behaviourPercentage = behaviourPortionAllocation.map {
            Pair(it.key as BehaviourEntity, it.value)
        }
        validBehaviour = behaviourPercentage.filter {
            it.second - 0f > 1e-7f
        }

        if(validBehaviour.isEmpty()){
            validBehaviour = listOf(Pair(behaviourPercentage[0].first,1f))
        }

        behaviourDistribution.clear()
        var upperBound = 0f
        validBehaviour.forEach {
            behaviourDistribution.add(Pair(upperBound,upperBound + it.second))
            upperBound += it.second
        }
    }
    /**
     * Both bounds are strict, so a draw exactly on a boundary, or above the total weight, falls
     * back to the first profile. Example: weights 0.3 and 0.3 cover only up to 0.6, so a draw of
     * 0.8 picks the first profile. The first profile then wins about 70% of the time.
     */
    private fun getRandomProfile(): PeopleProfileEntity {
        val randomPercentage = random.nextDouble(0.0,1.0)

        profileDistribution.forEachIndexed { index, pair ->
            if(randomPercentage < pair.second && randomPercentage > pair.first){
                return validProfile[index].first
            }
        }

        return validProfile[0].first

    }
    /**
     * Same selection and fallback rules as getRandomProfile.
     */
    private fun getRandomBehaviour(): BehaviourEntity {
        val randomPercentage = random.nextDouble(0.0,1.0)

        behaviourDistribution.forEachIndexed { index, pair ->
            if(randomPercentage < pair.second && randomPercentage > pair.first){
               return validBehaviour[index].first
            }
        }

        return validBehaviour[0].first
    }

    private fun generateSeedForPeople() :Long{
        return random.nextLong(Long.MIN_VALUE, Long.MAX_VALUE)
    }
    /**
     * Returns null for any component other than a room, door or cube, including no component, so
     * every try in getPeople fails.
     */
    private fun getLocation(peopleEntity: PeopleEntity, polygonListWithRoom: List<Pair<Polygon,Room>> = listOf()) : Vector3f?{
        return when(val comp = component){
            is RoomEntity -> {
                getRoomRandomPos(comp, peopleEntity,100)
            }
            is DoorEntity -> {
                getDoorRandomPos(comp, peopleEntity)
            }
            is Cube -> {
                getCubeRandomPos(peopleEntity, polygonListWithRoom,100)
            }
            else -> {
                null
            }
        }
    }
    /**
     * Only x and y are compared. Two bodies clash when their centres are closer than the sum of
     * their radii, so touching is allowed. Example: radii 0.25 and 0.3 need centres at least 0.55
     * apart.
     */
    private fun checkNotIntersection(loc: Vector3f, radius: Float, agents: List<AgentWrapper>) : Boolean{
        agents.forEach {
            val agentZhixingCoord = Vector3f(
                it.agent.npos[0],
                it.agent.npos[1],
                it.agent.npos[2]
            ).toZhixingCoordinateLocal()
            val agentRadius = it.agent.params.radius
            if((Vector3f(loc.x,loc.y,0f) - Vector3f(agentZhixingCoord.x,agentZhixingCoord.y,0f)).length() < (agentRadius + radius)){
                return false
            }
        }
        return true
    }
    /**
     * The other agent's footprint points are used as given, with no offset by its position. JTS
     * intersects also counts shared boundary points, so here touching counts as overlap.
     */
    private fun checkNotIntersectWithOtherPeople(geom: Geometry, agents: List<Pair<Vector3f,Pair<Float,List<Vector3f>?>>>) : Boolean{
        agents.forEach {
            val state = if(it.second.second != null){
                createRect(it.second.second!!, 0f,0f)
            }else{
                createCircle(it.second.first, it.first.x, it.first.y)
            }
            if(geom.intersects(state)){
                return false
            }
        }
        return true
    }



    /**
     * With no component, the scope fields keep their values but are still re-notified.
     */
    fun updateMinMax(){
        when(val comp = component){
            is RoomEntity -> {
                xScopeMin = comp.xScopeMin
                xScopeMax = comp.xScopeMax
                yScopeMin = comp.yScopeMin
                yScopeMax = comp.yScopeMax
                zScopeMin = comp.zScopeMin
                zScopeMax = comp.zScopeMax
            }
            is DoorEntity -> {
                xScopeMin = comp.xScopeMin
                xScopeMax = comp.xScopeMax
                yScopeMin = comp.yScopeMin
                yScopeMax = comp.yScopeMax
                zScopeMin = comp.zScopeMin
                zScopeMax = comp.zScopeMax
            }
            is Cube -> {
                xScopeMin = comp.min.x
                xScopeMax = comp.max.x
                yScopeMin = comp.min.y
                yScopeMax = comp.max.y
                zScopeMin = comp.min.z
                zScopeMax = comp.max.z
            }
        }
        notify(::xScopeMin, xScopeMin)
        notify(::xScopeMax, xScopeMax)
        notify(::yScopeMin, yScopeMin)
        notify(::yScopeMax, yScopeMax)
        notify(::zScopeMin, zScopeMin)
        notify(::zScopeMax, zScopeMax)
    }

    /**
     * Samples a point in the room's bounding box and accepts it only when one of the room's
     * polygons fully contains the person's footprint. That rejects points in notches of
     * non-rectangular rooms. The accepted point passes through room.getProjectPoint, and null is
     * returned after maxRuntimes misses.
     */
    private fun getRoomRandomPos(room: RoomEntity, peopleEntity: PeopleEntity, maxRuntimes: Int = 100):Vector3f?{
        var valid = false
        var loc : Vector3f? = null
        var runTimes = 0f
        while (!valid && runTimes < maxRuntimes){
            val radius = peopleEntity.diameter / 2f
            val xPercent = random.nextDouble(0.0,1.0)
            val yPercent = random.nextDouble(0.0,1.0)
            val tempLoc = Vector3f(
                room.xScopeMin + (xPercent * (room.xScopeMax - room.xScopeMin)).toFloat(),
                room.yScopeMin + (yPercent * (room.yScopeMax - room.yScopeMin)).toFloat(),
                0f
            )
            val geom = if(peopleEntity.profile.characteristic.shapeType == ShapeType.Cylinder){
                createCircle(radius, tempLoc.x, tempLoc.y)
            }else{
                createRect(peopleEntity.profile.characteristic.vehicleShapeEntity!!.fitsPoints, tempLoc.x, tempLoc.y)
            }

            room.getAllJTSPolygons().forEach {
                if (checkInsidePolygon(geom, it)){
                    valid = true
                    loc = room.getProjectPoint(tempLoc)
                }
            }
            runTimes += 1
        }
        return loc
    }
    /**
     * The centre is placed along the line from doorStart to doorEnd, at an offset of radius plus a
     * random value in [0, width − diameter). Example: width 1.2 and diameter 0.5 give an offset in
     * [0.25, 0.95), so the body stays within the opening. A door narrower than the person gives
     * null.
     */
    private fun getDoorRandomPos(door: DoorEntity, peopleEntity: PeopleEntity):Vector3f?{
        val radius = peopleEntity.diameter / 2f

        val actualWidth = door.width - peopleEntity.diameter

        if(actualWidth < 0f){
            return null
        }


        val percentage = (if(actualWidth > 0f) random.nextDouble(0.0,1.0 * actualWidth) else 0.0) + radius

        return door.doorStart + (door.doorEnd - door.doorStart).normalizeLocal() * percentage.toFloat()

    }
    /**
     * An empty piece list, meaning the cube overlaps no room, gives null at once.
     */
    private fun getCubeRandomPos(peopleEntity: PeopleEntity, polygonListWithZValue: List<Pair<Polygon,Room>>, maxRuntimes: Int = 100):Vector3f?{
        var valid = false
        var loc : Vector3f? = null
        var runTimes = 0f

        val radius = peopleEntity.diameter / 2f
        if(polygonListWithZValue.isEmpty()){
            return null
        }

        while (!valid && runTimes < maxRuntimes){
            val xPercent = random.nextDouble(0.0,1.0)
            val yPercent = random.nextDouble(0.0,1.0)
            // Kotlin's % keeps the sign of the dividend, so abs maps the remainder into 0 until
            // size. Example: size 3 and draw −7 give −1, then index 1. Pieces are picked with
            // equal chance, whatever their area.
            val randomIndex = abs(random.nextLong() % polygonListWithZValue.size)
            val minMax = calculateMinMax(polygonListWithZValue[randomIndex.toInt()].first)

            val min = minMax.first
            val max = minMax.second

            val tempLoc = Vector3f(
                min.x + (xPercent * (max.x - min.x)).toFloat(),
                min.y + (yPercent * (max.y - min.y)).toFloat(),
                min.z
            )

            val geom = if(peopleEntity.profile.characteristic.shapeType == ShapeType.Cylinder){
                createCircle(radius, tempLoc.x, tempLoc.y)
            }else{
                createRect(peopleEntity.profile.characteristic.vehicleShapeEntity!!.fitsPoints, tempLoc.x, tempLoc.y)
            }

            if (checkInsidePolygon(geom, polygonListWithZValue[randomIndex.toInt()].first)){
                valid = true
                loc = polygonListWithZValue[randomIndex.toInt()].second.getProjectPoint(tempLoc)
            }
            runTimes += 1
        }
        return loc
    }

    /**
     * The cube's x/y footprint becomes a closed rectangle ring, with the first coordinate
     * repeated, as JTS requires. Rooms are kept only when their 3-D bounding box overlaps the
     * cube, so a cube at another height finds none.
     */
    private fun calculateIntersection(min: Vector3f, max: Vector3f) : List<Pair<Polygon,Room>>{
        val geomIntersection = factory.createPolygon(
            mutableListOf(
                Coordinate(min.x.toDouble(), min.y.toDouble()),
                Coordinate(min.x.toDouble(), max.y.toDouble()),
                Coordinate(max.x.toDouble(), max.y.toDouble()),
                Coordinate(max.x.toDouble(), min.y.toDouble()),
            ).apply { add(this[0]) }.toTypedArray()
        )
        val cube = Pair(min, max)
        val roomList = mutableListOf<RoomEntity>()
        domain.roomManager.listOfRoomEntity.forEach {
            if(isOverlap(cube, it.boundingBox)){
                roomList.add(it)
            }
        }
        val intersectionGeomList : MutableList<Pair<Polygon,Room>> = mutableListOf()
        roomList.forEach {
            if(isOverlap(cube, it.boundingBox)){
                val polygon = factory.createPolygon(it.getOuterRing())
                // Only polygon parts of the overlay result are kept; line or point parts, such as
                // those from shared edges, are dropped. Each kept piece is paired with its room.
                val intersection = OverlayOp.overlayOp(geomIntersection, polygon, 1)
                for(i in 0 until intersection.numGeometries){
                    if(intersection.getGeometryN(i) is Polygon){
                        intersectionGeomList.add(Pair(intersection.getGeometryN(i) as Polygon,it))
                    }
                }
            }
        }
        return intersectionGeomList
    }
    private fun calculateMinMax(polygon: Polygon) : Pair<Vector3f, Vector3f>{
        // min and max start from the MIN_INIT and MAX_INIT copies, so the first point sets both
        // bounds and the box covers only the polygon's own extent.
        var min = Vector3f.MIN_INIT.clone()
        var max = Vector3f.MAX_INIT.clone()

        polygon.exteriorRing.coordinates.map {
            Vector3f(it.x.toFloat(),it.y.toFloat(),0f)
        }.forEach {
            calculateMinAndMax(min,max, it)
        }

        return Pair(min,max)
    }
    /**
     * JTS contains lets the footprint touch the polygon's boundary but not cross it.
     */
    private fun checkInsidePolygon(geom: Geometry, polygon: Polygon): Boolean{
        return polygon.contains(geom)
    }
    /**
     * Two boxes overlap unless one lies fully beyond the other on some axis; because the
     * comparisons are strict, boxes that only touch count as overlapping.
     */
    private fun isOverlap(minMax1: Pair<Vector3f, Vector3f>, minMax2:  Pair<Vector3f, Vector3f>) : Boolean {
        val min1 = minMax1.first
        val max1 = minMax1.second
        val min2 = minMax2.first
        val max2 = minMax2.second
        return !(min1.x > max2.x
                || min1.y > max2.y
                || min1.z > max2.z
                || max1.x < min2.x
                || max1.y < min2.y
                || max1.z < min2.z)
    }

    /**
     * Buffering a point gives a polygon that approximates the circle, which JTS can test for
     * containment and intersection.
     */
    private fun createCircle(radius: Float, xPos: Float, yPos: Float): Geometry {
        val center = Coordinate(xPos.toDouble(), yPos.toDouble())
        return factory.createPoint(center).buffer(radius.toDouble())
    }

    /**
     * Only the axis-aligned bounding box of the points is used, shifted by the position, so any
     * rotation or concave outline becomes a plain rectangle.
     */
    private fun createRect(points: List<Vector3f>, xPos: Float, yPos: Float): Geometry {
        var min = Vector3f.MIN_INIT.clone()
        var max = Vector3f.MAX_INIT.clone()

        points.forEach {
            calculateMinAndMax(min, max, it.x, it.y, 0f)
        }

        min.x = min.x + xPos
        min.y = min.y + yPos
        max.x = max.x + xPos
        max.y = max.y + yPos




        val pointsCoord = mutableListOf(
            Coordinate(min.x.toDouble(), min.y.toDouble()),
            Coordinate(max.x.toDouble(), min.y.toDouble()),
            Coordinate(max.x.toDouble(), max.y.toDouble()),
            Coordinate(min.x.toDouble(), max.y.toDouble()),
        ).apply { add(this[0]) }.toTypedArray()


        return factory.createPolygon(pointsCoord)
    }
}

/**
 * Top-level val, so the localized name is read once; a later language change does not alter the
 * default.
 */
val peopleSourceDefaultName: String = I18NUtil.getCurrentSetting().occupantSource
