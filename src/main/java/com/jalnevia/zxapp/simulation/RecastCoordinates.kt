@file:JvmName("SimulationControllerKt")

package com.jalnevia.zxapp.simulation

import com.jalnevia.engine.math.Vector3f

// Recast space is Y-up (x, z, -y); Zhixing space is Z-up and maps back as (x, -z, y).
fun Vector3f.toRecastCoordinate(): Vector3f {
    return Vector3f(this.x, this.z, -this.y)
}
fun Vector3f.toRecastCoordinateLocal(): Vector3f {
    // Mutates this vector in place and returns it, so callers sharing the instance see the change.
    this.set(this.x, this.z, -this.y)
    return this
}
/**
 * Inverse of toRecastCoordinate: (1, 2, 3) becomes (1, 3, -2) and back to (1, 2, 3).
 */
fun Vector3f.toZhixingCoordinate(): Vector3f {
    return Vector3f(this.x, -this.z, this.y)
}
fun Vector3f.toZhixingCoordinateLocal(): Vector3f {
    this.set(this.x, -this.z, this.y)
    return this
}
