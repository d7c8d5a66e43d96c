/*
 * Three selection modes with fixed integer codes. toString returns each mode's label from the
 * current I18N setting, so the text follows the active language.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.zxapp.i18n.I18NUtil

enum class SelectType(val value: Int) {
    All(0),
    None(1),
    FromList(2),
    ;

    override fun toString(): String {
        return when (this) {
            All -> I18NUtil.currentSetting.all
            None -> I18NUtil.currentSetting.none
            FromList -> I18NUtil.currentSetting.fromList
        }
    }
}
