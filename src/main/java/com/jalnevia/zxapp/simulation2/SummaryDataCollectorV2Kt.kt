@file:JvmName("SummaryDataCollectorV2Kt")

package com.jalnevia.zxapp.simulation2

/**
 * Joins with tabs and adds no trailing tab, e.g. ("a", "b") gives "a\tb"; no arguments give "".
 */
fun formatStrings(vararg strings: String): String {
    return strings.toMutableList().joinToString("\t")
}
