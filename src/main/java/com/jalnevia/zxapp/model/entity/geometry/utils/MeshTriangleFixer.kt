package com.jalnevia.zxapp.model.entity.geometry.utils

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector3f
import java.util.Objects
import kotlin.math.roundToInt

internal class MeshTriangleFixer {
    private data class Edge(val p0: Int, val p1: Int) {
        /**
         * This Edge is directed: (a, b) and (b, a) are not equal, and reverse() gives the opposite
         * one.
         */
        override fun hashCode(): Int = Objects.hash(p0, p1)

        override fun equals(other: Any?): Boolean =
            other is Edge && other.p0 == p0 && other.p1 == p1

        fun reverse() = Edge(p1, p0)
    }
    
    /**
     * 制造网格外围
     */
    class MeshOutLine {
        private class Normal(val x: Float, val y: Float, val z: Float) {
            /**
             * Rounds to 0.001 precision, so for example 0.12349 and 0.1234 both become 123.
             */
            private fun quantize(value: Float): Int = (value * 1000.0).roundToInt()

            /**
             * Hashing the quantized components keeps hashCode consistent with equals, which also
             * compares quantized values.
             */
            override fun hashCode(): Int = Objects.hash(quantize(x), quantize(y), quantize(z))

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Normal) return false
                return quantize(x) == quantize(other.x) &&
                        quantize(y) == quantize(other.y) &&
                        quantize(z) == quantize(other.z)
            }
        }

        private class QuantizedVertex(
            val x: Float,
            val y: Float,
            val z: Float
        ) {
            private fun quantize(value: Float): Int {
                // Rounds to 0.001 precision so nearly equal coordinates compare equal.
                return (value * 1000.0).roundToInt()
            }

            override fun hashCode(): Int =
                Objects.hash(quantize(x), quantize(y), quantize(z))

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is QuantizedVertex) return false
                return quantize(x) == quantize(other.x) &&
                        quantize(y) == quantize(other.y) &&
                        quantize(z) == quantize(other.z)
            }
        }

        private class Edge(
            val p0: Int,
            val p1: Int,
            val normal: Normal
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Edge) return false
                
                val d1 = p0 == other.p0 && p1 == other.p1
                val d2 = p0 == other.p1 && p1 == other.p0
                // Edges are undirected here, but two edges on the same endpoints with different
                // normals stay distinct.
                return  (d1 || d2) && normal == other.normal
            }
            
            override fun hashCode(): Int {
                val hashList = listOf(p0, p1).sorted()
                // Endpoints are sorted before hashing so that (a, b) and (b, a) hash alike, which
                // matches equals treating both directions as the same edge.
                return Objects.hash(hashList[0], hashList[1], normal.hashCode())
            }
        }
    }
    
    /**
     * 点集
     */
    private class Loop(vertices: List<Vector3f>) {
        private var _vertices: List<Vector3f>
        private var _normal: Vector3f? = null
        private var _plane: Plane? = null
        private var _valid = true
    
        /**
        * 法线方向
         */
        val normal get() = _normal!!
    
        /**
         * 法线平面
         */
        val plane get(): Plane = _plane ?: run {
            _plane = Plane(normal, vertices[0])
            _plane!!
        }
    
        /**
         * 已处理的点集
         */
        val vertices get() = _vertices
        
        val valid get() = _valid
        

        init {
            // Rotating first puts a corner at index 0, so mergeLoop never drops a corner that is
            // also the loop's start.
            _vertices = resortPoints(vertices).let(::mergeLoop)
            
            if (valid) {
                val vend = _vertices.last()
                val v0 = _vertices[0]
                val vendDir = vend.minus(v0).normalize()
                
                // Any later non-collinear direction overwrites the normal, so the last such vertex
                // decides its sign.
                for (i in 1 until _vertices.size){
                    val dir = _vertices[i].minus(v0).normalize()
                    if(!dir.isSimilar(vendDir, 0.00001f) && !dir.isSimilar(vendDir.negate(), 0.00001f)){
                        //法线方向得两个矢量所在平面
                          val normal = dir.cross(vendDir).normalize()
                        _normal = normal
                    }
                }
        
                // 所有点共线，不组成平面围环
                if(_normal == null) _valid = false
            }
        }

    
        // 合并共线的点
        private fun mergeLoop(rowPoints: List<Vector3f>): List<Vector3f>{
            // Fewer than three points cannot enclose an area.
            if(rowPoints.size < 3) {
                _valid = false
                return rowPoints
            }
            
            var lastDir = rowPoints[1].minus(rowPoints[0]).normalize()
            // The first point is always kept, so it must be a corner, which resortPoints arranges.
            val points = mutableListOf(rowPoints[0])
            for (index in 1 until rowPoints.size){
                val dir = (rowPoints[(index + 1) % rowPoints.size]) // 判断最后一个点时，需要与第一个点比较
                    .minus(rowPoints[index]).normalize()
                // A point is kept only where the direction changes. For A, B, C on one line
                // followed by D, B is dropped.
                if(!dir.isSimilar(lastDir, 0.00001f)){
                    points += rowPoints[index]
                    lastDir = dir
                }
            }
            
            return points
        }
        
        /** 
         * 重排围环的点索引
         */
        private fun resortPoints(rowPoints: List<Vector3f>): List<Vector3f>{
            // 围环点集中的第一个点和最后一个点同向，需要查找第一个反向的点
            // 比如结尾：V…，V0-5，V0-6，V0-4，开头：V0-6，V0-4，V…
    
            val lastDir = rowPoints[0].minus(rowPoints.last()).normalize()
            val firstDir = rowPoints[1].minus(rowPoints[0]).normalize()
            
            var resortOffsetIndex = 0
            
            // 已经排序好的点集
            if (lastDir.isSimilar(firstDir, 0.00001f)) return rowPoints
            else {
                // 查找重排起始点
                for(i in 1 until rowPoints.size) {
                    val dir1 = (rowPoints[i] - rowPoints[i-1]).normalize()
                    val dir2 = (rowPoints[(i + 1) % rowPoints.size] - rowPoints[i]).normalize()
    
                    // The first index where the incoming and outgoing directions differ is a
                    // corner and becomes the new start.
                    if(!dir1.isSimilar(dir2, 0.00001f)) {
                        resortOffsetIndex = i
                        break
                    }
                }
                
                // No corner was found, so all the points are collinear.
                if (resortOffsetIndex == 0) {
                    _valid = false
                }
    
                // 重排起始点
                val points = mutableListOf<Vector3f>()
                for(i in rowPoints.indices){
                    // Rotation, for example size 5 with offset 2, gives the order 2, 3, 4, 0, 1.
                    points += rowPoints[(resortOffsetIndex + i) % rowPoints.size]
                }
                
                return points
            }
        }
    }

}
