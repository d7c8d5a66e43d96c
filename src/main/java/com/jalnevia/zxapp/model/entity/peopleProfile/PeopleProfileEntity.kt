/*
 * Holds one people profile for the domain: its name, description, 3D model keys, colour, a
 * Characteristic and a Movement, plus restriction, door-choice, output and advanced groups. Every
 * property setter reports the change through notify with the property reference. The bulk setters
 * overwrite fields of the existing sub-objects in place and then notify once. The colour, model
 * and characteristic setters also raise the domain event "onPeopleProfileChange"; the movement
 * setters do not. Serialization stores name, description, models, colour channels, characteristic
 * and movement, and deserialization reads them back with the current values as defaults.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import androidx.compose.ui.graphics.Color
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.common.ValueSelector
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity
import kotlin.random.Random

class PeopleProfileEntity(domain: Domain) : BaseEntity(domain) {

    /**
     * The default comes from the I18N setting active when the profile is constructed, so profiles
     * created under different settings start with different names.
     */
    var name: String = I18NUtil.currentSetting.profile
        set(value) {
            field = value
            notify(::name, value)
        }
    var description: String = I18NUtil.currentSetting.description
        set(value) {
            field = value
            notify(::description, value)
        }

    /**
     * Assigning a new list replaces the reference and notifies, while setModel3DValue refills this
     * same list object, so holders of the list see the new contents.
     */
    var model3D = mutableListOf("teenM")
        set(value) {
            field = value
            notify(::model3D, value)
        }

    /**
     * Returns an empty string when no models are set; otherwise nextInt's upper bound is
     * exclusive, so with three models the index is 0, 1 or 2.
     */
    fun getRandom3DModel(random: Random): String {
        if (model3D.isEmpty()) {
            return ""
        }
        val index = random.nextInt(0, model3D.size)
        return model3D[index]
    }

    /**
     * Uses the library's default Random instance, so results are not reproducible between runs;
     * pass a seeded Random to the other overload for repeatable picks.
     */
    fun getRandom3DModel(): String {
        return getRandom3DModel(Random)
    }

    /**
     * The list is emptied and refilled rather than replaced, then notify and the domain event fire
     * once each, after the contents are complete.
     */
    fun setModel3DValue(models: List<String>) {
        model3D.clear()
        model3D.addAll(models)
        notify(::model3D, model3D)
        domain.notifyEvent(
            "onPeopleProfileChange",
            Pair("peopleProfile", this)
        )
    }

    var color = Color(0.4f, 0.4f, 1f)
        set(value) {
            field = value
            notify(::color, value)
        }

    /**
     * Assigning color already notifies through its setter, so listeners receive two color
     * notifications followed by the domain event.
     */
    fun setColor(red: Float, green: Float, blue: Float) {
        color = Color(red, green, blue)
        notify(::color, color)
        domain.notifyEvent(
            "onPeopleProfileChange",
            Pair("peopleProfile", this)
        )
    }

    /**
     * Created with the domain and replaced only through the setter; the setCharacteristic methods
     * keep this instance and change its fields.
     */
    var characteristic: Characteristic = Characteristic(domain)
        set(value) {
            field = value
            notify(::characteristic, value)
        }

    /**
     * Each parameter defaults to the current value, so callers name only the fields they change.
     * For example, setCharacteristic(speed = s) changes speed alone. Passing vehicleShapeEntity =
     * null explicitly clears it.
     */
    fun setCharacteristic(
        priorityLevel: Int = characteristic.priorityLevel,
        speed: ValueSelector = characteristic.speed,
        shapeType: ShapeType = characteristic.shapeType,
        diameter: ValueSelector = characteristic.diameter,
        height: ValueSelector = characteristic.height,
        reduceToResolveCongestion: Boolean = characteristic.reduceToResolveCongestion,
        reductionFactor: Float = characteristic.reductionFactor,
        reduceToMoveThroughNarrow: Boolean = characteristic.reduceToMoveThroughNarrow,
        minimumDiameter: Float = characteristic.minimumDiameter,
        vehicleShapeEntity: VehicleShapeEntity? = characteristic.vehicleShapeEntity
    ) {
        characteristic.priorityLevel = priorityLevel
        characteristic.speed = speed
        characteristic.shapeType = shapeType
        characteristic.diameter = diameter
        characteristic.height = height
        characteristic.reduceToResolveCongestion = reduceToResolveCongestion
        characteristic.reductionFactor = reductionFactor
        characteristic.reduceToMoveThroughNarrow = reduceToMoveThroughNarrow
        characteristic.minimumDiameter = minimumDiameter
        characteristic.vehicleShapeEntity = vehicleShapeEntity
        // notify runs only after all fields are written, so listeners never see a half-updated
        // characteristic.
        notify(::characteristic, characteristic)
        domain.notifyEvent(
            "onPeopleProfileChange",
            Pair("peopleProfile", this)
        )
    }

    /**
     * Copies each field from other into this profile's own Characteristic instance instead of
     * adopting other, and then raises the same notification and event as setCharacteristic.
     */
    fun setProfileCharacteristic(
        other: Characteristic
    ) {
        this.characteristic.priorityLevel = other.priorityLevel
        this.characteristic.speed = other.speed
        this.characteristic.shapeType = other.shapeType
        this.characteristic.diameter = other.diameter
        this.characteristic.height = other.height
        this.characteristic.reduceToResolveCongestion = other.reduceToResolveCongestion
        this.characteristic.reductionFactor = other.reductionFactor
        this.characteristic.reduceToMoveThroughNarrow = other.reduceToMoveThroughNarrow
        this.characteristic.minimumDiameter = other.minimumDiameter
        this.characteristic.vehicleShapeEntity = other.vehicleShapeEntity
        notify(::characteristic, this.characteristic)
        domain.notifyEvent(
            "onPeopleProfileChange",
            Pair("peopleProfile", this)
        )
    }

    var movement: Movement = Movement(domain)
        set(value) {
            field = value
            notify(::movement, value)
        }

    /**
     * Works like setCharacteristic, with defaults taken from the current movement, but it only
     * calls notify and raises no onPeopleProfileChange event.
     */
    fun setMovement(
        initialOrientation: ValueSelector = movement.initialOrientation,
        requireAssistanceToMove: Boolean = movement.requireAssistanceToMove,
        ignoreOneWayDoorRestriction: Boolean = movement.ignoreOneWayDoorRestriction,
        escalatorPreference: EscalatorPreference = movement.escalatorPreference,
        attractorSusceptibilitySeeking: ValueSelector = movement.attractorSusceptibilitySeeking,
        attractorSusceptibilityWaiting: ValueSelector = movement.attractorSusceptibilityWaiting,
    ) {
        movement.initialOrientation = initialOrientation
        movement.requireAssistanceToMove = requireAssistanceToMove
        movement.ignoreOneWayDoorRestriction = ignoreOneWayDoorRestriction
        movement.escalatorPreference = escalatorPreference
        movement.attractorSusceptibilitySeeking = attractorSusceptibilitySeeking
        movement.attractorSusceptibilityWaiting = attractorSusceptibilityWaiting
        notify(::movement, movement)
    }

    /**
     * Copies other's fields into the existing Movement; like setMovement, it raises no domain
     * event.
     */
    fun setProfileMovement(
        other: Movement
    ) {
        this.movement.initialOrientation = other.initialOrientation
        this.movement.requireAssistanceToMove = other.requireAssistanceToMove
        this.movement.ignoreOneWayDoorRestriction = other.ignoreOneWayDoorRestriction
        this.movement.escalatorPreference = other.escalatorPreference
        this.movement.attractorSusceptibilitySeeking = other.attractorSusceptibilitySeeking
        this.movement.attractorSusceptibilityWaiting = other.attractorSusceptibilityWaiting
        notify(::movement, this.movement)
    }

    /**
     * This group and the three below it are not handled by this class's clone, serializer or
     * deserializer, so they keep the defaults of a newly constructed profile.
     */
    var restriction = Restrictions()
        set(value) {
            field = value
            notify(::restriction, value)
        }
    var doorChoice = DoorChoice()
        set(value) {
            field = value
            notify(::doorChoice, value)
        }
    var output = Output()
        set(value) {
            field = value
            notify(::output, value)
        }
    var advanced = Advanced()
        set(value) {
            field = value
            notify(::advanced, value)
        }

    /**
     * The base restoration runs first, and then the characteristic is given the domain so it can
     * restore its own state after deserialization.
     */
    override fun restoreEntityById() {
        super.restoreEntityById()
        characteristic.restoreAfterDeserialize(domain)
    }

    /**
     * Only colour and characteristic are carried over. Name, description, models and movement stay
     * at a new profile's defaults, and both setter calls raise onPeopleProfileChange for the copy.
     */
    override fun clone(): BaseEntity {
        val profile = PeopleProfileEntity(domain)
        profile.setColor(color.red, color.green, color.blue)
        // speed, diameter and height are cloned so the copy does not share these selectors with
        // this profile. vehicleShapeEntity is passed by reference, so both profiles point to the same
        // entity.
        profile.setCharacteristic(
            priorityLevel = characteristic.priorityLevel,
            speed = characteristic.speed.clone()!! as ValueSelector,
            shapeType = characteristic.shapeType,
            diameter = characteristic.diameter.clone()!! as ValueSelector,
            height = characteristic.height.clone()!! as ValueSelector,
            reduceToResolveCongestion = characteristic.reduceToResolveCongestion,
            reductionFactor = characteristic.reductionFactor,
            reduceToMoveThroughNarrow = characteristic.reduceToMoveThroughNarrow,
            minimumDiameter = characteristic.minimumDiameter,
            vehicleShapeEntity = characteristic.vehicleShapeEntity,
        )
        return profile
    }

    /**
     * Colour is stored as three separate float channels under ColorR, ColorG and ColorB. The
     * characteristic and movement are written as nested serializable elements.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("name", name)
        writer.write("description", description)
        writer.writeList("model3D", model3D)
        writer.write("ColorR", color.red)
        writer.write("ColorG", color.green)
        writer.write("ColorB", color.blue)
        writer.write("characteristic", characteristic)
        writer.write("movement", movement)
        return writer
    }

    /**
     * Each read passes the current value as the default, so a missing key leaves the field
     * unchanged.
     */
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        name = reader.read("name", name)
        description = reader.read("description", description)
        // Refilling in place bypasses the model3D setter, so no model3D notification is sent here.
        model3D.clear()
        model3D.addAll(reader.readList("model3D", ""))
        // Rebuilding the colour through setColor notifies listeners and raises
        // onPeopleProfileChange during loading.
        setColor(
            reader.read("ColorR", color.red),
            reader.read("ColorG", color.green),
            reader.read("ColorB", color.blue)
        )
        // Fallback: characteristic fields stored as separate keys
        if (!reader.readSerializer("characteristic", characteristic)) {
            // The nested selectors are filled in place first, so the setCharacteristic call below
            // passes these same objects back unchanged.
            reader.readSerializer("characteristic.speed", characteristic.speed)
            reader.readSerializer("characteristic.diameter", characteristic.diameter)
            reader.readSerializer("characteristic.height", characteristic.height)
            // The shape type is stored as its enum ordinal and mapped back through values(), so a
            // stored ordinal outside the enum's range throws an index exception.
            val st = reader.read("characteristic.shapeType.ordinal", characteristic.shapeType.ordinal)
            // vehicleShapeEntity is omitted, so it keeps its current value in this flat-key path.
            setCharacteristic(
                priorityLevel = reader.read("characteristic.priorityLevel", characteristic.priorityLevel),
                speed = characteristic.speed,
                shapeType = ShapeType.values()[st],
                diameter = characteristic.diameter,
                height = characteristic.height,
                reduceToResolveCongestion = reader.read("characteristic.reduceToResolveCongestion", characteristic.reduceToResolveCongestion),
                reductionFactor = reader.read("characteristic.reductionFactor", characteristic.reductionFactor),
                reduceToMoveThroughNarrow = reader.read("characteristic.reduceToMoveThroughNarrow", characteristic.reduceToMoveThroughNarrow),
                minimumDiameter = reader.read("characteristic.minimumDiameter", characteristic.minimumDiameter)
            )
        }
        // Movement has no flat-key fallback; if this read does not apply, the movement keeps its
        // current values.
        reader.readSerializer("movement", movement)
    }
}
