/*
 * Contract for an A* search node: center, area, value equality and hashing, its neighbors, and the
 * shared edge leading to one.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector3f

interface IAStarElement {
    val center: Vector3f

    val area: Float

    override fun hashCode(): Int

    override fun equals(other: Any?): Boolean

    override fun toString(): String

    fun getAdjacentEdge(adjacentElement: IAStarElement, v3fToVertex: HashMap<Int, Vertex>): Line

    fun getNeighborElements(): List<IAStarElement>
}
