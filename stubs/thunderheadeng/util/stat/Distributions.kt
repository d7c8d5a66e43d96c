// Stand-in for the foreign model library's distributions (thunderheadeng.util.stat), which no
// registry serves: constant, uniform, normal and log-normal curves of unit values and the weighted
// urn of discrete choices, each drawing real samples.
package thunderheadeng.util.stat

import java.io.Serializable
import java.util.Random
import kotlin.math.exp
import thunderheadeng.units.UnitDouble

/** A value that is drawn from a distribution. */
interface IDistributedVal<out T> : Serializable {
    fun getValue(random: Random): T
}

/** A continuous distribution of unit values. */
interface ICurve : IDistributedVal<UnitDouble>

class ConstantCurve(val value: UnitDouble) : ICurve {
    override fun getValue(random: Random): UnitDouble = value
}

class UniformCurve(val min: UnitDouble, val max: UnitDouble) : ICurve {
    override fun getValue(random: Random): UnitDouble {
        val lo = min.valueNoUnit
        val hi = max.convert(min.unit).valueNoUnit
        return UnitDouble(lo + (hi - lo) * random.nextDouble(), min.unit)
    }
}

/** A normal distribution with mean [avg] and standard deviation [stdDev], clipped to [min, max]. */
class StdNormCurve(val avg: UnitDouble, val stdDev: UnitDouble, val min: UnitDouble, val max: UnitDouble) : ICurve {
    override fun getValue(random: Random): UnitDouble {
        val u = avg.unit
        val v = avg.valueNoUnit + stdDev.convert(u).valueNoUnit * random.nextGaussian()
        return UnitDouble(v.coerceIn(min.convert(u).valueNoUnit, max.convert(u).valueNoUnit), u)
    }
}

/**
 * A log-normal distribution whose logarithm has mean [avg] and standard deviation [stdDev],
 * clipped to [min, max].
 */
class LogNormCurve(val avg: UnitDouble, val stdDev: UnitDouble, val min: UnitDouble, val max: UnitDouble) : ICurve {
    override fun getValue(random: Random): UnitDouble {
        val u = min.unit
        val v = exp(avg.valueNoUnit + stdDev.valueNoUnit * random.nextGaussian())
        return UnitDouble(v.coerceIn(min.valueNoUnit, max.convert(u).valueNoUnit), u)
    }
}

/** A discrete distribution: each value is drawn with its weight's share of the total weight. */
interface IUrn<out T> : IDistributedVal<T> {
    /** (value, weight) pairs */
    val weights: List<Pair<T, Double>>
}

class Urn<T>(override val weights: List<Pair<T, Double>>) : IUrn<T> {
    constructor(single: T) : this(arrayListOf(single to 1.0))

    override fun getValue(random: Random): T {
        val total = weights.sumOf { it.second }
        var r = random.nextDouble() * total
        for ((value, weight) in weights) {
            r -= weight
            if (r < 0) return value
        }
        return weights.last().first
    }
}
