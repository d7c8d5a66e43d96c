// Stand-in for the foreign model library's shared enums and elevator timing (common.data), which no
// registry serves: elevator types, wait modes and the acceleration timing model.
package common.data

import java.io.Serializable

enum class ElevatorType { EVACUATION, SCANNING, NORMAL }

/** How an occupant waits. */
enum class WaitMode { AVOID, WAIT_IN_PLACE_COLLISIONS, WAIT_IN_PLACE_NO_COLLISIONS }

/** How long an elevator takes between floors. */
interface IElevatorTimingModel : Serializable {
    /** Moves with acceleration [accel] (m/s²) up to speed [maxVel] (m/s). */
    class AccelModel(val accel: Double, val maxVel: Double) : IElevatorTimingModel

    /** Takes a fixed time in seconds between any two floors. */
    class FixedTimeModel(val seconds: Double) : IElevatorTimingModel
}
