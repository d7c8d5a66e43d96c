/*
 * Binary tree node holding a 3D point and an optional agent.
 */
package com.jalnevia.zxapp.simulation2.agent

import com.jalnevia.engine.math.Vector3f

internal class KDTreeNode(
    val point: Vector3f,
    val agent: Agent?,
    var left: KDTreeNode? = null,
    var right: KDTreeNode? = null,
)
