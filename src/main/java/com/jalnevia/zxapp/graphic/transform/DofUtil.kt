/*
 * Static helpers that decide whether a transform is axis-aligned, meaning its rotation is a
 * multiple of 90° about one coordinate axis. The matrix test extracts a quaternion with
 * getRotation. It then checks that the quaternion's vector part lies along one axis and that its
 * angle is a multiple of π/2. getAxis separately encodes a normal's dominant axis, and isAligned
 * looks for ALIGNED inside a possibly nested IDof.
 */
package com.jalnevia.zxapp.graphic.transform

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.PI

class DofUtil {
    companion object {
        fun eq0(v: Float, tol: Float): Boolean {
            return Math.abs(v) <= tol
        }

        /**
         * Encodes the dominant component of normal as 0/1 for ±X, 2/3 for ±Y and 4/5 for ±Z, so
         * (0.2, -0.9, 0.1) gives 3. Ties keep the earlier axis, and a zero vector returns 0.
         */
        fun getAxis(normal: Vector3f): Int {
            var idx = -1
            var maxAbsVal = 0f  // 最大绝对值
            var dotProduct: Float
            for (i in arrayOf(Vector3f.UNIT_X, Vector3f.UNIT_Y, Vector3f.UNIT_Z).indices) {
                dotProduct = normal.dot(arrayOf(Vector3f.UNIT_X, Vector3f.UNIT_Y, Vector3f.UNIT_Z)[i])
                if (Math.abs(dotProduct) > Math.abs(maxAbsVal)) {
                    idx = i
                    maxAbsVal = dotProduct
                }
            }
            if (idx == -1) return 0

            // 正方向返回偶数 2 * idx，负方向返回奇数 2 * idx + 1
            return if (maxAbsVal < 0) 2 * idx + 1 else 2 * idx
        }

        /**
         * 从变换矩阵的旋转部分获取对应的四元数
         * 旋转轴长度接近 0 时，若旋转矩阵为对角阵，则根据对角元的符号设置为绕 x 或 y 或 z 轴旋转 180° 的四元数，或单位四元数
         * 否则返回 null
         *
         * @return 四元数
         */
        fun getRotation(matrix: Matrix4f): Quaternion? {
            val quat = Quaternion()
            val mat3f = matrix.toRotationMatrix()
            val axis = Vector3f()
            // These differences equal 2·sinθ times the unit axis, so length is 2·sinθ and half of
            // (trace − 1) is cosθ; atan2 of the pair gives θ in 0..π.
            axis.x = mat3f[2, 1] - mat3f[1, 2]
            axis.y = mat3f[0, 2] - mat3f[2, 0]
            axis.z = mat3f[1, 0] - mat3f[0, 1]
            val sqr_length = axis.x * axis.x + axis.y * axis.y + axis.z * axis.z
            // Below this threshold the rotation is near 0° or 180°, where the axis cannot be read
            // off the skew part.
            if (sqr_length > 1e-12) {
                val length = Math.sqrt(sqr_length.toDouble()).toFloat()
                var angle = Math.atan2(
                    (0.5f * length).toDouble(),
                    (0.5f * (mat3f[0, 0] + mat3f[1, 1] + mat3f[2, 2] - 1f)).toDouble()
                ).toFloat()
                val inv_length = 1f / length
                axis.x *= inv_length
                axis.y *= inv_length
                axis.z *= inv_length
                quat.fromAngleAxis(angle, axis)
            } else {
                val signX = Math.signum(mat3f[0, 0])
                val signY = Math.signum(mat3f[1, 1])
                val signZ = Math.signum(mat3f[2, 2])
                val eps = 1e-6f
                // 只处理非对角元为 0 的情况
                if (signX == 0f || signY == 0f || signZ == 0f
                    || !eq0(mat3f[0, 1], eps) || !eq0(mat3f[1, 0], eps) || !eq0(mat3f[2, 0], eps)
                    || !eq0(mat3f[0, 2], eps) || !eq0(mat3f[2, 1], eps) || !eq0(mat3f[1, 2], eps)
                ) {
                    return null
                }
                // Diagonal sign patterns (+,-,-), (-,+,-) and (-,-,+) become 180° turns about X, Y
                // and Z; every other pattern gives identity.
                if (signX != signY && signY == signZ) {
                    quat.fromAngleNormalAxis(PI, Vector3f.UNIT_X)
                } else if (signX != signY && signX == signZ) {
                    quat.fromAngleNormalAxis(PI, Vector3f.UNIT_Y)
                } else if (signX == signY && signY != signZ) {
                    quat.fromAngleNormalAxis(PI, Vector3f.UNIT_Z)
                } else {
                    quat.loadIdentity()
                }
            }
            return quat
        }

        /**
         * 判断变换是否为轴对齐变换（变换类型相关）
         */
        fun isAxisAligned(transform: Transform, tol: Float = 1e-6f): Boolean {
            return isAxisAligned(transform.toTransformMatrix(), tol)
        }

        fun isAxisAligned(vec: Vector3f, tol: Float): Boolean {
            return isAxisAligned(vec.x, vec.y, vec.z, tol)
        }

        fun isAxisAlignedAxis(aa: Quaternion, tol: Float): Boolean {
            return isAxisAligned(aa.x, aa.y, aa.z, tol)
        }

        /**
         * True when one component is strictly largest in magnitude and the others are within tol
         * times it: (0, 0, 0.7) passes, while (0.5, 0.5, 0) and a zero vector fail.
         */
        fun isAxisAligned(ax: Float, ay: Float, az: Float, tol: Float): Boolean {
            val absAx = Math.abs(ax)
            val absAy = Math.abs(ay)
            val absAz = Math.abs(az)
            if (absAx > absAy && absAx > absAz) {
                return absAy <= absAx * tol && absAz <= absAx * tol
            } else if (absAy > absAx && absAy > absAz) {
                return absAx <= absAy * tol && absAz <= absAy * tol
            } else if (absAz > absAx && absAz > absAy) {
                return absAx <= absAz * tol && absAy <= absAz * tol
            } else {
                return false
            }
        }

        /**
         * The quaternion's vector part must lie along an axis, and its angle must be a whole
         * multiple of π/2 within tol; an angle of π gives pos 2.
         */
        fun isAxisAligned(rotation: Quaternion, tol: Float = 1e-6f): Boolean {
            if (!isAxisAlignedAxis(rotation, tol)) {
                return false
            }
            val arg = rotation.toAngleAxis(null)
            val pos = Math.abs(arg / 1.5707964f)
            return Math.abs(pos - Math.rint(pos.toDouble()).toFloat()) <= tol
        }

        fun isAxisAligned(matrix: Matrix4f, tol: Float = 1e-6f): Boolean {
            // 对角元存在 0 时视为对齐
            if (matrix.m00 == 0f || matrix.m11 == 0f || matrix.m22 == 0f) return true
            // 旋转矩阵 -> 旋转四元数
            val rotationQuat = getRotation(matrix) ?: return false
            // The angle-0 shortcut is needed because the identity quaternion has a zero vector
            // part, which isAxisAlignedAxis rejects.
            val arg = rotationQuat.toAngleAxis(null)
            // 角度为 0 时不用比较
            return if (arg == 0f) true else isAxisAligned(rotationQuat, tol)
        }

        /**
         * 判断 dof 中是否包含 aligned
         */
        fun isAligned(dof: IDof): Boolean {
            // Searches nested composites recursively and compares with ALIGNED by reference.
            if (dof === IDof.ALIGNED) return true
            if (dof is IDof.CompositeDOF) {
                for (dof1 in dof.dofs) {
                    if (isAligned(dof1)) return true
                }
            }
            return false
        }
    }
}
