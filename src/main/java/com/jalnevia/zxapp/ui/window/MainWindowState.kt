/*
 * Keeps the main window's UI state and wires it to the `Domain`. Each menu action object is built
 * with this state, and the companion holds dialog states shared by all instances. `save` writes
 * straight to the known path when that file still exists; otherwise it goes through a save dialog
 * and an overwrite confirmation, then stores the new path. `checkLM` polls the licence service. On
 * each poll it refreshes the licence view, the account token and the settings, then on the main
 * dispatcher either updates the product type string or runs `licenseAction`.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jalnevia.license.launchedPollingCheck
import com.jalnevia.license.service.LicenseSetting
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.ui.csvViewer.CSVViewerState
import com.jalnevia.zxapp.ui.dialog.CreateElevatorDialogState
import com.jalnevia.zxapp.ui.dialog.PeopleTargetReplaceRefDialogState
import com.jalnevia.zxapp.ui.dialog.SaveTeamReplaceRefDialogState
import com.jalnevia.zxapp.ui.dialog.SimulationCheckDialogState
import com.jalnevia.zxapp.ui.dialog.SimulationDialogState
import com.jalnevia.zxapp.ui.peopleProfile.PeopleProfileEntityState
import com.jalnevia.zxapp.ui.saveTeam.SaveTeamEntityState
import com.jalnevia.zxapp.ui.vehicle.VehicleShapeEntityState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.ui.window.WindowState
import com.jalnevia.io.FileOperations
import com.jalnevia.license.checkTokenExpirer
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.setting.view.PeopleDisplay
import com.jalnevia.zxapp.ui.action.SortInFloorsAction
import com.jalnevia.zxapp.ui.action.cloudAnalyticsMenu.ViewOnlineModelAction
import com.jalnevia.zxapp.ui.action.editMenu.CleanOptionAction
import com.jalnevia.zxapp.ui.action.editMenu.DeleteAction
import com.jalnevia.zxapp.ui.action.editMenu.HideAction
import com.jalnevia.zxapp.ui.action.editMenu.RedoAction
import com.jalnevia.zxapp.ui.action.editMenu.ShowAction
import com.jalnevia.zxapp.ui.action.editMenu.ShowAllAction
import com.jalnevia.zxapp.ui.action.editMenu.UndoAction
import com.jalnevia.zxapp.ui.action.fileMenu.NewAction
import com.jalnevia.zxapp.ui.action.fileMenu.NewImportAction
import com.jalnevia.zxapp.ui.action.fileMenu.OpenAction
import com.jalnevia.zxapp.ui.action.fileMenu.SaveAction
import com.jalnevia.zxapp.ui.action.helpMenu.AboutAction
import com.jalnevia.zxapp.ui.action.helpMenu.LicenseAction
import com.jalnevia.zxapp.ui.action.helpMenu.UseManualAction
import com.jalnevia.zxapp.ui.action.resultsMenu.OpenSummaryFileAction
import com.jalnevia.zxapp.ui.action.resultsMenu.Result2DAction
import com.jalnevia.zxapp.ui.action.resultsMenu.Result3DAction
import com.jalnevia.zxapp.ui.action.resultsMenu.ViewRoomUsageAction
import com.jalnevia.zxapp.ui.action.simulationMenu.RunAction
import com.jalnevia.zxapp.ui.action.simulationMenu.SimulationParamsAction
import com.jalnevia.zxapp.ui.action.viewMenu.ChangePeopleDisplayAction
import com.jalnevia.zxapp.ui.action.viewMenu.ENUnitAction
import com.jalnevia.zxapp.ui.action.viewMenu.ResetViewAction
import com.jalnevia.zxapp.ui.action.viewMenu.SIUnitAction
import com.jalnevia.zxapp.ui.dialog.DialogManager
import com.jalnevia.zxapp.ui.dialog.FileExtensionInfo
import com.jalnevia.zxapp.ui.license.LicenseViewState
import com.jalnevia.zxapp.ui.window.maincontent.LeftBarState
import com.jalnevia.zxapp.ui.window.maincontent.RSMessage
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainWindowState(
    val domain: Domain
) {

    /**
     * Stays null until some other code assigns the Compose `WindowState`, so readers must handle
     * null.
     */
    var windowState: WindowState? = null

    // 事件监听器管理器
    private val uiMessageHandler = UIMessageHandler(domain)

    /**
     * Receives `this` during construction, before the actions and `licenseViewState` declared
     * below are initialised, so `DialogManager`'s constructor must not read them.
     */
    val dialogMgr: DialogManager = DialogManager(this)

    //标题
    var titleName: MutableState<String> = mutableStateOf("")
    val productTypeStr: MutableState<String> = mutableStateOf("")

    //功能按钮
    val newAction = NewAction(this)
    val openAction = OpenAction(this)
    val saveAction = SaveAction(this)
    val newImportAction = NewImportAction(this)
    val undoAction = UndoAction(this)
    val redoAction = RedoAction(this)
    val deleteAction = DeleteAction(this)
    val useManualAction = UseManualAction(this)
    val licenseAction = LicenseAction(this)
    val aboutAction = AboutAction(this)
    val showAction = ShowAction(this)
    val hideAction = HideAction(this)
    val showAllAction = ShowAllAction(this)
    val cleanOptionAction = CleanOptionAction(this)
    val sortInFloorsAction = SortInFloorsAction(this)

    val viewOnlineModelAction = ViewOnlineModelAction(this)

    /**
     * Holds one `ChangePeopleDisplayAction` per listed `PeopleDisplay` value, four in total, in a
     * snapshot list so Compose observes changes to it.
     */
    val changePeopleDisplayActions = mutableStateListOf(
        ChangePeopleDisplayAction(this, PeopleDisplay.DISK),
        ChangePeopleDisplayAction(this, PeopleDisplay.CYLINDER),
        ChangePeopleDisplayAction(this, PeopleDisplay.GENERIC),
        ChangePeopleDisplayAction(this, PeopleDisplay.PEOPLE),
    )

    val resetViewAction = ResetViewAction(this)

    val simulationParamsAction = SimulationParamsAction(this)

    val viewRoomUsageAction = ViewRoomUsageAction(this)

    val openSummaryFileAction = OpenSummaryFileAction(this)

    val runAction = RunAction(this)

    val result2DAction = Result2DAction(this)
    val result3DAction = Result3DAction(this)

    val sIUnitAction = SIUnitAction(this)
    val eNUnitAction = ENUnitAction(this)


    /**
     * It is `lateinit`, so reading it before something assigns it throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var graphicLeft: LeftBarState


    //license
    val licenseViewState = LicenseViewState(this)

    /**
     * These are the backing states for `accountToken` and `tokenExpirer`; both the setter and
     * `updateAccountToken` always write them together so the expiry flag matches the token.
     */
    private val accountTokenState: MutableState<String> = mutableStateOf("")
    private val tokenExpirerState: MutableState<Boolean> = mutableStateOf(false)


    /**
     * Companion members are static, so every `MainWindowState` instance reads and writes these
     * same states; each starts as null or as an empty list.
     */
    companion object {

        val csvViewers: SnapshotStateList<CSVViewerState> = mutableStateListOf()

        val saveTeamAddPeopleOrderDialogState: MutableState<SaveTeamEntityState?> = mutableStateOf(null)

        val saveTeamReplaceRefDialogState: MutableState<SaveTeamReplaceRefDialogState?> = mutableStateOf(null)

        val peopleTargetReplaceRefDialogState: MutableState<PeopleTargetReplaceRefDialogState?> = mutableStateOf(null)

        val peopleProfile3DModelDialogState: MutableState<PeopleProfileEntityState?> = mutableStateOf(null)

        val createElevatorDialogState: MutableState<CreateElevatorDialogState?> = mutableStateOf(null)

        val vehicleShapeModel3DDialogState: MutableState<VehicleShapeEntityState?> = mutableStateOf(null)

        var simulationCheckDialogState:MutableState<SimulationCheckDialogState?> = mutableStateOf(null)

        var simulationDialogState:MutableState<SimulationDialogState?> = mutableStateOf(null)

    }

    /**
     * The setter stores the token, recomputes the expiry flag with `checkTokenExpirer`, then
     * pushes the token to the licence service in a `GlobalScope` coroutine, so it returns before
     * the service has received it and the push is not tied to this window's lifetime.
     */
    var accountToken
        get() = accountTokenState.value
        set(value) {
            accountTokenState.value = value
            tokenExpirerState.value = checkTokenExpirer(value)
            GlobalScope.launch {
                sendAccountToken(this@MainWindowState, value)
            }
        }

    val tokenExpirer
        get() = tokenExpirerState.value

    //更新accountToken
    suspend fun updateAccountToken() {
        // Unlike the `accountToken` setter, this writes the backing states directly, so the token
        // fetched from the service is not sent back to it.
        accountTokenState.value = domain.licenseService.getAccountToken()
        tokenExpirerState.value = checkTokenExpirer(accountTokenState.value)
    }


    fun notifyEvent(eventName: String, vararg args: Pair<String, Any>) {
        domain.notifyEvent(eventName, *args)
    }

    /**
     * Wraps the text in an `RSMessage`, with level `INFO` unless the caller gives one, and passes
     * it to the overload below.
     */
    fun updateState(level: RSMessage.Level = RSMessage.Level.INFO, message: String) {
        val state = RSMessage(level, message)
        updateState(state)
    }

    fun updateState(message: RSMessage) {
        // The message travels as the domain event `"updateStateMessage"` with the single argument
        // key `"message"`.
        notifyEvent("updateStateMessage", "message" to message)
    }

    /**
     * 注册消息监听器
     */
    fun registerListener(state: IMessageState) {
        uiMessageHandler.registerListener(state)
    }

    /**
     * 取消注册消息监听器
     */
    fun unregisterListener(state: IMessageState) {
        uiMessageHandler.unregisterListener(state)
    }

    /**
     * 标记工程已修改
     */
    fun dataChanged() {
        // Only forwards to `domain.markModified()`; this state keeps no modified flag of its own.
        domain.markModified()
    }

    /**
     * 保存文件
     */
    fun save(afterSave: () -> Unit = {}, onCancel: (() -> Unit)? = null) {
        // A null path becomes an empty string, so the single `isNotEmpty` check below covers both
        // null and empty.
        val filePath = domain.pathManager.saveFilePath ?: ""
        // The direct save needs a stored path whose file still exists; if the file has been
        // removed, control falls through to the save dialog instead.
        if (filePath.isNotEmpty() && FileOperations.checkFileExists(filePath)){
            domain.save(filePath)
            afterSave()
            println("直接保存")
            return
        }
        // Opens the save dialog filtered to the `zx` extension; cancelling prints a note and runs
        // `onCancel` when one was given.
        dialogMgr.saveFile( null,
            listOf(FileExtensionInfo( I18NUtil.currentSetting.zxDescription, listOf("zx") )),
            {
                println("取消保存")
                onCancel?.invoke()
            }
        ) { pathName ->
            val currentFileName = if (pathName.endsWith("zx")) pathName else "$pathName.zx"
            // `currentFileName` adds `.zx` only when the chosen path does not already end in `zx`:
            // `plan` becomes `plan.zx`, while `plan.zx` is kept as is.
            val currentFile = File(currentFileName)
            // An existing regular file needs confirmation; a `true` result overwrites it, and any
            // other result is treated as a cancel.
            if (FileOperations.checkFileExists(currentFileName) && currentFile.isFile) {
                dialogMgr.popupThreeStateAffirm(
                    I18NUtil.currentSetting.fileExistsSureReplace(currentFile.name),
                ) { result ->
                    if (result) {
                        // The path is stored before saving so that later `save()` calls take the
                        // direct branch at the top.
                        domain.pathManager.saveFilePath = currentFileName
                        domain.save(domain.pathManager.saveFilePath!!)
                        // The title is refreshed only after the new path has been stored and the
                        // save has run.
                        updateTitle (this)
                        println("成功替换文件")
                        afterSave()
                    } else {
                        println("取消保存")
                        onCancel?.invoke()
                    }
                }
            } else {
                println("保存模型文件到 $currentFileName")
                // Same order as the overwrite branch: store the path, save, refresh the title,
                // then call `afterSave`.
                domain.pathManager.saveFilePath = currentFileName
                domain.save(domain.pathManager.saveFilePath!!)
                updateTitle(this)
                println("成功保存文件")
                afterSave()
            }
        }
    }
}


/**
 * Hands the account token to the licence service, which keeps it for the account licence checks.
 */
suspend fun sendAccountToken(state: MainWindowState, token: String) {
    state.domain.licenseService.setAccountToken(token)
}


@Composable
fun rememberMainWindowState(
        domain: Domain,
): MainWindowState {

    // `remember` has no keys, so the first `MainWindowState` survives recomposition and a
    // different `domain` passed later is ignored.
    return remember {

        MainWindowState(

            domain = domain
        )

    }

}

@Composable
fun checkLM(state: MainWindowState) {

    val coroutineScope = rememberCoroutineScope()

    println("checkLM checkType ${state.licenseViewState.checkType}")

    // Polls the license every 6 s and refreshes the license-related UI state
    state.domain.licenseService.launchedPollingCheck(6000) {

        // Within each poll, the response updates the UI first, then the token is re-read from the
        // service, then the licence settings are fetched.
        state.licenseViewState.updateUiStateByResponse(it)
        state.updateAccountToken()
        val result = state.domain.licenseService.getLicenseSetting()
        // Settings reach the view only when the call succeeded and returned a non-null setting.
        result.setting?.let { it1 ->
            if (result.success) {
                state.licenseViewState.updateUiStateBySetting(it1)
            }
        }
        // Only the `Account` check type also fetches user info, which drives the free-trial option
        // and the free-trial dialog.
        if (state.licenseViewState.checkType == LicenseSetting.LicenseCheckType.Account) {
            val result = state.domain.licenseService.getUserInfo()

            // A failed call, null `userInfo` or null `applicable` all leave `canRequestFreeTrial`
            // false.
            state.licenseViewState.canRequestFreeTrial = result.success && result.userInfo?.applicable == true
            if (result.success){
                result.userInfo?.let { it2 ->
                    state.dialogMgr.requestFreeTrialDialog.updateStateByInfo(it2)
                }
            }
            // The licence decision runs on the main dispatcher because both outcomes change UI
            // state or run a menu action.
            withContext(Dispatchers.Main) {
                // When `checkLast()` passes, the product type manager is updated and its string is
                // published to `productTypeStr`; otherwise `licenseAction` runs.
                if (state.domain.licenseService.checkLast()) {

                    state.domain.productTypeManager.afterCheckLM()
                    state.productTypeStr.value = state.domain.productTypeManager.getProductTypeString()

                } else {

                    state.licenseAction.performAction()

                }
            }
        }else {
            // Non-account check types reach the same `checkLast` decision without fetching user
            // info.
            withContext(Dispatchers.Main) {
                if (state.domain.licenseService.checkLast()) {
                    state.domain.productTypeManager.afterCheckLM()
                    state.productTypeStr.value = state.domain.productTypeManager.getProductTypeString()
                } else {
                    state.licenseAction.performAction()
                }
            }

        }



    }
}
