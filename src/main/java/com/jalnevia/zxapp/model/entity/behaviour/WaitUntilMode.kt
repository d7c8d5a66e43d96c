/*
 * Defines three wait-until modes, each holding an integer code from 0 to 2, whose display text
 * comes from the active localization settings.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.i18n.I18NUtil

enum class WaitUntilMode(val value:Int) {
    /**
     * 至特定时间
     */
    WaitUntilASpecificTime(0),

    /**
     * 至下一个计划时间
     */
    WaitUntilNextScheduledTime(1),

    /**
     * 至下一个周期时间
     */
    WaitUntilNextPeriodicTime(2);

    /**
     * Reads the label from I18NUtil.currentSetting on every call, so the shown text follows a
     * change of language.
     */
    override fun toString(): String {
        return when (this) {
            WaitUntilASpecificTime -> I18NUtil.currentSetting.waitUntilASpecificTime
            WaitUntilNextScheduledTime -> I18NUtil.currentSetting.waitUntilNextScheduledTime
            WaitUntilNextPeriodicTime -> I18NUtil.currentSetting.waitUntilNextPeriodicTime
        }
    }
}
