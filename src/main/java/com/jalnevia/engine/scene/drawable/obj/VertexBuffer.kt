package com.jalnevia.engine.scene.drawable.obj

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.ShortBuffer

import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL15

class VertexBuffer {


    /**
     * Each type fixes how many values one vertex holds and their format; buffers for a type hold
     * components times the vertex count.
     */
    enum class Type(val str: String, val components: Int, val format: Format) {

        POSITION("Position", 3, Format.Float), //位置

        INDEX("Index", 1, Format.UnsignedInt),//索引

        NORMAL("Normal", 3, Format.Float), //法线

        COLOR("Color", 4, Format.Float),//color
        TEX_COORD("TexCoord", 2, Format.Float),//贴图坐标
        TEX_COORD_3D("TexCoord", 3, Format.Float),//3D贴图坐标
        MAT4F_1("Mat4f_1", 16, Format.Float),
        BONEID("HWBoneIndex", 4, Format.UnsignedInt),//骨骼id
        BONEWEIGHT("HWBoneWeight", 4, Format.Float),//骨骼权重
        ANIM1FRAME("Anim1Frame", 1, Format.Float),//动画帧
        ANIM2FRAME("Anim2Frame", 1, Format.Float),//动画帧
        ANIM_BLEND_FACTOR("AnimBlendFactor", 1, Format.Float),//动画融合因子
        SELECTED("Selected", 1, Format.UnsignedInt),//选择
        INSTANCE_COLOR("Instance_Color", 4, Format.Float)
    }

    /**
     * byteSize is the width of one component, so a vertex's stride is components * byteSize; for
     * example, POSITION is 3 * 4 = 12 bytes.
     */
    enum class Format(val byteSize: Int, val glValue: Int) {
        Float(4, GL11.GL_FLOAT),
        Double(8, GL11.GL_DOUBLE),
        Byte(1, GL11.GL_BYTE),
        UnsignedByte(1, GL11.GL_UNSIGNED_BYTE),
        Short(2, GL11.GL_SHORT),
        UnsignedShort(2, GL11.GL_UNSIGNED_SHORT),
        Integer(4, GL11.GL_INT),
        UnsignedInt(4, GL11.GL_UNSIGNED_INT)
    }

    enum class BufferUsage(val glUsage: Int) {
        GL_STATIC_DRAW(GL15.GL_STATIC_DRAW),
        GL_DYNAMIC_DRAW(GL15.GL_DYNAMIC_DRAW),
        GL_STREAM_DRAW(GL15.GL_STREAM_DRAW)
    }

    companion object {
        /**
         * The size counts elements, not bytes: POSITION for 100 vertices gives a FloatBuffer of
         * 300 floats (1200 bytes). Signed and unsigned formats share one buffer type. Double has
         * no case here and throws.
         */
        fun createBuffer(format: Format, components: Int, numElements: Int): Buffer {
            val size = components * numElements
            return when (format) {
                Format.Byte,
                Format.UnsignedByte -> BufferUtils.createByteBuffer(size)
                Format.Short,
                Format.UnsignedShort -> BufferUtils.createShortBuffer(size)
                Format.Integer,
                Format.UnsignedInt -> BufferUtils.createIntBuffer(size)
                Format.Float -> BufferUtils.createFloatBuffer(size)
                else -> throw UnsupportedOperationException("Unsupported format: $format")
            }
        }

        /**
         * Uses the same element-count rule as createBuffer, as do the helpers below.
         */
        fun createFloatBuffer(components: Int, numElements: Int): FloatBuffer {
            val size = components * numElements
            return BufferUtils.createFloatBuffer(size)
        }

        fun createIntBuffer(components: Int, numElements: Int): IntBuffer {
            val size = components * numElements
            return BufferUtils.createIntBuffer(size)
        }

        fun createShortBuffer(components: Int, numElements: Int): ShortBuffer {
            val size = components * numElements
            return BufferUtils.createShortBuffer(size)
        }

        fun createByteBuffer(components: Int, numElements: Int): ByteBuffer {
            val size = components * numElements
            return BufferUtils.createByteBuffer(size)
        }
    }
}
