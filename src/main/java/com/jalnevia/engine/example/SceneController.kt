/*
 * Builds a node named arrows under the scene root during controller initialization, with one
 * geometry component holding red, green and blue arrows along the X, Y and Z unit axes.
 */
package com.jalnevia.engine.example

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.drawable.ShapeDrawable
import com.jalnevia.engine.scene.drawable.shape.Arrow
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.node

class SceneController : Controller() {
  override fun initialize() {
    scene.root {
      addChild {
        // Inside this block the receiver is the new node, which is passed to the component's
        // constructor as its owner.
        node(name = "arrows") {
          // the component is built through its declared constructor that takes the owner node
          val entity = GeomComponent::class.java.getDeclaredConstructor(Node::class.java).apply { isAccessible = true }.newInstance(this)
          addComponent(entity!!)

          // Each drawable pairs one arrow shape with its own color material, so each axis gets a
          // distinct color.
          entity.addDrawable(
            ShapeDrawable(Arrow(axis = Vector3f.UNIT_X)).apply {
              material = ColorMaterial(color = ColorRGBA.red)
            }
          )

          entity.addDrawable(
            ShapeDrawable(Arrow(axis = Vector3f.UNIT_Y)).apply {
              material = ColorMaterial(color = ColorRGBA.green)
            }
          )

          entity.addDrawable(
            ShapeDrawable(Arrow(axis = Vector3f.UNIT_Z)).apply {
              material = ColorMaterial(color = ColorRGBA.blue)
            }
          )
        }
      }
    }
  }

  /**
   * Empty: the node added in initialize is not removed here.
   */
  override fun cleanup() {

  }
}
