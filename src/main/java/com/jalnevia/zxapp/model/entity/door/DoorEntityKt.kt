@file:JvmName("DoorEntityKt")

package com.jalnevia.zxapp.model.entity.door

import com.jalnevia.zxapp.i18n.I18NUtil

/**
 * Read once when first accessed, so a later change of language setting does not change this
 * default.
 */
val doorDefaultName = I18NUtil.currentSetting.door
