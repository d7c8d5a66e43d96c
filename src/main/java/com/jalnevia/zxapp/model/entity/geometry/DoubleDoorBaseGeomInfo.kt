/*
 * Holds a start center and direction plus an end center and direction, swapped in whole by
 * DoubleDoorShapeUpdateCommand.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.math.Vector3f

data class DoubleDoorBaseGeomInfo(
    val startCenter: Vector3f,
    val startDirection: Vector3f,
    val endCenter: Vector3f,
    val endDirection: Vector3f
)
