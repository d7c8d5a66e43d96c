package com.jalnevia.engine.scene.drawable

import com.jalnevia.engine.scene.drawable.obj.VertexBuffer

open class Mesh {
    /**
     * Receives the list of buffer types that changed, so a listener can refresh only those
     * buffers.
     */
    fun interface OnMeshChanged {
        fun onMeshChanged(listOfType: List<VertexBuffer.Type>)
    }

    /**
     * glMode holds the primitive code passed straight to the draw calls, such as
     * glDrawElementsInstanced in MultiInstanceMesh, so each value must match the primitive its
     * constant names; the ordinal-like numbers are not interchangeable with enum order if entries
     * are reordered.
     */
    enum class DrawMode(val glMode: Int) {
        GL_POINTS(0),                 // GL_POINTS Treats each vertex as a single point. Vertex n defines point n. N points are drawn in order.
        GL_LINES(1),                  //GL_LINES Treats each pair of vertices as an independent line segment. Vertices 2n-1 and 2n define line n. N/2 lines are drawn in order.
        GL_LINE_LOOP(2),             //GL_LINE_LOOP Draws a connected group of line segments from the first vertex to the last, then back to the first. Vertices n and n+1 define line n. The last line, however, is defined by vertices N and 1. N lines are drawn in order.
        GL_LINE_STRIP(3),            //GL_LINE_STRIP GL_line_strip Draws a connected group of line segments from the first vertex to the last. Vertices n and n+1 define line n. N-1 lines are drawn in order.
        GL_TRIANGLES(4),            //GL_TRIANGLES Treats each triplet of vertices as an independent triangle. Vertices 3n-2, 3n-1, and 3n define triangle n. N/3 triangles are drawn in order.
        GL_TRIANGLE_STRIP(5),       //GL_TRIANGLE_STRIP GL_TRIANGLE_STRIP Draws a connected group of triangles. One triangle is defined for each vertex presented after the first two vertices. For odd n, vertices n, n+1, and n+2 define triangle n. For even n, vertices n+1, n, and n+2 define triangle n. N-2 triangles are drawn.
        GL_TRIANGLE_FAN(6),         //GL_TRIANGLE_FAN GL_TRIANGLE_FAN Draws a connected group of triangles. One triangle is defined for each vertex presented after the first two vertices. Vertices 1, n+1, and n+2 define triangle n. N-2 triangles are drawn.
        GL_QUADS(7),               //GL_QUADS Treats each group of four vertices as an independent quadrilateral. Vertices 4n-3, 4n-2, 4n-1, and 4n define quadrilateral n. N/4 quadrilaterals are drawn.
        GL_QUAD_STRIP(8),          //GL_QUAD_STRIP Draws a connected group of quadrilaterals. One quadrilateral is defined for each pair of vertices presented after the first pair. Vertices 2n-1, 2n, 2n+2, and 2n+1 define quadrilateral n. N/2-1 quadrilaterals are drawn. Note that the order in which vertices are used to construct a quadrilateral from strip data is different from that used with independent data.
        GL_POLYGON(9)                //GL_POLYGON Draws a single, convex polygon. Vertices 1 through N define this polygon.
    }
}
