/*
 * Two modes a transform tool runs in: moving or copying.
 */
package com.jalnevia.zxapp.graphic.control.operation

enum class ToolMode {
    Move,Copy
}
