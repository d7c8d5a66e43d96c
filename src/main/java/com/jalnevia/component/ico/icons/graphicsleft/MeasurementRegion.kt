/*
 * Builds a 24 by 25 unit vector icon on first access and hands back the same cached ImageVector on
 * later reads, through a getter on GraphicsleftGroup. A private file-level variable holds the
 * cache. The getter checks it, builds the icon with ImageVector.Builder only when it is null,
 * stores the result and then returns it. The picture has two filled paths drawn in order. The
 * first is an opaque frame with four corner handles, and the second is a semi-transparent diagonal
 * bar drawn on top of it.
 */
package com.jalnevia.component.ico.icons.graphicsleft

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
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * The first read pays for building the paths, and every later read returns the stored instance.
 * Callers therefore receive the same object each time and should not expect a fresh vector.
 */
public val GraphicsleftGroup.MeasurementRegion: ImageVector
    get() {
        if (_measurementRegion != null) {
            // The non-null assertion is needed because the compiler will not smart-cast a mutable
            // top-level property after a null check.
            return _measurementRegion!!
        }
        // The viewport is 24 by 25 units and maps to a default of 24dp by 25dp, so one unit equals
        // one dp at default size. Path x values span 0 to 24 and y values span 0.5 to 24.5, which
        // leaves half a unit of empty margin above and below.
        _measurementRegion = Builder(name = "MeasurementRegion", defaultWidth =
            24.0.dp, defaultHeight = 25.0.dp, viewportWidth = 24.0f, viewportHeight =
            25.0f).apply {
            // The group applies no transform. It only holds the two paths, and the later path
            // paints over the earlier one.
            group {
                // The 0xFF alpha byte makes this fill fully opaque. With NonZero filling, each
                // inner subpath below becomes a hole only because it is wound in the opposite
                // direction to the outer contour. Reversing any of them would fill that area in
                // instead of cutting it out.
                path(fill = SolidColor(Color(0xFF52576C)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    // The outer contour runs counterclockwise on screen: left along the top, down
                    // the left side, right along the bottom and up the right side. Each corner is
                    // rounded with a radius of 1.5 units, drawn as two cubic segments. For
                    // example, the curve from (1.5, 0.5) to (0, 2.0) rounds the top-left corner.
                    // The notches between corners form connecting bars, such as the top bar at y =
                    // 3.0733 between x = 7.5867 and x = 16.4133.
                    moveTo(22.5f, 0.5f)
                    horizontalLineTo(17.9133f)
                    curveTo(17.5155f, 0.5f, 17.134f, 0.658f, 16.8527f, 0.9393f)
                    curveTo(16.5714f, 1.2206f, 16.4133f, 1.6022f, 16.4133f, 2.0f)
                    verticalLineTo(3.0733f)
                    horizontalLineTo(7.5867f)
                    verticalLineTo(2.0f)
                    curveTo(7.5867f, 1.6022f, 7.4286f, 1.2206f, 7.1473f, 0.9393f)
                    curveTo(6.866f, 0.658f, 6.4845f, 0.5f, 6.0867f, 0.5f)
                    lineTo(1.5f, 0.5f)
                    curveTo(1.1022f, 0.5f, 0.7206f, 0.658f, 0.4393f, 0.9393f)
                    curveTo(0.158f, 1.2206f, 0.0f, 1.6022f, 0.0f, 2.0f)
                    lineTo(0.0f, 6.5867f)
                    curveTo(0.0f, 6.9845f, 0.158f, 7.366f, 0.4393f, 7.6473f)
                    curveTo(0.7206f, 7.9286f, 1.1022f, 8.0867f, 1.5f, 8.0867f)
                    horizontalLineTo(2.5733f)
                    verticalLineTo(16.9133f)
                    horizontalLineTo(1.5f)
                    curveTo(1.1022f, 16.9133f, 0.7206f, 17.0714f, 0.4393f, 17.3527f)
                    curveTo(0.158f, 17.634f, 0.0f, 18.0155f, 0.0f, 18.4133f)
                    lineTo(0.0f, 23.0f)
                    curveTo(0.0f, 23.3978f, 0.158f, 23.7794f, 0.4393f, 24.0607f)
                    curveTo(0.7206f, 24.342f, 1.1022f, 24.5f, 1.5f, 24.5f)
                    horizontalLineTo(6.0867f)
                    curveTo(6.4845f, 24.5f, 6.866f, 24.342f, 7.1473f, 24.0607f)
                    curveTo(7.4286f, 23.7794f, 7.5867f, 23.3978f, 7.5867f, 23.0f)
                    verticalLineTo(21.9267f)
                    horizontalLineTo(16.4133f)
                    verticalLineTo(23.0f)
                    curveTo(16.4133f, 23.3978f, 16.5714f, 23.7794f, 16.8527f, 24.0607f)
                    curveTo(17.134f, 24.342f, 17.5155f, 24.5f, 17.9133f, 24.5f)
                    horizontalLineTo(22.5f)
                    curveTo(22.8978f, 24.5f, 23.2794f, 24.342f, 23.5607f, 24.0607f)
                    curveTo(23.842f, 23.7794f, 24.0f, 23.3978f, 24.0f, 23.0f)
                    verticalLineTo(18.4133f)
                    curveTo(24.0f, 18.0155f, 23.842f, 17.634f, 23.5607f, 17.3527f)
                    curveTo(23.2794f, 17.0714f, 22.8978f, 16.9133f, 22.5f, 16.9133f)
                    horizontalLineTo(21.4267f)
                    verticalLineTo(8.0867f)
                    horizontalLineTo(22.5f)
                    curveTo(22.8978f, 8.0867f, 23.2794f, 7.9286f, 23.5607f, 7.6473f)
                    curveTo(23.842f, 7.366f, 24.0f, 6.9845f, 24.0f, 6.5867f)
                    verticalLineTo(2.0f)
                    curveTo(24.0f, 1.6022f, 23.842f, 1.2206f, 23.5607f, 0.9393f)
                    curveTo(23.2794f, 0.658f, 22.8978f, 0.5f, 22.5f, 0.5f)
                    close()
                    // This is the first inner subpath, the hollow of the top-left handle, about
                    // 2.7 by 2.7 units (x 2.44 to 5.1467, y 2.94 to 5.6467). It runs up, right,
                    // down, then left, which is clockwise on screen and opposite to the outer
                    // contour, so it cuts a hole.
                    moveTo(2.44f, 5.3667f)
                    verticalLineTo(3.22f)
                    curveTo(2.44f, 3.1457f, 2.4695f, 3.0745f, 2.522f, 3.022f)
                    curveTo(2.5745f, 2.9695f, 2.6457f, 2.94f, 2.72f, 2.94f)
                    horizontalLineTo(4.8667f)
                    curveTo(4.9127f, 2.9407f, 4.9578f, 2.9534f, 4.9976f, 2.9768f)
                    curveTo(5.0373f, 3.0001f, 5.0703f, 3.0334f, 5.0933f, 3.0733f)
                    curveTo(5.1274f, 3.1147f, 5.1462f, 3.1664f, 5.1467f, 3.22f)
                    verticalLineTo(5.3667f)
                    curveTo(5.1462f, 5.4202f, 5.1274f, 5.472f, 5.0933f, 5.5133f)
                    curveTo(5.0739f, 5.5463f, 5.0463f, 5.5739f, 5.0133f, 5.5933f)
                    curveTo(4.972f, 5.6274f, 4.9202f, 5.6462f, 4.8667f, 5.6467f)
                    horizontalLineTo(2.72f)
                    curveTo(2.6664f, 5.6462f, 2.6147f, 5.6274f, 2.5733f, 5.5933f)
                    curveTo(2.5334f, 5.5703f, 2.5001f, 5.5373f, 2.4768f, 5.4976f)
                    curveTo(2.4534f, 5.4578f, 2.4407f, 5.4127f, 2.44f, 5.3667f)
                    close()
                    // This cuts the hollow of the bottom-left handle with the same size and the
                    // same clockwise winding, mirrored to y 19.3533 to 22.06.
                    moveTo(5.1467f, 21.78f)
                    curveTo(5.1462f, 21.8336f, 5.1274f, 21.8853f, 5.0933f, 21.9267f)
                    curveTo(5.0703f, 21.9666f, 5.0373f, 21.9998f, 4.9976f, 22.0232f)
                    curveTo(4.9578f, 22.0466f, 4.9127f, 22.0593f, 4.8667f, 22.06f)
                    horizontalLineTo(2.72f)
                    curveTo(2.6457f, 22.06f, 2.5745f, 22.0305f, 2.522f, 21.978f)
                    curveTo(2.4695f, 21.9255f, 2.44f, 21.8543f, 2.44f, 21.78f)
                    verticalLineTo(19.6333f)
                    curveTo(2.4407f, 19.5873f, 2.4534f, 19.5421f, 2.4768f, 19.5024f)
                    curveTo(2.5001f, 19.4627f, 2.5334f, 19.4297f, 2.5733f, 19.4067f)
                    curveTo(2.6147f, 19.3726f, 2.6664f, 19.3538f, 2.72f, 19.3533f)
                    horizontalLineTo(4.8667f)
                    curveTo(4.9202f, 19.3538f, 4.972f, 19.3726f, 5.0133f, 19.4067f)
                    curveTo(5.0463f, 19.4261f, 5.0739f, 19.4537f, 5.0933f, 19.4867f)
                    curveTo(5.1274f, 19.528f, 5.1462f, 19.5798f, 5.1467f, 19.6333f)
                    verticalLineTo(21.78f)
                    close()
                    // This clockwise subpath removes the central area, which leaves only bars
                    // between the handles. The bar thickness follows from the numbers: the top bar
                    // runs from y = 3.0733 to y = 5.5133, which is 2.44 units. The left bar runs
                    // from x = 2.5733 to x = 5.0133, also 2.44 units.
                    moveTo(16.4133f, 18.4133f)
                    verticalLineTo(19.4867f)
                    horizontalLineTo(7.5867f)
                    verticalLineTo(18.4133f)
                    curveTo(7.5867f, 18.0155f, 7.4286f, 17.634f, 7.1473f, 17.3527f)
                    curveTo(6.866f, 17.0714f, 6.4845f, 16.9133f, 6.0867f, 16.9133f)
                    horizontalLineTo(5.0133f)
                    verticalLineTo(8.0867f)
                    horizontalLineTo(6.0867f)
                    curveTo(6.4845f, 8.0867f, 6.866f, 7.9286f, 7.1473f, 7.6473f)
                    curveTo(7.4286f, 7.366f, 7.5867f, 6.9845f, 7.5867f, 6.5867f)
                    verticalLineTo(5.5133f)
                    horizontalLineTo(16.4133f)
                    verticalLineTo(6.5867f)
                    curveTo(16.4133f, 6.9845f, 16.5714f, 7.366f, 16.8527f, 7.6473f)
                    curveTo(17.134f, 7.9286f, 17.5155f, 8.0867f, 17.9133f, 8.0867f)
                    horizontalLineTo(18.9867f)
                    verticalLineTo(16.9133f)
                    horizontalLineTo(17.9133f)
                    curveTo(17.5155f, 16.9133f, 17.134f, 17.0714f, 16.8527f, 17.3527f)
                    curveTo(16.5714f, 17.634f, 16.4133f, 18.0155f, 16.4133f, 18.4133f)
                    close()
                    // This cuts the hollow of the bottom-right handle, spanning x 18.8533 to 21.56
                    // and y 19.3533 to 22.06, again wound clockwise.
                    moveTo(21.56f, 19.6333f)
                    verticalLineTo(21.78f)
                    curveTo(21.56f, 21.8543f, 21.5305f, 21.9255f, 21.478f, 21.978f)
                    curveTo(21.4255f, 22.0305f, 21.3543f, 22.06f, 21.28f, 22.06f)
                    horizontalLineTo(19.1333f)
                    curveTo(19.0873f, 22.0593f, 19.0421f, 22.0466f, 19.0024f, 22.0232f)
                    curveTo(18.9627f, 21.9998f, 18.9297f, 21.9666f, 18.9067f, 21.9267f)
                    curveTo(18.8726f, 21.8853f, 18.8538f, 21.8336f, 18.8533f, 21.78f)
                    verticalLineTo(19.6333f)
                    curveTo(18.8538f, 19.5798f, 18.8726f, 19.528f, 18.9067f, 19.4867f)
                    curveTo(18.9261f, 19.4537f, 18.9537f, 19.4261f, 18.9867f, 19.4067f)
                    curveTo(19.028f, 19.3726f, 19.0798f, 19.3538f, 19.1333f, 19.3533f)
                    horizontalLineTo(21.28f)
                    curveTo(21.3336f, 19.3538f, 21.3853f, 19.3726f, 21.4267f, 19.4067f)
                    curveTo(21.4666f, 19.4297f, 21.4998f, 19.4627f, 21.5232f, 19.5024f)
                    curveTo(21.5466f, 19.5421f, 21.5593f, 19.5873f, 21.56f, 19.6333f)
                    close()
                    // This cuts the hollow of the top-right handle, the last of the five holes.
                    // Moving or rewinding any of these coordinates changes which regions stay
                    // filled.
                    moveTo(21.56f, 5.3667f)
                    curveTo(21.5593f, 5.4127f, 21.5466f, 5.4578f, 21.5232f, 5.4976f)
                    curveTo(21.4998f, 5.5373f, 21.4666f, 5.5703f, 21.4267f, 5.5933f)
                    curveTo(21.3853f, 5.6274f, 21.3336f, 5.6462f, 21.28f, 5.6467f)
                    horizontalLineTo(19.1333f)
                    curveTo(19.0798f, 5.6462f, 19.028f, 5.6274f, 18.9867f, 5.5933f)
                    curveTo(18.9537f, 5.5739f, 18.9261f, 5.5463f, 18.9067f, 5.5133f)
                    curveTo(18.8726f, 5.472f, 18.8538f, 5.4202f, 18.8533f, 5.3667f)
                    verticalLineTo(3.22f)
                    curveTo(18.8538f, 3.1664f, 18.8726f, 3.1147f, 18.9067f, 3.0733f)
                    curveTo(18.9297f, 3.0334f, 18.9627f, 3.0001f, 19.0024f, 2.9768f)
                    curveTo(19.0421f, 2.9534f, 19.0873f, 2.9407f, 19.1333f, 2.94f)
                    horizontalLineTo(21.28f)
                    curveTo(21.3543f, 2.94f, 21.4255f, 2.9695f, 21.478f, 3.022f)
                    curveTo(21.5305f, 3.0745f, 21.56f, 3.1457f, 21.56f, 3.22f)
                    verticalLineTo(5.3667f)
                    close()
                }
                // fillAlpha multiplies the brush's own full alpha, so this bar is drawn at 60
                // percent opacity and the frame shows through where they overlap. It is declared
                // after the frame path, so it paints on top.
                path(fill = SolidColor(Color(0xFF42CC6F)), fillAlpha = 0.6f, stroke = null,
                        strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                        strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    // The bar is a capsule with rounded ends centred near (8.96, 9.46) and (15.04,
                    // 15.52). It lies inside the central hole, running from upper left to lower
                    // right.
                    moveTo(9.8265f, 8.5998f)
                    curveTo(9.5975f, 8.3708f, 9.2869f, 8.2422f, 8.9631f, 8.2422f)
                    curveTo(8.6393f, 8.2422f, 8.3288f, 8.3708f, 8.0998f, 8.5998f)
                    curveTo(7.8708f, 8.8288f, 7.7422f, 9.1393f, 7.7422f, 9.4631f)
                    curveTo(7.7422f, 9.7869f, 7.8708f, 10.0975f, 8.0998f, 10.3265f)
                    // This straight edge moves 6.0733 units in both x and y, from (8.0998,
                    // 10.3265) to (14.1731, 16.3998), so the bar sits at exactly 45 degrees.
                    lineTo(14.1731f, 16.3998f)
                    curveTo(14.2862f, 16.5146f, 14.4212f, 16.6057f, 14.57f, 16.6675f)
                    curveTo(14.7189f, 16.7293f, 14.8786f, 16.7607f, 15.0398f, 16.7598f)
                    curveTo(15.2009f, 16.7581f, 15.3601f, 16.7246f, 15.5082f, 16.6613f)
                    curveTo(15.6564f, 16.5981f, 15.7906f, 16.5062f, 15.9033f, 16.3911f)
                    curveTo(16.016f, 16.276f, 16.1048f, 16.1397f, 16.1649f, 15.9902f)
                    curveTo(16.2249f, 15.8407f, 16.2549f, 15.6809f, 16.2531f, 15.5198f)
                    // The end cap curves back to (15.8998, 14.6731), and the next line returns
                    // along the parallel 45-degree edge to the start point, closing the capsule.
                    curveTo(16.2472f, 15.2029f, 16.1209f, 14.9002f, 15.8998f, 14.6731f)
                    lineTo(9.8265f, 8.5998f)
                    close()
                }
            }
        }
        .build()

        // This return is reached right after the assignment above, so the assertion here always
        // sees a built icon.
        return _measurementRegion!!
    }

/**
 * This variable is the only state the getter uses. It stays null until the first read and then
 * keeps the built icon for the rest of the process. Being private, it is reachable only from code
 * in this file.
 */
private var _measurementRegion: ImageVector? = null
