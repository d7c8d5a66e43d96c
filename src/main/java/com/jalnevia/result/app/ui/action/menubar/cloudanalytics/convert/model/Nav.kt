/*
 * Holds a navigation mesh in two encodings: kotlinx protobuf reads the @ProtoNumber fields, and
 * the ISerializer pair writes and reads the same eight lists under string keys. A new field needs
 * a new proto number and the same key in both serializer and deserializer.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * The navigation mesh of a simulation result, under the keys the main program's result file writes
 * it with: the nodes and their display, the vertices, edges and triangles, and those of the
 * subdivision.
 */
@Serializable
class Nav(
    @ProtoNumber(1)
    var nodeDisplayList: MutableList<NavNodeDisplay> = mutableListOf(),
    @ProtoNumber(2)
    var nodeList: MutableList<NavNode> = mutableListOf(),
    @ProtoNumber(3)
    var vertices: MutableList<Vector3f> = mutableListOf(),
    @ProtoNumber(4)
    var edges: MutableList<NavEdge> = mutableListOf(),
    @ProtoNumber(5)
    var triangles: MutableList<NavFace> = mutableListOf(),
    @ProtoNumber(6)
    var subVertices: MutableList<Vector3f> = mutableListOf(),
    @ProtoNumber(7)
    var subEdges: MutableList<NavEdge> = mutableListOf(),
    @ProtoNumber(8)
    var subTriangles: MutableList<NavFace> = mutableListOf(),
) : ISerializer {
    /**
     * These keys must match deserializer's exactly, since the reader finds each list by name.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.writeList("nodeDisplayList", nodeDisplayList)
        writer.writeList("nodeList", nodeList)
        writer.writeList("vertices", vertices)
        writer.writeList("edges", edges)
        writer.writeList("triangles", triangles)
        writer.writeList("subVertices", subVertices)
        writer.writeList("subEdges", subEdges)
        writer.writeList("subTriangles", subTriangles)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // Element lists are rebuilt from factories that give each element an empty instance to
        // fill, while the two vertex lists go through readList with a Vector3f instance. Each
        // property gets a new MutableList, so lists taken earlier keep their old contents.
        nodeDisplayList = reader.readSerializerList("nodeDisplayList") { NavNodeDisplay() }.toMutableList()
        nodeList = reader.readSerializerList("nodeList") { NavNode() }.toMutableList()
        vertices = reader.readList("vertices", Vector3f()).toMutableList()
        edges = reader.readSerializerList("edges") { NavEdge() }.toMutableList()
        triangles = reader.readSerializerList("triangles") { NavFace() }.toMutableList()
        subVertices = reader.readList("subVertices", Vector3f()).toMutableList()
        subEdges = reader.readSerializerList("subEdges") { NavEdge() }.toMutableList()
        subTriangles = reader.readSerializerList("subTriangles") { NavFace() }.toMutableList()
    }
}
