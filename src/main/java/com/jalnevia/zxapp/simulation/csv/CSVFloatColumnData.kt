/*
 * A column of Int values that are mapped to a new list of doubles on each request.
 */
package com.jalnevia.zxapp.simulation.csv

class CSVFloatColumnData(
    override var name: String,
    override val datas: List<Int>
) : CSVColumnData(name, datas) {

    override fun getDatasAsDouble(): List<Double> {
        return datas.map { it.toDouble() }
    }
}
