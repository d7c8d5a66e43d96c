// Members of another version of the summaries inside class SummaryDataCollector
// (src/main/java/.../zxapp/simulation/SummaryDataCollector.kt): the ";"-separated English titles and
// the row formats that go with them, where the class writes the Chinese titles and formatStrings rows
// under the same names. Their other members are as in the class. Kept here with their lines
// unchanged; no build compiles this folder.
package com.jalnevia.zxapp.simulation

    class CompleteSummary {

        companion object {
            /**
             * replace turns the tabs into semicolons, giving
             * Name;PopulationNum;Min(Name);Max(Name);Avg;Std, the same header for both behaviour
             * and profile.
             */
            val behaviourHorizontalTitle =
                "Name\tPopulationNum\tMin(Name)\tMax(Name)\tAvg\tStd".replace("\t", ";")
            val profileHorizontalTitle =
                "Name\tPopulationNum\tMin(Name)\tMax(Name)\tAvg\tStd".replace("\t", ";")
        }
        // ...
        /**
         * Row format matching behaviourHorizontalTitle and profileHorizontalTitle: name, amount,
         * min(minName), max(maxName), avg, std, all joined by ";".
         */
        fun getStrWithoutLabelHorizontal(): String {
            val separator = ";"
            // For name A, amount 10, min 1.5 by p1, max 9 by p2, avg 4 and std 2, the row is
            // A;10;1.5(p1);9(p2);4;2.
            return """$name$separator$amount$separator$min($minName)$separator$max($maxName)$separator$avg$separator$std"""
        }

        fun getStrWithLabel(): String {
            val separator = ";"
            // trimIndent strips the shared indent and the blank first and last lines, leaving five
            // Label;value lines with no amount line.
            val prefix = """
                Name$separator$name
                Min$separator$min
                Max$separator$max
                Avg$separator$avg
                Std$separator$std
            """.trimIndent()
            return prefix
        }
    }

    //门流速，，，
    class DoorFlowRateSummary(val door: DoorEntity) {

        companion object {
            /**
             * Has five columns after the tab replacement, and the last header carries the exiting
             * person's name in parentheses.
             */
            val horizontalTitle = "DoorName\tTotalUsage\tAvg Flow Rate\tFirst enter Time\tLast exit Time(LastExitName)"
                .replace("\t", ";")
            /**
             * The unit row has one entry per column of horizontalTitle, with the word Unit as its
             * first cell.
             */
            val horizontalUnitTitle = "Unit\t1/s\tPerson/s\ts\ts(Name)".replace("\t", ";")
        }
        // ...
        /**
         * Emits two lines joined by a newline; the second holds the door's own flowRate and unit
         * rather than the collected lastExitTime order of the other formats.
         */
        fun getStr(): String {
            val separator = ";"

            var str = ""
            // The raw string is trimmed with trimIndent before being appended to the empty str, so
            // the result has no leading or trailing blank line.
            str += """
            ${door.name}$separator$totalUsage$separator$avgFlowRate$separator$firstEnterTime
            ${door.name}$separator${door.flowRate}${separator}${door.flowRateUnit}$separator$lastExitTime
        """.trimIndent()
            return str
        }
        // ...
        /**
         * Column order matches horizontalTitle: name, usage, average rate, first enter, last exit
         * with name.
         */
        fun getStrWithoutLabelHorizontal(): String {
            val separator = ";"

            var str = ""
            // For door D1 with usage 40, rate 1.2, first enter 3 and last exit 50 by p7, the row
            // is D1;40;1.2;3;50(p7).
            str += "${door.name}$separator$totalUsage$separator$avgFlowRate$separator$firstEnterTime$separator$lastExitTime($lastExitName)"

            return str
        }
    }

    //房间的使用情况（人员在其内的统计）
    class RoomUsageSummary(val room: RoomEntity) {
        companion object {
            /**
             * Has four columns, one fewer than the door title, since rooms have no flow-rate
             * column.
             */
            val horizontalTitle = "RoomName\tTotalUsage\tFirst enter Time\tLast exit Time(LastExitName)".replace("\t", ";")
            val horizontalUnitTitle = "Unit\tPerson\ts\ts(Name)".replace("\t", ";")
        }
        // ...
        // Column order matches RoomUsageSummary.horizontalTitle.
        fun getStrWithoutLabelHorizontal(): String {
            val separator = ";"

            var str = ""
            // For room R1 with usage 12, first enter 2 and last exit 30 by p3, the row is
            // R1;12;2;30(p3).
            str += "${room.name}$separator$totalUsage$separator$firstEnterTime$separator$lastExitTime($lastExitName)"

            return str
        }
    }
