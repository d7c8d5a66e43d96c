@file:JvmName("LevelEntityKt")

package com.jalnevia.zxapp.model.entity.elevator

import com.jalnevia.zxapp.i18n.I18NUtil

val levelDefaultName: String = I18NUtil.currentSetting.level
