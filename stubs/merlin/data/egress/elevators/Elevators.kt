// Stand-in for the foreign model library's elevators (merlin.data.egress.elevators), which no
// registry serves: an elevator with its levels (rooms with doors), the floor each level serves, its
// timing and the data of each level.
package merlin.data.egress.elevators

import java.awt.Color
import java.io.Serializable
import javax.vecmath.Point3d
import common.data.ElevatorType
import common.data.IElevatorTimingModel
import merlin.data.Composite
import merlin.data.IMerlinObj
import merlin.data.egress.Floor
import merlin.data.egress.geom.EgressDoor
import merlin.data.egress.geom.EgressRoom
import merlin.data.egress.geom.IEgressOccupiable
import org.jscience.physics.units.SI
import org.jscience.physics.units.Unit
import thunderheadeng.geometry.nmt.Model
import thunderheadeng.units.UnitDouble

/** The room of an elevator at one level; [add] puts a door in it. */
class ElevatorRoom(name: String, model: Model, color: Color = Color(180, 180, 180)) : EgressRoom(name, model, color) {
    val children: MutableList<IMerlinObj> = ArrayList()

    fun add(door: ElevatorDoor): ElevatorRoom {
        children.add(door)
        door.parent = this
        return this
    }
}

/** A door of an elevator level. */
class ElevatorDoor(
    name: String,
    boundary: Array<Point3d>,
    color: Color? = null,
    room1: IEgressOccupiable? = null,
    room2: IEgressOccupiable? = null,
) : EgressDoor(name, boundary, false, color, room1, room2)

/** An elevator: its children are its levels (ElevatorRoom), each serving a floor. */
class Elevator(name: String) : Composite(name) {
    var type: ElevatorType = ElevatorType.EVACUATION
    var nominalLoad: UnitDouble = UnitDouble(1200.0, Unit.ONE)
    var openDelay: UnitDouble = UnitDouble(5.0, SI.SECOND)
    var closeDelay: UnitDouble = UnitDouble(5.0, SI.SECOND)
    var callDistance: UnitDouble = UnitDouble(1.0, SI.METER)
    var timingModel: IElevatorTimingModel = IElevatorTimingModel.AccelModel(1.2, 2.5)

    /** the level the elevator waits at */
    lateinit var initRoom: ElevatorRoom

    /** the level occupants leave it at */
    lateinit var dischargeRoom: ElevatorRoom

    /** the floors in the order they are served; empty: by height */
    val floorPriority: MutableList<Floor> = ArrayList()

    private val floors = HashMap<ElevatorRoom, Floor>()
    private val levelData = HashMap<ElevatorRoom, LevelData>()

    /** Delay before the doors open at a level, and how long they stay open. */
    class LevelData(val delay: UnitDouble, val openTime: UnitDouble) : Serializable

    /** Adds the level [room] serving [floor]. */
    fun addLevel(room: ElevatorRoom, floor: Floor, data: LevelData = LevelData(UnitDouble(0.0, SI.SECOND), UnitDouble(5.0, SI.SECOND))) {
        add(room)
        floors[room] = floor
        levelData[room] = data
    }

    fun getConnectedFloor(room: ElevatorRoom): Floor =
        floors[room] ?: throw IllegalArgumentException("${room.name} is no level of $name")

    fun getLevelData(room: ElevatorRoom): LevelData =
        levelData[room] ?: throw IllegalArgumentException("${room.name} is no level of $name")
}

/** The folder of all elevators. */
class ElevatorRoot : Composite("Elevators")
