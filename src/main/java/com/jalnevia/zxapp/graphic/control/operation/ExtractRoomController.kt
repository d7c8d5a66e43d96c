/*
 * Drives the room-extraction tool. Mouse movement and presses project the cursor onto a horizontal
 * plane at the height of the geometry under it, store that point in loc and echo it to the UI as
 * "point". A press also records the visible model shape it hit and runs extraction at once. The
 * UI's "extract" message runs extraction later with the last loc and pick. Panel settings arrive
 * through uiSend and are written to ExtractProperties, which extractRoom reads.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.utils.GeomExtractor
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import com.jalnevia.zxapp.ui.dialog.AutoProgress

class ExtractRoomController : CreatingOperationController(), IToolSettingListener {

  override val type = ToolType.ExtractRoomTool

  private lateinit var extractProcess: AutoProgress

  override fun initialize() {
    super.initialize()
    extractProcess = AutoProgress((scene!! as MainScene).domain.dialogMgr)
  }

  /**
   * ui发送消息给controller
   * @param name 消息类型
   * @param data 消息内容
   */
  override fun uiSend(name: String, data: Any) {
    // Each value is cast without checks, so a key sent with the wrong type throws
    // ClassCastException; unknown names are ignored.
    when (name) {
      "extract" -> extractRoom()
      "maxHeadHeight" -> ExtractProperties.maxHeadHeight = data as Float
      "point" -> this.loc = data as Vector3f
      "maxSlope" -> ExtractProperties.maxSlope = data as Float
      "gapTolerance" -> ExtractProperties.gapTolerance = data as Float
    }
  }

  /** 在操作开始时调用 */
  override fun onStart() {
    // The tool needs a SmartCursorController in the scene; without one, starting the operation
    // throws.
    val smCtrl = scene.controllers.find { it is SmartCursorController }
      ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
    (smCtrl as SmartCursorController).turnOffMagnet()
  }

  /** 在操作结束时调用 */
  override fun onEnd() {
    return
  }

  /** 在操作重置后调用 */
  override fun onReset() {
    return
  }

  /**
   * Point in world space that extraction starts from, written by the UI, by mouse moves and by
   * presses.
   */
  private var loc: Vector3f = Vector3f()

  override fun onMouseMoved(event: MouseEvent) {
    super.onMouseMoved(event)
    val ray = createRayByMousePosition(event)
    // A window of ±0.0001 around the cursor makes the BVH query act as a single-point pick.
    val epsilon = 0.0001f
    val modelNodes = scene.intersectWithBVH(
      scene.mainCamera,
      Vector2f(event.x - epsilon, event.y - epsilon),
      Vector2f(event.x + epsilon, event.y + epsilon)
    )
    val geomNodes = modelNodes.filter { node -> node.components.any { it is GeomComponent } }
    // Stays 0 when nothing is under the cursor, so the point then falls on the ground plane.
    var z = 0f
    if (geomNodes.isNotEmpty()) {
      val intersectResults = mutableListOf<Vector3f>()
      geomNodes.forEach { node ->
        val component = node.components.first { it is GeomComponent }
        val result = (component as GeomComponent).intersect(ray)
        result.forEach { vector3f ->
          intersectResults.add(vector3f)
        }
      }
      if (intersectResults.isNotEmpty()) {
        if (intersectResults.size > 1)
          // Nearest hit wins: with hits at distances 5 and 2 from the ray origin, the one at 2
          // sets z.
          intersectResults.sortBy {
            ray.origin.distance(it)
          }
        val first = intersectResults.first()
        z = first.z
      }
    }
    val vec = Vector3f()
    // Plane through (0, 0, z) with normal +Z; vec receives where the ray crosses it.
    ray.intersectWithPlane(
      Plane(
        Vector3f.UNIT_Z,
        Vector3f(0f, 0f, z)
      ), vec
    )
    this.loc = vec
    sendToUI("point", loc)
    return
  }

  /**
   * Set by each press, either to the hit shape or to null; a UI-triggered extraction reuses it.
   */
  private var selectedModelShape: ModelShape? = null

  override fun onMousePressed(event: MouseEvent) {
    if (event.isMiddleButtonDown) return
    // 创建射线
    val ray = createRayByMousePosition(event)
    val sceneCtrl = scene.controllers.find { it is SceneController }
      ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
    val sceneModelNodes = (sceneCtrl as SceneController).modelRoot
    // Only visible nodes carrying a ModelShapeComponent count, and the first entry returned sets
    // both height and selection.
    val nodeAndPoint = scene.intersect(ray, sceneModelNodes).filter {
      it.first.visible && it.first.components.any { comp -> comp is ModelShapeComponent }
    }
    var z = 0f
    if (nodeAndPoint.isNotEmpty()) {
      val res = nodeAndPoint.first()
      z = res.second.z

      val modelShapeNode = res.first
      val modelShapeComponent =
        modelShapeNode.components.first { it is ModelShapeComponent } as ModelShapeComponent
      selectedModelShape = modelShapeComponent.modelShape
    } else {
      selectedModelShape = null
    }
    val vec = Vector3f()
    ray.intersectWithPlane(
      Plane(
        Vector3f.UNIT_Z,
        Vector3f(0f, 0f, z)
      ), vec
    )
    this.loc = vec
    sendToUI("point", loc)
    // Extraction runs on every non-middle press, before the operation is finished.
    extractRoom()
    // The right button finishes and then cancels the operation; other buttons only finish it.
    if (event.button == MouseEvent.Button.RIGHT) {
      finishOperate()
      cancelOperate()
    } else finishOperate()
    super.onMousePressed(event)
    return
  }

  /** Extracts the room at loc from the shape last picked, with the extract settings (a click or the panel's Extract). */
  private fun extractRoom() {
    // A picked shape that is not an ImportGeom is passed as null, the same as no pick.
    GeomExtractor(
      (scene!! as MainScene).domain,
      loc,
      ExtractProperties.maxHeadHeight,
      ExtractProperties.maxSlope,
      ExtractProperties.gapTolerance,
      selectedModelShape as? ImportGeom
    ).extractRoomOnly()
  }

}
