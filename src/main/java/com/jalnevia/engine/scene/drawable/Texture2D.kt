/*
 * Turns pixel data into an OpenGL 2D texture in two stages. First, setupData or updateData stores
 * the size, chooses GL format constants from the DataFormat, keeps the pixel buffer and marks an
 * upload as pending. Then updateInGLThread, run on the GL thread, creates the texture id on first
 * use and uploads the buffer while that mark is set. The helpers below build a Texture2D from a
 * BufferedImage, either copying raster bytes directly or repacking pixel by pixel, with optional
 * vertical flipping. The shared fields are guarded by the object's monitor, so a producer thread
 * and the GL thread can interleave.
 */
package com.jalnevia.engine.scene.drawable

import com.jalnevia.engine.scene.drawable.texture.Texture
import com.jalnevia.engine.scene.drawable.texture.Texture.TextureDeleteObj
import com.jalnevia.engine.util.BufferUtils
import org.lwjgl.opengl.GL33
import java.awt.Transparency
import java.awt.image.BufferedImage
import java.awt.image.DataBuffer
import java.awt.image.DataBufferByte
import java.awt.image.DataBufferUShort
import java.nio.ByteBuffer
import java.util.Objects
import kotlin.properties.Delegates

/**
 * width, height and dataFormat must be set through setupData before updateData, hashCode or equals
 * runs, since those read notNull or lateinit fields and throw otherwise.
 */
class Texture2D : Texture() {
    //当前尺寸
    var width: Int by Delegates.notNull<Int>()
    var height: Int by Delegates.notNull<Int>()

    //数据格式
    lateinit var dataFormat: DataFormat

    //image类型
    private var internalFormat: Int by Delegates.notNull<Int>()
    /**
     * internalFormat is how the GPU stores the texture; formatFormat describes the byte layout of
     * pixels as handed to glTexImage2D.
     */
    private var formatFormat: Int by Delegates.notNull<Int>()

    //纹理数据
    private lateinit var pixels: ByteBuffer

    //用于标识是否需要更新纹理内容
    private var needUpdate = false

    //根据加载的数据生成纹理对于的字段，用于上传到GPU中
    @Synchronized
    fun setupData(width: Int, height: Int, data: ByteBuffer, dataFormat: DataFormat) {
        this.width = width
        this.height = height
        this.dataFormat = dataFormat
        // Runs after width and height are assigned because the ABGR8 case sizes its converted
        // buffer from them.
        convertData(data, dataFormat)
        // Set last, inside the lock, so the GL thread never sees the flag before the fields it
        // uploads.
        needUpdate = true
    }

    //更新数据
    @Synchronized
    fun updateData(data: ByteBuffer) {
        // Reuses the size and format from setupData, so data must match them in length and layout.
        convertData(data, dataFormat)
        needUpdate = true
    }

    /**
     * Only ABGR8 copies the data; every other case keeps the caller's buffer itself, so writes to
     * it before the upload reach the GPU.
     */
    private fun convertData(data: ByteBuffer, dataFormat: DataFormat) {
        when (dataFormat) {
            DataFormat.Luminance8 -> {
                internalFormat = GL33.GL_LUMINANCE
                formatFormat = GL33.GL_LUMINANCE
                pixels = data
            }
            DataFormat.BGR8 -> {
                internalFormat = GL33.GL_RGB8
                formatFormat = GL33.GL_BGR
                pixels = data
            }
            DataFormat.RGB8 -> {
                internalFormat = GL33.GL_RGB8
                formatFormat = GL33.GL_RGB
                pixels = data
            }
            DataFormat.RGBA8 -> {
                internalFormat = GL33.GL_RGBA8
                formatFormat = GL33.GL_RGBA
                pixels = data
            }
            DataFormat.ABGR8 -> {
                internalFormat = GL33.GL_RGBA
                formatFormat = GL33.GL_BGRA
                // The bytes are reordered into BGRA here so that formatFormat can describe them.
                pixels = convertABGRtoBGRA(data, width, height)
            }
            DataFormat.RGBA16F -> {
                internalFormat = GL33.GL_RGBA16F
                formatFormat = GL33.GL_RGBA
                pixels = data
            }
            DataFormat.RGBA32F -> {
                internalFormat = GL33.GL_RGBA32F
                formatFormat = GL33.GL_RGBA
                pixels = data
            }
        }
    }


    //当OpenGL线程需要更新纹理数据时调用
    @Synchronized
    override fun updateInGLThread() {
        // An id of -1 means no GL texture exists yet; the first call generates one and passes a
        // TextureDeleteObj for it to createDeleteTask, even when no data is pending.
        if (id == -1) {
            //产生新的纹理
            id =
                GL33.glGenTextures() // Generate texture id at first time.
            createDeleteTask(TextureDeleteObj(id))
        }
        if (needUpdate) {
            // Cleared so the same data is uploaded only once until setupData or updateData marks
            // it again.
            needUpdate = false
            //绑定纹理
            GL33.glBindTexture(GL33.GL_TEXTURE_2D, id)

            // 设置环绕模式
            GL33.glTexParameteri(
                GL33.GL_TEXTURE_2D,
                GL33.GL_TEXTURE_WRAP_S,
                GL33.GL_REPEAT
            ) // 水平方向环绕
            GL33.glTexParameteri(
                GL33.GL_TEXTURE_2D,
                GL33.GL_TEXTURE_WRAP_T,
                GL33.GL_REPEAT
            ) // 垂直方向环绕


            //设置FILTER模式
            GL33.glTexParameteri(
                GL33.GL_TEXTURE_2D,
                GL33.GL_TEXTURE_MIN_FILTER,
                GL33.GL_LINEAR
            )
            // With linear minification no mipmap levels are needed, and none are generated here.
            GL33.glTexParameteri(
                GL33.GL_TEXTURE_2D,
                GL33.GL_TEXTURE_MAG_FILTER,
                GL33.GL_LINEAR
            )
            //数据对齐方式为byte
            GL33.glPixelStorei(GL33.GL_UNPACK_ALIGNMENT, 1)

            // The unpack alignment of 1 set above lets rows be read tightly packed: a 3-pixel RGB8
            // row is 9 bytes, which an alignment of 4 would expect padded to 12. The pixel type is
            // GL_FLOAT for RGBA32F, GL_HALF_FLOAT for RGBA16F and unsigned bytes for every other
            // format.
            GL33.glTexImage2D(
                GL33.GL_TEXTURE_2D,
                0,
                internalFormat,
                width,
                height,
                0,
                formatFormat,
                if (dataFormat == DataFormat.RGBA32F) GL33.GL_FLOAT else if (dataFormat == DataFormat.RGBA16F) GL33.GL_HALF_FLOAT else GL33.GL_UNSIGNED_BYTE,
                pixels
            )
            GL33.glBindTexture(GL33.GL_TEXTURE_2D, 0) // 解绑到默认纹理
            // Restores the GL default alignment of 4 so later uploads that assume it are
            // unaffected.
            GL33.glPixelStorei(GL33.GL_UNPACK_ALIGNMENT, 4)
        }
    }


    /**
     * Does no upload; updateInGLThread must already have run for id to name a texture.
     */
    override fun active(index: Int) {
        // 绑定纹理到指定的纹理单元
        GL33.glActiveTexture(GL33.GL_TEXTURE0 + index)
        GL33.glBindTexture(GL33.GL_TEXTURE_2D, id)
    }

    override fun hashCode(): Int {
        // Hashes the same fields equals compares; ByteBuffer hashes its bytes from position to
        // limit, so equal contents give equal hashes.
        return Objects.hash(
            width,
            height,
            dataFormat,
            pixels
        ) + super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        } else {
            if (this === other) {
                return true
            } else {
                // Equal only when the base class agrees and size, format and the remaining pixel
                // bytes all match.
                if (other is Texture2D) return super.equals(other) && width == other.width && height == other.height && dataFormat == other.dataFormat && pixels == other.pixels
                return false
            }
        }
    }
}

/**
 * Reads width*height four-byte pixels from the source's current position, advancing it, and writes
 * them to a new direct buffer with the first byte of each pixel moved to the end: A,B,G,R becomes
 * B,G,R,A.
 */
fun convertABGRtoBGRA(abgrBuffer: ByteBuffer, width: Int, height: Int): ByteBuffer {
    val bgraBuffer = ByteBuffer.allocateDirect(width * height * 4) // 4字节（BGRA）
    val pixelCount = width * height
    for (i in 0..<pixelCount) {
        // 从 ABGR 顺序中读取一个像素
        val a = abgrBuffer.get() // Alpha
        val b = abgrBuffer.get() // Blue
        val g = abgrBuffer.get() // Green
        val r = abgrBuffer.get() // Red
        // 写入 BGRA 顺序
        bgraBuffer.put(b) // Blue
        bgraBuffer.put(g) // Green
        bgraBuffer.put(r) // Red
        bgraBuffer.put(a) // Alpha
    }
    // Sets limit to the bytes written and position to 0 so the upload reads from the start.
    bgraBuffer.flip() // 切换到读模式
    return bgraBuffer
}

/**
 * Matches img.type against three values whose raster bytes are copied as stored; any other type is
 * read through getRGB and repacked as RGB8 or RGBA8. With flipY the image's bottom row becomes the
 * buffer's first row, which GL treats as the bottom.
 */
fun convertImageToTexture2D(img: BufferedImage, flipY: Boolean): Texture2D {
    val width = img.width
    val height = img.height

    when (img.type) {
        5 -> {
            // BGR8
            val pixelData = extractImageData(img)!! as ByteArray
            // flipImage works in place on the raster's backing array, so img itself ends up upside
            // down too; 24 bits per pixel means 3 bytes.
            if (flipY) flipImage(pixelData, width, height, 24)
            val pixelBuffer = BufferUtils.createByteBuffer(img.width * img.height * 3)
            pixelBuffer.put(pixelData)
            pixelBuffer.flip()
            return Texture2D().apply { setupData(width, height, pixelBuffer, DataFormat.BGR8) }
        }

        6 -> {
            // ABGR8
            val pixelData = extractImageData(img)!! as ByteArray
            if (flipY) flipImage(pixelData, width, height, 32)
            val pixelBuffer = BufferUtils.createByteBuffer(img.width * img.height * 4)
            pixelBuffer.put(pixelData)
            pixelBuffer.flip()
            return Texture2D().apply { setupData(width, height, pixelBuffer, DataFormat.ABGR8) }
        }

        10 -> {
            // Luminance8
            val pixelData = extractImageData(img)!! as ByteArray
            if (flipY) flipImage(pixelData, width, height, 8)
            val pixelBuffer = BufferUtils.createByteBuffer(img.width * img.height)
            pixelBuffer.put(pixelData)
            pixelBuffer.flip()
            return Texture2D().apply { setupData(width, height, pixelBuffer, DataFormat.Luminance8) }
        }

        else -> {
            // 自动检测为 RGB8 或 RGBA8
            val hasAlpha = img.transparency != Transparency.OPAQUE
            if (hasAlpha) {
                // RGBA8
                val pixelBuffer = BufferUtils.createByteBuffer(img.width * img.height * 4)
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        // With flipY and height 4, output row 0 reads image row 3.
                        val flippedY = if (flipY) height - y - 1 else y
                        // getRGB returns a packed ARGB int in the default sRGB space; shifts of
                        // 16, 8, 0 and 24 pick R, G, B and A, so 0x80FF4020 is written as FF, 40,
                        // 20, 80.
                        val rgb = img.getRGB(x, flippedY)
                        pixelBuffer.put(((rgb shr 16) and 0xFF).toByte())
                            .put(((rgb shr 8) and 0xFF).toByte())
                            .put((rgb and 0xFF).toByte())
                            .put(((rgb shr 24) and 0xFF).toByte())
                    }
                }
                pixelBuffer.flip()
                return Texture2D().apply { setupData(width, height, pixelBuffer, DataFormat.RGBA8) }
            } else {
                // RGB8
                val pixelBuffer = BufferUtils.createByteBuffer(img.width * img.height * 3)
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        val flippedY = if (flipY) height - y - 1 else y
                        val rgb = img.getRGB(x, flippedY)
                        // Same unpacking as above with the alpha byte dropped.
                        pixelBuffer.put(((rgb shr 16) and 0xFF).toByte())
                            .put(((rgb shr 8) and 0xFF).toByte())
                            .put((rgb and 0xFF).toByte())
                    }
                }
                pixelBuffer.flip()
                return Texture2D().apply { setupData(width, height, pixelBuffer, DataFormat.RGB8) }
            }
        }
    }
}

/**
 * Returns the raster's backing array rather than a copy: a ByteArray for byte data, a ShortArray
 * for unsigned-short data, null for any other type.
 */
fun extractImageData(img: BufferedImage): Any? {
    return when (img.raster.dataBuffer.dataType) {
        DataBuffer.TYPE_BYTE -> (img.raster.dataBuffer as DataBufferByte).data
        DataBuffer.TYPE_USHORT -> (img.raster.dataBuffer as DataBufferUShort).data
        else -> null // 如果是其他类型，需额外处理
    }
}

/**
 * Swaps row h with row height-1-h across the top half using one scratch row. bpp is bits per
 * pixel, so width 5 at 24 bpp gives 15-byte rows; with an odd height the middle row stays put.
 */
fun flipImage(img: ByteArray, width: Int, height: Int, bpp: Int) {
    val rowSize = width * bpp / 8
    val buffer = ByteArray(rowSize)

    for (h in 0 until height / 2) {
        val oppositeH = height - h - 1
        System.arraycopy(img, h * rowSize, buffer, 0, rowSize)
        System.arraycopy(img, oppositeH * rowSize, img, h * rowSize, rowSize)
        System.arraycopy(buffer, 0, img, oppositeH * rowSize, rowSize)
    }
}
