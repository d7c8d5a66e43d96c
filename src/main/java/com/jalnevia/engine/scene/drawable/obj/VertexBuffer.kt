/*
 * Keeps vertex attribute or index data in a CPU-side NIO buffer and uploads it to an OpenGL buffer
 * object whenever it is marked dirty. Callers supply data through setupData or updateData, or edit
 * single components, and each of these sets needUpdate. Later, updateInGLThread runs on the thread
 * that holds the GL context: it creates the GL id on first use, uploads the buffer from position 0
 * to its limit and, for every type but INDEX, points the shader attribute named "in" plus the
 * type's string at it. The Type enum fixes each buffer's component count and element format, and
 * the companion helpers allocate matching LWJGL buffers.
 */
package com.jalnevia.engine.scene.drawable.obj

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.engine.adapter.lwjgl.deleteObject
import com.jalnevia.engine.scene.shader.ShadersProgram
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.ShortBuffer
import org.lwjgl.opengl.GL33
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL15

/**
 * An id of -1 means no GL buffer exists yet; setupData, updateInGLThread, delete and reset all
 * test or restore that value.
 */
@StabilityInferred(parameters = 0)
open class VertexBuffer(val type: Type) : NativeObj() {

    /**
     * updateInGLThread picks the element-array entry for Type.INDEX and the array entry for every
     * other type.
     */
    enum class BufferType(val glType: Int) {
        GL_ARRAY_BUFFER(0x8892),
        GL_ELEMENT_ARRAY_BUFFER(0x8893),
        GL_UNIFORM_BUFFER(0x8A11);
    }

    /**
     * Reading this before setupData or updateData throws UninitializedPropertyAccessException, and
     * so does setting numElements first, because its setter limits this buffer.
     */
    lateinit var data: Buffer
        private set

    val format: Format = type.format
    val components: Int = type.components
    /**
     * offset and stride are byte values passed straight to glVertexAttribPointer; the MAT4F_1 path
     * ignores both and computes its own.
     */
    var offset: Int = 0
    var stride: Int = 0
    /**
     * The setter sets the buffer limit in components, not bytes, so it bounds what glBufferData
     * uploads: 10 POSITION elements give a limit of 30 floats, and a limit past capacity throws
     * IllegalArgumentException.
     */
    var numElements = 0
        set(value) {
            field = value
            updateBufferLimit()
            needUpdate = true
        }

    var normalized = false

    /**
     * A usage change marks the buffer dirty, so the next GL pass uploads again with the new hint.
     */
    var usage = BufferUsage.GL_STATIC_DRAW
        set(value) {
            field = value
            needUpdate = true
        }

    /**
     * When above 0, it is passed to glVertexAttribDivisor so the attribute advances once per that
     * many instances; 0 leaves the divisor untouched.
     */
    var divider = 0

    /**
     * Dirty flag that updateInGLThread clears before uploading; every data or usage change sets
     * it.
     */
    var needUpdate = false

    @Synchronized
    fun setupData(usage: BufferUsage, data: Buffer, numElements:Int?=null) {
        check(id == -1) { "Data has already been sent. Can't send it again $this" }
        check(!data.isReadOnly) { "Data can't be read only" }
        this.usage = usage
        this.data = data
        this.numElements = numElements ?: data.capacity()/components
        needUpdate = true
    }

    @Synchronized
    fun updateData(data: Buffer, numElements:Int?=null) {
        check(!data.isReadOnly) { "Data can't be read only" }
        this.data = data
        this.numElements = numElements ?: data.capacity()/components
        needUpdate = true
    }

    private fun updateBufferLimit() = data.limit(numElements*components)

    /**
     * These helpers throw IllegalArgumentException unless the type's component count matches their
     * arity.
     */
    fun setElementComponent2(elementIndex: Int, v1: Any, v2:Any){
        require(components == 2){ "components must be 2" }
        setElementComponent(elementIndex, 0, v1)
        setElementComponent(elementIndex, 1, v2)
    }

    fun setElementComponent3(elementIndex: Int, v1: Any, v2: Any, v3: Any){
        require(components == 3){ "components must be 3" }
        setElementComponent(elementIndex, 0, v1)
        setElementComponent(elementIndex, 1, v2)
        setElementComponent(elementIndex, 2, v3)
    }

    fun setElementComponent4(elementIndex: Int, v1: Any, v2: Any, v3: Any, v4: Any){
        require(components == 4){ "components must be 4" }
        setElementComponent(elementIndex, 0, v1)
        setElementComponent(elementIndex, 1, v2)
        setElementComponent(elementIndex, 2, v3)
        setElementComponent(elementIndex, 3, v4)
    }

    @Synchronized
    fun setElementComponent(elementIndex: Int, componentIndex: Int, value: Any) {
        // This check covers elementIndex against numElements.
        check(elementIndex in 0 until numElements){"Invalid element index: $elementIndex of [0, $numElements)"}
        val i = elementIndex*components
            when(format){
                Format.Byte, Format.UnsignedByte -> (data as ByteBuffer).put(i+componentIndex, value as Byte)
                Format.Short, Format.UnsignedShort -> (data as ShortBuffer).put(i+componentIndex, value as Short)
                Format.Integer, Format.UnsignedInt -> (data as IntBuffer).put(i+componentIndex, value as Int)
                Format.Float -> (data as FloatBuffer).put(i+componentIndex, value as Float)
                else -> throw UnsupportedOperationException("Unrecognized buffer format: $format")
            }
        needUpdate = true
    }

    /**
     * Returns the boxed value from an absolute get, which throws IndexOutOfBoundsException at or
     * past the buffer limit.
     */
    fun getElementComponent(elementIndex: Int, componentIndex: Int): Any {
        val i = elementIndex*components
            return when(format){
                Format.Byte, Format.UnsignedByte -> {
                    (data as ByteBuffer).get(i + componentIndex)
                }

                Format.Short, Format.UnsignedShort -> (data as ShortBuffer).get(i + componentIndex)
                Format.Integer, Format.UnsignedInt -> (data as IntBuffer).get(i + componentIndex)
                Format.Float -> (data as FloatBuffer).get(i + componentIndex)
                else -> throw UnsupportedOperationException("Unrecognized buffer format: $format")
            }
    }

    /**
     * 从 startIndex 移动到 dstIndex, 移动 size 个元素
     */
    fun moveData(startIndex:Int, size:Int, dstIndex: Int){
        // Indices and size count raw buffer slots (components), not elements. The copy order
        // handles overlap: it copies forward when moving down and backward when moving up. For
        // example, start 0, dst 2, size 3 writes slots 4, 3, 2 from 2, 1, 0 before the sources are
        // overwritten. needUpdate is left unchanged, so callers set it to upload.
        if(startIndex == dstIndex){
            return
        }
                when(val buffer = data){
                    is ByteBuffer -> {
                        if(dstIndex < startIndex){
                            for(i in 0 until size){
                                buffer.put(dstIndex + i, buffer.get(startIndex + i))
                            }
                        } else {
                            for(i in size - 1 downTo 0){
                                buffer.put(dstIndex + i, buffer.get(startIndex + i))
                            }
                        }
                    }

                    is ShortBuffer-> {
                        if(dstIndex < startIndex){
                            for(i in 0 until size){
                                buffer.put(dstIndex + i, buffer.get(startIndex + i))
                            }
                        } else {
                            for(i in size - 1 downTo 0){
                                buffer.put(dstIndex + i, buffer.get(startIndex + i))
                            }
                        }
                    }

                    is IntBuffer -> {
                        if(dstIndex < startIndex){
                            for(i in 0 until size){
                                buffer.put(dstIndex + i, buffer.get(startIndex + i))
                            }
                        } else {
                            for(i in size - 1 downTo 0){
                                buffer.put(dstIndex + i, buffer.get(startIndex + i))
                            }
                        }
                    }

                    is FloatBuffer -> {
                        if(dstIndex < startIndex){
                            for(i in 0 until size){
                                buffer.put(dstIndex + i, buffer.get(startIndex + i))
                            }
                        } else {
                            for(i in size - 1 downTo 0){
                                buffer.put(dstIndex + i, buffer.get(startIndex + i))
                            }
                        }
                    }

                    else -> throw UnsupportedOperationException("cannot get read only buffer: $data")
                }
    }

    /**
     * asReadOnlyBuffer shares the content and copies the limit but has its own position, so
     * rewinding the view does not move data; later writes to data show through it.
     */
    val dataReadOnly: Buffer get() {
        val returnData = when(val buffer = data) {
            is ByteBuffer -> buffer.asReadOnlyBuffer()
            is ShortBuffer-> buffer.asReadOnlyBuffer()
            is IntBuffer -> buffer.asReadOnlyBuffer()
            is FloatBuffer -> buffer.asReadOnlyBuffer()
            else -> throw UnsupportedOperationException("cannot get read only buffer: $data")
        }
        returnData.rewind()
        return returnData
    }

    @Synchronized
    fun updateInGLThread(
        currentShadersProgram: ShadersProgram,
    ) {
        if (needUpdate) {
            needUpdate = false
            // The GL buffer is created lazily on the first dirty pass, and its deletion is
            // registered right away with the new id.
            if (id == -1) {
                id = GL33.glGenBuffers()
                createDeleteTask(VboDeleteObj(id))
            }
            val bufferType = if (type == Type.INDEX) BufferType.GL_ELEMENT_ARRAY_BUFFER else BufferType.GL_ARRAY_BUFFER
            // Builds names such as "inPosition". TEX_COORD and TEX_COORD_3D both resolve to
            // "inTexCoord".
            val s = if (type == Type.INDEX) "" else type.str
            val s1 = "in$s"
            // The bind is needed for the upload and also for glVertexAttribPointer, which records
            // the buffer currently bound as the array buffer.
            GL33.glBindBuffer(bufferType.glType, id)
            // Rewinding makes the upload start at slot 0 and run to the limit, whatever position
            // earlier relative operations left behind.
            data.rewind()
            // The runtime type check selects the matching LWJGL glBufferData overload.
            when (val buffer = data) {
                is ByteBuffer -> GL33.glBufferData(bufferType.glType, buffer, usage.glUsage)
                is ShortBuffer -> GL33.glBufferData(bufferType.glType, buffer, usage.glUsage)
                is IntBuffer -> GL33.glBufferData(bufferType.glType, buffer, usage.glUsage)
                is FloatBuffer -> GL33.glBufferData(bufferType.glType, buffer, usage.glUsage)
                else -> throw UnsupportedOperationException("cannot get read only buffer: $data")
            }
            if (type != Type.INDEX) {
                val attributeLocation = currentShadersProgram.getAttributeLocation(s1)
                // If the program has no such attribute, the data is still uploaded but no pointer
                // is set.
                if (attributeLocation != -1) {
                    when (type) {
                        // 4x4 float matrix attribute: spread over four consecutive locations
                        Type.MAT4F_1 -> {
                            // Each matrix is four columns of 4 floats: the stride is 4*4*4 = 64
                            // bytes, and column i starts at i*16 bytes (0, 16, 32, 48) on location
                            // attributeLocation+i.
                            val size = 4
                            val columns = 4
                            val byteStride = size * columns * size
                            for (i in 0 until columns) {
                                GL33.glEnableVertexAttribArray(attributeLocation + i)
                                GL33.glVertexAttribPointer(
                                    attributeLocation + i,
                                    size, format.glValue,
                                    normalized, byteStride, (i * columns * size).toLong()
                                )
                                // The divisor is applied to each column location, so the whole
                                // matrix advances per instance.
                                if(divider > 0){
                                    GL33.glVertexAttribDivisor(attributeLocation + i, divider)
                                }
                            }
                        }

                        else -> {
                            GL33.glEnableVertexAttribArray(attributeLocation)
                            GL33.glVertexAttribPointer(
                                attributeLocation,
                                components, format.glValue,
                                normalized, stride, offset.toLong()
                            )
                            if(divider > 0){
                                GL33.glVertexAttribDivisor(attributeLocation, divider)
                            }
                        }
                    }
                }
            }

        }
    }

    fun delete() {
        // The registered task deletes the id now and not again when this buffer is collected.
        cleanable?.clean()
        // With id back at -1, setupData is accepted again and the next dirty pass creates a fresh
        // GL buffer.
        id = -1
    }

    @Synchronized
    fun reset() {
        if (id != -1) {
            deleteObject(VboDeleteObj(id))
        }
        id = -1
        needUpdate = false
    }

    override fun toString(): String = "vbo id=$id type=$type"

    fun isSameType(other: VertexBuffer): Boolean {
        // Compares layout and usage only; data, numElements and divider are ignored.
        return type == other.type && usage == other.usage && format == other.format
                && components == other.components && stride == other.stride
                && offset == other.offset && normalized == other.normalized
    }

    /**
     * index, len and outIndex count raw slots, as in moveData. outData must be the same NIO buffer
     * class as data, or the cast throws ClassCastException.
     */
    fun copy(index: Int, len: Int, outData: Buffer, outIndex: Int) {
        when(format){
            Format.Byte, Format.UnsignedByte -> copyData(data as ByteBuffer, outData as ByteBuffer, index, len, outIndex)
            Format.Short, Format.UnsignedShort -> copyData(data as ShortBuffer, outData as ShortBuffer, index, len, outIndex)
            Format.Integer, Format.UnsignedInt -> copyData(data as IntBuffer, outData as IntBuffer, index, len, outIndex)
            Format.Float -> copyData(data as FloatBuffer, outData as FloatBuffer, index, len, outIndex)
            else -> throw UnsupportedOperationException("Unrecognized buffer format: $format")
        }
    }

    private fun copyData(src: ByteBuffer, dst: ByteBuffer, srcIndex: Int, len: Int, dstIndex: Int) {
        // Narrowing src to the range from srcIndex to srcIndex+len and slicing it gives a view of
        // exactly len values, so a single bulk put copies them into dst starting at dstIndex.
        src.position(srcIndex).limit(srcIndex + len)
        dst.position(dstIndex)
        dst.put(src.slice())
        src.position(src.capacity())
        dst.position(dstIndex + len)
    }

    private fun copyData(src: ShortBuffer, dst: ShortBuffer, srcIndex: Int, len: Int, dstIndex: Int) {
        src.position(srcIndex).limit(srcIndex + len)
        dst.position(dstIndex)
        dst.put(src.slice())
        src.position(src.capacity())
        dst.position(dstIndex + len)
    }

    private fun copyData(src: IntBuffer, dst: IntBuffer, srcIndex: Int, len: Int, dstIndex: Int) {
        src.position(srcIndex).limit(srcIndex + len)
        dst.position(dstIndex)
        dst.put(src.slice())
        src.position(src.capacity())
        dst.position(dstIndex + len)
    }

    private fun copyData(src: FloatBuffer, dst: FloatBuffer, srcIndex: Int, len: Int, dstIndex: Int) {
        src.position(srcIndex).limit(srcIndex + len)
        dst.position(dstIndex)
        dst.put(src.slice())
        src.position(src.capacity())
        dst.position(dstIndex + len)
    }

    fun validate() {
        // Right after the numElements setter runs, the limit equals numElements*components, so
        // this fails only when data's limit has been moved directly since then.
        if (numElements != data.limit() / components) {
            throw IllegalStateException("type=$type numElements: $numElements, data.limit() / components: ${data.limit() / components}")
        }
    }



    /**
     * str forms the shader attribute name "in"+str; components and format fix each element's
     * layout for this buffer type.
     */
    enum class Type(val str: String, val components: Int, val format: Format) {

        POSITION("Position", 3, Format.Float), //位置

        INDEX("Index", 1, Format.UnsignedInt),//索引

        NORMAL("Normal", 3, Format.Float), //法线

        COLOR("Color", 4, Format.Float),//color
        TEX_COORD("TexCoord", 2, Format.Float),//贴图坐标
        TEX_COORD_3D("TexCoord", 3, Format.Float),//3D贴图坐标
        /**
         * Sixteen floats per element, uploaded by updateInGLThread as four vec4 attribute
         * locations.
         */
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
     * byteSize is the size of one component; Double has no NIO dispatch in this class, so its
     * methods reject it.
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
         * size counts components, not bytes: a Float format with 3 components and 100 elements
         * gives a direct FloatBuffer of capacity 300, or 1200 bytes. Double throws
         * UnsupportedOperationException.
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
         * The typed helpers skip the format dispatch and return the concrete buffer type directly.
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
