/*
 * Builds a tip dialog with a yes button that is always shown, plus no and cancel buttons that
 * appear only when their flags are set. Each button answers through the dialog state with its own
 * HintCallBack value. Callers set the plain fields before popupDialog composes, because they are
 * not Compose state and later changes do not by themselves cause recomposition.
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

internal class HintDialog(mainWindowState: MainWindowState) : Dialog<HintCallBack>(mainWindowState) {
    var title = I18NUtil.currentSetting.tips
    var msg = I18NUtil.currentSetting.tipsMessage
    var cancelVisible = false
    var noVisible = false
    /**
     * Overrides button labels by type; any type missing from the map keeps its localized default.
     */
    var btnStringMap: Map<HintBtnType, String> = mapOf()
    var size = DpSize(325.dp, 152.dp)

    @Composable
    override fun popupDialog(state: DialogState<HintCallBack>) {
        val no = if (noVisible) {
            DialogBtnData(
                btnStringMap.getOrDefault(HintBtnType.NO, LocalZhiXingStrings.current.no)
            ) {
                state.onResult(HintCallBack.NO)
            }
        } else {
            // A hidden button is passed to RSHintDialog as null.
            null
        }
        val cancel = if (cancelVisible) {
            DialogBtnData(
                btnStringMap.getOrDefault(HintBtnType.CANCEL, LocalZhiXingStrings.current.cancel)
            ) {
                state.onResult(HintCallBack.CANCEL)
            }
        } else {
            null
        }
        RSHintDialog(
            title,
            msg,
            painterResource("icons/icon_title_green.png"),
            size,
            DialogBtnData(
                btnStringMap.getOrDefault(HintBtnType.YES, LocalZhiXingStrings.current.yes)
            ) {
                state.onResult(HintCallBack.YES)
            },
            no,
            cancel
        ) {
            // Dismissing the dialog reports DIALOG_CLOSE, which is separate from pressing cancel.
            state.onResult(HintCallBack.DIALOG_CLOSE)
        }
    }
}
