/*
 * Defines a 22 by 22 dp outline icon as an extension property on GraphicstopGroup. The first read
 * builds the vector and keeps it in a private file-level field for all later reads.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Round
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

public val GraphicstopGroup.OthoViewRs: ImageVector
        get() {
            // Later reads return the stored instance, so every caller shares one ImageVector.
            if (_othoViewRs != null) {
                return _othoViewRs!!
            }
            _othoViewRs = Builder(
                name = "OthoViewRs", defaultWidth = 22.0.dp, defaultHeight = 22.0.dp,
                viewportWidth = 22.0f, viewportHeight = 22.0f
            ).apply {
                // The fill has zero alpha, so only the 1.6-wide round-capped stroke is visible.
                path(
                    fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 1.6f, strokeLineCap = Round, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero
                ) {
                    // The outline runs from (4.5, 10.8) up the left edge of an upper block (x 5.3
                    // to 15.7). It goes out to x 21.2 at y 6.3, down to y 21.2, across to x 0.8
                    // and back up to y 10.8, so the right shoulder sits higher than the left.
                    moveTo(4.5f, 10.8f)
                    horizontalLineTo(5.3f)
                    verticalLineTo(10.0f)
                    verticalLineTo(0.8f)
                    horizontalLineTo(15.7f)
                    verticalLineTo(5.5f)
                    verticalLineTo(6.3f)
                    horizontalLineTo(16.5f)
                    horizontalLineTo(21.2f)
                    verticalLineTo(21.2f)
                    horizontalLineTo(0.8f)
                    verticalLineTo(10.8f)
                    horizontalLineTo(4.5f)
                    close()
                }
            }.build()
            return _othoViewRs!!
        }

private var _othoViewRs: ImageVector? = null
