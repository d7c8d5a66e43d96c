/*
 * Declares the single callback that receives a MouseWheelEvent.
 */
package com.jalnevia.engine.scene.events

interface IMouseWheelListener {
    fun onMouseWheelMoved(event: MouseWheelEvent)
}
