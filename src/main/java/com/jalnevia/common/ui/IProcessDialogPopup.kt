/*
 * Opens a progress dialog and returns a function that feeds it updates.
 */
package com.jalnevia.common.ui

interface IProcessDialogPopup {
    fun popupProcess(title:String, initInfo:ProgressInfo? = null):((ProgressInfo)->Unit)
}
