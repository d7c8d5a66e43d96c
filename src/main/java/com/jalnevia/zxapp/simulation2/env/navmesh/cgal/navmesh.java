/*
 * Static entry points for mesh subdivision and simplification. Each one passes the handles of its
 * wrapper arguments to navmeshJNI and wraps the returned handle in a new owning result, which
 * frees its native memory when deleted or finalized.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh.cgal;

public class navmesh {
    /**
     * The overloads map to native entry points out of numeric order: this two-argument form calls
     * subdivision__SWIG_2, the three- and four-argument forms call subdivision__SWIG_0 and
     * subdivision__SWIG_1, and the one-argument form calls subdivision__SWIG_3.
     */
    public static TriangleList subdivision(TriangleList input_triangles, Vector3dList polygon_seq) {
        return new TriangleList(navmeshJNI.subdivision__SWIG_2( TriangleList.getCPtr( input_triangles ), input_triangles, Vector3dList.getCPtr( polygon_seq ), polygon_seq ), true );
    }

    public static TriangleList subdivision(TriangleList input_triangles, Vector3dList polygon_seq, double seedspace) {
        return new TriangleList(navmeshJNI.subdivision__SWIG_0( TriangleList.getCPtr( input_triangles ), input_triangles, Vector3dList.getCPtr( polygon_seq ), polygon_seq, seedspace ), true );
    }

    public static TriangleList subdivision(TriangleList input_triangles, Vector3dList polygon_seq, double seedspace, double options) {
        return new TriangleList(navmeshJNI.subdivision__SWIG_1( TriangleList.getCPtr( input_triangles ), input_triangles, Vector3dList.getCPtr( polygon_seq ), polygon_seq, seedspace, options ), true );
    }

    public static TriangleList subdivision(TriangleList input_triangles) {
        return new TriangleList( navmeshJNI.subdivision__SWIG_3( TriangleList.getCPtr( input_triangles ), input_triangles ), true );
    }

    public static TriangleList simplyMesh(TriangleList triangles, Vector3dList vertices) {
        return new TriangleList( navmeshJNI.simplyMesh( TriangleList.getCPtr( triangles ), triangles, Vector3dList.getCPtr( vertices ), vertices ), true );
    }

    /**
     * Takes a list of point pairs and three doubles, and returns through subdivision__SWIG_4 an
     * owning pair of a Vector3dList and an IntList.
     */
    public static Vector3dListIntListPair subdivision(Vector3dVector3dPairList needBoundary, double ro, double ro1, double ro2) {
        return new Vector3dListIntListPair( navmeshJNI.subdivision__SWIG_4( Vector3dVector3dPairList.getCPtr( needBoundary ), needBoundary, ro, ro1, ro2 ), true );
    }

}
