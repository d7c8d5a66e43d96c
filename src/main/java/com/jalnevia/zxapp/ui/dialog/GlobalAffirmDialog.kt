/*
 * Yes/no confirmation dialog with a nullable Boolean result: yes gives true and no gives false.
 * The optional cancel button and the dialog's own close callback both give null. Callers can
 * change title, message, cancel visibility and size before showing it.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.jalnevia.component.tip.DialogBtnData
import com.jalnevia.component.tip.RSHintDialog
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState

internal class GlobalAffirmDialog(mainWindowState: MainWindowState) : Dialog<Boolean?>(mainWindowState) {
    /**
     * These defaults are read from I18NUtil.currentSetting once, when the object is built, so a
     * later language change leaves them as they were unless they are reassigned.
     */
    var title: String = I18NUtil.currentSetting.tips
    var msg: String = I18NUtil.currentSetting.tipsMessage
    var cancelVisible: Boolean = false
    var size: DpSize = DpSize(325.dp, 152.dp)

    @Composable
    override fun popupDialog(state: DialogState<Boolean?>) {
        // The cancel button is built only when cancelVisible is true; otherwise null is passed in
        // its place.
        val cancelData = if (cancelVisible) DialogBtnData(
            LocalZhiXingStrings.current.cancel
        ) { state.onResult(null) } else null
        RSHintDialog(
            title,
            msg,
            painterResource("icons/icon_title_green.png"),
            size,
            DialogBtnData(LocalZhiXingStrings.current.yes) {
                state.onResult(true)
            },
            DialogBtnData(LocalZhiXingStrings.current.no) {
                state.onResult(false)
            },
            cancelData
        ) { state.onResult(null) }
    }
}
