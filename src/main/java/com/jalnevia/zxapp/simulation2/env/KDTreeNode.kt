/*
 * Holds one segment, its midpoint used as split value, and children.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector3f

internal class KDTreeNode(val line: Line, val midpoint: Vector3f, var left: KDTreeNode? = null, var right: KDTreeNode? = null)
