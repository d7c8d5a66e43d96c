/*
 * Holds the min, max, average and standard-deviation statistics for one named group, plus the
 * names attached to the extreme values, and renders them as labelled lines or as a table row. The
 * companion titles give header rows in the same column order as strWithoutLabelHorizontal, one for
 * behaviour groups and one for profile groups. Callers fill the var fields first and then read a
 * string property, which reads the fields at that moment.
 */
package com.jalnevia.zxapp.simulation2

import com.jalnevia.zxapp.i18n.I18NUtil

class CompleteSummary {
    var name: String = ""
    var min: Float = 0f
    var max: Float = 0f
    var avg: Float = 0f
    var std: Float = 0f
    var minName: String = ""
    var maxName: String = ""
    var amount: Int = 0

    /**
     * These headers are built once, when the companion is first initialised, so they keep the
     * language that I18NUtil.currentSetting had then, while strWithLabel reads the setting on
     * every call.
     */
    companion object {
        val behaviourHorizontalTitle = formatStrings(
            "         ${I18NUtil.currentSetting.behavior}",
            "${I18NUtil.currentSetting.count}",
            " ${I18NUtil.currentSetting.min}",
            " ${I18NUtil.currentSetting.minName}",
            " ${I18NUtil.currentSetting.max}",
            " ${I18NUtil.currentSetting.maxName}",
            " ${I18NUtil.currentSetting.avgTitle}",
            " ${I18NUtil.currentSetting.stdDevTitle}"
        )

        val profileHorizontalTitle = formatStrings(
            "         ${I18NUtil.currentSetting.profile}",
            "${I18NUtil.currentSetting.count}",
            " ${I18NUtil.currentSetting.min}",
            " ${I18NUtil.currentSetting.minName}",
            " ${I18NUtil.currentSetting.max}",
            " ${I18NUtil.currentSetting.maxName}",
            " ${I18NUtil.currentSetting.avgTitle}",
            " ${I18NUtil.currentSetting.stdDevTitle}"
        )
    }

    val strWithLabel: String get() {
        // Builds four lines, each indented two spaces and ending in a newline, with the min and
        // max values followed by their quoted names.
        return "  ${I18NUtil.currentSetting.min}：$min \"$minName\"\n  " +
                "${I18NUtil.currentSetting.max}：$max \"$maxName\"\n  " +
                "${I18NUtil.currentSetting.average}：$avg\n  " +
                "${I18NUtil.currentSetting.stdDevTitle}：$std\n"
    }

    val strWithoutLabelHorizontal: String get() {
        return formatStrings(
            name,
            amount.toString(),
            min.toString(),
            "\"$minName\"",
            max.toString(),
            "\"$maxName\"",
            avg.toString(),
            std.toString()
        )
    }

    /**
     * Same column order as strWithoutLabelHorizontal, but each field is followed by five spaces
     * before the tab.
     */
    val simulationStrWithoutLabelHorizontal: String get() {
        return formatStrings(
            "$name     ",
            "$amount     ",
            "$min     ",
            "\"$minName\"     ",
            "$max     ",
            "\"$maxName\"     ",
            "$avg     ",
            "$std     "
        )
    }
}
