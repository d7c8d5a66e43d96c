/*
 * Renders a string into an ABGR image with AWT, then turns it into a textured quad drawable or a
 * bare texture. Both public quad builders get the quad width from the image's aspect ratio and a
 * given height. They work out four corners and hand them to a private builder. That builder fills
 * the position, normal, UV and index buffers and attaches a TextMaterial. The first builder places
 * the quad around a point by an attachment code; the second grows it from a min corner.
 */
package com.jalnevia.zxapp.utils

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.Texture2D
import com.jalnevia.engine.scene.drawable.TextureMeshDrawable
import com.jalnevia.engine.scene.drawable.convertImageToTexture2D
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.TextMaterial
import java.awt.Font
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import kotlin.math.ceil

fun createTextureMeshDrawable(
    position: Vector3f,
    fontHeight:Float,
    attachment: Int,
    s:String,
    color: ColorRGBA,
    scale: Double,
) : TextureMeshDrawable {
    val img = stringToBufferedImage(s, color, scale)
    val height = fontHeight
    // The width keeps the image's aspect ratio at the requested height; for example, a 130x60
    // image at fontHeight 2 gives a width of about 4.33.
    val width = img.width.toFloat() / img.height * height

    val start:Vector3f
    val end:Vector3f

    // position is the anchor and y grows upward; for example, attachment 2 at (0,0) with that
    // width gives start (-2.17,-2) and end (2.17,0). Code 5 and any unlisted value fall through to
    // the centered case.
    when(attachment) {
        1 -> {     //左上
            start = position.clone()
            start.y -= height
            end = position.clone()
            end.x += width
        }
        2 -> {     //上中
            start = position.clone()
            start.x -= width / 2
            start.y -= height
            end = position.clone()
            end.x += width / 2
        }
        3 -> {     //右上
            start = position.clone()
            start.x -= width
            start.y -= height
            end = position.clone()
        }

        4 -> {     //左中
            start = position.clone()
            start.y -= height / 2
            end = position.clone()
            end.x += width
            end.y += height / 2
        }
        6 -> {     //右中
            start = position.clone()
            start.x -= width
            start.y -= height / 2
            end = position.clone()
            end.y += height / 2
        }

        7 -> {     //左下
            start = position.clone()
            end = position.clone()
            end.x += width
            end.y += height
        }
        8 -> {     //下中
            start = position.clone()
            start.x -= width / 2
            end = position.clone()
            end.x += width / 2
            end.y += height
        }
        9 -> {     //右下
            start = position.clone()
            start.x -= width
            end = position.clone()
            end.y += height
        }

        else -> {     //默认居中对齐
            start = position.clone()
            start.x -= width / 2
            start.y -= height / 2
            end = position.clone()
            end.x += width / 2
            end.y += height / 2
        }
    }

    val initPos = start
    val endPos = end

    // start is the lower-left corner and end the upper-right one; the other two corners are built
    // from them, all at start's z.
    val topLeft:Vector3f = Vector3f()
    topLeft.x = initPos.x
    topLeft.y = endPos.y
    topLeft.z = initPos.z

    val bottomRight:Vector3f = Vector3f()
    bottomRight.x = endPos.x
    bottomRight.y = initPos.y
    bottomRight.z = initPos.z

    return createTextureMeshDrawable(initPos, bottomRight, endPos, topLeft, img)
}


fun createTextureMeshDrawable(
    min: Vector3f,
    max: Vector3f,
    s: String,
    color: ColorRGBA,
    scale: Double = 1.0
): TextureMeshDrawable {

    val img = stringToBufferedImage(s, color, scale)

    // Only the height max.y - min.y comes from the inputs; the width comes from the image aspect
    // ratio, not from max.x.
    val width = img.width.toFloat() / img.height * (max.y - min.y)

    // This writes into the caller's max vector.
    max.x = min.x + width

    max.minus(min)

    val v1 = min.clone()
    val v2:Vector3f = Vector3f()
    v2.x = max.x
    v2.y = min.y
    v2.z = min.z
    val v3 = max.clone()

    val v4:Vector3f = Vector3f()
    v4.x = min.x
    v4.y = max.y
    v4.z = min.z

    return createTextureMeshDrawable(v1, v2, v3, v4, img)
}

private fun createTextureMeshDrawable(
    v1: Vector3f,
    v2: Vector3f,
    v3: Vector3f,
    v4: Vector3f,
    img: BufferedImage
): TextureMeshDrawable {
    val vars = arrayOf(
        v1, v2, v3, v4
    )

    // The buffers hold four vertices at three floats each and two UV floats per vertex.
    val buffer = BufferUtils.createFloatBuffer(12)
    val normalBuffer = BufferUtils.createFloatBuffer(12)
    val uvBuffer = BufferUtils.createFloatBuffer(8)
    val indexBuffer = BufferUtils.createIntBuffer(3 * 6)

    val tempNormal = Vector3f.UNIT_Z

    for (item in vars) {
        buffer.put(item.x)
        buffer.put(item.y)
        buffer.put(item.z)

        normalBuffer.put(tempNormal.x)
        normalBuffer.put(tempNormal.y)
        normalBuffer.put(tempNormal.z)
    }

    // The UVs map v1..v4 to the texture corners (0,0), (1,0), (1,1) and (0,1), matching the
    // counterclockwise corner order from the lower-left.
    uvBuffer.put(0f)
    uvBuffer.put(0f)
    uvBuffer.put(1f)
    uvBuffer.put(0f)
    uvBuffer.put(1f)
    uvBuffer.put(1f)
    uvBuffer.put(0f)
    uvBuffer.put(1f)

    // Two triangles, 0-1-2 and 0-2-3, cover the quad; only six indices are written.
    indexBuffer.put(0)
    indexBuffer.put(1)
    indexBuffer.put(2)

    indexBuffer.put(0)
    indexBuffer.put(2)
    indexBuffer.put(3)

    val drawable = TextureMeshDrawable(buffer, indexBuffer, normalBuffer, uvBuffer)
    val material = TextMaterial(convertImageToTexture2D(img, true))
    material.isAlpha = true
    drawable.material = material
    // Culling is off, so the quad shows from both sides whatever its winding.
    drawable.material.renderState.faceCullMode = RenderState.FaceCullMode.Off
    return drawable
}

/**
 * 将文字转为rgba格式texture2d
 */
fun stringToTexture2D(s: String, color: ColorRGBA, scale: Double): Texture2D {

    val img = stringToBufferedImage(s, color, scale)

    return convertImageToTexture2D(img, true)
}

private fun stringToBufferedImage(
    text: String,
    color: ColorRGBA,
    scale: Double
): BufferedImage {
    val img = BufferedImage(
        1, 1,
        BufferedImage.TYPE_4BYTE_ABGR
    )

    // The 1x1 image only supplies a Graphics2D for measuring the string in this font.
    val g2dTest = img.graphics as Graphics2D

    val font = Font("", 0, 48)

    g2dTest.font = font
    val fontRenderContext = g2dTest.fontMetrics.fontRenderContext

    val r2d = font.getStringBounds(text, fontRenderContext)
    var imgHeight = r2d.height

    g2dTest.dispose()

    // Narrow strings are padded to a width of 65; for example, bounds 40 wide give a 65-pixel
    // image.
    val imgWidth = if (r2d.width < 65) 65.0 else r2d.width

    val img2 = BufferedImage(
        ceil(imgWidth).toInt(),
        ceil(imgHeight).toInt(),
        BufferedImage.TYPE_4BYTE_ABGR
    )
    val g2d = img2.graphics as Graphics2D

    // Only r, g and b reach the AWT color, so the text is drawn opaque; pixels outside the glyphs
    // stay transparent in the new ABGR image.
    g2d.color = java.awt.Color(color.r, color.g, color.b)
    g2d.font = font

    // The canvas size was measured without scaling, so scale resizes the glyphs inside an image of
    // fixed size.
    g2d.scale(scale, scale)

    val metrics = g2d.fontMetrics

    // Drawing at the ascent places the baseline so that the glyph tops start at the image's top
    // edge.
    g2d.drawString(text, 0, metrics.ascent)

    g2d.dispose()
    return img2
}
