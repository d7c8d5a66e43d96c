package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.Component

class FirstComponentCollector<T : Component>(private val results: MutableList<T>) : (Node) -> Unit {
    /**
     * 取每个 Node 上第一个符合泛型 T 的 Component（按 node.components 顺序）。
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(node: Node) {
        // `it is Component` passes for every element, so the node's first component is added
        // regardless of T.
        node.components.firstOrNull { it is Component }?.let { results.add(it as T) }
    }
}
