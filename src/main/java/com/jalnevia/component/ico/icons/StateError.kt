/*
 * Defines a 14 by 14 dp icon of a filled cross with an outline stroke, as an extension property on
 * Icons that is built on first read and cached in a private field. Its single path traces the
 * cross's outline once. It starts at the lower right arm and passes each rounded arm tip and each
 * rounded notch beside the center before closing.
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

public val Icons.StateError: ImageVector
    get() {
        if (_stateError != null) {
            return _stateError!!
        }
        _stateError = Builder(name = "StateError", defaultWidth = 14.0.dp, defaultHeight =
                14.0.dp, viewportWidth = 14.0f, viewportHeight = 14.0f).apply {
            // The path is both filled and stroked. The stroke is 0.3 wide and centered on the
            // edge, so 0.15 of it lies outside the fill.
            path(fill = SolidColor(Color(0xFFFF4D4F)), stroke =
                    SolidColor(Color(0xFFF4F5F5)), strokeLineWidth = 0.3f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Each arm is about 2.88 units across: its two long edges pass through
                // (13.817,11.7832) and (11.7848,13.817), about 2.03 apart on each axis, which
                // gives 2.03 times the square root of 2 across the diagonal.
                moveTo(13.817f, 11.9448f)
                lineTo(13.817f, 11.9449f)
                lineTo(11.9465f, 13.817f)
                curveTo(11.9465f, 13.817f, 11.9465f, 13.8171f, 11.9465f, 13.8171f)
                curveTo(11.9465f, 13.8171f, 11.9465f, 13.8171f, 11.9465f, 13.8171f)
                // Arm tips are cut straight across. Their corners are rounded by control points
                // that reach 0.044 past the edge, here to y 13.861.
                curveTo(11.9025f, 13.861f, 11.8288f, 13.861f, 11.7849f, 13.817f)
                lineTo(11.7848f, 13.817f)
                lineTo(7.293f, 9.3268f)
                curveTo(7.293f, 9.3268f, 7.2929f, 9.3268f, 7.2929f, 9.3267f)
                // Each notch beside the center at (7,7) is rounded by control points that bow
                // about 0.16 toward the middle, e.g. from y 9.3268 in to 9.1657.
                curveTo(7.1318f, 9.1657f, 6.8682f, 9.1657f, 6.707f, 9.3268f)
                lineTo(2.2168f, 13.817f)
                curveTo(2.1728f, 13.861f, 2.0991f, 13.861f, 2.0552f, 13.817f)
                lineTo(2.0551f, 13.817f)
                lineTo(0.183f, 11.9465f)
                curveTo(0.139f, 11.9025f, 0.139f, 11.8288f, 0.183f, 11.7849f)
                lineTo(4.6732f, 7.2946f)
                curveTo(4.8343f, 7.1335f, 4.8343f, 6.8698f, 4.6732f, 6.7087f)
                lineTo(0.183f, 2.2152f)
                lineTo(0.183f, 2.2151f)
                curveTo(0.139f, 2.1712f, 0.139f, 2.0975f, 0.183f, 2.0535f)
                lineTo(2.0535f, 0.183f)
                curveTo(2.0975f, 0.139f, 2.1712f, 0.139f, 2.2151f, 0.183f)
                lineTo(6.7054f, 4.6732f)
                curveTo(6.8665f, 4.8343f, 7.1302f, 4.8343f, 7.2913f, 4.6732f)
                curveTo(7.2913f, 4.6732f, 7.2913f, 4.6732f, 7.2913f, 4.6732f)
                lineTo(11.7832f, 0.183f)
                lineTo(11.7832f, 0.183f)
                curveTo(11.8272f, 0.139f, 11.9009f, 0.139f, 11.9448f, 0.183f)
                lineTo(13.8154f, 2.0535f)
                curveTo(13.8593f, 2.0975f, 13.8593f, 2.1712f, 13.8154f, 2.2151f)
                lineTo(13.8153f, 2.2152f)
                lineTo(9.3268f, 6.707f)
                curveTo(9.3268f, 6.7071f, 9.3267f, 6.7071f, 9.3267f, 6.7071f)
                curveTo(9.1657f, 6.8682f, 9.1657f, 7.1318f, 9.3268f, 7.293f)
                // This last arm edge leads back to the lower right tip, and close() joins it to
                // the start point.
                lineTo(13.817f, 11.7832f)
                curveTo(13.861f, 11.8272f, 13.861f, 11.9009f, 13.817f, 11.9448f)
                close()
            }
        }
        .build()
        return _stateError!!
    }

private var _stateError: ImageVector? = null
