/*
 * Renders a DwgFace as a coloured mesh, as wireframe loops, or as a Body built from its outline.
 * The outline comes from findOutline on the face buffers and is cached in a field. The cache is
 * filled by createBody, or by toWireframeDrawable if that runs first. Each method treats a
 * zero-capacity vertex buffer as an empty face and returns an empty result.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.findOutline
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.DwgShape

class DwgFaceModelShape(dwgFace: DwgFace, domain: Domain) : DwgShape(dwgFace, domain) {

    /**
     * Set by createBody, or by toWireframeDrawable if that is called first; left unset for an
     * empty face.
     */
    private lateinit var outline: List<List<Vector3f>>

    override fun toSolidDrawable(): List<Drawable> {
        val dwgFace = (dwgData!! as DwgFace)
        if (dwgFace.faceVertices.capacity() == 0) return emptyList()

        // The normals buffer is created with the same capacity as the vertex buffer and is passed
        // to the mesh alongside it.
        val normals = BufferUtils.createFloatBuffer(dwgFace.faceVertices.capacity())
        val meshDrawable =
            MeshDrawable(dwgFace.faceVertices, dwgFace.faceIndices, normals)

        // Both the mesh and the wireframe lines use the shape's colorRGBA, not a colour stored in
        // the face data.
        meshDrawable.material = ColorMaterial(colorRGBA)
        return listOf(meshDrawable)
    }

    override fun toWireframeDrawable(): List<Drawable> {
        val dwgFace = (dwgData!! as DwgFace)
        if (dwgFace.faceVertices.capacity() == 0) return emptyList()
        // The outline is computed only once here, and later wireframe calls reuse it.
        if (!::outline.isInitialized) {
            outline = findOutline(dwgFace.faceVertices, dwgFace.faceIndices)
        }
        return outline.map { curve ->
            LineDrawable(curve, isLoop = true).apply {
                material = ColorMaterial(colorRGBA)
            }
        }
    }

    override fun createBody(): Body {
        return createBody(dwgData!! as DwgFace)
    }

    private fun createBody(dwgFace: DwgFace): Body {
        // An empty face gives an empty Body, and the outline is left untouched.
        if (dwgFace.faceVertices.capacity() == 0) return Body()

        val body = Body()
        val vertexList = mutableListOf<Vector3f>()
        val faceList = mutableListOf<List<Int>>()
        var index = 0

        // Unlike the wireframe path, this always recomputes the outline and overwrites the cache.
        outline = findOutline(dwgFace.faceVertices, dwgFace.faceIndices)
        if (outline.isEmpty()) {
            return body
        }

        // each outline loop becomes one face indexing its own run of vertices
        for (curve in outline) {
            vertexList.addAll(curve)
            val sideLoop = mutableListOf<Int>()
            for (j in curve.indices) {
                sideLoop.add(index + j)
            }
            index += curve.size
            faceList.add(sideLoop)
        }

        // The vertices are added before the faces, because each face refers to them by index.
        body.addVertices(vertexList)
        for (indices in faceList) {
            body.addFace(indices)
        }
        return body
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)

        writer.write("data", dwgData!! as DwgFace)

        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)

        // A blank DwgFace is filled from "data" and replaces dwgData, so the next call recomputes
        // the outline from the new buffers.
        val face = DwgFace()
        reader.readSerializer("data", face)
        dwgData = face
    }

    override fun clone(): BaseEntity {
        // The clone gets the same data object and domain but not the cached outline, which it
        // computes again when first needed.
        return DwgFaceModelShape(dwgData!! as DwgFace, domain)
    }
}
