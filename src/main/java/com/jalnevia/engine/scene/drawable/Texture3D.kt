/*
 * Holds a single-channel 3D volume of bytes or floats and uploads it to an OpenGL 3D texture.
 * Either setupData overload records the dimensions and buffer, and convertData picks the GL
 * formats. Both then raise needUpdate, so the actual upload waits until updateInGLThread runs on
 * the GL thread. Setup, update and upload are synchronized on the instance, so a buffer swap
 * cannot interleave with an upload.
 */
package com.jalnevia.engine.scene.drawable

import com.jalnevia.engine.scene.drawable.texture.Texture
import com.jalnevia.engine.util.RSFloatBuffer
import java.nio.ByteBuffer
import java.util.Objects
import kotlin.properties.Delegates
import org.lwjgl.opengl.GL33

class Texture3D : Texture() {
    var width: Int by Delegates.notNull()
    var height: Int by Delegates.notNull()
    var depth: Int by Delegates.notNull()
    lateinit var dataType: DataType
    private var internalFormat : Int by Delegates.notNull()
    private var formatFormat : Int by Delegates.notNull()
    private lateinit var pixels: ByteBuffer
    lateinit var data: ByteBuffer
    lateinit var sourceData : Any
    /**
     * Voxels per depth slice, for example a width of 4 and a height of 3 gives 12.
     */
    private var layerSize : Int by Delegates.notNull()
    /**
     * Raised by setupData and updateData, and cleared once the upload has been issued.
     */
    private var needUpdate = false



    @Synchronized
    fun setupData(width: Int, height: Int, depth: Int, data: ByteBuffer){
        this.width = width
        this.height = height
        this.depth = depth
        this.data = data
        dataType = DataType.Byte
        sourceData = data
        layerSize = width * height
        convertData(this.data, dataType)
        needUpdate = true
    }

    /**
     * For float data, the upload uses the RSFloatBuffer's underlying byte buffer, while sourceData
     * keeps the wrapper.
     */
    @Synchronized
    fun setupData(width: Int, height: Int, depth: Int, data : RSFloatBuffer){
        this.width = width
        this.height = height
        this.depth = depth
        this.data = data.data
        dataType = DataType.Float
        sourceData = data
        layerSize = width * height
        convertData(this.data, dataType)
        needUpdate = true
    }


    /**
     * Keeps the size and data type from the last setupData call, so setupData must run first,
     * because dataType is lateinit; the new buffer must match that size.
     */
    @Synchronized
    fun updateData(data: ByteBuffer){
        convertData(data, dataType)
        needUpdate = true
    }

    // Picks the single-channel GL formats for the data type and sets the pixels to upload
    private fun convertData(data : ByteBuffer, dataType : DataType){
        when(dataType){
            DataType.Byte -> {
                internalFormat = GL33.GL_R8
                formatFormat = GL33.GL_RED
                pixels = data
            }
            DataType.Float -> {
                internalFormat = GL33.GL_R32F
                formatFormat = GL33.GL_RED
                pixels = data
            }
        }
    }

    @Synchronized
    override fun updateInGLThread(){
        // A value of -1 means no GL texture exists yet; the deletion task is registered once,
        // together with creation.
        if(id == -1){
            id = GL33.glGenTextures()
            createDeleteTask(TextureDeleteObj(id))
        }
        if(needUpdate) {
            // Cleared before the upload, so a later setup call raises it again for another upload.
            needUpdate = false
            GL33.glBindTexture(GL33.GL_TEXTURE_3D, id)
            GL33.glTexParameteri(GL33.GL_TEXTURE_3D, GL33.GL_TEXTURE_WRAP_S, GL33.GL_CLAMP_TO_EDGE)
            GL33.glTexParameteri(GL33.GL_TEXTURE_3D, GL33.GL_TEXTURE_WRAP_T, GL33.GL_CLAMP_TO_EDGE)
            GL33.glTexParameteri(GL33.GL_TEXTURE_3D, GL33.GL_TEXTURE_WRAP_R, GL33.GL_CLAMP_TO_EDGE)
            GL33.glTexParameteri(GL33.GL_TEXTURE_3D, GL33.GL_TEXTURE_MIN_FILTER, GL33.GL_LINEAR)
            GL33.glTexParameteri(GL33.GL_TEXTURE_3D, GL33.GL_TEXTURE_MAG_FILTER, GL33.GL_LINEAR)
            if(dataType == DataType.Byte){
                // Byte rows whose width is not a multiple of 4 would otherwise be read as padded;
                // for example, a width of 3 would be read as 4 bytes a row.
                GL33.glPixelStorei(GL33.GL_UNPACK_ALIGNMENT, 1)
            }
            GL33.glTexImage3D(GL33.GL_TEXTURE_3D, 0, internalFormat, width, height, depth, 0, formatFormat, if(dataType == DataType.Byte) GL33.GL_UNSIGNED_BYTE else GL33.GL_FLOAT, pixels)

            GL33.glBindTexture(GL33.GL_TEXTURE_3D, 0)
            if(dataType == DataType.Byte) {
                // Restores the GL default of 4, so later uploads are not affected.
                GL33.glPixelStorei(GL33.GL_UNPACK_ALIGNMENT, 4)
            }
        }
    }

    /**
     * Only binds the texture and never uploads; for example, index 2 selects GL_TEXTURE2.
     */
    override fun active(index: Int) {
        GL33.glActiveTexture(GL33.GL_TEXTURE0 + index)
        GL33.glBindTexture(GL33.GL_TEXTURE_3D, id)
    }

    override fun hashCode(): Int {
        // ByteBuffer hashing and equality depend on the buffer's remaining contents, so moving its
        // position changes both.
        return Objects.hash(width, height, depth, data, dataType)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other is Texture3D) {
            return(super.equals(other)
                    && this.width == other.width
                    && this.height == other.height
                    && this.depth == other.depth
                    && (this.data == other.data)
                    && (this.dataType == other.dataType)
                    )
        }
        return false
    }

    override fun toString(): String {
        return "Texture3D " + this.hashCode() + " width=" + width + " height=" + height + " depth=" + depth
    }

}
