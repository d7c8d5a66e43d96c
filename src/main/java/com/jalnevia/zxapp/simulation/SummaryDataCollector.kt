package com.jalnevia.zxapp.simulation

import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity

/**
 * Each nested summary renders one tab-separated row whose cells follow the order of its companion
 * title strings, so both must change together.
 */
class SummaryDataCollector {
    class RoomUsageSummary(val room: RoomEntity) {
        companion object {
            val horizontalTitle = formatStrings("           房间", "第一个进入", "最后一个出去","最后一个出去的名称", "  总的使用")
            val horizontalUnitTitle = formatStrings("", "  (s)", "  (s)","", "(pers)")
        }
        /**
         * Every field stays at its zero or empty default until the collector assigns it.
         */
        var firstEnterTime: Float = 0f
        var lastExitName: String = ""
        var lastExitTime: Float = 0f
        var totalUsage: Int = 0
        var avgFlowRate: Float = 0f

        fun getStrWithoutLabelHorizontal(): String {
            // If locateFloor returns null, the template prints "null" before the arrow.
            return formatStrings(
                "${room.domain.floorManager.locateFloor(room)?.name}->${room.name}",
                firstEnterTime.toString(),
                lastExitTime.toString(),
                lastExitName,
                totalUsage.toString(),
            )
        }
    }

    class DoorFlowRateSummary(val door: DoorEntity) {
        companion object {
            val horizontalTitle = formatStrings("           门", "第一个进入", "最后一个出去","最后一个出去", "最后一个出去的时间", "  总的使用", "     平均流量")
            val horizontalUnitTitle = formatStrings("", "  (s)", "  (s)","", "(pers)", "(pers/s)")
        }

        var firstEnterTime: Float = 0f
        var lastExitName: String = ""
        var lastExitTime: Float = 0f
        var totalUsage: Int = 0
        var avgFlowRate: Float = 0f

        fun getStrWithoutLabelHorizontal():String{
            // The first cell is "floor->door"; an unlocated door reads "null->name".
            return formatStrings(
                "${door.domain.floorManager.locateFloor(door)?.name}->${door.name}",
                firstEnterTime.toString(),
                lastExitTime.toString(),
                lastExitName,
                totalUsage.toString(),
                avgFlowRate.toString()
            )
        }
    }

    class CompleteSummary {
        companion object {
            val behaviourHorizontalTitle = formatStrings("      行为", "数量", " 最小值", " 最小值的名字", " 最大值", " 最大值的名字", " 平均值", "标准差")
            val profileHorizontalTitle = formatStrings("      属性", "数量", " 最小值", " 最小值的名字", " 最大值", " 最大值的名字", " 平均值", "标准差")
        }
        var name:String = ""
        var min: Float = 0f
        var max: Float = 0f
        var avg: Float = 0f
        var std: Float = 0f
        var minName: String = ""
        var maxName: String = ""
        var amount = 0

        /**
         * Multi-line form with one line per statistic. For min 1.5 with minName A, the first line
         * reads `  最小：1.5"A"`.
         */
        fun getStrWithLabel(): String {
            var s = ""
            s += "  最小："+min.toString()+"\"${minName}\""+"\n"
            s += "  最大："+max.toString()+"\"${maxName}\""+"\n"
            s += "  平均值："+avg.toString()+"\n"
            s += "  标准差："+std.toString()+"\n"
            return s
        }

        fun getStrWithoutLabelHorizontal():String{
            // The names are quoted so that an empty name still shows up as "" in its cell.
            return formatStrings(
                "${name}",
                amount.toString(),
                min.toString(),
                "\"${minName}\"",
                max.toString(),
                "\"${maxName}\"",
                avg.toString(),
                std.toString(),
            )
        }
    }

}
