/*
 * Describes a room shape as one outer point loop plus inner loops.
 */
package com.jalnevia.zxapp.model.entity

import com.jalnevia.engine.math.Vector3f

data class RoomPolygon(
    /**
     * 外边界
     */
    val outLoop: List<Vector3f>,
    /**
     * 内边界
     */
    val innerLoops: List<List<Vector3f>>,
)
