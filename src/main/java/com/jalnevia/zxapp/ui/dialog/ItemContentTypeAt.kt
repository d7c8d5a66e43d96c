/*
 * Adapts a per-item content type function to lookup by list index.
 */
package com.jalnevia.zxapp.ui.dialog

internal class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
