/*
 * Key function that returns null for every item it gets.
 */
package com.jalnevia.zxapp.ui.dialog

internal object NoItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
