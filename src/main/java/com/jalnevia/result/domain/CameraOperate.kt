/*
 * Maps each camera operating mode to the mouse-moving behavior of the left, middle and right
 * buttons. A mode gives each button one behavior, and ZoomingBox gives none to any of them.
 */
package com.jalnevia.result.domain

/** 映射模式
  * @param leftMode 左键映射移动类型
  * @param middleMode 中键映射移动类型
  * @param rightMode 右键映射移动类型
  */
enum class CameraOperate(
     val leftMode : MouseMovingBehavior,
     val middleMode : MouseMovingBehavior,
     val rightMode : MouseMovingBehavior
) {
    /**
     * PickUpOnly leaves the left button without movement, while middle moves and right rotates.
     */
    PickUpOnly(MouseMovingBehavior.NoneBehavior, MouseMovingBehavior.PositiveMove, MouseMovingBehavior.PositiveRotate),
    Travel(MouseMovingBehavior.PositiveRotate,MouseMovingBehavior.PositiveMove,MouseMovingBehavior.PositiveMove),
    /**
     * FirstPersonTravel uses the negative behaviors on all three buttons, with zoom on the right
     * one.
     */
    FirstPersonTravel(MouseMovingBehavior.NegativeRotate,MouseMovingBehavior.NegativeMove,MouseMovingBehavior.NegativeZoom),
    Moving(MouseMovingBehavior.PositiveMove,MouseMovingBehavior.PositiveMove,MouseMovingBehavior.PositiveMove),
    Zooming(MouseMovingBehavior.PositiveZoom,MouseMovingBehavior.NoneBehavior,MouseMovingBehavior.NoneBehavior),
    ZoomingBox(MouseMovingBehavior.NoneBehavior,MouseMovingBehavior.NoneBehavior,MouseMovingBehavior.NoneBehavior),
}
