/*
 * Import page whose title joins the localized open label with the file's name.
 */
package com.jalnevia.zxapp.ui.dialog

import com.jalnevia.zxapp.i18n.I18NUtil

/**
 * 预导入页面
 * @param data PageData
 */
class PreImportPage(data: PageData) : ProgressPage(data) {
    override val titleName: String = "${I18NUtil.currentSetting.open} ${data.file.name}"
}
