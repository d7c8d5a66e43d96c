/*
 * Pairs a drawable with its world matrix and an optional bounding volume so that it can be
 * rendered. Instances come from the shared drawCallFactory pool and are filled through init rather
 * than through constructor arguments.
 */
package com.jalnevia.engine.scene.drawable

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Light
import com.jalnevia.engine.scene.bounding.BoundingVolume

class DrawCall : Cloneable {
  lateinit var drawable: Drawable
  lateinit var matrix: Matrix4f
  var boundingVolume: BoundingVolume? = null

  fun init(drawable: Drawable, matrix: Matrix4f, boundingVolume: BoundingVolume? = null) {
    this.drawable = drawable
    this.matrix = matrix
    this.boundingVolume = boundingVolume
  }

  operator fun component1() = drawable

  operator fun component2() = matrix

  fun render(camera: Camera, light: Light) {
    drawable.render(matrix, camera, light)
  }

  /**
   * Only the drawable is deep-copied; the clone shares the same matrix and bounding volume objects
   * as the original.
   */
  override fun clone(): DrawCall {
    val clone = super.clone() as DrawCall
    clone.drawable = drawable.clone()
    clone.matrix = matrix
    clone.boundingVolume = boundingVolume
    return clone
  }
}

val drawCallFactory = DrawCallFactory()
