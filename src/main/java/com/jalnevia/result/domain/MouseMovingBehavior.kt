/*
 * Names the mouse-drag actions: move, rotate or zoom in either direction, or none.
 */
package com.jalnevia.result.domain

enum class MouseMovingBehavior {
    PositiveMove,
    NegativeMove,
    PositiveRotate,
    NegativeRotate,
    PositiveZoom,
    NegativeZoom,

    NoneBehavior
}
