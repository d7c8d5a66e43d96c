/*
 * Builds a 22 by 22 vector image the first time the DisplayGeometryOutlook extension property is
 * read on a GraphicstopGroup. It keeps the image in a private file-level variable and returns that
 * same instance on every later read. The image is two filled paths. The first holds three closed
 * regions: a left face, a right face and a top rhombus, arranged around x = 11. The second path
 * redraws the top rhombus in a different fill. Paths paint in the order they are added, so the
 * second one covers the top region of the first.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * The underscore-prefixed name would otherwise raise the ObjectPropertyName inspection. The field
 * is private to this file, so only the getter below reads or writes it.
 */
@Suppress("ObjectPropertyName")
private var _displayGeometryOutlook: ImageVector? = null

/**
 * The getter never reads its receiver, so every GraphicstopGroup receiver gets the same cached
 * vector.
 */
public val GraphicstopGroup.DisplayGeometryOutlook: ImageVector
    get() {
        // Null means the image has not been built yet. Nothing in this file clears the field, so
        // once it is set, every later read returns here.
        if (_displayGeometryOutlook != null) {
            return _displayGeometryOutlook!!
        }
        // The viewport matches the default size, so at default size one path unit is one dp; for
        // example, x = 22.0 lands on the 22 dp right border.
        _displayGeometryOutlook = Builder(name = "DisplayGeometryOutlook", defaultWidth =
                22.0.dp, defaultHeight = 22.0.dp, viewportWidth = 22.0f, viewportHeight =
                22.0f).apply {
            // Each of the three subpaths is a single closed outline with no inner contour, so
            // NonZero fills each one solid.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Right face: from (20.48, 7.46) down-left to (12.96, 11.40), down the inner edge
                // x = 11.85 to y 20.89, then back up along x = 22 between y 16.06 and 8.46.
                moveTo(20.4769f, 7.4643f)
                lineTo(12.9631f, 11.4006f)
                curveTo(12.2692f, 11.76f, 11.8462f, 12.4786f, 11.8462f, 13.279f)
                verticalLineTo(20.8903f)
                curveTo(11.8462f, 21.707f, 12.6754f, 22.246f, 13.3692f, 21.8703f)
                lineTo(20.8831f, 17.934f)
                curveTo(21.56f, 17.5746f, 22.0f, 16.856f, 22.0f, 16.0556f)
                verticalLineTo(8.4607f)
                curveTo(22.0f, 7.6277f, 21.1708f, 7.105f, 20.4769f, 7.4643f)
                close()
                // Left face, a mirror of the right face about x = 11: its inner edge is at x =
                // 10.15, leaving a 1.69-unit gap between the faces (11.85 − 10.15).
                moveTo(9.0369f, 11.3843f)
                lineTo(1.5231f, 7.4643f)
                curveTo(0.8292f, 7.105f, 0.0f, 7.6277f, 0.0f, 8.4443f)
                verticalLineTo(16.0883f)
                curveTo(0.0f, 16.8886f, 0.4231f, 17.6073f, 1.1169f, 17.9666f)
                lineTo(8.6308f, 21.8866f)
                curveTo(9.3246f, 22.246f, 10.1538f, 21.707f, 10.1538f, 20.8903f)
                verticalLineTo(13.2626f)
                curveTo(10.1538f, 12.4623f, 9.7308f, 11.7436f, 9.0369f, 11.3843f)
                close()
                // Top rhombus with side tips at about (20.27, 4.9) and (1.69, 4.88), top at
                // (10.98, 0) and bottom at (10.98, 9.78). Its bottom lies above the faces' inner
                // corners at y ≈ 11.4.
                moveTo(19.7831f, 5.684f)
                curveTo(20.1385f, 5.5043f, 20.3077f, 5.194f, 20.2738f, 4.9f)
                curveTo(20.3077f, 4.5897f, 20.1385f, 4.2957f, 19.7831f, 4.116f)
                lineTo(12.1338f, 0.2613f)
                curveTo(11.7954f, 0.0817f, 11.3892f, 0.0f, 10.9831f, 0.0f)
                curveTo(10.5769f, 0.0f, 10.1708f, 0.0817f, 9.8323f, 0.2613f)
                lineTo(2.1831f, 4.0997f)
                curveTo(1.8277f, 4.2793f, 1.6754f, 4.5897f, 1.6923f, 4.8837f)
                curveTo(1.6754f, 5.194f, 1.8277f, 5.5043f, 2.1831f, 5.684f)
                lineTo(9.8323f, 9.5223f)
                curveTo(10.1708f, 9.702f, 10.5769f, 9.7837f, 10.9831f, 9.7837f)
                curveTo(11.3892f, 9.7837f, 11.7954f, 9.702f, 12.1338f, 9.5223f)
                lineTo(19.7831f, 5.684f)
                close()
            }
            // Repeats the top rhombus with coordinates shifted by at most 0.0001 and a different
            // fill. Because it is drawn after the first path, the top shows this path's color.
            path(fill = SolidColor(Color(0xFFF5B207)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(19.783f, 5.684f)
                curveTo(20.1383f, 5.5043f, 20.3076f, 5.194f, 20.2737f, 4.9f)
                curveTo(20.3076f, 4.5897f, 20.1383f, 4.2957f, 19.783f, 4.116f)
                lineTo(12.1337f, 0.2613f)
                curveTo(11.7953f, 0.0817f, 11.3891f, 0.0f, 10.983f, 0.0f)
                curveTo(10.5768f, 0.0f, 10.1706f, 0.0817f, 9.8322f, 0.2613f)
                lineTo(2.183f, 4.0997f)
                curveTo(1.8276f, 4.2793f, 1.6753f, 4.5897f, 1.6922f, 4.8837f)
                curveTo(1.6753f, 5.194f, 1.8276f, 5.5043f, 2.183f, 5.684f)
                lineTo(9.8322f, 9.5223f)
                curveTo(10.1706f, 9.702f, 10.5768f, 9.7837f, 10.983f, 9.7837f)
                curveTo(11.3891f, 9.7837f, 11.7953f, 9.702f, 12.1337f, 9.5223f)
                lineTo(19.783f, 5.684f)
                close()
            }
        }
        .build()
        // The !! cannot fail here because the field was assigned just above.
        return _displayGeometryOutlook!!
    }
