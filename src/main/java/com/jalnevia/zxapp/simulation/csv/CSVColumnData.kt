/*
 * Base for a named CSV column whose values subclasses convert to doubles.
 */
package com.jalnevia.zxapp.simulation.csv

abstract class CSVColumnData(
    open var name: String,
    open val datas: List<Any>
) {
    abstract fun getDatasAsDouble(): List<Double>
}
