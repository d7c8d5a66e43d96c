/*
 * Holds one tree point and its two subtrees for Vector3fKDTree.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Vector3f

internal class Vector3fKDTreeNode(
    val point: Vector3f,
    var left: Vector3fKDTreeNode? = null,
    var right: Vector3fKDTreeNode? = null
)
