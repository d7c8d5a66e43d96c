/*
 * Maps a list index to the key of that string item.
 */
package com.jalnevia.zxapp.ui.dialog

internal class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
