/*
 * Binary tree node holding one edge with its midpoint, depth and bounding box, plus optional
 * children.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Vector3f

class KDTreeNode(
    val edge: Edge,
    val midpoint: Vector3f,
    val depth: Int,
    val boundingBox: AABB,
    var left: KDTreeNode? = null,
    var right: KDTreeNode? = null
)
