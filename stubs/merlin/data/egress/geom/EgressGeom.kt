// Stand-in for the foreign model library's egress geometry (merlin.data.egress.geom), which no
// registry serves: rooms (a topology model of their floor faces), doors, corridors (ramps) and
// stairs, and the speed modifiers they apply.
package merlin.data.egress.geom

import java.awt.Color
import java.io.Serializable
import javax.vecmath.Point3d
import merlin.data.AMerlinObj
import merlin.data.value.ConstVariant
import merlin.data.value.IVariant
import org.jscience.physics.units.Unit
import thunderheadeng.geometry.nmt.Model
import thunderheadeng.units.UnitDouble

/** A space occupants can be in (a room, a corridor or a stair). */
interface IEgressOccupiable : Serializable

/** How a space changes occupants' speed: by a factor, up to a limit, or not at all. */
class SpeedModifier(val type: Type, val value: IVariant) : Serializable {
    enum class Type { FACTOR, CONSTANT, LIMIT }

    companion object {
        @JvmStatic
        fun none() = SpeedModifier(Type.CONSTANT, ConstVariant(UnitDouble(1.0, Unit.ONE)))
    }
}

/** A room: the faces of [model] are its floor. */
open class EgressRoom(name: String, model: Model, color: Color = Color(200, 200, 255)) :
    AMerlinObj(name), IEgressOccupiable {
    val model: Model = model
        @JvmName("modelProperty") get

    fun getModel(): Model = model

    val color: Color = color
        @JvmName("colorProperty") get

    fun getColor(): Color = color

    var opacity: Float = 1f
        @JvmName("opacityProperty") get

    fun getOpacity(): Float = opacity

    var refugeArea: Boolean = false
        @JvmName("refugeAreaProperty") get

    fun getRefugeArea(): Boolean = refugeArea

    var speedModifier: SpeedModifier = SpeedModifier.none()
        @JvmName("speedModifierProperty") get

    fun getSpeedModifier(): SpeedModifier = speedModifier
}

/**
 * A door: [boundary] 0-1 is its edge on the first side, 2-3 (if given) on the other; it joins
 * [room1] and [room2].
 */
open class EgressDoor(
    name: String,
    val boundary: Array<Point3d>,
    val isExit: Boolean = false,
    val color: Color? = null,
    val room1: IEgressOccupiable? = null,
    val room2: IEgressOccupiable? = null,
) : AMerlinObj(name)

/**
 * A corridor (a ramp): [boundary] 0-1 is its bottom end, 2-3 its top end; [slope] is rise over run.
 * A corridor always has a colour (by default the ramps' orange-yellow).
 */
open class EgressCorridor(
    name: String,
    val boundary: Array<Point3d>,
    val width: UnitDouble,
    val slope: Double,
    val color: Color = Color(255, 204, 102),
) : AMerlinObj(name), IEgressOccupiable {
    /** the named door at one end */
    class EndDoor(var name: String = "") : Serializable

    val topDoor = EndDoor()
    val bottomDoor = EndDoor()
    var opacity: Float = 1f
    var refugeArea: Boolean = false
    var speedModifier: SpeedModifier = SpeedModifier.none()
}

/** A stair: a corridor of treads [treadRun] deep and [treadRise] high. */
class EgressStair(
    name: String,
    boundary: Array<Point3d>,
    width: UnitDouble,
    val treadRise: UnitDouble,
    val treadRun: UnitDouble,
    color: Color = Color(255, 204, 102),
) : EgressCorridor(name, boundary, width, treadRise.valueNoUnit / treadRun.convert(treadRise.unit).valueNoUnit, color)
