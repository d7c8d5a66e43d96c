/*
 * Reads a CSV file into named double columns and writes per-time door flow records as CSV text.
 * fromCSVFile fills dataFromCsv, which columDatas exposes. toCSV reads only header and datas,
 * which callers must fill. Reading a file therefore leaves datas and header unchanged.
 */
package com.jalnevia.zxapp.simulation.csv

import com.github.doyaaaaaken.kotlincsv.dsl.csvReader
import java.io.File
import java.util.Locale

class DoorFlowRateCSVData : ICSVData {
    override val header: MutableList<String> = mutableListOf()

    val dataFromCsv: MutableList<CSVDoubleColumnData> = mutableListOf()

    override val columDatas: List<CSVColumnData>
        get() = dataFromCsv

    /**
     * Counts for one door in one time step. The two direction counts are written only for doors
     * that are not exits.
     */
    class DoorInfo(
        var count: Int,
        val width: Double,
        val totalBoundary: Double,
        var positiveDirCount: Int = 0,
        var negetiveDirCount: Int = 0
    ) {
        var isExit = false
    }

    class Data(
        val time: Double, var remain: Int, var exited: Int, val doorInfo: MutableList<DoorInfo>
    )

    val datas: MutableList<Data> = mutableListOf()

    override fun fromCSVFile(filePath: String): ICSVData {
        val data = csvReader().readAll(File(filePath))

        val datas = mutableListOf<MutableList<Double>>()

        /**
         * The first row creates one empty list per header cell. Each later cell goes to its column
         * only if it parses as a double. For example, the row "1.5,x" adds 1.5 to column 0 and
         * nothing to column 1.
         */
        for ((rowIndex, row) in data.withIndex()) {
            for ((leftIndex, left) in row.withIndex()) {
                if (rowIndex == 0) {
                    datas.add(mutableListOf())
                } else {
                    val l = left.toDoubleOrNull()
                    if (l != null) {
                        datas[leftIndex].add(l)
                    }
                }
            }
        }

        /**
         * Pairs each header title with its parsed list; an empty file adds no columns.
         */
        data.firstOrNull()?.let {
            for ((index, column) in it.withIndex()) {
                dataFromCsv.add(CSVDoubleColumnData(column, datas[index]))
            }
        }

        return this
    }

    override fun toCSV(): String {
        val result = StringBuilder()
        val header = header
        // Each header title is wrapped in double quotes; data cells are not.
        result.append(header.joinToString(",") { "\"$it\"" })

        result.append("\n")

        for (data in datas) {
            // The time is written with two decimals, with a dot whatever the default locale.
            result.append("%.2f".format(Locale.ROOT, data.time))
            result.append(",")
            result.append(data.remain)
            result.append(",")
            result.append(data.exited)
            result.append(",")
            result.append(data.doorInfo.joinToString(",") {
                // An exit door writes three fields and any other door writes five, so row widths
                // vary with the number of exit doors.
                if (it.isExit) {
                    "${it.count},${it.width},${it.totalBoundary}"
                } else {
                    "${it.count},${it.width},${it.totalBoundary},${it.positiveDirCount},${it.negetiveDirCount}"
                }
            })
            result.append("\n")
        }

        return result.toString()
    }

}
