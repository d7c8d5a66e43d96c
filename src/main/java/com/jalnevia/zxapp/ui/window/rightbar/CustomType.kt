package com.jalnevia.zxapp.ui.window.rightbar

import com.jalnevia.zxapp.i18n.I18NUtil

enum class CustomType(val title: String) {
    None(""),
    /**
     * The title is read once, when the enum first loads.
     */
    CreateFloor(I18NUtil.currentSetting.newFloor),
    ;
}
