/*
 * Builds a 16 by 16 dp single-color vector icon and exposes it as the MaterialZr extension
 * property on TreeGroup. The getter builds the ImageVector on first access, stores it in the
 * file-private _materialZr field, and returns that stored instance on later reads. The image is
 * five filled paths in one group: an ellipse across the top, two rounded vertical bars at the left
 * and right edges, and two bowed horizontal bands below the ellipse.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.MaterialZr: ImageVector
    get() {
        // A non-null cache means the vector was already built, so building is skipped and the same
        // instance is returned.
        if (_materialZr != null) {
            return _materialZr!!
        }
        // The viewport matches the default size, so one path unit maps to one dp at default size,
        // and every coordinate below lies within 0 to 16.
        _materialZr = Builder(name = "MaterialZr", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            group {
                // This is an ellipse made of four cubic curves, centered at (8, 3.3333) with radii
                // 8 and 3.3333. Control points sit about 0.552 of a radius from each end point,
                // for example 8 + 0.5523 × 8 ≈ 12.418.
                path(fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                        strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                        EvenOdd) {
                    moveTo(8.0f, 0.0f)
                    curveTo(12.418f, 0.0f, 16.0f, 1.4927f, 16.0f, 3.3333f)
                    curveTo(16.0f, 5.174f, 12.418f, 6.6667f, 8.0f, 6.6667f)
                    curveTo(3.582f, 6.6667f, 0.0f, 5.174f, 0.0f, 3.3333f)
                    curveTo(0.0f, 1.4927f, 3.582f, 0.0f, 8.0f, 0.0f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                        strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                        EvenOdd) {
                    // The left bar spans x 0 to 2 and y 6 to 12.6667, with half-circle ends of
                    // radius 1 whose control offsets are 0.448 and 1.552.
                    moveTo(1.0f, 6.0f)
                    curveTo(1.552f, 6.0f, 2.0f, 6.448f, 2.0f, 7.0f)
                    verticalLineTo(11.6667f)
                    curveTo(2.0f, 12.2187f, 1.552f, 12.6667f, 1.0f, 12.6667f)
                    curveTo(0.448f, 12.6667f, 0.0f, 12.2187f, 0.0f, 11.6667f)
                    verticalLineTo(7.0f)
                    curveTo(0.0f, 6.448f, 0.448f, 6.0f, 1.0f, 6.0f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                        strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                        EvenOdd) {
                    // This bar mirrors the left one at x 14 to 16 with the same y range.
                    moveTo(15.0f, 6.0f)
                    curveTo(15.552f, 6.0f, 16.0f, 6.448f, 16.0f, 7.0f)
                    verticalLineTo(11.6667f)
                    curveTo(16.0f, 12.2187f, 15.552f, 12.6667f, 15.0f, 12.6667f)
                    curveTo(14.448f, 12.6667f, 14.0f, 12.2187f, 14.0f, 11.6667f)
                    verticalLineTo(7.0f)
                    curveTo(14.0f, 6.448f, 14.448f, 6.0f, 15.0f, 6.0f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                        strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                        EvenOdd) {
                    // This band spans x 0.6666 to 15.3333 and has rounded caps of radius 1 at each
                    // end. Its top edge bows down to y 9.3333 and its bottom edge to y 11.3333.
                    // Where it overlaps the side bars, the later path paints over them in the same
                    // color.
                    moveTo(1.6666f, 6.6666f)
                    curveTo(1.6666f, 6.6666f, 2.7526f, 9.3333f, 7.9846f, 9.3333f)
                    curveTo(13.406f, 9.3333f, 14.3333f, 6.6666f, 14.3333f, 6.6666f)
                    curveTo(14.8853f, 6.6666f, 15.3333f, 7.1146f, 15.3333f, 7.6666f)
                    curveTo(15.3333f, 8.2186f, 14.8853f, 8.6666f, 14.3333f, 8.6666f)
                    curveTo(14.3333f, 8.6666f, 13.3053f, 11.3333f, 7.9493f, 11.3333f)
                    curveTo(2.7546f, 11.3333f, 1.6666f, 8.6666f, 1.6666f, 8.6666f)
                    curveTo(1.1146f, 8.6666f, 0.6666f, 8.2186f, 0.6666f, 7.6666f)
                    curveTo(0.6666f, 7.1146f, 1.1146f, 6.6666f, 1.6666f, 6.6666f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                        strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                        EvenOdd) {
                    // This is the same band shape moved down by 4.6668, so its lower edge reaches
                    // y 16, the bottom of the viewport.
                    moveTo(1.6666f, 11.3334f)
                    curveTo(1.6666f, 11.3334f, 2.77f, 14.0f, 7.9846f, 14.0f)
                    curveTo(13.3133f, 14.0f, 14.3333f, 11.3334f, 14.3333f, 11.3334f)
                    curveTo(14.8853f, 11.3334f, 15.3333f, 11.7814f, 15.3333f, 12.3334f)
                    curveTo(15.3333f, 12.8854f, 14.8853f, 13.3334f, 14.3333f, 13.3334f)
                    curveTo(14.3333f, 13.3334f, 13.29f, 16.0f, 7.9493f, 16.0f)
                    curveTo(2.6426f, 16.0f, 1.6666f, 13.3334f, 1.6666f, 13.3334f)
                    curveTo(1.1146f, 13.3334f, 0.6666f, 12.8854f, 0.6666f, 12.3334f)
                    curveTo(0.6666f, 11.7814f, 1.1146f, 11.3334f, 1.6666f, 11.3334f)
                    close()
                }
            }
        }.build()
        // The non-null assertion holds because the field was assigned just above.
        return _materialZr!!
    }

/**
 * Holds the cached icon for the getter. It stays null until the first read of MaterialZr and is
 * not visible outside this file.
 */
private var _materialZr: ImageVector? = null
