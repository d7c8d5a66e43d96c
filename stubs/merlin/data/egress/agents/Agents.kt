// Stand-in for the foreign model library's occupants (merlin.data.egress.agents), which no registry
// serves: occupant profiles (speed, size, colour, priority as distributions) and their shape,
// occupants (each with its own copy of a profile and a seed that draws its values), targets and
// vehicle shapes (beds, wheelchairs).
package merlin.data.egress.agents

import java.io.Serializable
import java.util.Random
import javax.vecmath.Point3d
import javax.vecmath.Point3f
import merlin.data.AMerlinObj
import merlin.data.Composite
import merlin.data.Prop
import merlin.data.egress.scripting.Behavior
import org.jscience.physics.units.SI
import thunderheadeng.geometry.objs.IPolygon
import thunderheadeng.geometry.objs.Polygon
import thunderheadeng.units.UnitDouble
import thunderheadeng.units.UnitPoint3D
import thunderheadeng.util.stat.ConstantCurve
import thunderheadeng.util.stat.ICurve
import thunderheadeng.util.stat.IDistributedVal
import thunderheadeng.util.stat.IUrn
import thunderheadeng.util.stat.Urn

/**
 * An occupant profile. An occupant holds a copy whose [profParent] is the shared profile it was
 * made from; a shared profile is its own parent.
 */
class OccProfile(name: String, parent: OccProfile? = null) : AMerlinObj(name) {
    val profParent: OccProfile = parent ?: this

    /** Occupants' body: a cylinder or a polygon taken from a vehicle shape. */
    class OccShape(
        val type: VehicleShape.ShapeType = VehicleShape.ShapeType.CYLINDER,
        val shoulderWidth: IDistributedVal<UnitDouble> = ConstantCurve(UnitDouble(45.58, SI.CENTI(SI.METER))),
        val height: IDistributedVal<UnitDouble> = ConstantCurve(UnitDouble(1.83, SI.METER)),
        /** the width occupants narrow to in tight passages; null: they do not */
        val geomShoulderWidth: UnitDouble? = null,
        /** the factor occupants shrink to in congestion; null: they do not */
        val minSqueezeFactor: Double? = null,
    ) : Serializable {
        /** the footprint of a POLYGON shape */
        lateinit var vehicleShape: VehicleShape
    }

    /** The value of [key] for this profile: its own if set, else its parent's. */
    fun <T> valueOf(key: Prop<out T>): T = if (hasOwn(key) || profParent === this) getProperty(key) else profParent.valueOf(key)

    private val own = HashSet<String>()

    private fun hasOwn(key: Prop<*>) = own.contains(key.name)

    fun <T> setOwn(key: Prop<T>, value: T) {
        own.add(key.name)
        setProperty(key, value)
    }

    companion object {
        @JvmField
        val PROP_COLOR = Prop<Any>("color", Point3f(0f, 0.6f, 0.9f))
        @JvmField
        val PROP_PRIORITY_LEVEL = Prop<Any>("priorityLevel", Urn(0))
        @JvmField
        val PROP_MAXVEL = Prop<ICurve>("maxVel", ConstantCurve(UnitDouble(1.19, SI.METER.divide(SI.SECOND))))
        @JvmField
        val PROP_SHAPE = Prop("shape", OccShape())
        @JvmField
        val PROP_REQUIRES_ASSISTANCE = Prop<IUrn<Boolean>>("requiresAssistance", Urn(false))
        @JvmField
        val PROP_NO_CHANGE = Prop("noChange", false)
    }
}

/** Where an occupant stands. */
class AgentLocation(val point: Point3d) : Serializable

/**
 * An occupant: its own [profile] (made from a shared one), its [behavior] and [profileSeed], which
 * draws the values its profile gives as distributions.
 */
class EgressAgent(
    name: String,
    val location: AgentLocation,
    sharedProfile: OccProfile,
    val behavior: Behavior,
) : AMerlinObj(name) {
    val profile = OccProfile(sharedProfile.name, sharedProfile)
    var profileSeed: Long = 0L
    var angle: UnitDouble = UnitDouble(0.0, SI.RADIAN)

    /** This occupant's value of the profile property [key]: a distribution is drawn with the seed. */
    fun toOccValue(key: Prop<*>): Any? {
        val v = profile.valueOf(key)
        return if (v is IDistributedVal<*>) v.getValue(Random(profileSeed)) else v
    }

    /** the speed drawn from the profile's maximum speed */
    val maxSpeed: UnitDouble get() = toOccValue(OccProfile.PROP_MAXVEL) as UnitDouble
}

/** A place occupants may be sent to. */
class OccTarget(name: String) : AMerlinObj(name) {
    companion object {
        @JvmField
        val LOCATION = Prop("location", Point3d())
        @JvmField
        val ORIENT = Prop("orient", UnitDouble(0.0, SI.RADIAN))
    }
}

/** The shape of a vehicle (bed, wheelchair) that occupants ride or push. */
class VehicleShape(name: String) : AMerlinObj(name) {
    enum class ShapeType { CYLINDER, POLYGON }

    /** The animation a shape plays, told by its tags. */
    enum class AnimType(vararg tags: String) {
        BED("bed"),
        WHEELCHAIR("wheelchair");

        val tags: Set<String> = tags.toSet()
    }

    companion object {
        @JvmField
        val PROP_HEIGHT = Prop("height", UnitDouble(1.0, SI.METER))
        @JvmField
        val PROP_OCCAVATAR_OFFSET = Prop<Any>("occAvatarOffset", UnitPoint3D(0.0, 0.0, 0.0))
        @JvmField
        val PROP_POINTS = Prop<Any>("points", Polygon(arrayOf(arrayOf(
            Point3d(-0.5, -0.5, 0.0), Point3d(0.5, -0.5, 0.0), Point3d(0.5, 0.5, 0.0), Point3d(-0.5, 0.5, 0.0),
        ))) as IPolygon)
        @JvmField
        val PROP_ATTACHED_AGENTS_POSITIONS = Prop<Any>("attachedAgentsPositions", arrayOf<Point3d>())
        @JvmField
        val PROP_PIVOT = Prop<Any>("pivot", Point3d())
        @JvmField
        val PROP_ANIM_TAGS = Prop<Set<Any>>("animTags", HashSet())
    }
}

class EgressAgentComp : Composite("Occupants")
class OccProfileComp : Composite("Profiles")
class OccTargetComp : Composite("Occupant targets")
class VehicleShapeComp : Composite("Vehicle shapes")
