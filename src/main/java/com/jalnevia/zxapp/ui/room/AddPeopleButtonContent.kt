/*
 * Renders a right-aligned add button that, on click, works out a head count and checks that the
 * profile and behaviour shares each total one. It then either passes the count and shares to the
 * room entity or shows a hint instead.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen

import kotlin.math.abs

class AddPeopleButtonContent(
    private val state: RoomEntityState,
    private val profileAllocation: Map<BaseEntity, Float>,
    private val behaviourAllocation: Map<BaseEntity, Float>,
) {
    @Composable
    fun Content() {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            ZXStandardButtonGreen(LocalZhiXingStrings.current.add, onClick = {
                // 计算人数
                val count = if (state.addPeopleToAreaState.useDensity.value) {
                    // Zero or negative density ends the click silently, which also keeps the
                    // division below from dividing by zero.
                    if (state.addPeopleToAreaState.density.value > 0) {
                        // Total polygon area divided by density, truncated by toInt: an area of
                        // 120 at density 2.5 gives 48.
                        var pointsCount =
                            state.roomEntity.getAllJTSPolygons().map { it.area.toFloat() }.sum() / state.addPeopleToAreaState.density.value
                        pointsCount.toInt()
                    } else
                        return@ZXStandardButtonGreen
                } else {
                    state.addPeopleToAreaState.count.value.toInt()
                }
                // 检查比例
                val profileTotalPercent = profileAllocation.values.sum()
                val behaviourTotalPercent = behaviourAllocation.values.sum()
                if (abs(profileTotalPercent - 1) > 0.001f) {
                    // Shares are fractions, so each total must lie within 0.001 of 1; profiles are
                    // checked first and at most one hint shows per click.
                    state.roomEntity.domain.dialogMgr.popupHint(I18NUtil.currentSetting.theTotalProfileDistributionMustAddToHundredPercentage) {  }
                } else if (abs(behaviourTotalPercent - 1) > 0.001f) {
                    state.roomEntity.domain.dialogMgr.popupHint(I18NUtil.currentSetting.theTotalBehaviourDistributionMustAddToHundredPercentage) {  }
                } else {
                    // The first argument is always 0; each key is cast to its entity type, so a
                    // key of another type throws ClassCastException.
                    state.roomEntity.addPeopleToRoom(0, count, profileAllocation.map { Pair(it.key as PeopleProfileEntity, it.value) }, behaviourAllocation.map {Pair(it.key as BehaviourEntity, it.value)})
                }
            }, enabled = true)
        }
    }
}
