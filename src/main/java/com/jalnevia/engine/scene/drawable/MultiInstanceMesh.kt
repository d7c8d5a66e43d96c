/*
 * Draws the mesh numOfInstance times per call using instanced GL draws, choosing indexed or array
 * drawing the same way as Mesh.draw.
 */
package com.jalnevia.engine.scene.drawable

import org.lwjgl.opengl.GL33.*

class MultiInstanceMesh(var numOfInstance: Int) : Mesh() {
    override fun draw() {
        // A zero or negative count draws nothing.
        if (numOfInstance > 0) {
            if (indexCount != -1) {
                glDrawElementsInstanced(drawMode.glMode, indexCount, GL_UNSIGNED_INT, 0L, numOfInstance)
            } else {
                glDrawArraysInstanced(drawMode.glMode, 0, vertexCount, numOfInstance)
            }
        }
    }
}
