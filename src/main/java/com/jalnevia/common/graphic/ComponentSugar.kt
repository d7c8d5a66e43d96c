/*
 * Builds a GeomComponent for a node, configures it through the block, attaches it to that node and
 * returns it.
 */
package com.jalnevia.common.graphic

import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.Component
import com.jalnevia.engine.scene.component.GeomComponent

fun Node.geomComponent(block: GeomComponent.() -> Unit): Component {
            val component = GeomComponent(this)
            // The block runs before addComponent, so the node receives an already configured
            // component.
            component.block()
            addComponent(component)
            return component
        }
