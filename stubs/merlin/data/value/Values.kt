// Stand-in for the foreign model library's value functions (merlin.data.value), which no registry
// serves: constant and time-table variants (speed modifiers) and the flow-rate functions of
// occupant sources.
package merlin.data.value

import java.io.Serializable
import thunderheadeng.units.UnitDouble

/** A value that may change over time. */
interface IVariant : Serializable {
    val initialValue: UnitDouble
}

class ConstVariant(override val initialValue: UnitDouble) : IVariant

/** A value that starts at [initialValue] and takes each entry's value from its time [Entry.t] on. */
class DiscreteVariant(override val initialValue: UnitDouble, val entries: List<Entry>) : IVariant {
    class Entry(val t: UnitDouble, val `val`: UnitDouble) : Serializable
}

/** A function of one variable (a rate over time). */
interface IFunction1d : Serializable

/** A point (x, y) of a function table. */
class Function1dEntry(val x: UnitDouble, val y: UnitDouble) : Serializable

class ConstFunction1d(val `val`: UnitDouble) : IFunction1d

/** Impulses at the entries' times x, each of size y. */
class ImpulseFunction1d(val entries: List<Function1dEntry>) : IFunction1d

/** A table of (x, y) joined linearly. */
class PiecewiseFunction1d(val entries: List<Function1dEntry>) : IFunction1d

/** [count] impulses at random times between [start] and [end]. */
class RandomizedImpulseFunction1d(val start: UnitDouble, val end: UnitDouble, val count: Int) : IFunction1d
