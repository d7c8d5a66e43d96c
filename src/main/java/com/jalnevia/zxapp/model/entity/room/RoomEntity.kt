/*
 * Extends the room geometry with editable attributes (name, material, region, people count,
 * density, refuge flag) and a speed modifier selector. Each setter stores the value first and then
 * calls notify, so listeners see the new value. Every constructor builds the selector the same way
 * from the domain. Hiding or showing the room hides or shows the people standing inside it. The
 * name, the refuge flag and the selector are written after the base data and read back under the
 * same keys.
 */
package com.jalnevia.zxapp.model.entity.room

import androidx.compose.ui.graphics.Color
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
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.common.RateLimitingEntity
import com.jalnevia.zxapp.model.entity.common.ValueModiferSelector
import com.jalnevia.zxapp.model.entity.common.VelocityCorrectionEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity

open class RoomEntity : Room, IDoorGetter {
    /**
     * Starts from roomDefaultName, which is read once when the top-level property is first
     * initialised, so the localized label is fixed at that point.
     */
    var name: String = roomDefaultName
        set(value) {
            field = value
            notify(::name, value)
        }

    var material: String = ""
        set(value) {
            field = value
            notify(::material, value)
        }

    var region: Float = 0f
        set(value) {
            field = value
            notify(::region, value)
        }
    var peopleCount: Int = 0
        set(value) {
            field = value
            notify(::peopleCount, value)
        }

    var density: Float = 0f
        set(value) {
            field = value
            notify(::density, value)
        }

    var isRefuge: Boolean = false
        set(value) {
            field = value
            notify(::isRefuge, value)
        }

    /**
     * Backing Observable for velocitySelectList; the getter and setter pass this and the property
     * reference so the delegate can notify on assignment.
     */
    private val velocitySelectListDelegate: BaseEntity.Observable<ValueModiferSelector>
    var velocitySelectList: ValueModiferSelector
        get() = velocitySelectListDelegate.getValue(this, RoomEntity::velocitySelectList)
        set(value) = velocitySelectListDelegate.setValue(this, RoomEntity::velocitySelectList, value)


    /**
     * Geometry comes from super(room), but the selector here is built new from the current speed
     * label rather than copied from room; this constructor itself assigns only isRefuge from room.
     */
    constructor(room: RoomEntity) : super(room) {
        val speed = I18NUtil.getCurrentSetting().speed
        val velocityGroup = listOf(
            VelocityCorrectionEntity(domain).also { it.verifier = { value -> value >= 0.0 } },
            RateLimitingEntity(domain).also { it.verifier = { value -> value >= 0.0 } })
        val value =
            ValueModiferSelector(domain, speed, "", velocityGroup.toMutableList())
        velocitySelectListDelegate = BaseEntity.Observable(this, value)
        // Goes through the isRefuge setter, so a notify is raised during construction.
        isRefuge = room.isRefuge
    }

    constructor(domain: Domain, outer: List<Vector3f>, inner: List<List<Vector3f>>) :
            super(domain, outer, inner) {
        // Uses this.domain, which is already set by the super constructor before this body runs.
        val speed = I18NUtil.getCurrentSetting().speed
        val velocityGroup = listOf(
            VelocityCorrectionEntity(this.domain).also { it.verifier = { value -> value >= 0.0 } },
            RateLimitingEntity(this.domain).also { it.verifier = { value -> value >= 0.0 } })
        val value =
            ValueModiferSelector(this.domain, speed, "", velocityGroup.toMutableList())
        velocitySelectListDelegate = BaseEntity.Observable(this, value)
    }

    constructor(domain: Domain, triangles: List<Triangle>) : super(domain, triangles) {
        val speed = I18NUtil.getCurrentSetting().speed
        val velocityGroup = listOf(
            VelocityCorrectionEntity(this.domain).also { it.verifier = { value -> value >= 0.0 } },
            RateLimitingEntity(this.domain).also { it.verifier = { value -> value >= 0.0 } })
        val value =
            ValueModiferSelector(this.domain, speed, "", velocityGroup.toMutableList())
        velocitySelectListDelegate = BaseEntity.Observable(this, value)
    }

    constructor(domain: Domain, geomInfo: RoomGeomInfo) : super(domain, geomInfo) {
        val speed = I18NUtil.getCurrentSetting().speed
        val velocityGroup = listOf(
            VelocityCorrectionEntity(this.domain).also { it.verifier = { value -> value >= 0.0 } },
            RateLimitingEntity(this.domain).also { it.verifier = { value -> value >= 0.0 } })
        val value =
            ValueModiferSelector(this.domain, speed, "", velocityGroup.toMutableList())
        velocitySelectListDelegate = BaseEntity.Observable(this, value)
    }

    /**
     * Casts every door returned by getAllDoors to DoorEntity; any door of another type throws
     * ClassCastException.
     */
    override val allDoorEntity: List<DoorEntity> get() {
        return getAllDoors().map { it as DoorEntity }
    }

    override fun clone(): BaseEntity {
        // Cloning relies on the copy constructor, so the clone gets a fresh selector and copied
        // isRefuge.
        return RoomEntity(this)
    }

    override var visible: Boolean
        get() {
            return super.visible
        }
        set(value) {
            super.visible = value
            // 房间与人同步显示
            val peopleList = domain.peopleManager.peopleList
            // Skipped for each person when geometryInfo is null; otherwise only people whose
            // location lies inside the room in 3D follow the new visibility, people outside keep
            // theirs.
            for (people in peopleList) {
                if (geometryInfo != null && isPosInRoom3D(people.location)) {
                    people.visible = value
                }
            }
            // Notifies after people are updated, so observers see room and people already in sync.
            notify(::visible, value)
        }

    fun addPeopleToRoom(
        type: Int,
        count: Int,
        profilePortions: List<Pair<PeopleProfileEntity, Float>>,
        behaviourPortions: List<Pair<BehaviourEntity, Float>>
    ) {
        val box = boundingBox
        val polygons = getAllJTSPolygons()
        // Gives the bounding box and every JTS polygon, each paired with this room, to
        // randomCreatePeople, which returns a command instead of placing people directly.
        val addPeopleCommand = domain.peopleManager.randomCreatePeople(
            count,
            profilePortions, behaviourPortions, box, polygons.map { Pair(it, this) }
        )
        // Applying the command through the history command manager keeps the addition as a managed
        // command.
        domain.historyCommandManager.executeCommand(addPeopleCommand)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        // Keys name, isRefuge and speed must match those read in deserializer.
        writer.write("name", name)
        writer.write("isRefuge", isRefuge)
        writer.write("speed", velocitySelectList)

        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // A missing name becomes an empty string, while a missing isRefuge keeps the current
        // value.
        name = reader.read("name", "")
        isRefuge = reader.read("isRefuge", isRefuge)
        // Reads into the existing selector object rather than replacing it, so the Observable
        // delegate keeps the same instance.
        reader.readSerializer("speed", velocitySelectList)
    }
}

val roomDefaultName = I18NUtil.getCurrentSetting().room
/**
 * Opaque light blue-grey, with RGBA components given on the 0..1 scale.
 */
val roomDefaultColor = Color(0.7f, 0.7f, 0.9f, 1.0f)
