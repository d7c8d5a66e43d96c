/*
 * Contract for data loaded from a CSV file path and rendered back to CSV text.
 */
package com.jalnevia.zxapp.simulation.csv

interface ICSVData {
    val header: List<String>
    val columDatas: List<CSVColumnData>

    fun toCSV(): String
    fun fromCSVFile(csv: String): ICSVData
}
