/*
 * Describes one keyboard event as an immutable key code, event kind and modifier bitmask. The
 * companion object supplies the bit masks used to read modifier and the integer constants that
 * keyCode is compared with. isCtrlDown, isAltDown and isShiftDown each test one bit of modifier.
 */
package com.jalnevia.engine.scene.events

class KeyEvent(val keyCode: Int, val type: KeyEventType, val modifier: Int) {

    companion object {

        /**
         * Each mask is a distinct single bit, so held modifiers combine by OR: Ctrl plus Shift
         * gives 1 or 4 = 5.
         */
        val CtrlMask = 1 shl 0
        val AltMask = 1 shl 1
        val ShiftMask = 1 shl 2

        /**
         * Digit and letter codes equal the character codes of '0'..'9' and uppercase 'A'..'Z', so
         * k_0 + n is the code for digit n when n is 0..9.
         */
        const val k_0 = 48
        const val k_1 = 49
        const val k_2 = 50
        const val k_3 = 51
        const val k_4 = 52
        const val k_5 = 53
        const val k_6 = 54
        const val k_7 = 55
        const val k_8 = 56
        const val k_9 = 57

        const val k_A = 65
        const val k_B = 66
        const val k_C = 67
        const val k_D = 68
        const val k_E = 69
        const val k_F = 70
        const val k_G = 71
        const val k_H = 72
        const val k_I = 73
        const val k_J = 74
        const val k_K = 75
        const val k_L = 76
        const val k_M = 77
        const val k_N = 78
        const val k_O = 79
        const val k_P = 80
        const val k_Q = 81
        const val k_R = 82
        const val k_S = 83
        const val k_T = 84
        const val k_U = 85
        const val k_V = 86
        const val k_W = 87
        const val k_X = 88
        const val k_Y = 89
        const val k_Z = 90

        /**
         * Function key codes are consecutive, so k_F1 + n - 1 is the code for Fn when n is 1..12.
         */
        const val k_F1 = 112
        const val k_F2 = 113
        const val k_F3 = 114
        const val k_F4 = 115
        const val k_F5 = 116
        const val k_F6 = 117
        const val k_F7 = 118
        const val k_F8 = 119
        const val k_F9 = 120
        const val k_F10 = 121
        const val k_F11 = 122
        const val k_F12 = 123
        const val k_DELETE = 127
        const val k_ENTER = 10
        const val k_BACK_SPACE = 8
        const val k_TAB = 9
        const val k_CANCEL = 3
        const val k_CLEAR = 12
        const val k_SHIFT = 16
        const val k_CONTROL = 17
        const val k_ALT = 18
        const val k_PAUSE = 19
        const val k_CAPS_LOCK = 20
        const val k_ESCAPE = 27
        const val k_SPACE = 32
        const val k_PAGE_UP = 33
        const val k_PAGE_DOWN = 34
        const val k_END = 35
        const val k_HOME = 36
        const val k_LEFT = 37
        const val k_UP = 38
        const val k_RIGHT = 39
        const val k_DOWN = 40
    }

    enum class KeyEventType {
        TYPED,
        PRESSED,
        RELEASED
    }

    /**
     * With modifier 5, isCtrlDown and isShiftDown are true and isAltDown is false.
     */
    val isCtrlDown: Boolean get() {
        return (modifier and CtrlMask) != 0
    }

    val isAltDown: Boolean get() {
        return (modifier and AltMask) != 0
    }

    val isShiftDown: Boolean get() {
        return (modifier and ShiftMask) != 0
    }
}
