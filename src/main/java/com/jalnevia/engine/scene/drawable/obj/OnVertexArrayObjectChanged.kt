/*
 * Callback told which vertex buffer types changed in a shared vertex array object.
 */
package com.jalnevia.engine.scene.drawable.obj

interface OnVertexArrayObjectChanged {
    fun onVertexArrayObjectChanged(listOfType: List<VertexBuffer.Type>)
}
