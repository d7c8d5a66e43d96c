/*
 * Gives lazy rows a content type; every index yields null, and an out-of-range index throws.
 */
package com.jalnevia.component.tree

class RSTreeItemContentType(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // 读取条目，但所有条目都没有内容类型
        if (items[index] == null) return null
        return null
    }
}
