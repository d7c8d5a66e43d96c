/*
 * Collects the timing and usage figures for one door and renders them as a row whose six columns
 * line up with horizontalTitle and the units row horizontalUnitTitle. The vars are written by
 * other code, and the row resolves display names through the DomainBuilder each time it is read.
 */
package com.jalnevia.zxapp.simulation2

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.simulation2.builder.DomainBuilder
import com.jalnevia.zxapp.simulation2.env.Door

class DoorFlowRateSummary(
    val door: Door,
    val domainBuilder: DomainBuilder
) {
    companion object {
        /**
         * Six columns, in the order the values appear in strWithoutLabelHorizontal.
         */
        val horizontalTitle = formatStrings(
            "           ${I18NUtil.currentSetting.door}",
            "${I18NUtil.currentSetting.firstIn}",
            "${I18NUtil.currentSetting.lastOut}",
            "${I18NUtil.currentSetting.lastOutName}",
            "  ${I18NUtil.currentSetting.totalUse}",
            "     ${I18NUtil.currentSetting.flowAvg}"
        )

        /**
         * Empty strings leave the door and name columns without a unit, so each unit stays under
         * its own column.
         */
        val horizontalUnitTitle = formatStrings(
            "",
            "  (s)",
            "  (s)",
            "",
            "(pers)",
            "(pers/s)"
        )
    }

    var firstEnterTime = 0f
    var lastExitTime = 0f
    var lastExitName = ""
    var totalUsage = 0
    var avgFlowRate = 0f

    val strWithoutLabelHorizontal: String get() {
        val floor1 = domainBuilder.getFloorEntityByDoor(door)
        val room1 = domainBuilder.getDoorEntityByDoor(door)
        // With these safe calls a failed lookup gives null, and the string template prints it as
        // the text "null" in the first column.
        val floor1Name = floor1?.name
        val room1Name = room1?.name
        return formatStrings(
            "$floor1Name->$room1Name",
            "$firstEnterTime",
            "$lastExitTime",
            lastExitName,
            "$totalUsage",
            "$avgFlowRate"
        )
    }
}
