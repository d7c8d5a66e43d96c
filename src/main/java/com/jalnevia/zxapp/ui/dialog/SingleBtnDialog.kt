/*
 * Shows a hint dialog whose OK button resolves the dialog state with true, while closing it or
 * pressing the optional cancel button resolves it with false. The title and message start as
 * localized tip strings and can be reassigned before the dialog pops up.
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

/**
 * 一键确定关闭的，弹出框
 */
internal class SingleBtnDialog(mainWindowState: MainWindowState) : Dialog<Boolean>(mainWindowState) {
    //多语言
    var title: String = I18NUtil.currentSetting.tips
    var msg: String = I18NUtil.currentSetting.tipsMessage
    var cancelVisible: Boolean = false

    var size = DpSize(325.dp, 152.dp)


    @Composable
    override fun popupDialog(state: DialogState<Boolean>) {
        // With cancelVisible false this stays null, so RSHintDialog gets no secondary button and
        // only OK shows.
        val data = if (cancelVisible) DialogBtnData(LocalZhiXingStrings.current.cancel){
            state.onResult(false)
        } else null

        RSHintDialog(
            title = title, text = msg, icon = painterResource("icons/icon_title_green.png"),
            size = size,
            primaryBtn = DialogBtnData(LocalZhiXingStrings.current.ok){
                // OK is the only path that gives a true result.
                state.onResult(true)
            },
            secondaryBtn = data,
            onClose = {
                state.onResult(false)
            }
        )
    }
}
