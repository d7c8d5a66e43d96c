/*
 * Base for a live component collection, where subclasses react to add and remove events by calling
 * add or remove.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.Component

abstract class ComponentQuery {
    /**
     * A set, so repeated adds keep one entry.
     */
    val list: MutableSet<Component> = mutableSetOf()

    abstract fun handleComponentAdd(component: Component)
    abstract fun handleComponentRemove(component: Component, node: Node)
    abstract fun handleNodeRemove(node: Node)

    fun add(component: Component) {
        list.add(component)
    }

    fun remove(component: Component) {
        list.remove(component)
    }
}
