/*
 * Allocates direct, native-ordered NIO buffers and fills them with mesh data for a box, a flat
 * quad and an open half-ellipsoid shell. Each overload that takes an existing buffer reuses it
 * only when its limit already equals the requested size, and otherwise allocates a fresh one. The
 * geometry builders come in matched sets. Positions, triangle indices and normals for one shape
 * share one vertex order. A box index or normal buffer therefore only lines up with a box vertex
 * buffer, and the shell buffers only line up when built with the same segment counts.
 */
package com.jalnevia.engine.util

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.TransformComponent
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class BufferUtils {

    companion object {

        fun createFloatBuffer(size: Int): FloatBuffer {
            // Sizes count elements, not bytes, so createFloatBuffer(12) reserves 48 bytes and
            // returns a buffer whose capacity and limit are 12.
            val fb: FloatBuffer = ByteBuffer.allocateDirect(size * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer() // allocated size = size * 4 bytes32, size = floatBuffer.limit()
            fb.clear()
            return fb
        }

        fun createFloatBuffer(buf: FloatBuffer?, size: Int): FloatBuffer {
            // Reuse is decided on limit, not capacity. A capacity-72 buffer flipped after 36
            // writes has limit 36, so asking for 72 allocates anew. On reuse, rewind sets position
            // to 0 but keeps the limit and the old contents.
            if (buf == null || buf.limit() != size) {
                return createFloatBuffer(size)
            }
            buf.rewind()
            return buf
        }

        fun createRSFloatBuffer(size: Int): RSFloatBuffer {
            val bb: ByteBuffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder())
            bb.clear()
            return RSFloatBuffer(bb)
        }

        fun createRSFloatBuffer(buf: RSFloatBuffer?, size: Int): RSFloatBuffer {
            if (buf == null || buf.floatBuffer.limit() != size) {
                return createRSFloatBuffer(size)
            }
            buf.floatBuffer.rewind()
            return buf
        }

        fun createIntBuffer(size: Int): IntBuffer {
            val ib: IntBuffer = ByteBuffer.allocateDirect(size * 4)
                    .order(ByteOrder.nativeOrder()).asIntBuffer()
            ib.clear()
            return ib
        }

        fun createIntBuffer(buf: IntBuffer?, size: Int): IntBuffer {
            if (buf == null || buf.limit() != size) {
                return createIntBuffer(size)
            }
            buf.rewind()
            return buf
        }

        /**
         * Unlike the float and int variants, size here is already a byte count.
         */
        fun createByteBuffer(size: Int): ByteBuffer {
            val bb: ByteBuffer =
                    ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder())
            bb.clear()
            return bb
        }

        fun createByteBuffer(buf: ByteBuffer?, size: Int): ByteBuffer {
            if (buf == null || buf.limit() != size) {
                return createByteBuffer(size)
            }
            buf.rewind()
            return buf
        }

        fun createBoxVertexFloatBuffer(min: Vector3f, max: Vector3f, transformComponent: TransformComponent): FloatBuffer {
            // Face k owns vertices 4k to 4k+3, in the order front (z = min), back, left, right,
            // bottom, up. The index and normal builders below depend on that order.
            val fb = createFloatBuffer(72)//24个顶点 6个平面*4个顶点
            //face
            fb.put(min.x).put(min.y).put(min.z)
            fb.put(max.x).put(min.y).put(min.z)
            fb.put(max.x).put(max.y).put(min.z)
            fb.put(min.x).put(max.y).put(min.z)
            //back
            fb.put(min.x).put(min.y).put(max.z)
            fb.put(max.x).put(min.y).put(max.z)
            fb.put(max.x).put(max.y).put(max.z)
            fb.put(min.x).put(max.y).put(max.z)
            //left
            fb.put(min.x).put(min.y).put(min.z)
            fb.put(min.x).put(max.y).put(min.z)
            fb.put(min.x).put(max.y).put(max.z)
            fb.put(min.x).put(min.y).put(max.z)
            //right
            fb.put(max.x).put(min.y).put(min.z)
            fb.put(max.x).put(max.y).put(min.z)
            fb.put(max.x).put(max.y).put(max.z)
            fb.put(max.x).put(min.y).put(max.z)
            //bottom
            fb.put(min.x).put(min.y).put(min.z)
            fb.put(max.x).put(min.y).put(min.z)
            fb.put(max.x).put(min.y).put(max.z)
            fb.put(min.x).put(min.y).put(max.z)
            //up
            fb.put(min.x).put(max.y).put(min.z)
            fb.put(max.x).put(max.y).put(min.z)
            fb.put(max.x).put(max.y).put(max.z)
            fb.put(min.x).put(max.y).put(max.z)
            // A second pass transforms each corner in place. i walks 0, 3, ..., 69, and each xyz
            // triple is read with absolute get. The same Vector3f is passed as source and
            // destination, and the result is written back with absolute put. Absolute access
            // leaves the relative position at 72, so a relative reader must rewind or flip first.
            for (i in 0 until fb.capacity() step 3) {
                val pos = Vector3f(fb[i], fb[i + 1], fb[i + 2])
                transformComponent.toModelSpace(pos, pos)
                fb.put(i, pos.x)
                fb.put(i + 1, pos.y)
                fb.put(i + 2, pos.z)
            }
            return fb
        }

        /**
         * 和[createBoxVertexFloatBuffer]配合使用
         */
        fun createBoxIndexIntBuffer() : IntBuffer {
            // Each face is split along the diagonal 4k to 4k+2. The per-face order makes every
            // triangle's right-hand-rule normal point outward for the untransformed box, matching
            // createBoxNormalFloatBuffer. For example, front 0,2,1 on a unit box at the origin
            // gives (p2-p0)x(p1-p0) = (0,0,-1).
            val ib = createIntBuffer(36)
            //face
            ib.put(0).put(2).put(1)
            ib.put(0).put(3).put(2)
            //back
            ib.put(4).put(5).put(6)
            ib.put(4).put(6).put(7)
            //left
            ib.put(8).put(10).put(9)
            ib.put(8).put(11).put(10)
            //right
            ib.put(12).put(13).put(14)
            ib.put(12).put(14).put(15)
            //bottom
            ib.put(16).put(17).put(18)
            ib.put(16).put(18).put(19)
            //up
            ib.put(20).put(22).put(21)
            ib.put(20).put(23).put(22)
            return ib
        }

        /**
         * 如果使用的是[createBoxVertexFloatBuffer]函数创建的标准包围盒，则存在一个对应的法向量排列
         * 6个平面，每个平面4个顶点
         */
        fun createBoxNormalFloatBuffer() : FloatBuffer {
            // These are fixed axis vectors that never pass through a TransformComponent, so they
            // describe the box in its own axes.
            val fb = createFloatBuffer(72)
            //face
            fb.put(0f).put(0f).put(-1f)
            fb.put(0f).put(0f).put(-1f)
            fb.put(0f).put(0f).put(-1f)
            fb.put(0f).put(0f).put(-1f)
            //back
            fb.put(0f).put(0f).put(1f)
            fb.put(0f).put(0f).put(1f)
            fb.put(0f).put(0f).put(1f)
            fb.put(0f).put(0f).put(1f)
            //left
            fb.put(-1f).put(0f).put(0f)
            fb.put(-1f).put(0f).put(0f)
            fb.put(-1f).put(0f).put(0f)
            fb.put(-1f).put(0f).put(0f)
            //right
            fb.put(1f).put(0f).put(0f)
            fb.put(1f).put(0f).put(0f)
            fb.put(1f).put(0f).put(0f)
            fb.put(1f).put(0f).put(0f)
            //bottom
            fb.put(0f).put(-1f).put(0f)
            fb.put(0f).put(-1f).put(0f)
            fb.put(0f).put(-1f).put(0f)
            fb.put(0f).put(-1f).put(0f)
            //up
            fb.put(0f).put(1f).put(0f)
            fb.put(0f).put(1f).put(0f)
            fb.put(0f).put(1f).put(0f)
            fb.put(0f).put(1f).put(0f)
            return fb
        }

        /**
         * 四个点必须在同一平面上 且 构成 凸多边形
         */
        fun createQuadVertexFloatBuffer(p0: Vector3f, p1: Vector3f, p2: Vector3f, p3: Vector3f) : FloatBuffer {
            val fb = createFloatBuffer(12)//cap = 12
            fb.put(p0.x).put(p0.y).put(p0.z)
            fb.put(p1.x).put(p1.y).put(p1.z)
            fb.put(p2.x).put(p2.y).put(p2.z)
            fb.put(p3.x).put(p3.y).put(p3.z)
            return fb
        }

        /**
         * 和[createQuadVertexFloatBuffer]配合使用
         */
        fun createQuadNormalFloatBuffer(p0: Vector3f, p1: Vector3f, p2: Vector3f, p3: Vector3f) : FloatBuffer {
            val fb = createFloatBuffer(12)
            // Only p0, p1 and p2 set the normal, and its direction follows the right-hand rule for
            // p0→p1→p2. For example, p0=(0,0,0), p1=(1,0,0), p2=(1,1,0) gives (0,0,1). The same
            // normal is then repeated for all four vertices.
            val normal = p1.minus(p0).cross(p2.minus(p0)).normalize() //箭头-源点=向量
            fb.put(normal.x).put(normal.y).put(normal.z)
            fb.put(normal.x).put(normal.y).put(normal.z)
            fb.put(normal.x).put(normal.y).put(normal.z)
            fb.put(normal.x).put(normal.y).put(normal.z)
            return fb
        }

        /**
         * 椭圆形壳体的顶点
         */
        fun createOvalShellVertexFloatBuffer(center: Vector3f, radiusX : Float, radiusY : Float, height : Float ,widthSegment : Int, heightSegment : Int) : FloatBuffer {
            // Points are written row by row over i, then j. With widthSegment=4 and
            // heightSegment=2 that is 15 points and 45 floats. Both counts must be positive, since
            // a zero makes u or v 0/0, which is NaN.
            val positionCount = (heightSegment + 1) * (widthSegment + 1)
            val vb = createFloatBuffer(positionCount * 3)
            for (i in 0..heightSegment) {
                for (j in 0..widthSegment) {
                    //比例
                    val u = j.toFloat() / widthSegment
                    val v = i.toFloat() / heightSegment
                    //theta: 由0增到π/2, phi: 由0增到2π
                    val theta = Math.PI * v * 0.5
                    val phi = 2.0 * Math.PI * u
                    //极坐标的转换，可以计算出每个顶点的xyz坐标
                    val x = cos(phi) * sin(theta)
                    val y = sin(phi) * sin(theta)
                    val z = cos(theta)
                    vb.put(x.toFloat() * radiusX + center.x)
                    vb.put(y.toFloat() * radiusY + center.y)
                    vb.put(z.toFloat() * height + center.z)
                }
            }
            return vb
        }

        /**
         * 和[createOvalShellVertexFloatBuffer]配合使用
         */
        fun createOvalShellIndicesIntBuffer(widthSegment: Int, heightSegment: Int) : IntBuffer {
            val indexCount = (heightSegment * widthSegment) * 6
            val ib = createIntBuffer(indexCount)
            for (i in 0 until heightSegment) {
                for (j in 0 until widthSegment) {
                    // Uses the vertex builder's row stride of widthSegment+1. With widthSegment=4,
                    // cell i=0, j=0 gives indices 0, 5, 6, 1 and emits triangles 0,5,6 and 0,6,1.
                    val index0 = i * (widthSegment + 1) + j
                    val index1 = (i + 1) * (widthSegment + 1) + j
                    val index2 = (i + 1) * (widthSegment + 1) + j + 1
                    val index3 = i * (widthSegment + 1) + j + 1
                    ib.put(index0)//上三角
                    ib.put(index1)
                    ib.put(index2)
                    ib.put(index0)//下三角
                    ib.put(index2)
                    ib.put(index3)
                }
            }
            return ib
        }

        /**
         * 和[createOvalShellVertexFloatBuffer]配合使用
         */
        fun createOvalShellNormalFloatBuffer(radiusX : Float, radiusY : Float, height : Float, widthSegment : Int, heightSegment: Int) : FloatBuffer {
            val positionCount = (heightSegment + 1) * (widthSegment + 1)
            val fb = createFloatBuffer(positionCount * 3)
            for (i in 0..heightSegment) {
                for (j in 0..widthSegment) {
                    //比例
                    val u = j.toFloat() / widthSegment
                    val v = i.toFloat() / heightSegment
                    //theta: 由0增到π/2, phi: 由0增到2π
                    val theta = Math.PI * v * 0.5
                    val phi = 2.0 * Math.PI * u
                    //极坐标的转换，可以计算出每个顶点的法向量
                    val nx = cos(phi) * sin(theta) / radiusX
                    val ny = sin(phi) * sin(theta) / radiusY
                    val nz = cos(theta) / height
                    val len = sqrt(nx * nx + ny * ny + nz * nz)
                    fb.put((nx / len).toFloat())
                    fb.put((ny / len).toFloat())
                    fb.put((nz / len).toFloat())
                }
            }
            return fb
        }
    }
}
