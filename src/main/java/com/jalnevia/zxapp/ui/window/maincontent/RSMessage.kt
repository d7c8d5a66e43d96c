/*
 * Pairs a mutable message text with a severity level that has a localized label.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import com.jalnevia.zxapp.i18n.I18NUtil

class RSMessage(var level: Level = Level.INFO, var msg: String) {
  enum class Level(val desc: String) {
    /**
     * Each label is read from I18NUtil.currentSetting once, when the enum is first initialized.
     */
    INFO(I18NUtil.currentSetting.tips),
    WARN(I18NUtil.currentSetting.warning),
    ERROR(I18NUtil.currentSetting.error),
  }
}
