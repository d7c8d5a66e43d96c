/*
 * Hands AAutoProgress an IProcessDialogPopup that forwards each popup request to the given
 * DialogManager.
 */
package com.jalnevia.zxapp.ui.dialog

import com.jalnevia.common.ui.AAutoProgress
import com.jalnevia.common.ui.IProcessDialogPopup
import com.jalnevia.common.ui.ProgressInfo

class AutoProgress(dialogManager: DialogManager) : AAutoProgress(object : IProcessDialogPopup {
    override fun popupProcess(title: String, initInfo: ProgressInfo?): (ProgressInfo) -> Unit {
        // The manager's updater function is returned as-is, so ProgressInfo updates reach that
        // popup.
        return dialogManager.popupProcess(title, initInfo)
    }
})
