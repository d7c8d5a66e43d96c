@file:JvmName("SummaryDataCollectorV2Kt")

package com.jalnevia.zxapp.simulation2

/**
 * Joins with tabs and adds no trailing tab, e.g. ("a", "b") gives "a\tb"; no arguments give "".
 */
fun formatStrings(vararg strings: String): String {
    return strings.toMutableList().joinToString("\t")
}

/**
 * The value followed by five spaces, as CompleteSummary's simulation row pads each field,
 * e.g. 1.5 gives "1.5     ".
 */
fun valueWithSpace(value: Any): String {
    return "$value     "
}
