/*
 * Replaces a list's contents in place; the renamed wrapper avoids a JVM signature clash with the
 * extension.
 */
package com.jalnevia.zxapp.utils

fun<T>MutableList<T>.clearAndAddAll(elements: Collection<T>) {
    this.clear()
    this.addAll(elements)
}

@JvmName("clearAndAddAllOf")
fun<T> clearAndAddAll(list: MutableList<T>, elements: Collection<T>) = list.clearAndAddAll(elements)
