/*
 * Pairs an index with a 2D point, with value equality and copy.
 */
package com.jalnevia.engine.util

import com.jalnevia.engine.math.Vector2f

internal data class PointInfo(val index: Int, val point: Vector2f)
