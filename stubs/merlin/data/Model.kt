// Stand-in for the foreign model library's model root and its top-level objects (merlin.data), which
// no registry serves: the whole model (MerlinData), simulation parameters, occupant sources and
// assisted-evacuation teams.
package merlin.data

import merlin.data.egress.FloorComposite
import merlin.data.egress.agents.EgressAgentComp
import merlin.data.egress.agents.OccProfile
import merlin.data.egress.agents.OccProfileComp
import merlin.data.egress.agents.OccTargetComp
import merlin.data.egress.agents.VehicleShapeComp
import merlin.data.egress.elevators.ElevatorRoot
import merlin.data.egress.scripting.Behavior
import merlin.data.egress.scripting.BehaviorRoot
import merlin.data.value.ConstFunction1d
import merlin.data.value.IFunction1d
import org.jscience.physics.units.SI
import org.jscience.physics.units.Unit
import thunderheadeng.scene3d.geom.GeomNode
import thunderheadeng.units.UnitDouble
import thunderheadeng.util.stat.Urn

/** The simulation parameters, as properties with their defaults. */
class SimParams : AMerlinObj("Simulation parameters") {
    companion object {
        private fun seconds(v: Double) = UnitDouble(v, SI.SECOND)

        @JvmField val RUNTIME_MAX_FLAG = Prop<Any>("runtimeMaxFlag", false)
        @JvmField val RUNTIME_MAX = Prop<Any>("runtimeMax", seconds(1000.0))
        @JvmField val DT_SIM = Prop<Any>("dtSim", seconds(0.025))
        @JvmField val DT_VIS = Prop<Any>("dtVis", seconds(1.0))
        @JvmField val DT_CSV = Prop<Any>("dtCsv", seconds(1.0))
        @JvmField val DT_STATUS = Prop<Any>("dtStatus", seconds(1.0))
        @JvmField val REACTIVE_STEERING = Prop<Any>("reactiveSteering", false)
        @JvmField val DT_STEER_UPDATE = Prop<Any>("dtSteerUpdate", seconds(0.1))
        @JvmField val MIN_FLOWRATE_FACTOR = Prop<Any>("minFlowrateFactor", 0.1)
        @JvmField val HANDLE_COLLISIONS = Prop<Any>("handleCollisions", true)
        @JvmField val FORCE_SEPARATION = Prop<Any>("forceSeparation", true)
        @JvmField val USE_DOOR_QUEUES = Prop<Any>("useDoorQueues", false)
        @JvmField val DOOR_BOUNDARY_LAYER = Prop<Any>("doorBoundaryLayer", UnitDouble(15.0, SI.CENTI(SI.METER)))
        @JvmField val SPECIFIC_FLOW_STEERING = Prop<Any>("specificFlowSteering", UnitDouble(1.3, Unit.ONE))
        @JvmField val DENSITY_MAX = Prop<Any>("densityMax", UnitDouble(1.88, Unit.ONE))
        @JvmField val MIN_SFPE_VELOCITY_FRACTION = Prop<Any>("minSfpeVelocityFraction", 0.15)
        @JvmField val DOOR_FLOW_DENSITY_FLAG = Prop<Any>("doorFlowDensityFlag", false)
    }
}

/** A source that adds occupants over time, in a region or at a door or room. */
class OccSourceObj(name: String, val type: OccSourceType, val geom: GeomNode = GeomNode(null, null)) : AMerlinObj(name) {
    enum class OccSourceType { REGION, EGRESS_COMPONENT }

    var seed: Long = 0L

    /** The folder of all occupant sources. */
    class OccSourceComp : Composite("Occupant sources")

    companion object {
        /** occupants per second */
        @JvmField
        val FLOWRATE_UNIT: Unit<*> = SI.SECOND.inverse()

        @JvmField
        val PROP_ENFORCE_FLOWRATE = Prop<Any>("enforceFlowrate", Urn(false))
        @JvmField
        val PROP_FLOW_RATE = Prop<Any>("flowRate", ConstFunction1d(UnitDouble(1.0, FLOWRATE_UNIT)) as IFunction1d)
        /** the door or room occupants appear at (EGRESS_COMPONENT) */
        @JvmField
        val PROP_COMPONENT = Prop<Any?>("component", null)
        @JvmField
        val PROP_BEHAVIOR_DIST = Prop<Any>("behaviorDist", Urn<Behavior>(ArrayList()))
        @JvmField
        val PROP_PROFILE_DIST = Prop<Any>("profileDist", Urn<OccProfile>(ArrayList()))
    }
}

/** A team that assists occupants. */
class AssistedEvacTeam(name: String) : AMerlinObj(name) {
    companion object {
        @JvmField
        val PROP_DESC = Prop<Any>("desc", "")
        /** the occupants in the order they are assisted; empty: nearest first */
        @JvmField
        val PROP_OCC_ASSIST_ORDER = Prop<Any>("occAssistOrder", ArrayList<Any>())
    }
}

/** The folder of all assisted-evacuation teams. */
class AssistedEvacTeamComp : Composite("Assisted evacuation teams")

/** A whole model: its parameters and the root folder of each kind of object. */
class MerlinData(val readOnly: Boolean) : java.io.Serializable {
    var simParams = SimParams()
    var floors = FloorComposite()
    var elevators = ElevatorRoot()
    var vehicleShapes = VehicleShapeComp()
    var profiles = OccProfileComp()
    var agents = EgressAgentComp()
    var occTargets = OccTargetComp()
    var assistedEvacTeams = AssistedEvacTeamComp()
    var occSources = OccSourceObj.OccSourceComp()
    var behaviors = BehaviorRoot()
    var sceneGeom = GeomComposite<ICompElement>("Scene")

    /** Takes over the contents of [other]. */
    fun loadFrom(other: MerlinData) {
        simParams = other.simParams
        floors = other.floors
        elevators = other.elevators
        vehicleShapes = other.vehicleShapes
        profiles = other.profiles
        agents = other.agents
        occTargets = other.occTargets
        assistedEvacTeams = other.assistedEvacTeams
        occSources = other.occSources
        behaviors = other.behaviors
        sceneGeom = other.sceneGeom
    }
}
