/*
 * Builds a 14×14 dp icon once and caches it in a file-private variable, exposed as an extension
 * property on TreeGroup. The first read runs ImageVector.Builder, adds one group of two filled,
 * unstroked paths that share one colour and the NonZero rule, builds the vector and stores it.
 * Later reads return that stored instance.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until the first read; the getter never clears it.
 */
private var _occupant: ImageVector? = null

public val TreeGroup.Occupant: ImageVector
    get() {
        if (_occupant != null) {
            return _occupant!!
        }
        // The viewport matches the default size, so one path unit equals one dp at default size.
        _occupant = Builder(name = "Occupant", defaultWidth = 14.0.dp, defaultHeight =
                14.0.dp, viewportWidth = 14.0f, viewportHeight = 14.0f).apply {
            group {
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                    // Closed loop of eight cubic curves spanning x 3.77–10.26 and y -0.12–6.36,
                    // giving a near-round outline centred near (7.0, 3.1).
                    moveTo(3.7725f, 3.2266f)
                    curveTo(3.8f, 4.0758f, 4.1608f, 4.8802f, 4.7771f, 5.4662f)
                    curveTo(5.3933f, 6.0523f, 6.2156f, 6.373f, 7.0666f, 6.3592f)
                    curveTo(7.9176f, 6.3455f, 8.729f, 5.9983f, 9.326f, 5.3927f)
                    curveTo(9.9229f, 4.787f, 10.2574f, 3.9714f, 10.2574f, 3.1217f)
                    curveTo(10.2574f, 2.272f, 9.9229f, 1.4564f, 9.326f, 0.8508f)
                    curveTo(8.729f, 0.2451f, 7.9176f, -0.102f, 7.0666f, -0.1158f)
                    curveTo(6.2156f, -0.1295f, 5.3933f, 0.1912f, 4.7771f, 0.7772f)
                    curveTo(4.1608f, 1.3633f, 3.8f, 2.1677f, 3.7725f, 3.0169f)
                    // Brings the outline back to the start point (3.7725, 3.2266) before close().
                    curveTo(3.7764f, 3.0868f, 3.7725f, 3.1567f, 3.7725f, 3.2266f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                    // The second outline spans x 1.36–12.57 from y ≈ 7.38 downward. Its bottom
                    // curve uses control points at y 14.6598 to bulge toward the lower edge.
                    moveTo(10.1113f, 8.0364f)
                    curveTo(9.1371f, 7.5866f, 8.0733f, 7.3636f, 7.0002f, 7.3841f)
                    curveTo(5.9262f, 7.3677f, 4.8625f, 7.5946f, 3.8891f, 8.048f)
                    curveTo(2.3685f, 8.7895f, 1.3613f, 10.1018f, 1.3613f, 11.8916f)
                    curveTo(1.3574f, 11.9342f, 1.3574f, 11.9771f, 1.3613f, 12.0197f)
                    curveTo(1.688f, 14.6598f, 12.2502f, 14.6598f, 12.5691f, 12.0197f)
                    curveTo(12.5729f, 11.9771f, 12.5729f, 11.9342f, 12.5691f, 11.8916f)
                    curveTo(12.5783f, 11.0802f, 12.3508f, 10.2837f, 11.9144f, 9.5991f)
                    curveTo(11.478f, 8.9146f, 10.8515f, 8.3716f, 10.1113f, 8.0364f)
                    close()
                }
            }
        }
        .build()
        // Non-null here because the assignment above has just stored the built vector.
        return _occupant!!
    }
