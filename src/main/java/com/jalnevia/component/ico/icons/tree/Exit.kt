/*
 * Builds a 14 by 14 dp vector image from three filled paths the first time it is read, caches it
 * in a file-private field and returns that same ImageVector on later reads. The first path is a
 * bracket open on the right, the second a triangle pointing right and the third a rounded bar that
 * joins them. JvmName fixes the class name that Java callers see for these top-level declarations.
 */
@file:JvmName("ExitKt")

package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.Exit: ImageVector
    get() {
        // Cache hit. The `!!` is needed because Kotlin will not smart-cast a mutable top-level
        // property after a null check.
        if (_exit != null) {
            return _exit!!
        }
        // Viewport and default size are both 14, so one path unit is one dp at the default size,
        // and at 28 dp each unit becomes 2 dp.
        _exit = Builder(name = "Exit", defaultWidth = 14.0.dp, defaultHeight =
                14.0.dp, viewportWidth = 14.0f, viewportHeight = 14.0f).apply {
            // A group with no arguments applies no rotation, scale, translation or clip, so it
            // only collects the paths.
            group {
                // Stroke is null and strokeLineWidth is 0, so the cap, join and miter settings
                // have no visible effect and only the fill is drawn.
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null,
                        strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                        Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    // Runs from the bracket's bottom-right end around the rounded left corners to
                    // the top bar. The bar is 2.442 − 0.5947 ≈ 1.85 thick, which matches the left
                    // bar's inner edge at x 1.8462.
                    moveTo(6.8445f, 13.4047f)
                    horizontalLineTo(0.9251f)
                    curveTo(0.8041f, 13.4052f, 0.6842f, 13.3819f, 0.5722f, 13.3361f)
                    curveTo(0.4603f, 13.2902f, 0.3585f, 13.2228f, 0.2726f, 13.1375f)
                    curveTo(0.1867f, 13.0523f, 0.1184f, 12.951f, 0.0716f, 12.8394f)
                    curveTo(0.0248f, 12.7277f, 0.0005f, 12.608f, 0.0f, 12.4869f)
                    verticalLineTo(1.5203f)
                    curveTo(-0.0005f, 1.3993f, 0.0228f, 1.2793f, 0.0686f, 1.1673f)
                    curveTo(0.1145f, 1.0553f, 0.1819f, 0.9534f, 0.2671f, 0.8674f)
                    curveTo(0.3522f, 0.7815f, 0.4535f, 0.7132f, 0.5651f, 0.6664f)
                    curveTo(0.6766f, 0.6196f, 0.7963f, 0.5952f, 0.9173f, 0.5947f)
                    horizontalLineTo(6.8445f)
                    // These curves round the top bar's end out to x 7.7097. The lower bar end
                    // repeats the same curves shifted down by 11.5575 − 0.5947 ≈ 10.96.
                    curveTo(7.079f, 0.61f, 7.2989f, 0.7139f, 7.4596f, 0.8854f)
                    curveTo(7.6202f, 1.057f, 7.7097f, 1.2832f, 7.7097f, 1.5183f)
                    curveTo(7.7097f, 1.7534f, 7.6202f, 1.9797f, 7.4596f, 2.1512f)
                    curveTo(7.2989f, 2.3228f, 7.079f, 2.4267f, 6.8445f, 2.442f)
                    horizontalLineTo(1.8462f)
                    verticalLineTo(11.5575f)
                    horizontalLineTo(6.8445f)
                    curveTo(7.079f, 11.5727f, 7.2989f, 11.6767f, 7.4596f, 11.8482f)
                    curveTo(7.6202f, 12.0197f, 7.7097f, 12.246f, 7.7097f, 12.4811f)
                    curveTo(7.7097f, 12.7162f, 7.6202f, 12.9425f, 7.4596f, 13.114f)
                    curveTo(7.2989f, 13.2856f, 7.079f, 13.3895f, 6.8445f, 13.4047f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null,
                        strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                        Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    moveTo(8.9824f, 2.5863f)
                    verticalLineTo(11.4141f)
                    curveTo(8.9845f, 11.4839f, 9.0136f, 11.5502f, 9.0637f, 11.5988f)
                    curveTo(9.1138f, 11.6475f, 9.1808f, 11.6747f, 9.2506f, 11.6747f)
                    curveTo(9.3176f, 11.6743f, 9.3817f, 11.6478f, 9.4294f, 11.6008f)
                    lineTo(13.9147f, 7.1869f)
                    curveTo(13.9403f, 7.164f, 13.9612f, 7.1362f, 13.9761f, 7.1052f)
                    curveTo(13.9909f, 7.0742f, 13.9995f, 7.0406f, 14.0013f, 7.0062f)
                    curveTo(14.0031f, 6.9719f, 13.9981f, 6.9375f, 13.9866f, 6.9051f)
                    curveTo(13.9751f, 6.8727f, 13.9572f, 6.8429f, 13.9341f, 6.8175f)
                    // All control points equal the current point, so this is in effect a straight
                    // line to (13.9147, 6.798).
                    curveTo(13.9341f, 6.8175f, 13.9341f, 6.8175f, 13.9147f, 6.798f)
                    lineTo(9.4294f, 2.3997f)
                    curveTo(9.4047f, 2.3728f, 9.3746f, 2.3514f, 9.3412f, 2.3367f)
                    curveTo(9.3077f, 2.322f, 9.2716f, 2.3145f, 9.2351f, 2.3145f)
                    curveTo(9.1986f, 2.3145f, 9.1624f, 2.322f, 9.129f, 2.3367f)
                    curveTo(9.0955f, 2.3514f, 9.0655f, 2.3728f, 9.0407f, 2.3997f)
                    curveTo(8.9974f, 2.4518f, 8.9765f, 2.5189f, 8.9824f, 2.5863f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null,
                        strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                        Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    // Bar from x 3.9141 to 9.9074 with corner radius 4.843 − 3.9141 ≈ 0.93. It
                    // overlaps the triangle between x 8.9824 and 9.9074, but both share one fill
                    // color, so the overlap does not show.
                    moveTo(8.9785f, 5.1914f)
                    horizontalLineTo(4.843f)
                    curveTo(4.33f, 5.1914f, 3.9141f, 5.6075f, 3.9141f, 6.1209f)
                    verticalLineTo(7.8747f)
                    curveTo(3.9141f, 8.3881f, 4.33f, 8.8042f, 4.843f, 8.8042f)
                    horizontalLineTo(8.9785f)
                    curveTo(9.4915f, 8.8042f, 9.9074f, 8.3881f, 9.9074f, 7.8747f)
                    verticalLineTo(6.1209f)
                    curveTo(9.9074f, 5.6075f, 9.4915f, 5.1914f, 8.9785f, 5.1914f)
                    close()
                }
            }
        }.build()
        return _exit!!
    }

/**
 * Null until the first getter call, then holds the built icon. It is private to this file, so each
 * icon keeps its own cache.
 */
private var _exit: ImageVector? = null
