/*
 * Static vector helpers that pass both Vector3d addresses to native code: cross returns a new
 * owned Vector3d and dot returns a double.
 */
package com.jalnevia.result.occupantcontour;

public class OccContour {
    public static Vector3d cross(Vector3d vec1, Vector3d vec2) {
        return new Vector3d(OccContourJNI.cross(Vector3d.getCPtr(vec1), vec1, Vector3d.getCPtr(vec2), vec2), true);
    }

    public static double dot(Vector3d vec1, Vector3d vec2) {
        return OccContourJNI.dot(Vector3d.getCPtr(vec1), vec1, Vector3d.getCPtr(vec2), vec2);
    }
}
