package com.jalnevia.engine.scene.events

/**
 * This interface must be implemented by all keyboard event listeners.
 * The events are triggered when a key is typed, pressed or released.
 */
interface IKeyListener {

    /**
     * Typed events carry the same KeyEvent type with type TYPED.
     */
    fun onKeyTyped(event: KeyEvent)

    fun onKeyPressed(event: KeyEvent)

    fun onKeyReleased(event: KeyEvent)
}
