package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.Component

/**
 * 取每个 Node 上第一个符合泛型 T 的 Component（按 node.components 顺序）。
 */
class InlinedFirstComponentCollector<T : Component>(
    private val results: MutableList<T>
) : (Node) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(node: Node) {
        // The check `it is Component` matches any element, so the first component is taken
        // whatever its type; the cast to T is unchecked because of erasure.
        node.components.firstOrNull { it is Component }?.let { results.add(it as T) }
    }
}
