// Stand-in for the foreign model library's floors (merlin.data.egress), which no registry serves: a
// floor (a folder of rooms, doors, stairs and ramps) with its working height and display filter.
package merlin.data.egress

import merlin.data.Composite
import org.jscience.physics.units.SI
import thunderheadeng.units.UnitDouble

/** A floor at height [workingZ]; its geometry shows between [zFilter] 0 and 1. */
class Floor(name: String, workingZ: UnitDouble) : Composite(name) {
    var workingZ: UnitDouble = workingZ
        @JvmName("workingZProperty") get

    fun getWorkingZ(): UnitDouble = workingZ

    /** lower and upper display bound; CURR_FLOOR and NEXT_FLOOR follow the floors themselves */
    var zFilter: Array<UnitDouble> = arrayOf(CURR_FLOOR, NEXT_FLOOR)
        @JvmName("zFilterProperty") get

    fun getZFilter(): Array<UnitDouble> = zFilter

    companion object {
        /** lower bound: this floor's own height */
        @JvmField
        val CURR_FLOOR = UnitDouble(Double.NEGATIVE_INFINITY, SI.METER)

        /** upper bound: the next floor's height */
        @JvmField
        val NEXT_FLOOR = UnitDouble(Double.POSITIVE_INFINITY, SI.METER)
    }
}

/** The folder of all floors. */
class FloorComposite : Composite("Floors")
