@file:JvmName("ElevatorEntityKt")

package com.jalnevia.zxapp.model.entity.elevator

import com.jalnevia.zxapp.i18n.I18NUtil

/**
 * Read once at class load, so a later language change does not update this name.
 */
val elevatorDefaultName: String = I18NUtil.currentSetting.elevator
