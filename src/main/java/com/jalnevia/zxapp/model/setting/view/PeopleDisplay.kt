/*
 * The five shapes people can be drawn as, each labelled in the current language.
 */
package com.jalnevia.zxapp.model.setting.view

import com.jalnevia.zxapp.i18n.I18NUtil

enum class PeopleDisplay {
    DISK,CYLINDER,SPHERE,GENERIC,PEOPLE;

    /**
     * The label is read from the current setting on every call, so it follows language changes.
     */
    override fun toString(): String {
        return when (this) {
            DISK -> I18NUtil.currentSetting.disk
            CYLINDER -> I18NUtil.currentSetting.cylinder
            SPHERE -> I18NUtil.currentSetting.sphere
            GENERIC -> I18NUtil.currentSetting.generic
            PEOPLE -> I18NUtil.currentSetting.people
        }
    }
}
