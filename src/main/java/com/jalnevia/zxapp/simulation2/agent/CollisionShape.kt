/*
 * Abstract base for collision shapes, copied through a public clone().
 */
package com.jalnevia.zxapp.simulation2.agent

abstract class CollisionShape: Cloneable {

    public override fun clone(): Any = super.clone()
}
