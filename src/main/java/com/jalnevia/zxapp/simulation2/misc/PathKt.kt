@file:JvmName("PathKt")

package com.jalnevia.zxapp.simulation2.misc

/**
 * This entry point is empty.
 */
fun main() {
}
