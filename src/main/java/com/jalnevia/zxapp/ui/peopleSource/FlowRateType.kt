/*
 * Lists the flow rate modes, each with a fixed integer value, and shows each one as a label from
 * the current locale's strings.
 */
package com.jalnevia.zxapp.ui.peopleSource

import com.jalnevia.zxapp.i18n.I18NUtil

enum class FlowRateType(val value: Int) {
    Constant(0),
    FromTable(1),
    ByTime(2),
    Scheduled(3);

    /**
     * The setting is read on every call, so the label matches whichever setting is current at that
     * moment.
     */
    override fun toString(): String {
        return when (this) {
            Constant -> I18NUtil.getCurrentSetting().constant
            FromTable -> I18NUtil.getCurrentSetting().fromTable
            ByTime -> I18NUtil.getCurrentSetting().byTime
            Scheduled -> I18NUtil.getCurrentSetting().scheduled
        }
    }
}
