// Stand-in for JScience 3.x (org.jscience.physics.units: Unit, SI, NonSI), which no registry serves
// (Maven Central has only 4.3.1, a different API). It covers the units the importer converts between:
// metre, centimetre, second, radian, degree and their quotients and inverses. Conversions are real:
// each unit has a factor to the SI base units and a dimension that must match.
package org.jscience.physics.units

import java.io.Serializable
import org.jscience.physics.quantities.Angle
import org.jscience.physics.quantities.Dimensionless
import org.jscience.physics.quantities.Duration
import org.jscience.physics.quantities.Length
import org.jscience.physics.quantities.Quantity

/**
 * A unit: its symbol, its factor to the SI base units and its dimension (exponents of length, time
 * and angle). Two units convert into each other when their dimensions are equal.
 */
class Unit<Q : Quantity> internal constructor(
    private val symbol: String,
    /** a value in this unit times factor gives the value in the SI base units */
    val factor: Double,
    private val dimension: List<Int>,
) : Serializable {

    /**
     * Dimensions here cover length, time and angle only; JScience also has mass, electric current
     * and temperature dimensions.
     */
    fun isCompatible(that: Unit<*>): Boolean = dimension == that.dimension

    /** Converts [value] given in this unit into [target]. */
    fun convert(value: Double, target: Unit<*>): Double {
        if (!isCompatible(target)) throw ConversionException("$this is not compatible with $target")
        return if (this == target) value else value * factor / target.factor
    }

    fun divide(that: Unit<*>): Unit<out Quantity> =
        Unit("$this/$that", factor / that.factor, dimension.zip(that.dimension) { a, b -> a - b })

    fun inverse(): Unit<out Quantity> = Unit("1/$this", 1.0 / factor, dimension.map { -it })

    internal fun prefixed(prefix: String, scale: Double): Unit<Q> = Unit(prefix + symbol, factor * scale, dimension)

    override fun equals(other: Any?): Boolean =
        other is Unit<*> && other.factor == factor && other.dimension == dimension

    override fun hashCode(): Int = factor.hashCode() * 31 + dimension.hashCode()

    override fun toString(): String = symbol

    companion object {
        /** the dimensionless unit */
        @JvmField
        val ONE: Unit<Dimensionless> = Unit("", 1.0, listOf(0, 0, 0))
    }
}

class ConversionException(message: String) : RuntimeException(message)

/** The SI units the program uses, and the centi prefix. */
object SI {
    @JvmField
    val METER: Unit<Length> = Unit("m", 1.0, listOf(1, 0, 0))
    @JvmField
    val SECOND: Unit<Duration> = Unit("s", 1.0, listOf(0, 1, 0))
    @JvmField
    val RADIAN: Unit<Angle> = Unit("rad", 1.0, listOf(0, 0, 1))

    @JvmStatic
    fun <Q : Quantity> CENTI(unit: Unit<Q>): Unit<Q> = unit.prefixed("c", 1e-2)
}

/** Units outside the SI that the program uses. */
object NonSI {
    @JvmField
    val DEGREE_ANGLE: Unit<Angle> = Unit("°", Math.PI / 180.0, listOf(0, 0, 1))
}
