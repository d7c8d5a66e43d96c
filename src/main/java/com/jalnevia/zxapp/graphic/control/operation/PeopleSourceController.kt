/*
 * Drives interactive creation of a box-shaped people source from two clicks on the scene.
 * Tool-setting messages arrive through uiSend. Mouse moves read the smart cursor's intersection
 * point and write its x and y into min before the first left press and into max after it,
 * refreshing the preview and echoing that corner to the UI. A later left press, once the pointer
 * has moved, turns the two corners into a create command run through the history manager.
 * resetProperty then returns all state to its start and detaches the preview; only creation type 0
 * reacts to the mouse, and a right press cancels.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolSettingController
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.PeopleSourcePreviewComponent
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController

class PeopleSourceController :CreatingOperationController(), IToolSettingListener {
  private var previewNode:Node = Node("peopleSourcePreviewComponent")
  private var previewComp:PeopleSourcePreviewComponent =
    PeopleSourcePreviewComponent(previewNode)
  /**
   * True between the first left press and creation or reset, and selects whether mouse moves write
   * into min or into max.
   */
  private var beginCreate:Boolean = false
  /**
   * The corners keep z at -0.19 and 0.19 relative to zValue unless the UI sends minMax, since only
   * x and y follow the cursor.
   */
  private val min:Vector3f = Vector3f (0.0f, 0.0f, -0.19f)
  private val max:Vector3f = Vector3f (0.0f, 0.0f, 0.19f)

  private var creationType:Int = 0

  /**
   * Set only by a move after the first press; a second press creates the box only when this is
   * true, so two presses without moving make nothing.
   */
  private var mouseMoved = false

  /**
   * Armed by the UI so that the next starting press copies the cursor's z into zValue, once.
   */
  private var pickupZValue = false

  override val type: ToolType = ToolType.PeopleSource

  override fun uiSend(name: String, data: Any) {
    when(name){
      "minMax" -> {
        val minMax = data as Pair<Vector3f, Vector3f>
        min.set(minMax.first)
        max.set(minMax.second)
        previewComp.setMinMax(min, max)
      }
      "fromType" -> {
        val type = data as Int
        when(type){
          // Type 0 attaches the preview at once so it shows before any press, while types 1 and 2
          // only clear state; the assignment after this when overrides the 0 that resetProperty
          // writes.
          0 -> {
            (scene as MainScene).controllers.firstOrNull{ it is SceneController }
              ?.let{ it as SceneController}
              ?.let{ it.previewRoot.addChild(previewNode) }
              ?: run{
                throw IllegalArgumentException("${SceneController::class} don't exist!")
              }
          }
          1 -> {
            resetProperty()
          }
          2 -> {
            resetProperty()
          }
        }
        creationType = type
      }
      "create" -> {
        // createCube does nothing unless the creation type is 0.
        createCube(min, max, previewComp.zValue)
      }
      "pickupZValue" -> {
        pickupZValue = true
      }
      "zValue" -> {
        val value = data as Float
        previewComp.zValue = value
      }
      "finish" -> {
        resetProperty()
        finishOperate()
      }
    }
  }

  override fun onStart() {
    resetProperty()
  }

  override fun onEnd() {
    resetProperty()
  }

  override fun onMouseMoved(event: MouseEvent) {
    // Other creation types skip this handler entirely, including the base class handling.
    if(creationType != 0){
      return
    }
    super.onMouseMoved(event)
    scene.controllers.firstOrNull { it is SmartCursorController }
      ?.let{ it as SmartCursorController}
      ?.let{
        val currentPoint = it.currentPoint.intersectionPoint.clone()
        if(beginCreate){
          max.x = currentPoint.x
          max.y = currentPoint.y
          previewComp.setMinMax(min, max)
          mouseMoved = true
          sendToUI("max", max)
        }else{
          min.x = currentPoint.x
          min.y = currentPoint.y
          previewComp.setMinMax(min, max)
          sendToUI("min", min)
        }
      }?:run{
        throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
      }
  }

  override fun onMousePressed(event: MouseEvent) {
    if(creationType == 0 && event.button == MouseEvent.Button.LEFT) {
      // 起点
      scene.controllers.firstOrNull { it is SmartCursorController }
        ?.let{ it as SmartCursorController}
        ?.let { smartCursorController ->
          val currentPoint = smartCursorController.currentPoint.intersectionPoint.clone()
          // Only the first press of a pair starts a new box; later presses fall through to the
          // mouseMoved check.
          if (!beginCreate){
            min.set(Vector3f (0.0f, 0.0f, -0.19f))
            max.set(Vector3f (0.0f, 0.0f, 0.19f))
            // The preview begins as a zero-size box at the clicked point and zValue until moves
            // widen it.
            previewComp.setMinMax(
              Vector3f(currentPoint.x, currentPoint.y, previewComp.zValue),
              Vector3f(currentPoint.x, currentPoint.y, previewComp.zValue))
            (scene as MainScene)
              .controllers.firstOrNull { it is SceneController }
              ?.let { it as SceneController }
              ?.let { it.previewRoot.addChild(previewNode) }
              ?:run{
                throw IllegalArgumentException("${SceneController::class} don't exist!")
              }
            // The picked z is also pushed back to the tool settings UI so its field matches the
            // preview.
            if(pickupZValue){
              pickupZValue = false
              previewComp.zValue = currentPoint.z
              scene.controllers.firstOrNull{ it is ToolSettingController }
                ?.let{ it as ToolSettingController}
                ?.let{ it.sendToUI(ToolType.PeopleSource, "zValue", currentPoint.z) }
                ?:run{
                  throw IllegalArgumentException("${ToolSettingController::class} don't exist!")
                }
            }
            beginCreate = true
            min.x = currentPoint.x
            min.y = currentPoint.y
          }
          if(mouseMoved){
            createCube(min, max, previewComp.zValue)
          }

        }
        ?:run{
          throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
        }
    }
    // A right press, in any creation type, drops the box in progress and ends the operation as
    // cancelled.
    if(event.button == MouseEvent.Button.RIGHT){
      resetProperty()
      finishOperate()
      cancelOperate()
    }

    super.onMousePressed(event)
  }

  override fun onReset() {
    resetProperty()
  }

  /**
   * Both corners are shifted by zValue, so zValue 1.0 with the default corners gives z from 0.81
   * to 1.19.
   */
  private fun createCube(min:Vector3f, max:Vector3f, zValue:Float){
    if(creationType != 0){
      return
    }
    val scene = this.scene as MainScene
    val cmd = scene
      .domain
      .peopleSourceManager
      .createCubePeopleSource(Vector3f(min.x, min.y, min.z + zValue),
        Vector3f(max.x, max.y, max.z + zValue))
    scene.domain.historyCommandManager.executeCommand(cmd)
    resetProperty()
    finishOperate()
  }

  /**
   * Runs on start, end, reset, finish and after creation; removing the node hides any preview
   * attached by type 0 or by the first press.
   */
  private fun resetProperty(){
    beginCreate = false
    pickupZValue = false
    min.set(Vector3f (0.0f, 0.0f, -0.19f))
    max.set(Vector3f (0.0f, 0.0f, 0.19f))
    creationType = 0
    mouseMoved = false
    previewComp.clear()
    previewNode.removeFromParent()
  }
}
