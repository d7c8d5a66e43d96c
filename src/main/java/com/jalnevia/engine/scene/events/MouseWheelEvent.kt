/*
 * Mutable wheel event holding an Int and a Double rotation amount, both zero until set.
 */
package com.jalnevia.engine.scene.events

class MouseWheelEvent {
    var wheelRotation = 0
    var preciseWheelRotation = 0.0
}
