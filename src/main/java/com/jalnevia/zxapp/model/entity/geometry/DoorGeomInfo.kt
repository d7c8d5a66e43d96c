/*
 * Snapshot of both door sides; a null center marks an absent side.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.math.Vector3f

data class DoorGeomInfo(
    var originCenter: Vector3f?,
    var originDirection: Vector3f?,
    var oppositeCenter: Vector3f?,
    var oppositeDirection: Vector3f?,
)
