@file:JvmName("PeopleEntityKt")

package com.jalnevia.zxapp.model.entity.people

import com.jalnevia.zxapp.i18n.I18NUtil

/**
 * Read once from the locale setting active when the file is first loaded.
 */
val peopleDefaultName: String = I18NUtil.currentSetting.occupant
