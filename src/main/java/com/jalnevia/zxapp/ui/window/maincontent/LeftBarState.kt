/*
 * Keeps the main window's left toolbar of drawing tools, each a LeftBarToolAction tied to its own
 * OperationScene controller, a localized label and an icon. The class builds every action once,
 * records them all in one list, and on each read of listOfActions groups them into a control row
 * and a creation row, dropping some creation tools when the product type's UI checks say so. Event
 * messages from elsewhere in the app drive the state: several events deselect the active tool,
 * while others enable, cancel or finish the tool whose scene matches the one in the message. The
 * selection queries walk the same list, so a tool counts as selected even when it is hidden from
 * the toolbar.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.graphicsleft
import com.jalnevia.component.ico.icons.graphicsleft.door
import com.jalnevia.component.ico.icons.graphicsleft.extractRoom
import com.jalnevia.component.ico.icons.graphicsleft.mirrorTool
import com.jalnevia.component.ico.icons.graphicsleft.moveTool
import com.jalnevia.component.ico.icons.graphicsleft.occupant
import com.jalnevia.component.ico.icons.graphicsleft.occupantTarget
import com.jalnevia.component.ico.icons.graphicsleft.occupantsSource
import com.jalnevia.component.ico.icons.graphicsleft.occupantsToRegion
import com.jalnevia.component.ico.icons.graphicsleft.polygonRoom
import com.jalnevia.component.ico.icons.graphicsleft.rampOne
import com.jalnevia.component.ico.icons.graphicsleft.rampTwo
import com.jalnevia.component.ico.icons.graphicsleft.rectangleRoom
import com.jalnevia.component.ico.icons.graphicsleft.rotateTool
import com.jalnevia.component.ico.icons.graphicsleft.stairOne
import com.jalnevia.component.ico.icons.graphicsleft.stairTwo
import com.jalnevia.component.ico.icons.graphicsleft.thickWall
import com.jalnevia.component.ico.icons.graphicsleft.thinWall
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.control.operation.AddPeopleToAreaController
import com.jalnevia.zxapp.graphic.control.operation.AddThickWallController
import com.jalnevia.zxapp.graphic.control.operation.AddThinWallController
import com.jalnevia.zxapp.graphic.control.operation.DoorController
import com.jalnevia.zxapp.graphic.control.operation.ExtractRoomController
import com.jalnevia.zxapp.graphic.control.operation.MirrorToolController
import com.jalnevia.zxapp.graphic.control.operation.MoveToolController
import com.jalnevia.zxapp.graphic.control.operation.OperationScene
import com.jalnevia.zxapp.graphic.control.operation.PeopleController
import com.jalnevia.zxapp.graphic.control.operation.PeopleSourceController
import com.jalnevia.zxapp.graphic.control.operation.PeopleTargetController
import com.jalnevia.zxapp.graphic.control.operation.PolygonRoomController
import com.jalnevia.zxapp.graphic.control.operation.RampControllerOne
import com.jalnevia.zxapp.graphic.control.operation.RampControllerTwo
import com.jalnevia.zxapp.graphic.control.operation.RectangleRoomController
import com.jalnevia.zxapp.graphic.control.operation.RotateToolController
import com.jalnevia.zxapp.graphic.control.operation.StairControllerOne
import com.jalnevia.zxapp.graphic.control.operation.StairControllerTwo
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.leftbar.LeftBarAction
import com.jalnevia.zxapp.ui.action.leftbar.LeftBarToolAction
import com.jalnevia.zxapp.ui.license.ZxCheckPoint
import com.jalnevia.zxapp.ui.window.IMessageState
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Toolbar state for one MainWindowState. It is created through rememberLeftBarState, so one
 * instance lives as long as that composition keeps it.
 */
class LeftBarState(val mainWindowState: MainWindowState) : IMessageState {

    /**
     * Every tool action this state manages, in toolbar order. Message handling and the selection
     * queries walk this list, so a new tool must be added to it in init as well as to
     * listOfActions.
     */
    private val allLeftBarAction = mutableListOf<LeftBarAction>()


    /**
     * Move, rotate and mirror start disabled, unlike every creation tool below. Here they become
     * enabled through an "enableOperate" event that carries their controller as the scene.
     */
    private val toolMove = LeftBarToolAction(
        mainWindowState, "ToolMove", I18NUtil.currentSetting.moveObjects,
        Icons.graphicsleft.moveTool
    ).also {
        // Each action gets its own new controller instance. The message handler finds a tool by
        // comparing this instance with the message's scene using equality, so the sender must pass
        // this same controller.
        it.operationScene = MoveToolController()
        it.isEnabled = false
    }
    private val toolRotate = LeftBarToolAction(
        mainWindowState, "ToolRotate", I18NUtil.currentSetting.rotateObjects,
        Icons.graphicsleft.rotateTool
    ).also {
        it.operationScene = RotateToolController()
        it.isEnabled = false
    }
    private val toolMirror = LeftBarToolAction(
        mainWindowState, "ToolMirror", I18NUtil.currentSetting.mirrorObjects,
        Icons.graphicsleft.mirrorTool
    ).also {
        it.operationScene = MirrorToolController()
        it.isEnabled = false
    }
    private val toolPolyRoom = LeftBarToolAction(
        mainWindowState, "ToolPolygonRoom", I18NUtil.currentSetting.polygonalRoom,
        Icons.graphicsleft.polygonRoom
    ).also {
        it.operationScene = PolygonRoomController()
        it.isEnabled = true
    }

    private val toolRectAngleRoom = LeftBarToolAction(
        mainWindowState, "ToolRectAngleRoom", I18NUtil.currentSetting.rectangularRoom,
        Icons.graphicsleft.rectangleRoom
    ).also {
        it.operationScene = RectangleRoomController()
        it.isEnabled = true
    }

    private val toolThinWall = LeftBarToolAction(
        mainWindowState, "ToolThinWall", I18NUtil.currentSetting.thinWall,
        Icons.graphicsleft.thinWall
    ).also {
        it.operationScene = AddThinWallController()
        it.isEnabled = true
    }

    private val toolThickWall = LeftBarToolAction(
        mainWindowState, "ToolThickWall", I18NUtil.currentSetting.thickWall,
        Icons.graphicsleft.thickWall
    ).also {
        it.operationScene = AddThickWallController()
        it.isEnabled = true
    }

    private val toolDoor = LeftBarToolAction(
        mainWindowState, "ToolDoor", I18NUtil.currentSetting.door,
        Icons.graphicsleft.door
    ).also {
        it.operationScene = DoorController()
        it.isEnabled = true
    }

    private val toolPeople = LeftBarToolAction(
        mainWindowState, "ToolPeople", I18NUtil.currentSetting.occupant,
        Icons.graphicsleft.occupant
    ).also {
        it.operationScene = PeopleController()
        it.isEnabled = true
    }

    private val toolPeopleArea = LeftBarToolAction(
        mainWindowState, "ToolPeopleArea", I18NUtil.currentSetting.addOccupantToRegion,
        Icons.graphicsleft.occupantsToRegion
    ).also {
        it.operationScene = AddPeopleToAreaController()
        it.isEnabled = true
    }

    /**
     * The label is the localized stair text with "1" appended, so the two stair tools share a base
     * label and differ only by the suffix. The ramp tools follow the same pattern.
     */
    private val toolStairOne = LeftBarToolAction(
        mainWindowState, "ToolStairOne", "${I18NUtil.currentSetting.stair}1",
        Icons.graphicsleft.stairOne
    ).also {
        it.operationScene = StairControllerOne()
        it.isEnabled = true
    }

    private val toolStairTwo = LeftBarToolAction(
        mainWindowState, "ToolStairTwo", "${I18NUtil.currentSetting.stair}2",
        Icons.graphicsleft.stairTwo
    ).also {
        it.operationScene = StairControllerTwo()
        it.isEnabled = true
    }

    private val toolRampOne = LeftBarToolAction(
        mainWindowState, "ToolRampOne", "${I18NUtil.currentSetting.ramp}1",
        Icons.graphicsleft.rampOne
    ).also {
        it.operationScene = RampControllerOne()
        it.isEnabled = true
    }

    private val toolRampTwo = LeftBarToolAction(
        mainWindowState, "ToolRampTwo", "${I18NUtil.currentSetting.ramp}2",
        Icons.graphicsleft.rampTwo
    ).also {
        it.operationScene = RampControllerTwo()
        it.isEnabled = true
    }
    private val toolPeopleTarget = LeftBarToolAction(
        mainWindowState, "ToolPeopleTarget", I18NUtil.currentSetting.addOccupantTarget,
        Icons.graphicsleft.occupantTarget
    ).also {
        it.operationScene = PeopleTargetController()
        it.isEnabled = true
    }
    private val toolPeopleSource = LeftBarToolAction(
        mainWindowState, "ToolPeopleSource", I18NUtil.currentSetting.addOccupantSource,
        Icons.graphicsleft.occupantsSource
    ).also {
        it.operationScene = PeopleSourceController()
        it.isEnabled = true
    }
    private val toolExtractRoom = LeftBarToolAction(
        mainWindowState, "ToolExtractRoom", I18NUtil.currentSetting.extractRoomsFromImportedGeometry,
        Icons.graphicsleft.extractRoom
    ).also {
        it.operationScene = ExtractRoomController()
        it.isEnabled = true
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every tool
     * property above is built before this block reads it. Moving this block higher would add nulls
     * to the list.
     */
    init {
        allLeftBarAction.addAll(
            arrayOf(
                toolMove,
                toolRotate,
                toolMirror,
                toolPolyRoom,
                toolRectAngleRoom,
                toolThinWall,
                toolThickWall,
                toolDoor,
                toolPeople,
                toolPeopleArea,
                toolStairOne,
                toolStairTwo,
                toolRampOne,
                toolRampTwo,
                toolPeopleTarget,
                toolPeopleSource,
                toolExtractRoom
            )
        )
    }

    /**
     * A getter with no backing field, so both lists and the product checks are rebuilt on every
     * read, and a licence change shows up the next time it is read. Returns two rows: three
     * control tools, and nine to fourteen creation tools depending on the five checks below.
     * Omitted tools stay in allLeftBarAction, so they still react to messages and still count in
     * the selection queries.
     */
    val listOfActions: List<List<LeftBarAction>> get() {
        val manger2dControl = arrayListOf(toolMove, toolRotate, toolMirror)
        val manger2dCreate = arrayListOf<LeftBarToolAction>()
        manger2dCreate.add(toolPolyRoom)
        manger2dCreate.add(toolRectAngleRoom)
        manger2dCreate.add(toolThinWall)
        manger2dCreate.add(toolThickWall)
        manger2dCreate.add(toolDoor)
        manger2dCreate.add(toolPeople)
        manger2dCreate.add(toolPeopleArea)
        // A true checkUI result means the limit applies and the tool is left out. For example, if
        // LIMIT_STAIR_CREATE is true and the other four checks are false, the creation row holds
        // 13 tools, with toolStairTwo in it and no toolStairOne.
        if (!mainWindowState.domain.productTypeManager.checkUI(ZxCheckPoint.LIMIT_STAIR_CREATE)) {
            manger2dCreate.add(toolStairOne)
        }
        manger2dCreate.add(toolStairTwo)
        if (!mainWindowState.domain.productTypeManager.checkUI(ZxCheckPoint.LIMIT_RAMP_CREATE)) {
            manger2dCreate.add(toolRampOne)
        }
        manger2dCreate.add(toolRampTwo)
        if (!mainWindowState.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_PEOPLE_TARGET)) {
            manger2dCreate.add(toolPeopleTarget)
        }
        if (!mainWindowState.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_PEOPLE_SOURCE)) {
            manger2dCreate.add(toolPeopleSource)
        }
        if (!mainWindowState.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_EXTRACT_ROOM)) {
            manger2dCreate.add(toolExtractRoom)
        }
        // The control row is always first and the creation row second; the toolbar order within
        // each row is the order of the add calls above.
        return listOf(manger2dControl, manger2dCreate)
    }

    /**
     * Returns true if any tool is selected. Unlike activeToolAction, it never throws when more
     * than one is selected.
     */
    val haveActiveToolAction: Boolean get() {
        return allLeftBarAction.filterIsInstance<LeftBarToolAction>().any { it.isSelected() }
    }

    /**
     * Returns null when no tool is selected and the tool itself when exactly one is. When two or
     * more are selected it throws instead of choosing one, so callers that cannot rule this out
     * should check haveActiveToolAction and handle the exception.
     */
    val activeToolAction: LeftBarToolAction? get() {
        val selectedList = allLeftBarAction.filterIsInstance<LeftBarToolAction>().filter { it.isSelected() }
        if (selectedList.size > 1) {
            throw Exception("同时选中两个")
        } else {
            return selectedList.firstOrNull()
        }
    }

    /**
     * Only selected tools get clearState, so tools that are not selected keep their state and
     * their enabled flag.
     */
    private fun clear() {
        allLeftBarAction.forEach { action ->
            if (action is LeftBarToolAction && action.isSelected()) {
                action.clearState()
            }
        }
    }

    /**
     * Only EventMessage is handled. Other message types and unknown event names fall through the
     * when blocks and change nothing.
     */
    override fun handleMessage(message: Message) {
        when (message) {
            is EventMessage -> {
                // These five events differ only in name and all deselect the active tool through
                // clear(). A new event that should drop the current tool can join this group.
                when (message.eventName) {
                    "onViewModeChange" -> {
                        clear()
                    }

                    "cleanOptionEvent" -> {
                        clear()
                    }

                    "activeFloorChange" -> {
                        clear()
                    }

                    "cleanOperation" -> {
                        clear()
                    }

                    "onWayPointActionCreateStart" -> {
                        clear()
                    }

                    "enableOperate" -> {
                        // The casts need "scene" to hold an OperationScene and "enable" to hold a
                        // Boolean. A missing key gives null, and casting null to these non-null
                        // types throws, so the sender must always set both.
                        val scene = message.customData["scene"] as OperationScene
                        val enable = message.customData["enable"] as Boolean
                        // Every tool whose scene equals the message's scene is updated, hidden
                        // tools included. A scene that matches no tool leaves the toolbar as it
                        // was.
                        allLeftBarAction.filterIsInstance<LeftBarToolAction>().forEach { action ->
                            if (action.operationScene == scene) {
                                action.isEnabled = enable
                            }
                        }
                    }

                    "cancelOperate" -> {
                        // Unlike clear(), this calls clearState on the matching tool whether or
                        // not it is selected.
                        val scene = message.customData["scene"] as OperationScene
                        allLeftBarAction.filterIsInstance<LeftBarToolAction>().forEach { action ->
                            if (action.operationScene == scene) {
                                println("cancel")
                                action.clearState()
                            }
                        }
                    }

                    "finishOperate" -> {
                        // Passes the finish on to the matching tool's own finishOperate, so what
                        // finishing does, and whether the tool stays selected, is up to
                        // LeftBarToolAction.
                        val scene = message.customData["scene"] as OperationScene
                        allLeftBarAction.filterIsInstance<LeftBarToolAction>().forEach { action ->
                            if (action.operationScene == scene) {
                                action.finishOperate()
                            }
                        }
                    }
                }
            }
        }
    }


}

/**
 * 用 [rememberLeftBarState] 初始化具有记忆性的 [LeftBarState].
 */
@Composable
fun rememberLeftBarState(state: MainWindowState) = remember { LeftBarState(state) }
