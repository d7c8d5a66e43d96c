// Stand-in for the foreign model library's unit values (thunderheadeng.units), which no registry
// serves: a number with its unit (UnitDouble) and a point with a length unit (UnitPoint3D), with
// real conversions through the JScience stand-in's units.
package thunderheadeng.units

import java.io.Serializable
import org.jscience.physics.quantities.Length
import org.jscience.physics.units.SI
import org.jscience.physics.units.Unit

/** A value in a unit; equal when value and unit are equal. */
class UnitDouble(private val value: Double, val unit: Unit<*>) : Serializable {

    /** the number in this value's own unit */
    fun getValueNoUnit(): Double = value

    val valueNoUnit: Double
        @JvmName("valueNoUnitProperty") get() = value

    /** The same amount in [target]; throws ConversionException when the units do not match. */
    fun convert(target: Unit<*>): UnitDouble = UnitDouble(unit.convert(value, target), target)

    override fun equals(other: Any?): Boolean = other is UnitDouble && other.value == value && other.unit == unit

    override fun hashCode(): Int = value.hashCode() * 31 + unit.hashCode()

    override fun toString(): String = "$value $unit"
}

/** A point whose coordinates are lengths in [unit]. */
class UnitPoint3D(val x: Double, val y: Double, val z: Double, val unit: Unit<Length> = SI.METER) : Serializable {
    fun xu(): UnitDouble = UnitDouble(x, unit)
    fun yu(): UnitDouble = UnitDouble(y, unit)
    fun zu(): UnitDouble = UnitDouble(z, unit)
}
