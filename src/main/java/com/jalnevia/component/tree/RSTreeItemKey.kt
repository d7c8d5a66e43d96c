/*
 * Turns an index-and-item key function into an index-only one by looking the item up.
 */
package com.jalnevia.component.tree

class RSTreeItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
