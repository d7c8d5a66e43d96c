/*
 * Holds one shared instance of each application dialog, renders them all from a single composable,
 * and exposes popup methods that configure a dialog and then open it with a callback. Because each
 * dialog object is reused, every popup method writes its settings before calling popup, and a
 * later call overwrites whatever an earlier call set. The result each dialog reports is handled
 * here: nullable or Boolean results are split into separate cancel and confirm lambdas for the
 * caller.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.jalnevia.common.ui.ProgressInfo
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.io.importer.fileProcessor.IModelProcessor
import com.jalnevia.zxapp.ui.license.LicenseViewState
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.webview.WebviewDialog

import java.io.File

class DialogManager(mainWindowState: MainWindowState) {
  private val fileDialog = FileWithExtensionDialog(mainWindowState)
  private val hitDialog = HintDialog(mainWindowState)
  private val affirmDialog = GlobalAffirmDialog(mainWindowState)
  private val singleBtnDialog = SingleBtnDialog(mainWindowState)

  private val progressDialog = ProgressDialog(mainWindowState)

  val simulationParamsDialog = SimulationParamsDialog(mainWindowState)
  val licenseManagerViewDialog = LicenseManagerViewDialog(mainWindowState)
  val licenseServerDialog = LicenseServerDialog(mainWindowState)
  val licenseOnlineDialog = LicenseOnlineDialog(mainWindowState)

  val requestFreeTrialDialog = RequestFreeTrialDialog(mainWindowState)
  val wechatQRLoginDialog = WechatQRLoginDialog(mainWindowState)

  val accountDetailsDialog = AccountDetailsDialog(mainWindowState)

  val webviewDialog = WebviewDialog(mainWindowState)
  val aboutDialog = AboutDialog(mainWindowState)
  val colorPickDiolog = ColorPickDiolog(mainWindowState)

  private val newImportDialog = NewImportDialog(mainWindowState)

  @Composable
  fun initDialog() {
    // Each dialog's Dialog composable is invoked every time this function is composed, so it must
    // be called from the window's composable content.
    listOf(
      fileDialog,
      hitDialog,
      affirmDialog,
      singleBtnDialog,
      simulationParamsDialog,
      licenseManagerViewDialog,
      licenseServerDialog,
      licenseOnlineDialog,
      requestFreeTrialDialog,
      wechatQRLoginDialog,
      accountDetailsDialog,
      webviewDialog,
      aboutDialog,
      colorPickDiolog,
      progressDialog,
      newImportDialog,
    ).forEach {
      it.Dialog()
    }
  }

  fun popupLicenseManagerView() {
    // The license manager popup passes an empty callback, so nothing runs here when that dialog
    // reports a result.
    licenseManagerViewDialog.popup {

    }
  }

  fun popupLicenseServerView(licenseViewState: LicenseViewState) {
    licenseServerDialog.licenseViewState = licenseViewState
    licenseServerDialog.popup {}
  }

  fun popupLicenseOnlineView(licenseViewState: LicenseViewState) {
    licenseOnlineDialog.licenseViewState = licenseViewState
    licenseOnlineDialog.popup {}
  }

  fun popupAboutView() {
    aboutDialog.popup {}
  }

  fun popupColorPickDiolog() {
    colorPickDiolog.popup()
  }

  fun openFile(
    extensionInfo: List<FileExtensionInfo> = emptyList(),
    cancel: () -> Unit = {},
    fileToOpen: (String) -> Unit,
  ) {
    fileDialog.fileMode = FileWithExtensionDialog.Mode.LOAD
    // Cleared because fileDialog is shared with saveFile; without this, a name suggested for an
    // earlier save would show up in the load dialog.
    fileDialog.suggestedName = null
    fileDialog.extensionList = extensionInfo
    fileDialog.popup {
      // A null result is treated as cancellation; any non-null string is passed on as the selected
      // path.
      if (it == null) {
        cancel()
      } else {
        fileToOpen(it)
      }
    }
  }

  fun saveFile(
    suggestedName: String? = null,
    extensionInfo: List<FileExtensionInfo> = emptyList(),
    cancel: () -> Unit = {},
    saveToFile: (String) -> Unit,
  ) {
    fileDialog.fileMode = FileWithExtensionDialog.Mode.SAVE
    fileDialog.extensionList = extensionInfo
    fileDialog.suggestedName = suggestedName
    fileDialog.popup {
      if (it == null) {
        cancel()
      } else {
        saveToFile(it)
      }
    }
  }

  fun popupThreeStateAffirm(
    info: String,
    title: String = I18NUtil.currentSetting.tips,
    cancelVisible: Boolean = false,
    size: DpSize = DpSize(325.dp, 131.dp),
    onCancel: () -> Unit = {},
    onAffirm: (Boolean) -> Unit,
  ) {
    affirmDialog.title = title
    affirmDialog.cancelVisible = cancelVisible
    affirmDialog.size = size
    affirmDialog.msg = info
    // The dialog result is a nullable Boolean: null goes to onCancel, while true and false both go
    // to onAffirm with that value, giving three outcomes.
    affirmDialog.popup {
      if (it == null) {
        onCancel()
      } else {
        onAffirm(it)
      }
    }
  }

  fun popupTwoStateAffirm(
    info: String,
    title: String = I18NUtil.currentSetting.tips,
    cancelVisible: Boolean = false,
    size: DpSize = DpSize(325.dp, 131.dp),
    onCancel: () -> Unit = {},
    onAffirm: () -> Unit,
  ) {
    singleBtnDialog.title = title
    singleBtnDialog.msg = info
    singleBtnDialog.cancelVisible = cancelVisible
    singleBtnDialog.size = size
    // Unlike the three-state variant, the result here is a plain Boolean: true calls onAffirm and
    // false calls onCancel.
    singleBtnDialog.popup {
      if (it) {
        onAffirm()
      } else {
        onCancel()
      }
    }
  }

  fun popupHint(
    info: String,
    title: String = I18NUtil.currentSetting.tips,
    noVisible: Boolean = false,
    cancelVisible: Boolean = false,
    size: DpSize = DpSize(325.dp, 131.dp),
    btnStringMap: Map<HintBtnType, String> = emptyMap(),
    callBack: (HintCallBack) -> Unit,
  ) {
    hitDialog.title = title
    hitDialog.noVisible = noVisible
    hitDialog.cancelVisible = cancelVisible
    hitDialog.size = size
    hitDialog.btnStringMap = btnStringMap
    hitDialog.msg = info
    // The caller's callBack is handed straight to the dialog, so it receives the HintCallBack
    // value unchanged.
    hitDialog.popup(callBack)
  }

  fun popupSimulationParams() {
    simulationParamsDialog.popup { }
  }

  // Shows the progress dialog and returns the handle used to push progress updates into it.
  fun popupProcess(title: String, initInfo: ProgressInfo? = null): (ProgressInfo) -> Unit {
    progressDialog.title = title
    // Assigned even when null, so an initInfo from an earlier progress popup does not carry over
    // to this one.
    progressDialog.initInfo = initInfo
    progressDialog.popup()
    return progressDialog.receiveHandle()
  }

  fun newImportFile(file: File, cancel: () -> Unit = {}, importResult: (IModelProcessor) -> Unit) {
    // importFile takes the result callback before the cancel callback, which is the reverse of
    // this method's parameter order.
    newImportDialog.importFile(file,importResult,cancel)
  }
}
