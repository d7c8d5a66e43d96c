/*
 * Describes one mouse event. Its kind, the button involved and a modifier bitmask are fixed, while
 * the current and previous pointer coordinates are mutable fields set after construction and
 * combined into position and movement vectors.
 */
package com.jalnevia.engine.scene.events

import com.jalnevia.engine.math.Vector2f

class MouseEvent(val type: MouseEventType, val button: Button = Button.NONE, val modifier: Int) {

    companion object {
        /**
         * These masks put Ctrl at bit 3 rather than bit 0 as in KeyEvent, so a modifier value from
         * one event class cannot be read with the other class's masks.
         */
        val LeftButtonMask = 1 shl 0
        val RightButtonMask = 1 shl 1
        val MiddleButtonMask = 1 shl 2
        val CtrlDownMask = 1 shl 3
        val ShiftDownMask = 1 shl 4
        val AltDownMask = 1 shl 5
    }

    enum class MouseEventType {
        NONE,
        PRESSED,
        RELEASED,
        MOVED,
        DRAGGED,
        CLICK,
        ENTERED,
        EXITED
    }

    enum class Button {
        NONE,
        LEFT,
        RIGHT,
        MIDDLE
    }

    var x = 0
    var y = 0

    val mousePosition: Vector2f
        get() = Vector2f(x, y)

    var lastX = 0

    var lastY = 0

    /**
     * For example, x = 10 and lastX = 4 give an x component of 6. lastX and lastY start at 0, so
     * until they are set this equals mousePosition.
     */
    val moveVector: Vector2f
        get() = Vector2f(x - lastX, y - lastY)

    override fun toString(): String {
        return "MouseEvent type=$type button=$button x=$x y=$y"
    }

    val isLeftButtonDown: Boolean get() {
        return (modifier and LeftButtonMask) != 0
    }

    val isRightButtonDown: Boolean get() {
        return (modifier and RightButtonMask) != 0
    }

    val isMiddleButtonDown: Boolean get() {
        return (modifier and MiddleButtonMask) != 0
    }

    val isCtrlDown: Boolean get() {
        return (modifier and CtrlDownMask) != 0
    }

    val isShiftDown: Boolean get() {
        return (modifier and ShiftDownMask) != 0
    }

    val isAltDown: Boolean get() {
        return (modifier and AltDownMask) != 0
    }
}
