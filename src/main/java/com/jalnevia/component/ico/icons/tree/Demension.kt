/*
 * Defines a 16 by 16 vector icon in one opaque slate color: a rounded rectangle with a row of
 * seven upright rounded slots cut out of its upper half. It uses the same lazy cache as ControlZr:
 * a private nullable field that the TreeGroup extension getter fills on the first read and returns
 * on later reads. All eight outlines live in a single path, and the EvenOdd fill rule is what
 * turns the inner outlines into holes.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Cached icon. It stays null until the first read of Demension, then is reused.
 */
private var _demension: ImageVector? = null

public val TreeGroup.Demension: ImageVector
    get() {
        if (_demension != null) {
            return _demension!!
        }
        // The 16dp default size matches the 16-unit viewport.
        _demension = Builder(
            name = "Demension", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
            viewportWidth = 16.0f, viewportHeight = 16.0f
        ).apply {
            // Eight subpaths share this path. Under EvenOdd, a point inside both the outer
            // rectangle and a slot is enclosed twice and left unpainted, so every slot shows as a
            // hole whatever its drawing direction. Under NonZero, any slot traced in the same
            // turning direction as the outer outline would fill in instead, for example the one
            // starting at x 5.8182.
            path(
                fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = EvenOdd
            ) {
                // Outer rectangle spanning x 0 to 16 and y 1.4546 to 15.2728. Its corners have
                // radius 2, since the control offset is 0.8954 = 2 - 2 x 0.5523.
                moveTo(2.0f, 1.4546f)
                curveTo(0.8954f, 1.4546f, 0.0f, 2.35f, 0.0f, 3.4546f)
                verticalLineTo(13.2728f)
                curveTo(0.0f, 14.3773f, 0.8954f, 15.2728f, 2.0f, 15.2728f)
                horizontalLineTo(14.0f)
                curveTo(15.1046f, 15.2728f, 16.0f, 14.3773f, 16.0f, 13.2728f)
                verticalLineTo(3.4546f)
                curveTo(16.0f, 2.35f, 15.1046f, 1.4546f, 14.0f, 1.4546f)
                horizontalLineTo(2.0f)
                close()
                // Slot at x 2.9091 to 4.3636 and y 2.9897 to 8.3635. Each slot is about 1.4545
                // wide with round ends of radius about 0.727, and the left edges of neighbouring
                // slots step by about 2.1818.
                moveTo(2.9091f, 3.717f)
                curveTo(2.9091f, 3.3154f, 3.2347f, 2.9897f, 3.6364f, 2.9897f)
                curveTo(4.038f, 2.9897f, 4.3636f, 3.3154f, 4.3636f, 3.717f)
                verticalLineTo(7.6362f)
                curveTo(4.3636f, 8.0379f, 4.038f, 8.3635f, 3.6364f, 8.3635f)
                curveTo(3.2347f, 8.3635f, 2.9091f, 8.0379f, 2.9091f, 7.6362f)
                verticalLineTo(3.717f)
                close()
                // Leftmost slot, at x 0.7271 to 2.1816, written after its neighbour. The order of
                // subpaths does not change the EvenOdd result.
                moveTo(0.7271f, 3.7171f)
                curveTo(0.7271f, 3.3155f, 1.0527f, 2.9899f, 1.4543f, 2.9899f)
                curveTo(1.856f, 2.9899f, 2.1816f, 3.3155f, 2.1816f, 3.7171f)
                verticalLineTo(7.6363f)
                curveTo(2.1816f, 8.038f, 1.856f, 8.3636f, 1.4543f, 8.3636f)
                curveTo(1.0527f, 8.3636f, 0.7271f, 8.038f, 0.7271f, 7.6363f)
                verticalLineTo(3.7171f)
                close()
                // This slot starts at its top point and turns left first, the reverse of the slot
                // traced just before it. Under EvenOdd this direction change has no visible
                // effect.
                moveTo(5.8182f, 2.9897f)
                curveTo(5.4165f, 2.9897f, 5.0909f, 3.3154f, 5.0909f, 3.717f)
                verticalLineTo(7.6362f)
                curveTo(5.0909f, 8.0379f, 5.4165f, 8.3635f, 5.8182f, 8.3635f)
                curveTo(6.2198f, 8.3635f, 6.5455f, 8.0379f, 6.5455f, 7.6362f)
                verticalLineTo(3.717f)
                curveTo(6.5455f, 3.3154f, 6.2198f, 2.9897f, 5.8182f, 2.9897f)
                close()
                moveTo(7.2727f, 3.717f)
                curveTo(7.2727f, 3.3154f, 7.5983f, 2.9897f, 8.0f, 2.9897f)
                curveTo(8.4017f, 2.9897f, 8.7273f, 3.3154f, 8.7273f, 3.717f)
                verticalLineTo(7.6362f)
                curveTo(8.7273f, 8.0379f, 8.4017f, 8.3635f, 8.0f, 8.3635f)
                curveTo(7.5983f, 8.3635f, 7.2727f, 8.0379f, 7.2727f, 7.6362f)
                verticalLineTo(3.717f)
                close()
                moveTo(10.1818f, 2.9897f)
                curveTo(9.7802f, 2.9897f, 9.4545f, 3.3154f, 9.4545f, 3.717f)
                verticalLineTo(7.6362f)
                curveTo(9.4545f, 8.0379f, 9.7802f, 8.3635f, 10.1818f, 8.3635f)
                curveTo(10.5835f, 8.3635f, 10.9091f, 8.0379f, 10.9091f, 7.6362f)
                verticalLineTo(3.717f)
                curveTo(10.9091f, 3.3154f, 10.5835f, 2.9897f, 10.1818f, 2.9897f)
                close()
                moveTo(11.6364f, 3.717f)
                curveTo(11.6364f, 3.3154f, 11.962f, 2.9897f, 12.3636f, 2.9897f)
                curveTo(12.7653f, 2.9897f, 13.0909f, 3.3154f, 13.0909f, 3.717f)
                verticalLineTo(7.6362f)
                curveTo(13.0909f, 8.0379f, 12.7653f, 8.3635f, 12.3636f, 8.3635f)
                curveTo(11.962f, 8.3635f, 11.6364f, 8.0379f, 11.6364f, 7.6362f)
                verticalLineTo(3.717f)
                close()
                // Rightmost slot. It ends at x 15.2727, leaving a 0.7273 margin to the right edge
                // that matches the 0.7271 margin on the left.
                moveTo(14.5455f, 2.9897f)
                curveTo(14.1438f, 2.9897f, 13.8182f, 3.3154f, 13.8182f, 3.717f)
                verticalLineTo(7.6362f)
                curveTo(13.8182f, 8.0379f, 14.1438f, 8.3635f, 14.5455f, 8.3635f)
                curveTo(14.9471f, 8.3635f, 15.2727f, 8.0379f, 15.2727f, 7.6362f)
                verticalLineTo(3.717f)
                curveTo(15.2727f, 3.3154f, 14.9471f, 2.9897f, 14.5455f, 2.9897f)
                close()
            }
        }.build()
        // The field was assigned just above and is never cleared, so the non-null assertion does
        // not throw.
        return _demension!!
    }
