/*
 * Declares the editing contract for a shape: change a vertex, face, edge or loop using a vector,
 * and list its editable items.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Loop
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem

interface IModelShape {
    fun changeVertex(vertex: Vertex, vec: Vector3f)
    fun changeFace(face: Face, vec: Vector3f)
    fun changeEdge(edge: Edge, vec: Vector3f)
    fun changeLoop(loop: Loop, vec: Vector3f)
    /**
     * Callers use this list to know which parts of the shape can be edited.
     */
    fun getEditItems(): List<EditItem>
}
