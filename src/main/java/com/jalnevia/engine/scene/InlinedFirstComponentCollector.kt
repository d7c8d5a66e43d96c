package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.Component
import kotlin.reflect.KClass

/**
 * 取每个 Node 上第一个符合泛型 T 的 Component（按 node.components 顺序）。
 */
class InlinedFirstComponentCollector<T : Component>(
    private val results: MutableList<T>,
    private val type: KClass<T>
) : (Node) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(node: Node) {
        // T is erased at run time, so the given type picks the first component that is a T; the
        // cast to T is unchecked because of erasure.
        node.components.firstOrNull { type.isInstance(it) }?.let { results.add(it as T) }
    }
}
