/*
 * Holds one placed occupant: its profile, behaviour, display name and the movement and shape
 * values the simulation uses, each paired with a useCustom flag and a custom value that override
 * what the profile supplies. Every setter calls notify with the property reference, so listeners
 * see each change one property at a time. setPeopleProfile fills every value that is not
 * overridden by sampling the profile with a Random seeded from randomSeed, so one seed always
 * yields the same draws. The copy constructor and deserializer instead copy stored values, reapply
 * each enabled override and then call updateBody. After loading, only the behaviour and profile
 * ids are known, and restoreEntityById must run once those entities are registered to attach and
 * apply them.
 */
package com.jalnevia.zxapp.model.entity.people

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.framework.message.MessageFlow
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.IRoom
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.geometry.DoubleDoorBase
import com.jalnevia.zxapp.model.entity.geometry.People
import com.jalnevia.zxapp.model.entity.geometry.Ramp
import com.jalnevia.zxapp.model.entity.geometry.Stair
import com.jalnevia.zxapp.model.entity.geometry.edit.IEditStore
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import kotlin.math.abs
import kotlin.random.Random

class PeopleEntity : IEditStore, People {

    /** Changes of this occupant's scenario properties go out here. */
    val scenarioPropertyChangedMessageFlow = MessageFlow()

    /**
     * Starts as a fresh placeholder profile built on the same domain; the first constructor
     * replaces it with the first managed profile when one exists.
     */
    var profile: PeopleProfileEntity by Observable(PeopleProfileEntity(domain))

    var behaviour: BehaviourEntity by Observable(BehaviourEntity(domain))

    /**
     * The default comes from the top-level peopleDefaultName, which reads the localisation setting
     * once, so a later language switch does not rename new occupants.
     */
    var name: String = peopleDefaultName
        set(value) {field = value; notify(::name, value)}

    /**
     * Effective value used by the simulation: setPeopleProfile overwrites it with the profile's
     * priorityLevel unless useCustomPriority is set, and copying or loading replaces it with
     * customPriority when the flag is on.
     */
    var priority: Int = 0
        set(value) {field = value; notify(::priority, value)}

    /**
     * Same pattern as priority: sampled from the profile's speed distribution, or taken from
     * customSpeed when useCustomSpeed is true.
     */
    var speed = 1.19
        set(value) {field = value; notify(::speed, value)}

    /**
     * Polygon makes setPeopleProfile take height, vehicle model and animation from the profile's
     * vehicle shape; every other type samples height and uses fixed model and animation strings.
     */
    var shapeType: ShapeType = ShapeType.Cylinder
        set(value) {field = value; notify(::shapeType, value)}

    /**
     * This and the next three fields are the effective shape settings copied from the profile
     * characteristic, or from their custom counterparts when useCustomShape is true.
     */
    var reduceToResolveCongestion: Boolean = false
        set(value) {field = value; notify(::reduceToResolveCongestion, value)}

    var reductionFactor: Float = 0.7f
        set(value) {field = value; notify(::reductionFactor, value)}

    var reduceToMoveThroughNarrow: Boolean = false
        set(value) {field = value; notify(::reduceToMoveThroughNarrow, value)}

    var minimumDiameter: Float = 0.33f
        set(value) {field = value; notify(::minimumDiameter, value)}

    /**
     * Each useCustom flag decides whether setPeopleProfile leaves the matching value alone, and
     * its custom field holds the value restored by the copy constructor and deserializer while the
     * flag is set.
     */
    var useCustomPriority: Boolean = false
        set(value) {field = value; notify(::useCustomPriority, value)}

    var customPriority: Int = 0
        set(value) {field = value; notify(::customPriority, value)}

    var useCustomSpeed: Boolean = false
        set(value) {field = value; notify(::useCustomSpeed, value)}

    var customSpeed: Double = 1.19
        set(value) {field = value; notify(::customSpeed, value)}

    var useCustomColor: Boolean = false
        set(value) {field = value; notify(::useCustomColor, value)}

    var customColor: Color = Color(0.4f, 0.4f, 1.0f)
        set(value) {field = value; notify(::customColor, value)}

    var useCustom3DModel: Boolean = false
        set(value) {field = value; notify(::useCustom3DModel, value)}

    var custom3DModel: String = "teenM"
        set(value) {field = value; notify(::custom3DModel, value)}

    /**
     * One flag covers the whole shape group: shapeType, diameter, height and the four reduction
     * settings are all overridden together.
     */
    var useCustomShape: Boolean = false
        set(value) {field = value; notify(::useCustomShape, value)}

    var customShapeType: ShapeType = ShapeType.Cylinder
        set(value) {field = value; notify(::customShapeType, value)}

    var customDiameter: Float = 0.4558f
        set(value) {field = value; notify(::customDiameter, value)}

    var customHeight: Float = 1.8288f
        set(value) {field = value; notify(::customHeight, value)}

    var customReduceToResolveCongestion: Boolean = false
        set(value) {field = value; notify(::customReduceToResolveCongestion, value)}

    var customReductionFactor: Float = 0.7f
        set(value) {field = value; notify(::customReductionFactor, value)}

    var customReduceToMoveThroughNarrow: Boolean = false
        set(value) {field = value; notify(::customReduceToMoveThroughNarrow, value)}

    var customMinimumDiameter: Float = 0.33f
        set(value) {field = value; notify(::customMinimumDiameter, value)}

    /**
     * Ids read by deserializer, which stores -1 when a key is absent, and resolved later by
     * restoreEntityById; serializer writes the ids of the attached entities instead of these
     * fields.
     */
    var behaviorId =0L
    var profileId =0L

    constructor(domain: Domain, loc: Vector3f = Vector3f()): super(domain, loc) {
        // Both managers must be non-empty; otherwise the placeholder behaviour and profile from
        // the property initializers stay in place. The first entry of each list is used.
        if(domain.behaviourManager.listOfBehaviourEntity.isNotEmpty() && domain.peopleProfileManager.listOfPeopleProfileEntity.isNotEmpty())
        {
            val behaviorEntity = domain.behaviourManager.listOfBehaviourEntity[0]
            val profile = domain.peopleProfileManager.listOfPeopleProfileEntity[0]
            setPeopleBehaviour(behaviorEntity)
            setPeopleProfile(profile)
        }
    }

    /**
     * Copies every field through its setter, so each copy fires its own notification; behaviour
     * and profile are shared references, not duplicated.
     */
    constructor(people: PeopleEntity): super(people as People){
        // Copying the seed means a later setPeopleProfile on the copy samples exactly the same
        // diameter, height, speed, orientation and model as on the source.
        randomSeed = people.randomSeed
        behaviorId = people.behaviorId
        profileId = people.profileId
        behaviour = people.behaviour
        profile = people.profile
        priority = people.priority
        speed = people.speed
        shapeType = ShapeType.values()[people.shapeType.ordinal]
        reduceToResolveCongestion = people.reduceToResolveCongestion
        reductionFactor = people.reductionFactor
        reduceToMoveThroughNarrow = people.reduceToMoveThroughNarrow
        minimumDiameter = people.minimumDiameter
        model3D = people.model3D
        useCustomPriority = people.useCustomPriority
        customPriority = people.customPriority
        useCustomSpeed = people.useCustomSpeed
        customSpeed = people.customSpeed
        useCustomColor = people.useCustomColor
        customColor = people.customColor
        useCustomOrientation = people.useCustomOrientation
        customOrientation = people.customOrientation
        useCustomShape = people.useCustomShape
        customReduceToResolveCongestion = people.customReduceToResolveCongestion
        customReductionFactor = people.customReductionFactor
        customReduceToMoveThroughNarrow = people.customReduceToMoveThroughNarrow
        customMinimumDiameter = people.customMinimumDiameter
        useCustom3DModel = people.useCustom3DModel
        custom3DModel = people.custom3DModel
        customDiameter = people.customDiameter
        customHeight = people.customHeight
        customShapeType = ShapeType.values()[people.customShapeType.ordinal]
        // After all raw fields are copied, each enabled override is reapplied so the effective
        // values match the custom ones; deserializer repeats this same block.
        if (useCustomColor) color = customColor
        if (useCustomPriority) priority = customPriority
        if (useCustomSpeed) speed = customSpeed
        if (useCustomOrientation) orientation = customOrientation
        if (useCustom3DModel) model3D =custom3DModel
        if(useCustomShape){
            shapeType = customShapeType
            diameter = customDiameter
            height = customHeight
            reduceToResolveCongestion = customReduceToResolveCongestion
            reductionFactor = customReductionFactor
            reduceToMoveThroughNarrow = customReduceToMoveThroughNarrow
            minimumDiameter = customMinimumDiameter
        }
        // Runs once, after shape, size and model are final.
        updateBody()
    }

    val peopleOwnerRoom: IRoom?
    get() {
        // A polygon room that covers the position wins; otherwise stairs and ramps are checked.
        val room = domain.roomManager.getPolygonRoomCoversWorldPos(this.location)
        if(room is RoomEntity) return room
        // Stairs come before ramps in this list, so when both are within tolerance the first stair
        // found is returned.
        val list = domain.stairManager.listOfStairEntity + domain.rampManager.listOfRampEntity
        for(stair in list){
            // A null offset means the point does not map onto this stair or ramp, and it is
            // skipped.
            val offset = (stair as DoubleDoorBase).getVerticalOffsetByPoint(location)?.toFloat()
            if(offset!=null){
                if(stair is Ramp)
                {
                    // Ramp tolerance is 1% of the occupant's height: height 1.8 gives 0.018, so
                    // the occupant must be almost exactly on the ramp surface.
                    if(abs(offset) < this.height * 0.01f){
                        return stair
                    }
                }
                else{
                    // Stair tolerance is one rise plus 0.01: a rise of 0.15 accepts any vertical
                    // offset below 0.16. When nothing matches, the getter returns null.
                    if(abs(offset) < (stair as Stair).threadRise + 0.01f ){
                        return stair
                    }
                }
            }
        }
        return null
    }


    fun setPeopleBehaviour(behaviourEntity: BehaviourEntity){
        behaviour = behaviourEntity
        // Explicit notification with the new behaviour, sent after the assignment.
        notify(::behaviour, behaviour)
    }

    //仅设置people的shape相关属性
    fun setShapeToProfile(profileEntity: PeopleProfileEntity)
    {
        // Clears useCustomShape and overwrites only the shape group from the profile; colour,
        // priority, speed, orientation and model are untouched, no profile notification is sent
        // and updateBody is not called. Diameter and then height are drawn in the same order as in
        // setPeopleProfile, so one seed gives both methods the same values.
        val rand = Random(randomSeed)
        useCustomShape = false
        this.shapeType = profileEntity.characteristic.shapeType
        this.diameter = profileEntity.characteristic.diameter.getValue(rand).toFloat()
        this.reduceToResolveCongestion = profileEntity.characteristic.reduceToResolveCongestion
        this.reductionFactor = profileEntity.characteristic.reductionFactor
        this.reduceToMoveThroughNarrow = profileEntity.characteristic.reduceToMoveThroughNarrow
        this.minimumDiameter = profileEntity.characteristic.minimumDiameter
        // For Polygon, height, model and animation come from the vehicle shape; when the profile
        // has none, all three keep their previous values.
        if(this.shapeType!=ShapeType.Polygon)
        {
            this.height = profileEntity.characteristic.height.getValue(rand).toFloat()
            this.vehicleModel=  "\u9690\u85cf"
            this.animation = "\u9ed8\u8ba4"
        }
        else{
            val vehicleEntity = profileEntity.characteristic.vehicleShapeEntity
            vehicleEntity?.let {
                this.height = vehicleEntity.height
                this.vehicleModel = vehicleEntity.model3D
                this.animation = vehicleEntity.animation
            }
        }
    }

    //将该people的属性和行为修改成目标profile
    fun setPeopleProfile(peopleProfileEntity: PeopleProfileEntity){
        // A fresh Random per call makes reapplying a profile reproducible. Draws happen in order
        // diameter, height, speed, orientation, model, and skipped draws shift later ones: with
        // useCustomShape set, speed takes the first draw instead of the third.
        val rand = Random(randomSeed)
        this.profile = peopleProfileEntity
        if(!this.useCustomColor) this.color = this.profile.color
        if(!this.useCustomPriority) this.priority = this.profile.characteristic.priorityLevel
        if(!this.useCustomShape)
        {
            this.shapeType = this.profile.characteristic.shapeType
            this.diameter = this.profile.characteristic.diameter.getValue(rand).toFloat()
            this.reduceToResolveCongestion = this.profile.characteristic.reduceToResolveCongestion
            this.reductionFactor = this.profile.characteristic.reductionFactor
            this.reduceToMoveThroughNarrow = this.profile.characteristic.reduceToMoveThroughNarrow
            this.minimumDiameter = this.profile.characteristic.minimumDiameter
            if(this.shapeType!=ShapeType.Polygon)
            {
                this.height = this.profile.characteristic.height.getValue(rand).toFloat()
                this.vehicleModel=  "\u9690\u85cf"
                this.animation = "\u9ed8\u8ba4"
            }
            else{
                val vehicleEntity = this.profile.characteristic.vehicleShapeEntity
                vehicleEntity?.let {
                    this.height = vehicleEntity.height
                    this.vehicleModel = vehicleEntity.model3D
                    this.animation = vehicleEntity.animation
                }
            }
        }
        else{
            // With a custom shape only the model and animation follow the current shapeType; for
            // Polygon the model is always "WheelChair", and the animation changes only when the
            // profile has a vehicle shape.
            if(this.shapeType!=ShapeType.Polygon){
                this.vehicleModel =  "\u9690\u85cf"
                this.animation = "\u9ed8\u8ba4"
            }
            else{
                this.vehicleModel = "WheelChair"
                val vehicleEntity = this.profile.characteristic.vehicleShapeEntity
                vehicleEntity?.let {
                    this.animation = "\u8f6e\u6905"
                }
            }
        }
        if(!this.useCustomSpeed) this.speed = this.profile.characteristic.speed.getValue(rand)
        if(!this.useCustomOrientation)
        {
            this.orientation = this.profile.movement.initialOrientation.getValue(rand).toFloat()
        }
        if(!this.useCustom3DModel)
        {
            this.model3D = this.profile.getRandom3DModel(rand)
        }
        // The profile notification is sent after all derived values are settled, and updateBody
        // runs last so the body uses the final shape and model.
        notify(::profile, profile)
        updateBody()
    }



    /**
     * Captures position and both orientation values; restoreGeomInfo reads back exactly these
     * keys.
     */
    override fun saveGeomInfo(): Map<String, Any> {
        return mutableMapOf<String, Any>(
            "x" to location.x,
            "y" to location.y,
            "z" to location.z,
            "useCustomOrientation" to useCustomOrientation,
            "customOrientation" to customOrientation,
            "orientation" to orientation,
        )
    }

    override fun restoreGeomInfo(info: Map<String, Any>) {
        // Every key must be present and hold a Float; a missing key or another numeric type
        // throws, so the map should come from saveGeomInfo.
        val x = info["x"]!! as Float
        val y = info["y"]!! as Float
        val z = info["z"]!! as Float
        val useCustomOrientation = info["useCustomOrientation"]!! as Boolean
        val customOrientation = info["customOrientation"]!! as Float
        val orientation = info["orientation"]!! as Float
        this.useCustomOrientation = useCustomOrientation
        this.customOrientation = customOrientation
        // The orientation is applied before the location, and updateHandleTRS runs last so the
        // edit handle reflects the final pose.
        this.setOrient(if(useCustomOrientation) customOrientation else orientation)
        setLocation(x,y,z)
        updateHandleTRS()
    }

    override fun restoreEntityById() {
        // An id with no entity leaves the current behaviour; an entity of another type makes the
        // cast throw.
        val behaviourEntity = domain.entityManager.getEntity(behaviorId) as BehaviourEntity?
        if(behaviourEntity!=null){println("get Behaviour from entity map")
            setPeopleBehaviour(behaviourEntity)
        }
        val profileEntity = domain.entityManager.getEntity(profileId) as PeopleProfileEntity?
        if(profileEntity!=null){
            println("get Profile from entity map")
            // Applying the profile resamples every value whose custom flag is off, so values
            // loaded for those fields are replaced by profile draws.
            setPeopleProfile(profileEntity)
        }
    }

    /**
     * Writes after the base fields. Enums are stored by ordinal, so reordering ShapeType constants
     * changes what saved files mean. Every key must match the one deserializer reads.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("name", name)
        writer.write("randomSeed", randomSeed)
        writer.write("behavior", behaviour.id.id)
        writer.write("profile", profile.id.id)
        writer.write("speed", priority)
        writer.write("shapeType", shapeType.ordinal)
        writer.write("reduceToResolveCongestion", reduceToResolveCongestion)
        writer.write("reductionFactor", reductionFactor)
        writer.write("reduceToMoveThroughNarrow", reduceToMoveThroughNarrow)
        writer.write("minimumDiameter", minimumDiameter)
        writer.write("useCustomPriority", useCustomPriority)
        writer.write("customPriority", customPriority)
        writer.write("useCustomSpeed", useCustomSpeed)
        writer.write("customSpeed", customSpeed)
        writer.write("useCustomColor", useCustomColor)
        writer.write("customColor", customColor)
        writer.write("useCustom3DModel", useCustom3DModel)
        writer.write("custom3DModel", custom3DModel)
        writer.write("useCustomOrientation", useCustomOrientation)
        writer.write("customOrientation", customOrientation)
        writer.write("useCustomShape", useCustomShape)
        writer.write("customShapeType", customShapeType.ordinal)
        writer.write("customDiameter", customDiameter)
        writer.write("customHeight", customHeight)
        writer.write("customReduceToResolveCongestion", customReduceToResolveCongestion)
        writer.write("customReductionFactor", customReductionFactor)
        writer.write("customReduceToMoveThroughNarrow", customReduceToMoveThroughNarrow)
        writer.write("customMinimumDiameter", customMinimumDiameter)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // Each read passes the current value as the default, so a missing key keeps the existing
        // value; only name falls back to an empty string.
        name = reader.read("name", "")
        // Numbers go through Number before conversion because the stored numeric type may differ
        // from the field's.
        randomSeed = (reader.read("randomSeed", 0L) as Number).toLong()
        behaviorId = (reader.read("behavior", -1L) as Number).toLong()
        profileId = (reader.read("profile", -1L) as Number).toLong()
        priority = (reader.read("speed", priority) as Number).toInt()
        val ordinal = (reader.read("shapeType", shapeType.ordinal) as Number).toInt()
        // An ordinal outside ShapeType's range throws here.
        shapeType = ShapeType.values()[ordinal]
        reduceToResolveCongestion = reader.read("reduceToResolveCongestion", reduceToResolveCongestion)
        reductionFactor = (reader.read("reductionFactor", reductionFactor) as Number).toFloat()
        reduceToMoveThroughNarrow = reader.read("reduceToMoveThroughNarrow", reduceToMoveThroughNarrow)
        minimumDiameter = (reader.read("minimumDiameter", minimumDiameter) as Number).toFloat()
        useCustomPriority = reader.read("useCustomPriority", useCustomPriority)
        customPriority = (reader.read("customPriority", customPriority) as Number).toInt()
        useCustomSpeed = reader.read("useCustomSpeed", useCustomSpeed)
        customSpeed = (reader.read("customSpeed", customSpeed) as Number).toDouble()
        useCustomColor = reader.read("useCustomColor", useCustomColor)
        customColor = reader.read("customColor", customColor)
        useCustomOrientation = reader.read("useCustomOrientation", useCustomOrientation)
        customOrientation = (reader.read("customOrientation", customOrientation) as Number).toFloat()
        useCustomShape = reader.read("useCustomShape", useCustomShape)
        // The ordinal is kept in t and turned into customShapeType only after the other custom
        // fields are read.
        val t = (reader.read("customShapeType", customShapeType.ordinal) as Number).toInt()
        customReduceToResolveCongestion = reader.read("customReduceToResolveCongestion", customReduceToResolveCongestion)
        customReductionFactor = (reader.read("customReductionFactor", customReductionFactor) as Number).toFloat()
        customReduceToMoveThroughNarrow = reader.read("customReduceToMoveThroughNarrow", customReduceToMoveThroughNarrow)
        customMinimumDiameter = (reader.read("customMinimumDiameter", customMinimumDiameter) as Number).toFloat()
        useCustom3DModel = reader.read("useCustom3DModel", useCustom3DModel)
        custom3DModel = reader.read("custom3DModel", custom3DModel)
        customDiameter = (reader.read("customDiameter", customDiameter) as Number).toFloat()
        customHeight = (reader.read("customHeight", customHeight) as Number).toFloat()
        customShapeType = ShapeType.values()[t]

        // Reapplies enabled overrides exactly as the copy constructor does, then updateBody runs
        // once with the final shape.
        if (useCustomColor) color = customColor
        if (useCustomPriority) priority = customPriority
        if (useCustomSpeed) speed = customSpeed
        if (useCustomOrientation) orientation = customOrientation
        if (useCustom3DModel) model3D =custom3DModel
        if(useCustomShape){
            shapeType = customShapeType
            diameter = customDiameter
            height = customHeight
            reduceToResolveCongestion = customReduceToResolveCongestion
            reductionFactor = customReductionFactor
            reduceToMoveThroughNarrow = customReduceToMoveThroughNarrow
            minimumDiameter = customMinimumDiameter
        }

        updateBody()
    }

    override fun clone(): BaseEntity {
        // Uses the copy constructor, so the clone shares profile and behaviour with this occupant
        // and keeps its random seed.
        return PeopleEntity(this)
    }

}

/**
 * Initialised once from the current localisation setting when this file's top-level properties are
 * first used.
 */
val peopleDefaultName: String = I18NUtil.currentSetting.occupant
