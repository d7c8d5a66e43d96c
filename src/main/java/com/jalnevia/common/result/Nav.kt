package com.jalnevia.common.result

import com.jalnevia.engine.math.Vector3f

/**
 * The navigation mesh of a simulation: the nodes (rooms, stairs, ramps) with their display, the
 * vertices, edges and triangles of the mesh, and those of its subdivision. Written and read as
 * plain fields.
 */
class Nav(
    val nodeDisplayList: List<NavNodeDisplay> = emptyList(),
    val nodeList: List<NavNode> = emptyList(),
    val vertices: List<Vector3f> = emptyList(),
    val edges: List<NavEdge> = emptyList(),
    val triangles: List<NavFace> = emptyList(),
    val subVertices: List<Vector3f> = emptyList(),
    val subEdges: List<NavEdge> = emptyList(),
    val subTriangles: List<NavFace> = emptyList(),
)
