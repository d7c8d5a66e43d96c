@file:JvmName("RoomEntityKt")

package com.jalnevia.zxapp.model.entity.room

import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.i18n.I18NUtil

/**
 * Read once from the locale setting active when the file is first loaded.
 */
val roomDefaultName = I18NUtil.getCurrentSetting().room
val roomDefaultColor = Color(0.7f, 0.7f, 0.9f, 1.0f)
