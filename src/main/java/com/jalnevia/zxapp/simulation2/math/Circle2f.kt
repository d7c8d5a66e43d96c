/*
 * Circle collision shape made of a mutable center and radius, whose clone gives the copy its own
 * cloned center vector.
 */
package com.jalnevia.zxapp.simulation2.math

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.zxapp.simulation2.agent.CollisionShape

class Circle2f(
    var center: Vector2f,
    var radius: Float
) : CollisionShape() {

    public override fun clone(): Circle2f {
        val result = super.clone() as Circle2f
        result.center = this.center.clone()
        return result
    }

    override fun toString(): String = "[Circle2f center:$center, radius:$radius]"
}
