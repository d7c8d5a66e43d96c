/*
 * Base for tool operations that fixes their scene mode to SceneMode.TOOL.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.zxapp.graphic.SceneMode

abstract class ToolOperationController : OperationController(){
    final override val sceneMode = SceneMode.TOOL
}
