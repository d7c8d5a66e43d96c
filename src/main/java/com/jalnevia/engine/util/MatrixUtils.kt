/*
 * Builds 4x4 affine transforms (reflections across planes, rotations and scalings about a pivot,
 * translations, combined translate-rotate-scale matrices, changes to a plane-aligned frame) and
 * checks existing ones. The mirror and axis-rotate entry points pass through overloads that end in
 * createMirror(Plane) and createRotate. Results are either written out entry by entry through the
 * Matrix4f constructor or composed with multLocal. Every plane follows the form normal·p =
 * constant: createMirror, toPlane and both frame builders read or produce it. getLocalAxes
 * supplies the basis shared by the two frame builders, and the companion object holds no fields,
 * so no state carries over between calls.
 */
package com.jalnevia.engine.util

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera

class MatrixUtils {
    companion object {
        //1 创建轴对称矩阵
        fun createAxisMirror(axisType: Int, distance: Float) =
            createMirror(Vector3f().apply {
                set(axisType, 1f)
            }, distance)

        //2 创建镜像矩阵
        fun createMirror(normal: Vector3f, distance: Float) =
            createMirror(Plane(normal, distance))

        /**
         * The normal need not be unit length, because createMirror(Plane) rescales it.
         */
        fun createMirror(normal: Vector3f, pointOnPlane: Vector3f) =
            createMirror(Plane(normal, pointOnPlane))

        /**
         * Reflection I − 2nnᵀ plus offset 2n·constant, i.e. p' = p − 2n(n·p − constant) for the
         * plane n·p = constant. Example: normal (0,1,0) and constant 3 give row two (0,−1,0,6), so
         * y = 5 maps to 1 and y = 3 stays put. The result has determinant −1, which isMirror
         * detects.
         */
        fun createMirror(plane: Plane): Matrix4f {
            // The constant is divided in place and the normal scaled through multLocal, so the
            // caller's Plane comes back normalized. A zero-length normal makes 1/length infinite
            // and fills the matrix with NaN.
            val length = plane.normal.length()
            plane.normal.multLocal(1 / length)
            plane.constant /= length;

            // Doubling here folds the formula's factor 2 into each row.
            val kx = 2 * plane.normal.x
            val ky = 2 * plane.normal.y
            val kz = 2 * plane.normal.z

            return Matrix4f(
                (1f - kx * plane.normal.x),
                (-kx * plane.normal.y),
                (-kx * plane.normal.z),
                (kx * plane.constant),
                (-ky * plane.normal.x),
                (1f - ky * plane.normal.y),
                (-ky * plane.normal.z),
                (ky * plane.constant),
                (-kz * plane.normal.x),
                (-kz * plane.normal.y),
                (1f - kz * plane.normal.z),
                (kz * plane.constant),
                (0f),
                (0f),
                (0f),
                (1f)
            )
        }

        //3 创建旋转矩阵
        fun createAxisRotate(axisType: Int, center: Vector3f, radianAngle: Float) =
            createRotate(center, Quaternion().fromAngleAxis(radianAngle, Vector3f().apply {
                set(axisType, 1f)
            }))

        fun createAxisRotate(axis: Vector3f, center: Vector3f, radianAngle: Float) =
            createRotate(center, Quaternion().fromAngleAxis(radianAngle, axis))

        /**
         * Composes T(center)·R·T(−center): a point is shifted so the pivot sits at the origin,
         * rotated, then shifted back. Example: center (1,0,0) and a quarter turn about Z send
         * (2,0,0) through (1,0,0) and (0,1,0) to (1,1,0).
         */
        fun createRotate(rotateCenter: Vector3f, rotate: Quaternion): Matrix4f {
            val ret = Matrix4f()
            val rawToRotateCenter = Matrix4f().apply { setTranslation(rotateCenter) }
            val rotateCenterToRaw =
                Matrix4f().apply { setTranslation(-rotateCenter.x, -rotateCenter.y, -rotateCenter.z) }
            // The order of these three steps matters; applying the translations the other way
            // round would rotate about the world origin and move the pivot.
            ret.set(rawToRotateCenter)
            ret.multLocal(rotate)
            return ret.multLocal(rotateCenterToRaw)
        }

        //4 创建平移矩阵
        fun createTranslate(translate: Vector3f) = Matrix4f().apply { setTranslation(translate) }

        //5 创建缩放
        fun createChangeScale(changeScale: Vector3f, rotateCenter: Vector3f): Matrix4f {
            // Uses the same pivot pattern as createRotate, with a scale in the middle. Example:
            // scale (2,2,2) about (1,1,1) sends (2,1,1) to (3,1,1) and leaves the pivot fixed.
            val scaleMatrix = Matrix4f().apply { setScale(changeScale) }
            val ret = Matrix4f()
            val rawToRotateCenter = Matrix4f().apply { setTranslation(rotateCenter) }
            val rotateCenterToRaw =
                Matrix4f().apply { setTranslation(-rotateCenter.x, -rotateCenter.y, -rotateCenter.z) }
            ret.set(rawToRotateCenter)
            ret.multLocal(scaleMatrix)
            return ret.multLocal(rotateCenterToRaw)
        }

        /**
         * Fills one matrix from a translation, an axis-angle rotation in degrees and a per-axis
         * scale. If any array does not hold exactly 3 values, the new Matrix4f() is returned
         * untouched.
         */
        fun createMatrix(
            translate: FloatArray,
            rotateAxis: FloatArray,
            rotateDegree: Float,
            scale: FloatArray
        ): Matrix4f {
            val retValue = Matrix4f()
            if (translate.size == 3 && rotateAxis.size == 3 && scale.size == 3) {
                val axis = Vector3f()
                // Indices 0, 1 and 2 of Vector3f.set address x, y and z; createAxisMirror and
                // createAxisRotate rely on the same mapping for axisType.
                axis.set(0, rotateAxis.get(0))
                axis.set(1, rotateAxis.get(1))
                axis.set(2, rotateAxis.get(2))

                // Converts degrees to radians, e.g. 90 becomes about 1.5708.
                val degree = PI / 180.0f * rotateDegree
                // The setters write into the same matrix in this order: rotation, then scale, then
                // translation.
                retValue.setRotationQuaternion(Quaternion().fromAngleAxis(degree, axis))
                retValue.setScale(scale.get(0), scale.get(1), scale.get(2))
                retValue.setTranslation(translate.get(0), translate.get(1), translate.get(2))
            }
            return retValue
        }

        //6 判断是否是镜像矩阵
        fun isMirror(matrix4f: Matrix4f) = matrix4f.determinant() < 0f

        //7 判断是否是标准矩阵
        fun isIdentity(matrix4f: Matrix4f, epsilon: Float = 0.00001f): Boolean {
            // Each of the 16 entries is compared with the identity within epsilon, and the first
            // miss returns false. With the default 0.00001, m03 = 0.00002 fails while 0.000005
            // passes.
            if (Math.abs(matrix4f.m00 - 1) > epsilon) return false
            if (Math.abs(matrix4f.m11 - 1) > epsilon) return false
            if (Math.abs(matrix4f.m22 - 1) > epsilon) return false
            if (Math.abs(matrix4f.m33 - 1) > epsilon) return false
            if (Math.abs(matrix4f.m01) > epsilon) return false
            if (Math.abs(matrix4f.m02) > epsilon) return false
            if (Math.abs(matrix4f.m03) > epsilon) return false
            if (Math.abs(matrix4f.m10) > epsilon) return false
            if (Math.abs(matrix4f.m12) > epsilon) return false
            if (Math.abs(matrix4f.m13) > epsilon) return false
            if (Math.abs(matrix4f.m20) > epsilon) return false
            if (Math.abs(matrix4f.m21) > epsilon) return false
            if (Math.abs(matrix4f.m23) > epsilon) return false
            if (Math.abs(matrix4f.m30) > epsilon) return false
            if (Math.abs(matrix4f.m31) > epsilon) return false
            if (Math.abs(matrix4f.m32) > epsilon) return false
            return true
        }

        /**
         * matrix to clip planes
         */
        fun matrixToClipPlane(mat: Matrix4f): Camera.ClipPlanes {
            // Extracts the frustum planes from a combined projection matrix by adding rows one to
            // three to row four (m30..m33) or subtracting them from it, in double precision. Left
            // and right use row one, bottom and top row two, near and far row three. Each result
            // a·x + b·y + c·z + d is non-negative for points inside −w ≤ x, y, z ≤ w.
            val m41L = mat.m30.toDouble() + mat.m00
            val m42L = mat.m31.toDouble() + mat.m01
            val m43L = mat.m32.toDouble() + mat.m02
            val m44L = mat.m33.toDouble() + mat.m03

            val m41R = mat.m30.toDouble() - mat.m00
            val m42R = mat.m31.toDouble() - mat.m01
            val m43R = mat.m32.toDouble() - mat.m02
            val m44R = mat.m33.toDouble() - mat.m03

            val m41B = mat.m30.toDouble() + mat.m10
            val m42B = mat.m31.toDouble() + mat.m11
            val m43B = mat.m32.toDouble() + mat.m12
            val m44B = mat.m33.toDouble() + mat.m13

            val m41T = mat.m30.toDouble() - mat.m10
            val m42T = mat.m31.toDouble() - mat.m11
            val m43T = mat.m32.toDouble() - mat.m12
            val m44T = mat.m33.toDouble() - mat.m13

            val m41N = mat.m30.toDouble() + mat.m20
            val m42N = mat.m31.toDouble() + mat.m21
            val m43N = mat.m32.toDouble() + mat.m22
            val m44N = mat.m33.toDouble() + mat.m23

            val m41F = mat.m30.toDouble() - mat.m20
            val m42F = mat.m31.toDouble() - mat.m21
            val m43F = mat.m32.toDouble() - mat.m22
            val m44F = mat.m33.toDouble() - mat.m23
            val ret = Camera.ClipPlanes()
            ret.leftPlane = toPlane(m41L, m42L, m43L, m44L)
            ret.rightPlane = toPlane(m41R, m42R, m43R, m44R)
            ret.bottomPlane = toPlane(m41B, m42B, m43B, m44B)
            ret.topPlane = toPlane(m41T, m42T, m43T, m44T)
            ret.nearPlane = toPlane(m41N, m42N, m43N, m44N)
            ret.farPlane = toPlane(m41F, m42F, m43F, m44F)
            return ret
        }

        /**
         * Scales (a,b,c) to unit length and stores the plane as normal·p = −d/|abc|, matching the
         * n·p = constant form. Example: (0,0,2,4) gives normal (0,0,1) and constant −2. A zero
         * normal gives an infinite scale and NaN components.
         */
        private fun toPlane(a: Double, b: Double, c: Double, d: Double): Plane {
            val invMag = Math.sqrt(1.0 / (a * a + b * b + c * c))
            return Plane(
                Vector3f(
                    (invMag * a).toFloat(),
                    (invMag * b).toFloat(),
                    (invMag * c).toFloat()
                ), (-d * invMag).toFloat()
            )
        }

        //8 创建获取从世界坐标系到模型坐标系的转换矩阵:
        fun getWorldToLocalXform(localPlane: Plane): Matrix4f {
            // Rows are the local axes (the transposed rotation), and each row's offset is
            // −constant·(lv3·axis), which is 0, 0 and −constant when the axes are orthonormal.
            // Example: normal (0,0,1) and constant 5 map world (0,0,5) to the local origin,
            // undoing getLocalToWorldXform.
            val lv1 = Vector3f()
            val lv2 = Vector3f()
            val lv3 = Vector3f()
            getLocalAxes(localPlane, lv1, lv2, lv3);
            return Matrix4f(
                lv1.x,
                lv1.y,
                lv1.z,
                -lv3.x * localPlane.constant * lv1.x + -lv3.y * localPlane.constant * lv1.y + -lv3.z * localPlane.constant * lv1.z,
                lv2.x,
                lv2.y,
                lv2.z,
                -lv3.x * localPlane.constant * lv2.x + -lv3.y * localPlane.constant * lv2.y + -lv3.z * localPlane.constant * lv2.z,
                lv3.x,
                lv3.y,
                lv3.z,
                -lv3.x * localPlane.constant * lv3.x + -lv3.y * localPlane.constant * lv3.y + -lv3.z * localPlane.constant * lv3.z,
                0f,
                0f,
                0f,
                1f
            )
        }

        //创建获取从模型坐标系到世界坐标系的转换矩阵:
        fun getLocalToWorldXform(localPlane: Plane): Matrix4f {
            // Columns are the local axes and the offset is normal·constant, so local z runs along
            // the normal. With a unit normal, the local origin is the point of the plane nearest
            // the world origin; normal (0,0,1) and constant 5 place it at (0,0,5).
            val lv1 = Vector3f()
            val lv2 = Vector3f()
            val lv3 = Vector3f()
            getLocalAxes(localPlane, lv1, lv2, lv3)
            return Matrix4f(
                lv1.x,
                lv2.x,
                lv3.x,
                lv3.x * localPlane.constant, //m14
                lv1.y,
                lv2.y,
                lv3.y,
                lv3.y * localPlane.constant, //m24
                lv1.z,
                lv2.z,
                lv3.z,
                lv3.z * localPlane.constant,//m34
                0f,
                0f,
                0f,
                1f
            )
        }

        /**
         * Builds a right-handed basis with lv3 set to the plane normal as given, without
         * normalizing it. The helper axis is Z unless the normal's x and y are both under 1/64;
         * there Z × normal would be near zero, so Y is used instead. Example: normal (0,0,1) takes
         * Y, so lv1 = Y × Z = (1,0,0) and lv2 = Z × X = (0,1,0).
         */
        private fun getLocalAxes(plane: Plane, lv1: Vector3f, lv2: Vector3f, lv3: Vector3f) {
            lv3.set(plane.normal)
            val absX = Math.abs(lv3.x)
            val absY = Math.abs(lv3.y)
            if (absX < (1f / 64f) && absY < (1f / 64f)) {
                lv1.set(Vector3f.UNIT_Y)
                lv1.crossLocal(lv3)
            } else {
                lv1.set(Vector3f.UNIT_Z)
                lv1.crossLocal(lv3)
            }
            lv1.normalizeLocal()
            // lv2 is a unit vector perpendicular to lv1 and lv3 only when lv3 itself has unit
            // length.
            lv2.set(lv3)
            lv2.crossLocal(lv1)
            lv2.normalizeLocal()
        }
    }
}
