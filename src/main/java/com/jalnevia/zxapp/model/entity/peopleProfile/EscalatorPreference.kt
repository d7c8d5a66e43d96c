/*
 * Lists four escalator behaviours with Int codes 0 to 3 in declaration order; toString returns
 * each one's label from the current I18NUtil setting.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.zxapp.i18n.I18NUtil

enum class EscalatorPreference(val value: Int) {
    StandAnywhere(0),
    StandLeft(1),
    StandRight( 2),
    Walk( 3);

    override fun toString(): String {
        return when (this) {
            StandAnywhere -> I18NUtil.currentSetting.standAnywhere
            StandLeft -> I18NUtil.currentSetting.standLeft
            StandRight -> I18NUtil.currentSetting.standRight
            Walk -> I18NUtil.currentSetting.walk
        }
    }
}
