/*
 * Holds a navigation mesh and its subdivided copy as eight lists and moves them through the
 * library's ISerializer. serializer writes each list under its property name, and deserializer
 * reads the same names back and replaces every list. The key strings in the two methods must match
 * exactly.
 */
package com.jalnevia.common.result

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

/**
 * 导航网格：节点（房间、楼梯、坡道、门）及其显示，网格的顶点、边、三角形，
 * 以及细分网格的顶点、边、三角形。边和三角形用 nodeIdx 指向 nodeList。
 */
class Nav(
    var nodeDisplayList: List<NavNodeDisplay> = emptyList(),
    var nodeList: List<NavNode> = emptyList(),
    var vertices: List<Vector3f> = emptyList(),
    var edges: List<NavEdge> = emptyList(),
    var triangles: List<NavFace> = emptyList(),
    var subVertices: List<Vector3f> = emptyList(),
    var subEdges: List<NavEdge> = emptyList(),
    var subTriangles: List<NavFace> = emptyList()
) : ISerializer {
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

    /**
     * Lists of ISerializer types go through readSerializerList, whose lambda makes a new empty
     * element for each entry. The vertex lists hold plain Vector3f values and use readList with a
     * Vector3f argument instead.
     */
    override fun deserializer(reader: ElementReader) {
        nodeDisplayList = reader.readSerializerList("nodeDisplayList") { NavNodeDisplay() }
        nodeList = reader.readSerializerList("nodeList") { NavNode() }
        vertices = reader.readList("vertices", Vector3f())
        edges = reader.readSerializerList("edges") { NavEdge() }
        triangles = reader.readSerializerList("triangles") { NavFace() }
        // The sub lists are read the same way as their main counterparts.
        subVertices = reader.readList("subVertices", Vector3f())
        subEdges = reader.readSerializerList("subEdges") { NavEdge() }
        subTriangles = reader.readSerializerList("subTriangles") { NavFace() }
    }
}
