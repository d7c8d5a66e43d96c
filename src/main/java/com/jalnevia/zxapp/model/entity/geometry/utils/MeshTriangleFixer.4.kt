package com.jalnevia.zxapp.model.entity.geometry.utils

import com.jalnevia.zxapp.simulation2.env.navmesh.cgal.Triangle
import com.jalnevia.zxapp.simulation2.env.navmesh.cgal.TriangleList
import com.jalnevia.zxapp.simulation2.env.navmesh.cgal.Vector3d
import com.jalnevia.zxapp.simulation2.env.navmesh.cgal.navmesh

fun main() {
    // The native library must be loaded before any navmesh type is constructed, since those
    // classes call into it.
    System.loadLibrary("zx");
    val tri1 = Triangle(
        Vector3d(9.274493, 14.904928, 7.8995),
        Vector3d(9.100017, 14.915418, 7.8995),
        Vector3d(9.100017, 14.902224, 7.8995),
    )
    val tri2 = Triangle(
        Vector3d(9.100017, 14.902224, 7.8995),
        Vector3d(9.100017, 14.915418, 7.8995),
        Vector3d(9.097179, 14.902224, 7.9),
    )
    val tri3 = Triangle(
        Vector3d(9.100017, 14.915418, 7.8995),
        Vector3d(9.097179, 14.91491, 7.8995),
        Vector3d(9.100017, 14.902224, 7.8995),
    )

    // The three triangles share vertices and lie almost in one plane, only one point differs in z
    // by 0.0005, which makes a small case for subdivision.
    val triangles = TriangleList()
    triangles.add(tri1)
    triangles.add(tri2)
    triangles.add(tri3)
    // The result is asserted non-null, so a null from subdivision fails here with an exception.
    val res = navmesh.subdivision(triangles)!!
    for (triangle in res) {
        println("Triangle(${toString(triangle.p0)},${toString(triangle.p1)},${toString(triangle.p2)})")
    }
}

private fun toString(v : Vector3d) : String {
    return "Vector3d(${v.x},${v.y},${v.z})"
}
