/*
 * Lets the user draw a thick wall with left clicks. The first click attaches the preview node
 * under the SceneController's previewRoot and fixes a start point from the smart cursor at the
 * current height. Mouse moves then stretch the end point, and the second click turns the preview
 * outline into a room shape that is subtracted from each overlapping room. All of those
 * subtractions run as one UnionCommand through the history command manager. A right click resets
 * and finishes. The UI sets thickness and height through uiSend, and "pickupZValue" makes the next
 * left click sample the height from the scene instead of starting a wall.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolSettingController
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.ThickWallPreviewComponent
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.room.RoomEntity

class AddThickWallController : CreatingOperationController(), IToolSettingListener {

  private var previewNode = Node("AddThickWallPreview")
  private var previewComp = ThickWallPreviewComponent(previewNode)
  /**
   * True between the first and second left click, and decides whether a left click sets the start
   * point or creates the wall.
   */
  private var beginCreate = false
  /**
   * Set by uiSend and cleared by the next left click, which then only reads the height from the
   * scene pick.
   */
  private var pickupZValue = false
  /**
   * Height used for both preview points in place of the cursor's own z, and returned to 0 on every
   * reset.
   */
  private var zValue = 0f

  override val type = ToolType.ThickWall

  override fun onStart() {
    resetProperty()
  }

  override fun onEnd() {
    resetProperty()
  }

  override fun onMousePressed(event: MouseEvent) {
    if (event.button === MouseEvent.Button.LEFT) {
      if (!beginCreate) {
        val scene = checkNotNull(scene) as MainScene
        // The preview node is attached again on each first click because every reset detaches it.
        val previewController: Controller? = scene.controllers.firstOrNull { it is SceneController }
        if (previewController != null) {
          (previewController as SceneController).previewRoot.addChild(previewNode)
        } else {
          throw IllegalArgumentException("${SceneController::class} don't exist!")
        }
        val cursorController: Controller? =
          scene.controllers.firstOrNull { it is SmartCursorController }
        val cursor: Vector3f
        if (cursorController != null) {
          cursor = (cursorController as SmartCursorController).currentPoint.intersectionPoint.clone()
        } else {
          throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
        }
        // Returns before beginCreate is set, so this click only samples the height and reports it
        // back to the UI, and the following click starts the wall.
        if (pickupZValue) {
          pickupZValue = false
          val pickInfo = pickUpInfoFromScene(event)
          zValue = pickInfo.first.z
          previewComp.zValue = zValue
          val toolSettingController = scene.controllers.firstOrNull { it is ToolSettingController }
          if (toolSettingController != null) {
            (toolSettingController as ToolSettingController).sendToUI(
              ToolType.ThickWall,
              "zValue",
              zValue
            )
          } else {
            throw IllegalArgumentException("${ToolSettingController::class} don't exist!")
          }
          return
        }
        beginCreate = true
        // Only x and y come from the cursor, so a cursor at (3, 4, 1.2) with zValue 2.5 gives a
        // start of (3, 4, 2.5).
        previewComp.startPoint = Vector3f(cursor.x, cursor.y, zValue)
      } else {
        createThickWall()
      }
    }
    // Checked separately from the left-button branch, and super.onMousePressed still runs
    // afterwards for every button.
    if (event.button == MouseEvent.Button.RIGHT) {
      resetProperty()
      finishOperate()
    }
    super.onMousePressed(event)
  }

  override fun onMouseMoved(event: MouseEvent) {
    super.onMouseMoved(event)
    val cursorController: Controller? =
      scene.controllers.firstOrNull { it is SmartCursorController }
    if (cursorController != null) {
      val cursor = (cursorController as SmartCursorController).currentPoint.intersectionPoint.clone()
      // Before the first click, moves change nothing, yet a missing SmartCursorController still
      // throws.
      if (beginCreate) {
        previewComp.endPoint = Vector3f(cursor.x, cursor.y, zValue)
      }
    } else {
      throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
    }
  }

  override fun onReset() {
    beginCreate = false
    pickupZValue = false
    zValue = 0f
    // Passes the current thickness to clear, unlike resetProperty, which calls clear with no
    // argument.
    previewComp.clear(previewComp.thickness)
    previewNode.removeFromParent()
  }

  override fun handleMessage(message: Message) {
    super.handleMessage(message)
    when (message) {
      is EventMessage -> {
        when (message.eventName) {
          "onCameraStateChange" -> {
            val cameraController: Controller? =
              scene.controllers.firstOrNull { it is CameraController }
            val viewMode: CameraController.ViewMode
            if (cameraController != null) {
              viewMode = (cameraController as CameraController).viewMode
            } else {
              throw IllegalArgumentException("${CameraController::class} don't exist!")
            }
            // Drawing is disabled in the side 2D views
            enableOperate(
              !(viewMode == CameraController.ViewMode.Right2D
                      || viewMode == CameraController.ViewMode.Left2D
                      || viewMode == CameraController.ViewMode.Front2D
                      || viewMode == CameraController.ViewMode.Back2D))
          }
        }
      }
    }
  }

  override fun uiSend(name: String, data: Any) {
     when (name) {
      "thickness" -> previewComp.thickness = data as Float
      "zValue" -> {
        zValue = data as Float
        previewComp.zValue = data
      }
      "pickupZValue" -> pickupZValue = true
    }
  }

  private fun createThickWall() {
    val pointList = previewComp.pointList
    // When pointList is null, no command runs, but the operation still finishes below.
    if (pointList != null) {
      val scene = checkNotNull(scene) as MainScene
      // The new room is only the shape to subtract, and the command holds just subtractions from
      // rooms that already exist.
      val room = RoomEntity(scene.domain, pointList, emptyList())
      // toList iterates over a copy of the room list, not the manager's live collection.
      val listOfRooms = scene.domain.roomManager.listOfRoomEntity.toList()
      val cmd = UnionCommand()
      for (r in listOfRooms) {
        if (r.isOverlapWith(room)) {
          for (c in r.subtractCmd(room)) {
            cmd.addCommand(c)
          }
        }
      }
      // Grouping every subtraction in one UnionCommand sends them to the history manager as a
      // single entry, even when no room overlapped.
      scene.domain.historyCommandManager.executeCommand(cmd)
    }

    finishOperate()
  }

  /**
   * Runs at start, at end and on a right click, detaching the preview so the next first click
   * begins from a clean state.
   */
  private fun resetProperty() {
    beginCreate = false
    pickupZValue = false
    zValue = 0f
    previewComp.clear()
    previewNode.removeFromParent()
  }
}
