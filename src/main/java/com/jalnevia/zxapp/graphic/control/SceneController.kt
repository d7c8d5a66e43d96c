/*
 * Creates two child nodes under the scene root in initialize, one holding model shape nodes and
 * one for previews, and then reacts to batched model-shape messages. Create and delete batches
 * attach shape nodes to modelRoot or detach them from their parent. Update batches refresh each
 * shape's geometry, and visibility batches refresh each shape's node visibility. Create, delete
 * and update batches end by passing a BVH rebuild of modelRoot to scene.enqueue. modelRoot and
 * previewRoot are lateinit, so reading them before initialize throws.
 */
package com.jalnevia.zxapp.graphic.control

import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MultiEventMessage
import com.jalnevia.zxapp.model.entity.geometry.ModelShape

class SceneController : Controller(), IMessageController {

  lateinit var modelRoot: Node
  lateinit var previewRoot: Node

  override fun initialize() {
    scene.root.let { root ->
      modelRoot = Node("modelRoot")
      root.addChild(modelRoot)

      previewRoot = Node("previewRoot")
      root.addChild(previewRoot)
    }
  }

  override fun cleanup() {
  }

  override fun handleMessage(message: Message) {
    if (message is MultiEventMessage) {
      when (message.eventName) {
        "onModelShapeCreate" -> {
          message.events.forEach { event ->
            val modelShape = event.customData["modelShape"] as ModelShape
            modelRoot.addChild(modelShape.node)
          }
          // One rebuild per message rather than per event, so a batch of N shapes costs a single
          // rebuild.
          buildBVH()
        }

        "onModelShapeDelete" -> {
          message.events.forEach { event ->
            val modelShape = event.customData["modelShape"] as ModelShape
            modelShape.node.removeFromParent()
          }
          buildBVH()
        }

        "onModelShapeUpdate" -> {
          // The same shape can appear in several events of one batch, and the set makes its
          // geometry update run only once per message.
          val set: MutableSet<ModelShape> = mutableSetOf()
          message.events.forEach { event ->
            val modelShape = event.customData["modelShape"] as ModelShape
            if (set.add(modelShape)) {
              modelShape.updateGeomComponent()
            }
          }
          buildBVH()
        }

        "onModelShapeNodeVisibleChange" -> {
          val set: MutableSet<ModelShape> = mutableSetOf()
          message.events.forEach { event ->
            val modelShape = event.customData["modelShape"] as ModelShape
            if (set.add(modelShape)) {
              modelShape.updateNodeVisible()
            }
          }
        }
      }
    }
  }

  /**
   * Only modelRoot is passed, so nodes under previewRoot are left out of the BVH.
   */
  private fun buildBVH() = scene.enqueue {
    scene.buildBVH(modelRoot)
  }
}
