/*
 * Builds a 15 by 16 dp vector icon, exposed as an extension property on
 * IrregularobstdropmenuGroup. The first read creates the ImageVector from a light square backdrop
 * and a dark two-part shape, then stores it in a private top-level variable. Later reads return
 * that stored instance.
 */
package com.jalnevia.component.ico.icons.irregularobstdropmenu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.IrregularobstdropmenuGroup

/**
 * Null until the getter first runs. After that it holds the icon that every read returns.
 */
private var _ovalshell: ImageVector? = null

val IrregularobstdropmenuGroup.Ovalshell: ImageVector
    get() {
        if (_ovalshell != null) return _ovalshell!!
        // The viewport units match the dp size one to one, so each path coordinate below is in dp.
        _ovalshell = ImageVector.Builder(
            name = "Ovalshell",
            defaultWidth = 15.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 15f,
            viewportHeight = 16f
        ).path(
            fill = SolidColor(Color(0xFFF6F6F7))
        ) {
            // The backdrop is a 15 by 15 square from y 0.5 to y 15.5. This leaves 0.5 units
            // uncovered above and below in the 16-unit viewport.
            moveTo(0f, 0.5f)
            horizontalLineToRelative(15f)
            verticalLineToRelative(15f)
            horizontalLineToRelative(-15f)
            close()
        }.path(
            fill = SolidColor(Color(0xFF50576A)),
            strokeLineWidth = 0f,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f
        ) {
            // The lower part is a curved band between x 1.5 and 13.5. At its centre it runs from y
            // 12.43 down to y 13.5.
            moveTo(3.375f, 12.9214f)
            curveTo(2.1479f, 12.502f, 1.5f, 11.9049f, 1.5f, 11.1933f)
            curveTo(1.5004f, 10.9505f, 1.5176f, 10.708f, 1.5517f, 10.4673f)
            curveTo(1.7405f, 11.0767f, 2.4607f, 11.5877f, 3.6378f, 11.9427f)
            curveTo(4.8914f, 12.2842f, 6.1932f, 12.4495f, 7.4997f, 12.4328f)
            curveTo(8.8062f, 12.4495f, 10.108f, 12.2843f, 11.3616f, 11.9427f)
            curveTo(12.5387f, 11.5877f, 13.2589f, 11.0783f, 13.4483f, 10.4673f)
            curveTo(13.4832f, 10.708f, 13.5004f, 10.9505f, 13.5f, 11.1933f)
            curveTo(13.5f, 11.9049f, 12.8515f, 12.502f, 11.625f, 12.9214f)
            curveTo(10.2948f, 13.3279f, 8.9f, 13.5228f, 7.4997f, 13.4978f)
            curveTo(6.0996f, 13.5232f, 4.7049f, 13.3283f, 3.375f, 12.9214f)
            close()
            // The upper part is a dome from y 9.06 at each side up to its peak at (7.4997, 3.5).
            // Its floor curves down to y 11.37, which leaves a gap of about 1.06 units above the
            // band.
            moveTo(1.5f, 9.0644f)
            curveTo(1.4999f, 8.3337f, 1.6551f, 7.6101f, 1.9565f, 6.935f)
            curveTo(2.258f, 6.2599f, 2.6999f, 5.6465f, 3.2571f, 5.1298f)
            curveTo(3.8142f, 4.6131f, 4.4756f, 4.2032f, 5.2036f, 3.9236f)
            curveTo(5.9315f, 3.6439f, 6.7118f, 3.5f, 7.4997f, 3.5f)
            curveTo(8.2877f, 3.4999f, 9.068f, 3.6438f, 9.796f, 3.9234f)
            curveTo(10.524f, 4.203f, 11.1855f, 4.6129f, 11.7427f, 5.1296f)
            curveTo(12.2999f, 5.6463f, 12.7419f, 6.2598f, 13.0434f, 6.9349f)
            curveTo(13.3449f, 7.61f, 13.5001f, 8.3336f, 13.5f, 9.0644f)
            curveTo(13.5f, 10.6009f, 10.4996f, 11.3689f, 7.4997f, 11.3689f)
            curveTo(4.4998f, 11.3689f, 1.5006f, 10.6009f, 1.5006f, 9.0644f)
            // The last curve ends at x 1.5006, so this line closes the 0.0006-unit step back to
            // the start.
            horizontalLineTo(1.5f)
            close()
        }.build()

        return _ovalshell!!
    }
