/*
 * Turns room-usage statistics into CSV text and reads such CSV back into numeric columns. Writing
 * uses header and the Data rows in datas, while reading fills only dataFromCsv, so the two
 * directions share no state. fromCSVFile treats the first row as column names, files each
 * parseable number under its column, and returns the same instance.
 */
package com.jalnevia.zxapp.simulation.csv

import com.github.doyaaaaaken.kotlincsv.dsl.csvReader
import java.io.File
import java.util.Locale

class RoomUsageCSVData : ICSVData {

    /**
     * Returns the live dataFromCsv list, so it stays empty until fromCSVFile has run.
     */
    override val columDatas: List<CSVColumnData>
        get() = dataFromCsv

    override val header = mutableListOf<String>()
    val datas = mutableListOf<Data>()
    val dataFromCsv = mutableListOf<CSVDoubleColumnData>()

    override fun fromCSVFile(filePath: String): ICSVData {
        val csvData = csvReader().readAll(File(filePath))


        val nDData = mutableListOf<MutableList<Double>>()
        // 按列收集数值数据
        for ((nR, row) in csvData.withIndex()) {
            for ((nC, item) in row.withIndex()) {
                if (nR == 0) {
                    //第一行
                    nDData.add(mutableListOf())
                    continue
                }

                // Cells that do not parse as numbers are skipped, so a column can hold fewer
                // values than there are rows.
                val dd = item.toDoubleOrNull()
                if (dd != null) {
                    nDData[nC].add(dd)
                }
            }
        }

        // Pairs each header name with the numbers collected at the same index, and adds nothing
        // for an empty file.
        csvData.firstOrNull()?.forEachIndexed { index, item ->
            dataFromCsv.add(CSVDoubleColumnData(item, nDData[index]))
        }

        return this
    }

    override fun toCSV(): String {
        val stringBuilder = java.lang.StringBuilder()
        val colOne = header.map { "\"$it\"" }
        //输出表头
        stringBuilder.append(colOne.joinToString(","))
        stringBuilder.append("\n")
        //输出数据
        for (data in datas) {
            // Locale.ROOT keeps a dot as the decimal separator, so time 1.234, remain 5, exited 2
            // and rooms [1,3] give the row 1.23,5,2,1,3.
            stringBuilder.append("%.2f".format(Locale.ROOT, data.time))
            stringBuilder.append(",")
            stringBuilder.append(data.remain.toString())
            stringBuilder.append(",")
            stringBuilder.append(data.exited.toString())
            stringBuilder.append(",")
            stringBuilder.append(data.roomUsages.joinToString(","))
            // Stair and ramp values are appended only when present, so rows can differ in width.
            if (data.stairUsages.isNotEmpty()) {
                stringBuilder.append(",")
                stringBuilder.append(data.stairUsages.joinToString(","))
            }
            if (data.rampUsages.isNotEmpty()) {
                stringBuilder.append(",")
                stringBuilder.append(data.rampUsages.joinToString(","))
            }
            stringBuilder.append("\n")
        }

        return stringBuilder.toString()
    }

    class Data(
        val time: Double,
        var remain: Int,
        var exited: Int,
        val roomUsages: List<Int>,
        val stairUsages: List<Int> = emptyList(),
        val rampUsages: List<Int> = emptyList()
    )
}
