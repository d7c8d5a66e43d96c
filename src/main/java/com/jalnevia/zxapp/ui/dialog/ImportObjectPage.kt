/*
 * Progress page of the import dialog, titled with the localized import-objects label.
 */
package com.jalnevia.zxapp.ui.dialog

import com.jalnevia.zxapp.i18n.I18NUtil

class ImportObjectPage(data: PageData): ProgressPage(data) {
    override val titleName: String = I18NUtil.currentSetting.importObjects
}
