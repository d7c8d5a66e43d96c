/*
 * Filters components into the query's set with a predicate that is checked on each add and remove
 * event.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.Component

class ConditionComponentQuery(val condition: (Component) -> Boolean) : ComponentQuery() {
    override fun handleComponentAdd(component: Component) {
        if (condition(component)) add(component)
    }

    /**
     * A component whose condition result changed after it was added is not removed.
     */
    override fun handleComponentRemove(component: Component, node: Node) {
        if (condition(component)) remove(component)
    }

    override fun handleNodeRemove(node: Node) {
        node.components.forEach {
            if (condition(it)) remove(it)
        }
    }
}
