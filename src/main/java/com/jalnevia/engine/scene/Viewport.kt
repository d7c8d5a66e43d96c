/*
 * Renders one rectangle of the screen by setting the GL viewport, gathering draw calls from its
 * node tree and drawing them with its camera and light; subclasses supply per-frame update and
 * resize handling.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.DrawCallComponent
import com.jalnevia.engine.scene.drawable.DrawCall
import org.lwjgl.opengl.GL33

abstract class Viewport(val camera: Camera, var x: Int, var y: Int, var width: Int, var height: Int) {
    val root = Node("viewportRoot")
    val light = Light()

    abstract fun update(dt: Float)

    abstract fun onResize(sceneWidth: Int, sceneHeight: Int)

    fun render() {
        GL33.glViewport(x, y, width, height)
        val calls = mutableListOf<DrawCall>()
        val configuration = root.defaultCondition
        val cs = mutableListOf<DrawCallComponent>()

        // Only the first DrawCallComponent of each visited node is used.
        root.visitNodeDepthFirst(configuration) {
            it.components.filterIsInstance<DrawCallComponent>().firstOrNull()?.let { it1 -> cs.add(it1) }
        }

        cs.forEach {
            calls.addAll(it.convertToDrawCallList())
        }

        // Opaque calls go first so alpha ones blend over them.
        calls.filter { !it.drawable.material.isAlpha }.forEach { it.render(camera, light) }
        calls.filter { it.drawable.material.isAlpha }.forEach { it.render(camera, light) }
    }
}
