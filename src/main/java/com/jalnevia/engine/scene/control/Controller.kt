/*
 * Base class for scene input handlers. It receives key, mouse and wheel events, each with an empty
 * default, and has a per-frame update hook. Enable and disable changes are only recorded as
 * pending flags, which its owner acts on later. Subclasses must implement initialize and cleanup.
 */
package com.jalnevia.engine.scene.control

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.scene.Scene
import com.jalnevia.engine.scene.events.IKeyListener
import com.jalnevia.engine.scene.events.IMouseListener
import com.jalnevia.engine.scene.events.IMouseWheelListener
import com.jalnevia.engine.scene.events.KeyEvent
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.engine.scene.events.MouseWheelEvent
import com.jalnevia.engine.util.createRayByScreenPosition

abstract class Controller : IKeyListener, IMouseListener, IMouseWheelListener {
  /**
   * This must be assigned before createRayByMousePosition is called, because that method reads
   * scene.mainCamera; reading it before assignment throws.
   */
  lateinit var scene: Scene
  var initialized = false
  internal var invokeOnEnable = false
  internal var invokeOnDisable = false

  // Only flags the change; onEnable/onDisable are invoked later by the owner.
  var enabled = true
    set(value) {
      // Assigning the current value again sets neither flag, so only a real change schedules a
      // callback.
      if (field != value) {
        field = value
        if (field) {
          invokeOnEnable = true
        } else {
          invokeOnDisable = true
        }
      }
    }

  abstract fun initialize()
  abstract fun cleanup()

  open fun onEnable() {}
  open fun onDisable() {}

  open fun update(delta: Float) {}

  override fun onMouseClick(event: MouseEvent) {}
  override fun onMousePressed(event: MouseEvent) {}
  override fun onMouseReleased(event: MouseEvent) {}
  override fun onMouseMoved(event: MouseEvent) {}
  override fun onMouseDragged(event: MouseEvent) {}
  override fun onMouseEntered(event: MouseEvent) {}
  override fun onMouseExited(event: MouseEvent) {}
  override fun onMouseWheelMoved(event: MouseWheelEvent) {}

  override fun onKeyPressed(event: KeyEvent) {}

  override fun onKeyReleased(event: KeyEvent) {}

  override fun onKeyTyped(event: KeyEvent) {}

  /**
   * Builds a picking ray from the event's x and y through the scene's main camera.
   */
  fun createRayByMousePosition(event: MouseEvent): Ray = createRayByScreenPosition(scene.mainCamera, Vector2f(event.x, event.y))

}
