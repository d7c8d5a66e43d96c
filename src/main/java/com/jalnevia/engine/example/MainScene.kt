/*
 * Sets up a scene whose SceneController adds colored axis arrows; per-frame updates do nothing.
 */
package com.jalnevia.engine.example

import com.jalnevia.engine.scene.Scene

class MainScene : Scene() {
  override fun initialize() {
    registerController<SceneController>()
    registerController<CameraController>()
  }

  override fun onUpdate(delta: Float) {
  }
}
