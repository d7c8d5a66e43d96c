/*
 * Wraps a list of CAD meshes as an imported geometry entity, deriving a face-based body and
 * several drawable lists from them. Construction and deserialization both rebuild the body from
 * the meshes and then regenerate drawables. Construction ends with updateGeomComponent, while
 * updateBody calls notifyUpdate instead. Solid, highlight and outline drawables are all built from
 * each mesh's vertex and index arrays, with outlines found through findOutline.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.util.findOutline
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.graphic.engine.materials.HighlightMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LightedMaterial
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import com.jalnevia.zxapp.utils.clearAndAddAll

class IfcShape(
    meshes: List<CADMesh>,
    domain: Domain
) : ImportGeom(domain) {
    /**
     * Replaced wholesale on deserialization; assigning it does not rebuild the body until
     * updateBody runs.
     */
    var meshes = meshes
    override val defaultColor: ColorRGBA
        get() = ColorRGBA.white
    var culMode = 2
        private set
    var alpha = 1.0f
        private set
    val type: String
        get() = if (meshes.isEmpty()) "" else meshes[0].type

    init {
        // Later meshes overwrite earlier ones, so only the last mesh's cull mode and alpha
        // survive; with no meshes the defaults 2 and 1.0f stay.
        for (mesh in meshes) {
            culMode = mesh.culMode
            alpha = mesh.alpha
        }
        body = createBody()
        regenerateDrawable()
        updateGeomComponent()
    }

    /**
     * Rebuilds from the current meshes; deserializer relies on this after replacing them.
     */
    override fun updateBody() {
        body = createBody()
        regenerateDrawable()
        notifyUpdate()
    }

    // Each outline of every mesh becomes a face over its own run of vertices.
    override fun createBody(): Body {
        val body = Body()
        // index is the offset of the next outline's first vertex in the combined list, e.g.
        // outlines of 4 and 3 vertices give faces [0,1,2,3] and [4,5,6]; vertices are copied per
        // outline, not shared between faces.
        var index = 0
        val vertices: MutableList<Vector3f> = ArrayList()
        val faces: MutableList<List<Int>> = ArrayList()
        for (mesh in meshes) {
            val outlines = findOutline(mesh.vertices, mesh.indices)
            for (outline in outlines) {
                val face: MutableList<Int> = ArrayList(outline.size)
                vertices.addAll(outline)
                for (i in outline.indices) {
                    face.add(index + i)
                }
                index += outline.size
                faces.add(face)
            }
        }
        // All vertices go in before any face so that face indices point into the full list.
        body.addVertices(vertices)
        for (face in faces) {
            body.addFace(face)
        }
        return body
    }

    override fun getEditItems(): List<EditItem> {
        return listOf()
    }

    override fun generateDrawable() {
        // The solid list is filled first because the combined list below concatenates it with the
        // current wireframe list.
        solidDrawableList.clearAndAddAll(calMeshDrawable())
        solidWireframeDrawableList.clearAndAddAll(solidDrawableList + wireframeDrawableList)
    }

    override fun generateMultiSelectDrawable() {
        val color = ColorRGBA.fromRGBA255(0xf3, 0xfc, 0x34, 255)
        // calMeshDrawable builds new drawables on each call, so swapping their material here
        // leaves the solid drawables untouched; culling is off so back faces highlight too.
        multiSelectDrawableList.clearAndAddAll(calMeshDrawable().map {
            it.material = HighlightMaterial(color)
            it.material.renderState = RenderState().apply {
                faceCullMode = RenderState.FaceCullMode.Off
            }
            it
        })
    }

    override fun changeVertex(vertex: Vertex, vec: Vector3f) {

    }

    override fun changeFace(face: Face, vec: Vector3f) {

    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.writeList("meshes", meshes)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // The CADMesh factory supplies blank instances for the reader to fill; updateBody then
        // rebuilds the body and drawables from the new list.
        meshes = reader.readSerializerList("meshes") { CADMesh() }
        updateBody()
    }

    override fun clone(): BaseEntity {
        // The new shape receives the same meshes list and rebuilds its own body and drawables in
        // init.
        return IfcShape(meshes, domain)
    }

    private fun calMeshDrawable(): List<Drawable> {
        return meshes.map {
            MeshDrawable(it.vertices, it.indices, it.normals).apply {
                // One colour fills all three material slots, and the material is marked
                // transparent only when that colour's alpha is below 1.
                material = LightedMaterial(colorRGBA, colorRGBA, colorRGBA, 1.0f)
                material.renderState =
                    RenderState().apply { faceCullMode = RenderState.FaceCullMode.Off }
                material.isAlpha = colorRGBA.a < 1.0f
                // Polygon offset shifts filled faces in depth so outline lines drawn on the same
                // surfaces are not lost to depth fighting.
                material.renderState.setPolyOffset(1.0f, 1.0f)
            }
        }
    }

    private val cachedLineDrawable = mutableListOf<LineDrawable>()

    private fun calLineDrawable(): List<LineDrawable> {
        // Each outline found in each mesh becomes one LineDrawable.
        return meshes.flatMap { mesh ->
            val outlines = findOutline(mesh.vertices, mesh.indices)
            return@flatMap outlines.map {
                LineDrawable(it, true)
            }
        }
    }

    /**
     * Computed on first read and then reused; if no outlines are found, the cache stays empty and
     * is recomputed on the next read.
     */
    val lineDrawable: List<LineDrawable>
        get() {
            if (cachedLineDrawable.isEmpty())
                cachedLineDrawable.addAll(calLineDrawable())
            return cachedLineDrawable
        }

}
