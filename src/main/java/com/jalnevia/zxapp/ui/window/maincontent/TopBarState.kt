/*
 * Builds the data for the main window's top bar once, at construction. The first group holds seven
 * toggle actions, one per CameraController.ViewMode. The second group holds a single button
 * wrapping the window's resetViewAction. Each toggle's initial checked state comes from the
 * running scene's CameraController, and checking a toggle sends an "onViewModeChange" event
 * carrying its mode to the MainWindowState. rememberTopBarState keeps one instance per
 * composition, and handleMessage has an empty body.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.graphicstop
import com.jalnevia.component.ico.icons.graphicstop.perspectiveView
import com.jalnevia.component.ico.icons.graphicstop.resetBackView
import com.jalnevia.component.ico.icons.graphicstop.resetBottomView
import com.jalnevia.component.ico.icons.graphicstop.resetFrontView
import com.jalnevia.component.ico.icons.graphicstop.resetLeftView
import com.jalnevia.component.ico.icons.graphicstop.resetRightView
import com.jalnevia.component.ico.icons.graphicstop.resetTopView
import com.jalnevia.engine.engine
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.topbar.TopBarAction
import com.jalnevia.zxapp.ui.action.topbar.TopBarBaseAction
import com.jalnevia.zxapp.ui.action.topbar.TopBarButton
import com.jalnevia.zxapp.ui.action.topbar.TopBarGroup
import com.jalnevia.zxapp.ui.window.IMessageState
import com.jalnevia.zxapp.ui.window.MainWindowState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class TopBarState(mainWindowState: MainWindowState) : IMessageState {

    /**
     * Each inner list is one group, in the order added: index 0 holds the camera view toggles and
     * index 1 the reset button.
     */
    var groupList: MutableList<List<TopBarBaseAction>> = ArrayList()
    var meshList: SnapshotStateList<TopBarBaseAction> = mutableStateListOf()


    init {
        // The same TopBarGroup instance is passed to all seven view toggles.
        val cameraGroup = TopBarGroup()
        val viewModeList = mutableMapOf(
            CameraController.ViewMode.Top2D to Icons.graphicstop.resetTopView,
            CameraController.ViewMode.Bottom2D to Icons.graphicstop.resetBottomView,
            CameraController.ViewMode.Left2D to Icons.graphicstop.resetLeftView,
            CameraController.ViewMode.Right2D to Icons.graphicstop.resetRightView,
            CameraController.ViewMode.Front2D to Icons.graphicstop.resetFrontView,
            CameraController.ViewMode.Back2D to Icons.graphicstop.resetBackView,
            CameraController.ViewMode.Perspective to Icons.graphicstop.perspectiveView,
        )
        val viewModePrompt = mutableMapOf(
            CameraController.ViewMode.Top2D to I18NUtil.currentSetting.switchToTop,
            CameraController.ViewMode.Bottom2D to I18NUtil.currentSetting.switchToBottom,
            CameraController.ViewMode.Front2D to I18NUtil.currentSetting.switchToFront,
            CameraController.ViewMode.Back2D to I18NUtil.currentSetting.switchToBack,
            CameraController.ViewMode.Left2D to I18NUtil.currentSetting.switchToLeft,
            CameraController.ViewMode.Right2D to I18NUtil.currentSetting.switchToRight,
            CameraController.ViewMode.Perspective to I18NUtil.currentSetting.switchToPerspectiveView
        )
        // Display order is Perspective, Top, Bottom, Front, Back, Left, Right, independent of the
        // map order above. Every mode listed has an entry in both maps, so the top-view fallbacks
        // in getOrDefault are not reached.
        groupList.add(
            listOf(
                CameraController.ViewMode.Perspective,
                CameraController.ViewMode.Top2D,
                CameraController.ViewMode.Bottom2D,
                CameraController.ViewMode.Front2D,
                CameraController.ViewMode.Back2D,
                CameraController.ViewMode.Left2D,
                CameraController.ViewMode.Right2D
            ).map { mode ->
                val icon = viewModeList.getOrDefault(mode, Icons.graphicstop.resetTopView)
                TopBarAction(
                    icon.name,
                    viewModePrompt.getOrDefault(mode,I18NUtil.currentSetting.switchToTop),
                    icon,
                    cameraGroup,
                    ((engine.runningScene.controllers.firstOrNull { it is CameraController }
                        ?: throw IllegalArgumentException("${CameraController::class} don't exist!"))
                            as CameraController).viewMode == mode
                ) { checked ->
                    if (checked) {
                        mainWindowState.notifyEvent(
                            "onViewModeChange",
                            "mode" to mode
                        )
                    }
                }
            })
        groupList.add(
            listOf(
                TopBarButton(mainWindowState.resetViewAction)
            )
        )
    }

    override fun handleMessage(message: Message) {

    }
}

@Composable
fun rememberTopBarState(state: MainWindowState) = remember {
    TopBarState(state)
}
