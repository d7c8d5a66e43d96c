@file:JvmName("PeopleSourceEntityKt")

package com.jalnevia.zxapp.model.entity.peopleSource

import com.jalnevia.zxapp.i18n.I18NUtil

/**
 * Read once at class load, so later language changes do not update this default.
 */
val peopleSourceDefaultName: String = I18NUtil.getCurrentSetting().occupantSource
