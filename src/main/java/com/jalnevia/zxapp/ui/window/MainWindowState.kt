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

class MainWindowState constructor(
    val domain: Domain
) {

    companion object {

        /**
         * Held in the companion object, so every MainWindowState instance shares these viewers and
         * dialog states; a null dialog state means that dialog is closed.
         */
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

}

@Composable
fun rememberMainWindowState(
        domain: Domain,
): MainWindowState {

    // remember has no key, so a later call with a different domain keeps returning the first
    // MainWindowState.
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

        state.licenseViewState.updateUiStateByResponse(it)
        state.updateAccountToken()
        val result = state.domain.licenseService.getLicenseSetting()
        // The setting is applied only when both a setting is present and the call reports success.
        result.setting?.let { it1 ->
            if (result.success) {
                state.licenseViewState.updateUiStateBySetting(it1)
            }
        }
        if (state.licenseViewState.checkType == LicenseSetting.LicenseCheckType.Account) {
            val result = state.domain.licenseService.getUserInfo()

            // Free trial is offered only on a successful call whose user info is explicitly
            // applicable; a null userInfo counts as not applicable.
            state.licenseViewState.canRequestFreeTrial = result.success && result.userInfo?.applicable == true
            if (result.success){
                result.userInfo?.let { it2 ->
                    state.dialogMgr.requestFreeTrialDialog.updateStateByInfo(it2)
                }
            }
            // The product type state and the license action are touched on the main dispatcher.
            withContext(Dispatchers.Main) {
                // When checkLast passes, the product type is refreshed and shown; otherwise the
                // license action is performed, on every poll until the check passes.
                if (state.domain.licenseService.checkLast()) {

                    state.domain.productTypeManager.afterCheckLM()
                    state.productTypeStr.value = state.domain.productTypeManager.getProductTypeString()

                } else {

                    state.licenseAction.performAction()

                }
            }
        }else {
            // Same main-thread handling as the account branch, without the user info lookup.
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
