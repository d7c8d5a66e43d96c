/*
 * Wraps the application's windows in a custom window exception handler and turns off Material's
 * minimum touch-target padding, then builds the main window state and its content. Inside the main
 * window, the dialog manager is initialised and handed to the domain. Then one CSV viewer is drawn
 * for each entry in the shared csvViewers collection, plus each dialog whose shared state holder
 * on MainWindowState currently holds a value. A dialog is shown by setting its holder's value and
 * removed by setting it back to null.
 */
package com.jalnevia.zxapp

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.awt.ComposePanel
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.LocalWindowExceptionHandlerFactory
import androidx.compose.ui.window.WindowExceptionHandler
import androidx.compose.ui.window.WindowExceptionHandlerFactory
import com.jalnevia.common.throwableProcess
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.ui.csvViewer.csvViewerView
import com.jalnevia.zxapp.ui.dialog.createElevatorDialog
import com.jalnevia.zxapp.ui.dialog.peopleProfile3DModelDialog
import com.jalnevia.zxapp.ui.dialog.peopleTargetReplaceRefDialog
import com.jalnevia.zxapp.ui.dialog.saveTeamAddPeopleOrderDialog
import com.jalnevia.zxapp.ui.dialog.saveTeamReplaceRefDialog
import com.jalnevia.zxapp.ui.dialog.simulationCheckDialog
import com.jalnevia.zxapp.ui.dialog.simulationDialog
import com.jalnevia.zxapp.ui.dialog.vehicleShapeModel3DDialog
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.mainWindow
import com.jalnevia.zxapp.ui.window.rememberMainWindowState
import javax.swing.JFrame
import javax.swing.JOptionPane
import javax.swing.SwingUtilities

/**
 * A composable lambda function that takes an [ApplicationScope] as an argument
 * and handles the initialization of the application.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun ApplicationScope.InitApplicationContent(domain: Domain) {
    // 主要处理[Window]异常。
    // 如果发生异常，将一个新的Compose Panel添加到[JFrame]的ContentPane中显示异常信息，
    // 然后继续抛出处理后的异常。
    val exceptionHandlerFactory = remember {
        // remember keeps a single factory instance across recompositions, so the value provided to
        // LocalWindowExceptionHandlerFactory keeps its identity instead of changing on every pass.
        WindowExceptionHandlerFactory { window ->
            WindowExceptionHandler { throwable ->
                val processedThrowable = throwableProcess(throwable)
                // invokeLater only queues the panel swap on the Swing event thread, so it still
                // runs even though the handler throws right after scheduling it.
                SwingUtilities.invokeLater {
                    val composePanel = ComposePanel()
                    // The window must belong to a JFrame for this cast to succeed.
                    val jFrame = JOptionPane.getFrameForComponent(window) as JFrame
                    // The exception panel replaces the existing content of the content pane, so the
                    // window stays open and shows the error.
                    jFrame.contentPane.removeAll()
                    jFrame.contentPane.add(composePanel)
                    // revalidate makes Swing lay out the content pane again after the swap;
                    // without it the new panel may never get a size and stay invisible.
                    jFrame.contentPane.revalidate()
                    composePanel.setContent {
                        // The crash view gets the same processed throwable that is rethrown below.
                        ThemedCrash(processedThrowable, window)
                    }
                }
                // The processed throwable is rethrown so it keeps propagating after the crash view
                // has been scheduled.
                throw processedThrowable
            }
        }
    }

    // Providing false lets Material components render smaller than the minimum interactive size,
    // instead of being padded out to it.
    CompositionLocalProvider(
        LocalWindowExceptionHandlerFactory provides exceptionHandlerFactory,
        LocalMinimumInteractiveComponentEnforcement provides false
    ) {
        val mainWindowState = rememberMainWindowState(domain)
        mainWindowState.licenseViewState.launchedToInitSetting()

        i18nInit {
            mainWindow(this, state = mainWindowState) {
                // These run on every composition of the window content, so the domain always holds
                // the same manager instance the window initialised.
                mainWindowState.dialogMgr.initDialog()
                mainWindowState.domain.dialogMgr = mainWindowState.dialogMgr
                // Viewers are composed in the collection's order, one for each entry.
                MainWindowState.csvViewers.forEach { state ->
                    csvViewerView(state)
                }

                // Each dialog below is composed only while its holder's value is non-null, and
                // that value is passed in as the dialog's state.
                MainWindowState.saveTeamAddPeopleOrderDialogState.value?.let {
                    saveTeamAddPeopleOrderDialog(it)
                }
                MainWindowState.saveTeamReplaceRefDialogState.value?.let {
                    saveTeamReplaceRefDialog(it)
                }
                MainWindowState.peopleTargetReplaceRefDialogState.value?.let {
                    peopleTargetReplaceRefDialog(it)
                }
                MainWindowState.peopleProfile3DModelDialogState.value?.let {
                    peopleProfile3DModelDialog(it)
                }

                MainWindowState.createElevatorDialogState.value?.let { state ->
                    createElevatorDialog(state)
                }

                MainWindowState.vehicleShapeModel3DDialogState.value?.let { state ->
                    vehicleShapeModel3DDialog(state)
                }
                MainWindowState.simulationCheckDialogState.value?.let { state ->
                    simulationCheckDialog(state)
                }
                MainWindowState.simulationDialogState.value?.let {
                    simulationDialog(it)
                }
            }
        }
    }
}
