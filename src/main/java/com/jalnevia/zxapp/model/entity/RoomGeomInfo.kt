package com.jalnevia.zxapp.model.entity

import javax.vecmath.Point3d

class RoomGeomInfo {
    data class Line(val p0: Point3d, val p1: Point3d)
    data class Triangle(val p0: Point3d, val p1: Point3d, val p2: Point3d)
    class PolyFace (
        /**
         * Point loops of the face.
         */
        val loops: Array<Array<Point3d>>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Only the exact same class counts as equal, which keeps equals symmetric.
            if (javaClass != other?.javaClass) return false

            other as PolyFace

            // Arrays compare by identity by default, so loops are compared element by element
            // here; hashCode matches this so equal faces hash alike.
            return loops.contentDeepEquals(other.loops)
        }

        override fun hashCode(): Int {
            return loops.contentDeepHashCode()
        }

        override fun toString(): String {
            return "PolyFace(loops=${loops.contentToString()})"
        }

    }
}
