// Stand-in for the foreign model library's occupant behaviours (merlin.data.egress.scripting), which
// no registry serves: a behaviour is an initial delay and a list of actions (go to exits, rooms,
// elevators, targets or a waypoint, wait in its forms, change profile, assist or be assisted,
// leave the simulation).
package merlin.data.egress.scripting

import java.io.Serializable
import java.util.function.Predicate
import javax.vecmath.Point3d
import common.data.WaitMode
import merlin.data.AMerlinObj
import merlin.data.AssistedEvacTeam
import merlin.data.Composite
import merlin.data.Prop
import merlin.data.egress.Floor
import merlin.data.egress.agents.OccProfile
import merlin.data.egress.agents.OccTarget
import merlin.data.egress.elevators.Elevator
import merlin.data.egress.geom.EgressCorridor
import merlin.data.egress.geom.EgressDoor
import merlin.data.egress.geom.EgressRoom
import merlin.data.egress.geom.IEgressOccupiable
import org.jscience.physics.units.SI
import thunderheadeng.units.UnitDouble
import thunderheadeng.util.stat.ConstantCurve
import thunderheadeng.util.stat.IDistributedVal
import thunderheadeng.util.stat.IUrn

/** A behaviour: occupants wait [initialDelay], then carry out its children (actions) in order. */
class Behavior(name: String) : Composite(name) {
    var initialDelay: IDistributedVal<UnitDouble> = ConstantCurve(UnitDouble(0.0, SI.SECOND))
}

/** The folder of all behaviours. */
class BehaviorRoot : Composite("Behaviors")

/** A step of a behaviour. */
abstract class AAction(name: String) : AMerlinObj(name)

class AbandonOccTargets : AAction("Abandon occupant targets") {
    enum class Which { ALL, MOST_RECENT }

    companion object {
        @JvmField
        val WHICH = Prop("which", Which.ALL)
    }
}

class ChangeProfile : AAction("Change profile") {
    companion object {
        /** the profiles switched to, by weight; a profile with PROP_NO_CHANGE keeps the current one */
        @JvmField
        val PROP_PROFILE_DIST = Prop<IUrn<OccProfile>?>("profileDist", null)
    }
}

class DetachAssistants : AAction("Detach from assistants")

/** Go to one of [elevators] (empty: any) and leave it at [targetDischarge]. */
class GotoElevators(val elevators: List<Elevator>, val targetDischarge: Floor? = null) : AAction("Goto elevators")

class GotoExits : AAction("Goto exits") {
    companion object {
        /** the exits to choose from; empty: any */
        @JvmField
        val PROP_EXITS = Prop<List<EgressDoor>>("exits", ArrayList())
    }
}

class GotoOccTarget : AAction("Goto occupant targets") {
    enum class DistancePref { NEAREST, RANDOM }
    enum class PriorityPref { NONE, LOWER, HIGHER }

    companion object {
        @JvmField
        val PROP_DIST_PREF = Prop("distPref", DistancePref.NEAREST)
        @JvmField
        val PROP_PRIORITY_PREF = Prop("priorityPref", PriorityPref.NONE)
        /** the targets to choose from; empty: any */
        @JvmField
        val PROP_TARGETS = Prop<List<OccTarget>>("targets", ArrayList())
    }
}

/** Accepts the spaces marked as refuge areas. */
class RefugeFilter : Predicate<IEgressOccupiable>, Serializable {
    override fun test(t: IEgressOccupiable): Boolean =
        (t as? EgressRoom)?.refugeArea ?: (t as? EgressCorridor)?.refugeArea ?: false
}

/** Go to one of [rooms] (empty: any) that [filter] accepts. */
class GotoRooms(val rooms: List<IEgressOccupiable>, val filter: Predicate<*>) : AAction("Goto rooms")

/** Go to [location] until within [arriveRadius]. */
class GotoWaypoint(val location: Point3d, val arriveRadius: UnitDouble) : AAction("Goto waypoint")

class RemoveOcc : AAction("Remove occupant")

class AssistOccupants : AAction("Assist occupants") {
    companion object {
        /** the team (an AssistedEvacTeam) the occupant joins */
        @JvmField
        val TEAM = Prop<Any?>("team", null)
    }
}

/** A wait; its MODE says how occupants wait. */
interface IWaitAction {
    companion object {
        @JvmField
        val MODE = Prop("mode", WaitMode.AVOID)
    }
}

abstract class AWaitAction(name: String) : AAction(name), IWaitAction

class Wait(val waitTime: IDistributedVal<UnitDouble>) : AWaitAction("Wait")

class WaitForAssistance : AWaitAction("Wait for assistance") {
    companion object {
        /** the teams to wait for; empty: any */
        @JvmField
        val TEAMS = Prop<List<AssistedEvacTeam>>("teams", ArrayList())
    }
}

/** When a wait ends. */
interface IWaitUntilSrc : Serializable {
    /** at the next of the listed times */
    class ListedWaitUntilSrc(val d_goTimes: List<IDistributedVal<UnitDouble>>) : IWaitUntilSrc

    /** at the next time of a cycle starting at [d_initialTime] and repeating every [d_intervalTime] */
    class CycledWaitUntilSrc(
        val d_initialTime: IDistributedVal<UnitDouble>,
        val d_intervalTime: IDistributedVal<UnitDouble>,
    ) : IWaitUntilSrc

    /** at [d_waitTime] */
    class SimpleWaitUntilSrc(val d_waitTime: IDistributedVal<UnitDouble>) : IWaitUntilSrc
}

class WaitUntil(val source: IWaitUntilSrc) : AWaitAction("Wait until")

class WaitUntilEnd : AWaitAction("Wait until the end")
