package com.jalnevia.engine.scene.events

/**
 * The methods of this interface have to be implemented to be notified of mouse events.
 */
interface IMouseListener {

    /**
     * Click is reported separately from the press and release events.
     */
    fun onMouseClick(event: MouseEvent)

    fun onMousePressed(event: MouseEvent)

    fun onMouseReleased(event: MouseEvent)

    fun onMouseMoved(event: MouseEvent)

    fun onMouseDragged(event: MouseEvent)

    fun onMouseEntered(event: MouseEvent)

    fun onMouseExited(event: MouseEvent)
}
