/*
 * Base for components that turn their content into a list of draw calls for rendering.
 */
package com.jalnevia.engine.scene.component

import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.DrawCall

abstract class DrawCallComponent(owner: Node) : Component(owner) {

    abstract fun convertToDrawCallList():List<DrawCall>
}
