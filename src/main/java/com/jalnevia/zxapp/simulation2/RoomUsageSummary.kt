/*
 * Does for one room what the door summary does for a door. It holds the first-entry and last-exit
 * times, the last exiting name and the total usage, and renders them as a five-column row matching
 * horizontalTitle and horizontalUnitTitle, with no flow-rate column. Names come from DomainBuilder
 * lookups made on each read.
 */
package com.jalnevia.zxapp.simulation2

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.simulation2.builder.DomainBuilder
import com.jalnevia.zxapp.simulation2.env.Room

class RoomUsageSummary(
    val room: Room,
    val domainBuilder: DomainBuilder
) {
    companion object {
        val horizontalTitle = formatStrings(
            "           ${I18NUtil.currentSetting.room}",
            "${I18NUtil.currentSetting.firstIn}",
            "${I18NUtil.currentSetting.lastOut}",
            "${I18NUtil.currentSetting.lastOutName}",
            "  ${I18NUtil.currentSetting.totalUse}"
        )

        val horizontalUnitTitle = formatStrings(
            "",
            "  (s)",
            "  (s)",
            "",
            "(pers)"
        )
    }

    var firstEnterTime = 0f
    var lastExitTime = 0f
    var lastExitName = ""
    var totalUsage = 0
    var avgFlowRate = 0f

    val strWithoutLabelHorizontal: String get() {
        val floor1 = domainBuilder.getFloorEntityByRoom(room)
        val room1 = domainBuilder.getRoomEntityByRoom(room)
        val floor1Name = floor1?.name
        // The entity may be a room, a stair or a ramp, and each branch smart-casts it so that
        // type's name can be read. Any other value, null included, gives an empty name.
        val room1Name = when (room1) {
            is RoomEntity -> {
                room1.name
            }
            is StairEntity -> {
                room1.name
            }
            is RampEntity -> {
                room1.name
            }
            else -> ""
        }
        return formatStrings(
            "$floor1Name->$room1Name",
            "$firstEnterTime",
            "$lastExitTime",
            lastExitName,
            "$totalUsage"
        )
    }
}
