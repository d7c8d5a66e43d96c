/*
 * One progress update: a schedule fraction, a message and a done flag.
 */
package com.jalnevia.common.ui

import com.jalnevia.common.i18n.CommonI18NUtil

data class ProgressInfo(
    val schedule: Double,
    val info: String = CommonI18NUtil.currentSetting.loadData,
    val done: Boolean = false,
)
