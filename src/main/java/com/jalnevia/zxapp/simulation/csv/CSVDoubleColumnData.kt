/*
 * A column that already holds doubles, so its own list is returned unconverted.
 */
package com.jalnevia.zxapp.simulation.csv

class CSVDoubleColumnData(
    override var name: String,
    override val datas: List<Double>
) : CSVColumnData(name, datas) {
    override fun getDatasAsDouble(): List<Double> {
        return datas
    }
}
