package com.jalnevia.zxapp.model.entity.peopleTarget

import com.jalnevia.zxapp.i18n.I18NUtil

/**
 * Read once, when this file is initialized, from the current language setting.
 */
val peopleTargetDefaultName: String = I18NUtil.currentSetting.occupantTarget
