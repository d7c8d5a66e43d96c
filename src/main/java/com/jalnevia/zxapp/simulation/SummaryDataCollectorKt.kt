@file:JvmName("SummaryDataCollectorKt")

package com.jalnevia.zxapp.simulation

// Joins the given columns into one tab-separated row.
fun formatStrings(vararg strings: String): String {
    // With no arguments this returns an empty string. A tab inside a cell would shift the columns
    // after it.
    return strings.joinToString("\t")
}
