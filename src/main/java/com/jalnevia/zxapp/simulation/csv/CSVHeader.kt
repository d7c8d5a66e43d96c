/*
 * Titles for the time, remaining total and exited total CSV columns, each paired with its text.
 */
package com.jalnevia.zxapp.simulation.csv

enum class CSVHeader(var value: String) {
    TIME("time(s)"),
    REMAIN("Remaining (Total)"),
    EXITED("Exited (Total)")
}
