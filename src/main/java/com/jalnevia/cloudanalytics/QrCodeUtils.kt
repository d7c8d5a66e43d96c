/*
 * Turns a text into a QR code drawn as a Compose vector. generateQrCodeBitMatrix encodes the text
 * with ZXing into a square BitMatrix, and generateQrCodeImageVector traces each set bit of that
 * matrix as a filled unit square. A WriterException becomes null in the first, and the second
 * returns null for a null matrix, so the two can be chained directly.
 */
package com.jalnevia.cloudanalytics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.util.EnumMap

/**
 * 生成二维码BitMatrix
 */
fun generateQrCodeBitMatrix(content: String, size: Int = 512): BitMatrix? {
    return try {
        val writer = QRCodeWriter()
        // UTF-8 lets non-ASCII text encode correctly, and level H is the strongest QR error
        // correction level, at the cost of a denser code.
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
            put(EncodeHintType.CHARACTER_SET, "UTF-8")
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
        }

        // Width and height are both size, so the default asks for 512 by 512; only WriterException
        // is caught, and any other exception from encode reaches the caller.
        writer.encode(
            content,
            BarcodeFormat.QR_CODE,
            size,
            size,
            hints
        )
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    }
}

fun generateQrCodeImageVector(bitMatrix: BitMatrix?): ImageVector? {
    if (bitMatrix == null) return null

    val width = bitMatrix.width
    val height = bitMatrix.height
    val pathData = mutableListOf<PathNode>()

    // 遍历矩阵生成路径
    for (x in 0 until width) {
        for (y in 0 until height) {
            // A set bit at x=2, y=3 becomes the closed square from (2,3) to (3,4); neighbouring
            // squares share edges but never overlap, and each adds five nodes to the path.
            if (bitMatrix[x, y]) { // 当前位置为黑色
                pathData.addAll(
                    listOf(
                        PathNode.MoveTo(x.toFloat(), y.toFloat()),
                        PathNode.LineTo((x + 1).toFloat(), y.toFloat()),
                        PathNode.LineTo((x + 1).toFloat(), (y + 1).toFloat()),
                        PathNode.LineTo(x.toFloat(), (y + 1).toFloat()),
                        PathNode.Close
                    )
                )
            }
        }
    }

    // 构建ImageVector
    return ImageVector.Builder(
        name = "QRCode",
        defaultWidth = width.dp,
        defaultHeight = height.dp,
        viewportWidth = width.toFloat(),
        viewportHeight = height.toFloat()
    ).apply {
        // There is one viewport unit per matrix bit, with a default size in dp equal to the matrix
        // size; an all-clear matrix skips addPath and yields an empty vector of that size.
        if (pathData.isNotEmpty()) {
            addPath(
                pathData = pathData,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color.Black),
                fillAlpha = 1f
            )
        }
    }.build()
}
