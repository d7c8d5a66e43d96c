/*
 * Checks that FirstComponentCollector and InlinedFirstComponentCollector, run as depth-first
 * visitors from a root node, collect the same list: the one GeomComponent added on the child node.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.GeomComponent
import kotlin.test.Test
import kotlin.test.assertEquals

class ComponentCollectorTest {

    @Test
    fun `the first-component collectors take only components of the asked type`() {
        lateinit var geom: GeomComponent
        val root = node("root") {
            addChild(node("box") { geom = addComponent<GeomComponent>(this) })
        }
        val collected = mutableListOf<GeomComponent>()
        val inlinedCollected = mutableListOf<GeomComponent>()
        root.visitNodeDepthFirst(null, FirstComponentCollector(collected, GeomComponent::class))
        root.visitNodeDepthFirst(null, InlinedFirstComponentCollector(inlinedCollected, GeomComponent::class))
        // Exactly one entry: the tree yields that component once, and no other GeomComponent.
        assertEquals(listOf(geom), collected)
        assertEquals(listOf(geom), inlinedCollected)
    }
}
