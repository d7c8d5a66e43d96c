/*
 * Supplies a 16×16 dp vector icon as an extension property on TreeGroup, built on the first read
 * and kept in a file-private cache for every later read. The builder first lays down a white
 * square covering the whole viewport. It then adds a group holding one blue path with two
 * subpaths: a rounded square and, inside it, the outline of a bar, a pointed shape and an ellipse
 * base. Paint order matters here, because the white square must come first so that it shows
 * wherever the blue path leaves an area unfilled.
 */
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

/**
 * Null until the first read of OccupantTargetRoot; after that the getter fills it and returns the
 * same instance every time.
 */
private var _occupantTargetRoot: ImageVector? = null

public val TreeGroup.OccupantTargetRoot: ImageVector
    get() {
        if (_occupantTargetRoot != null) {
            return _occupantTargetRoot!!
        }
        _occupantTargetRoot = Builder(
            name = "OccupantTargetRoot", defaultWidth = 16.0.dp, defaultHeight =
                    16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f
        ).apply {
            // Background covering the full viewport: moveTo the origin, then relative moves of
            // +16, +16 and −16 trace the square's edges before close().
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, fillAlpha = 1.0f,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(16.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
            group {
                path(
                    fill = SolidColor(Color(0xFF29B3D6)),
                    stroke = null,
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Rounded square with a corner radius of 2.1511. The straight edges run from
                    // 2.1511 to 13.8489 on each side, and 13.8489 + 2.1511 = 16 puts the corners
                    // flush with the viewport edges.
                    moveTo(13.8489f, 0.0f)
                    horizontalLineTo(2.1511f)
                    curveTo(1.5806f, 0.0f, 1.0335f, 0.2266f, 0.63f, 0.63f)
                    curveTo(0.2266f, 1.0335f, 0.0f, 1.5806f, 0.0f, 2.1511f)
                    lineTo(0.0f, 13.8489f)
                    curveTo(0.0f, 14.4194f, 0.2266f, 14.9665f, 0.63f, 15.37f)
                    curveTo(1.0335f, 15.7734f, 1.5806f, 16.0f, 2.1511f, 16.0f)
                    horizontalLineTo(13.8489f)
                    curveTo(14.4194f, 16.0f, 14.9665f, 15.7734f, 15.37f, 15.37f)
                    curveTo(15.7734f, 14.9665f, 16.0f, 14.4194f, 16.0f, 13.8489f)
                    verticalLineTo(2.1511f)
                    curveTo(16.0f, 1.5806f, 15.7734f, 1.0335f, 15.37f, 0.63f)
                    curveTo(14.9665f, 0.2266f, 14.4194f, 0.0f, 13.8489f, 0.0f)
                    close()
                    // This second subpath winds the opposite way around from the first. With the
                    // NonZero fill type their winding counts cancel, so this region stays unfilled
                    // and the white square beneath shows as the inner figure.
                    moveTo(8.0f, 13.1956f)
                    curveTo(4.5644f, 13.1956f, 1.7778f, 12.6844f, 1.7778f, 12.0533f)
                    curveTo(1.7778f, 11.5556f, 3.5556f, 11.1111f, 6.04f, 10.9689f)
                    // The bar runs from x 6.04 to about 7.47 with a rounded top at y 2.8044. At y
                    // 3.5556 the outline leaves the bar to trace the pointed shape out to x
                    // 11.7133, returns at y 7.8489, and then continues down to y 10.96.
                    verticalLineTo(3.52f)
                    curveTo(6.04f, 3.426f, 6.0585f, 3.333f, 6.0945f, 3.2462f)
                    curveTo(6.1304f, 3.1593f, 6.1831f, 3.0805f, 6.2496f, 3.014f)
                    curveTo(6.316f, 2.9476f, 6.3949f, 2.8949f, 6.4817f, 2.8589f)
                    curveTo(6.5685f, 2.8229f, 6.6616f, 2.8044f, 6.7556f, 2.8044f)
                    curveTo(6.8495f, 2.8044f, 6.9426f, 2.8229f, 7.0294f, 2.8589f)
                    curveTo(7.1162f, 2.8949f, 7.1951f, 2.9476f, 7.2615f, 3.014f)
                    curveTo(7.328f, 3.0805f, 7.3807f, 3.1593f, 7.4166f, 3.2462f)
                    curveTo(7.4526f, 3.333f, 7.4711f, 3.426f, 7.4711f, 3.52f)
                    verticalLineTo(3.5556f)
                    lineTo(11.5822f, 5.72f)
                    curveTo(11.6439f, 5.7515f, 11.6909f, 5.8057f, 11.7133f, 5.8713f)
                    curveTo(11.7357f, 5.9368f, 11.7317f, 6.0085f, 11.7022f, 6.0711f)
                    curveTo(11.6766f, 6.1233f, 11.6344f, 6.1655f, 11.5822f, 6.1911f)
                    lineTo(7.4933f, 7.8489f)
                    verticalLineTo(10.96f)
                    horizontalLineTo(8.0f)
                    // The ellipse's right half reaches x 14.2222 and its left half reached x
                    // 1.7778, so both ends lie 6.2222 from the centre x of 8.
                    curveTo(11.4356f, 10.96f, 14.2222f, 11.4711f, 14.2222f, 12.1022f)
                    curveTo(14.2222f, 12.7333f, 11.4356f, 13.1956f, 8.0f, 13.1956f)
                    close()
                }
            }
        }.build()
        // The field was assigned just above, so the assertion holds here.
        return _occupantTargetRoot!!
    }
