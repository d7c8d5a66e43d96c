/*
 * Lazily builds and caches an 18 by 18 dp vector icon: a solid green disc filling the viewport,
 * with three small circular holes in a row across its middle. The first read of the Icons.Edit
 * extension property runs the builder and stores the ImageVector in a file-private variable. Every
 * later read returns that same instance. Icons.edit is an alias that reads Icons.Edit, so both
 * names share the one cached vector.
 */
package com.jalnevia.component.ico.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.Icons

/**
 * Cache for the built vector. It is null until the first read of Icons.Edit, then set once, and
 * nothing in this file clears it.
 */
private var _edit: ImageVector? = null

val Icons.Edit : ImageVector
    get() {
        // Fast path: once the vector is built, it is returned without rebuilding the path data.
        if( _edit != null ) {
            return _edit!!
        }
        // Default size and viewport both use 18, so one path unit draws as one dp and path
        // coordinates run from 0 to 18 on each axis.
        _edit = Builder(name = "Edit", defaultWidth = 18.0.dp, defaultHeight = 18.0.dp,
                viewportWidth = 18.0f, viewportHeight = 18.0f).apply {
            // One path holds all four subpaths. Under NonZero filling, the dots become holes only
            // because their winding runs opposite to the outer circle.
            path(fill = SolidColor(Color(0xFF68CC89)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Outer circle of radius 9 centred at (9, 9), drawn as eight cubic segments that
                // start at the top point and pass through the left edge first.
                moveTo(9.0f, 0.0f)
                curveTo(7.22f, 0.0f, 5.4799f, 0.5278f, 3.9999f, 1.5168f)
                curveTo(2.5198f, 2.5057f, 1.3663f, 3.9113f, 0.6851f, 5.5559f)
                curveTo(0.0039f, 7.2004f, -0.1743f, 9.01f, 0.1729f, 10.7558f)
                curveTo(0.5202f, 12.5016f, 1.3774f, 14.1053f, 2.636f, 15.364f)
                curveTo(3.8947f, 16.6226f, 5.4984f, 17.4798f, 7.2442f, 17.8271f)
                curveTo(8.99f, 18.1743f, 10.7996f, 17.9961f, 12.4442f, 17.3149f)
                curveTo(14.0887f, 16.6337f, 15.4943f, 15.4802f, 16.4832f, 14.0001f)
                curveTo(17.4722f, 12.5201f, 18.0f, 10.78f, 18.0f, 9.0f)
                curveTo(18.0f, 6.613f, 17.0518f, 4.3239f, 15.364f, 2.636f)
                curveTo(13.6761f, 0.9482f, 11.387f, 0.0f, 9.0f, 0.0f)
                close()
                // First hole: a circle of radius 1.125 centred at about (3.97, 9). It starts at
                // its bottom point (y = 10.125 = 9 + 1.125) and passes through its left side
                // first, the reverse turn of the outer circle.
                moveTo(3.9675f, 10.125f)
                curveTo(3.745f, 10.125f, 3.5275f, 10.059f, 3.3425f, 9.9354f)
                curveTo(3.1575f, 9.8118f, 3.0133f, 9.6361f, 2.9281f, 9.4305f)
                curveTo(2.843f, 9.2249f, 2.8207f, 8.9987f, 2.8641f, 8.7805f)
                curveTo(2.9075f, 8.5623f, 3.0147f, 8.3618f, 3.172f, 8.2045f)
                curveTo(3.3293f, 8.0472f, 3.5298f, 7.94f, 3.748f, 7.8966f)
                curveTo(3.9663f, 7.8532f, 4.1925f, 7.8755f, 4.398f, 7.9606f)
                curveTo(4.6036f, 8.0458f, 4.7793f, 8.19f, 4.9029f, 8.375f)
                curveTo(5.0265f, 8.56f, 5.0925f, 8.7775f, 5.0925f, 9.0f)
                curveTo(5.0925f, 9.2984f, 4.974f, 9.5845f, 4.763f, 9.7955f)
                curveTo(4.552f, 10.0065f, 4.2659f, 10.125f, 3.9675f, 10.125f)
                close()
                // Second hole: the same shape shifted right by 5.625, centred at about (9.59, 9),
                // near the middle of the disc.
                moveTo(9.5925f, 10.125f)
                curveTo(9.37f, 10.125f, 9.1525f, 10.059f, 8.9675f, 9.9354f)
                curveTo(8.7825f, 9.8118f, 8.6383f, 9.6361f, 8.5531f, 9.4305f)
                curveTo(8.468f, 9.2249f, 8.4457f, 8.9987f, 8.4891f, 8.7805f)
                curveTo(8.5325f, 8.5623f, 8.6397f, 8.3618f, 8.797f, 8.2045f)
                curveTo(8.9543f, 8.0472f, 9.1548f, 7.94f, 9.373f, 7.8966f)
                curveTo(9.5913f, 7.8532f, 9.8175f, 7.8755f, 10.023f, 7.9606f)
                curveTo(10.2286f, 8.0458f, 10.4043f, 8.19f, 10.5279f, 8.375f)
                curveTo(10.6515f, 8.56f, 10.7175f, 8.7775f, 10.7175f, 9.0f)
                curveTo(10.7175f, 9.2984f, 10.599f, 9.5845f, 10.388f, 9.7955f)
                curveTo(10.177f, 10.0065f, 9.8909f, 10.125f, 9.5925f, 10.125f)
                close()
                // Third hole: shifted another 5.625, centred at about (15.22, 9), which mirrors
                // the first hole about x = 9.
                moveTo(15.2175f, 10.125f)
                curveTo(14.995f, 10.125f, 14.7775f, 10.059f, 14.5925f, 9.9354f)
                curveTo(14.4075f, 9.8118f, 14.2633f, 9.6361f, 14.1781f, 9.4305f)
                curveTo(14.093f, 9.2249f, 14.0707f, 8.9987f, 14.1141f, 8.7805f)
                curveTo(14.1575f, 8.5623f, 14.2647f, 8.3618f, 14.422f, 8.2045f)
                curveTo(14.5793f, 8.0472f, 14.7798f, 7.94f, 14.998f, 7.8966f)
                curveTo(15.2163f, 7.8532f, 15.4425f, 7.8755f, 15.648f, 7.9606f)
                curveTo(15.8536f, 8.0458f, 16.0293f, 8.19f, 16.1529f, 8.375f)
                curveTo(16.2765f, 8.56f, 16.3425f, 8.7775f, 16.3425f, 9.0f)
                curveTo(16.3425f, 9.2984f, 16.224f, 9.5845f, 16.013f, 9.7955f)
                curveTo(15.802f, 10.0065f, 15.5159f, 10.125f, 15.2175f, 10.125f)
                close()
            }
        }.build()
        // The non-null assertion holds because the assignment above has just run.
        return _edit!!
    }

/**
 * Without this rename, Icons.edit and Icons.Edit would both compile to a JVM getter named getEdit
 * taking an Icons receiver, and the two signatures would clash.
 */
@get:JvmName("getEditLowerCase")
val Icons.edit: ImageVector get() = Icons.Edit
