/*
 * Defines a two-colour 20 by 20 dp vector icon as an extension property on ToolbarGroup, built
 * lazily. On first access the getter builds an ImageVector with two filled paths, stores it in the
 * file-private _copyZr and returns it. Later accesses return the stored value without rebuilding.
 * The first path is an opaque band across the top and down the right edge. The second is a rounded
 * square in a second colour with a plus shape left open inside it.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

val ToolbarGroup.CopyZr: ImageVector
    get() {
        // Returning early here means the path commands below are not rerun while a built icon is
        // stored.
        if (_copyZr != null) {
            return _copyZr!!
        }
        // The viewport equals the default size, so each path unit is one dp at 20 dp; drawn at 40
        // dp, the point (18.5166, 2.7168) lands at (37.03, 5.43).
        _copyZr = Builder(
            name = "CopyZr", defaultWidth = 20.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f
        ).apply {
            // The band starts at the top-right corner (18.94, 0) and runs left along y 0 to x
            // 4.85. It drops to a lower edge at y 1.45, turns down at x 18.52 and reaches y 17.08
            // before returning up the outer edge at x 20. It does not overlap the square of the
            // next path, which spans x 0 to 17.13 and y 2.88 to 20.
            path(
                fill = SolidColor(Color(0xFF409EFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(18.9444f, 0.0001f)
                horizontalLineTo(4.85f)
                curveTo(4.7115f, 0.0001f, 4.5786f, 0.0552f, 4.4807f, 0.1531f)
                curveTo(4.3828f, 0.251f, 4.3278f, 0.3839f, 4.3278f, 0.5224f)
                verticalLineTo(1.0224f)
                curveTo(4.3278f, 1.1358f, 4.3728f, 1.2446f, 4.4531f, 1.3248f)
                curveTo(4.5333f, 1.4051f, 4.6421f, 1.4501f, 4.7555f, 1.4501f)
                horizontalLineTo(17.25f)
                curveTo(17.5859f, 1.4501f, 17.9081f, 1.5836f, 18.1456f, 1.8211f)
                curveTo(18.3832f, 2.0587f, 18.5166f, 2.3809f, 18.5166f, 2.7168f)
                verticalLineTo(16.5279f)
                curveTo(18.5166f, 16.6753f, 18.5752f, 16.8166f, 18.6794f, 16.9207f)
                curveTo(18.7836f, 17.0249f, 18.9249f, 17.0835f, 19.0722f, 17.0835f)
                horizontalLineTo(19.4444f)
                curveTo(19.5918f, 17.0835f, 19.7331f, 17.0249f, 19.8373f, 16.9207f)
                curveTo(19.9414f, 16.8166f, 20.0f, 16.6753f, 20.0f, 16.5279f)
                verticalLineTo(1.0446f)
                curveTo(20.0007f, 0.9063f, 19.9739f, 0.7692f, 19.921f, 0.6414f)
                curveTo(19.868f, 0.5136f, 19.7901f, 0.3977f, 19.6918f, 0.3004f)
                curveTo(19.5935f, 0.2031f, 19.4767f, 0.1265f, 19.3484f, 0.0749f)
                curveTo(19.2201f, 0.0233f, 19.0827f, -0.0021f, 18.9444f, 0.0001f)
                close()
            }
            // The outer subpath is that rounded square, traced from its top-right corner leftward
            // along the top, then down the left side, right along the bottom and back up the right
            // side.
            path(
                fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(16.4722f, 2.8779f)
                horizontalLineTo(0.6833f)
                curveTo(0.5944f, 2.8757f, 0.5059f, 2.8913f, 0.4231f, 2.9238f)
                curveTo(0.3403f, 2.9563f, 0.2648f, 3.005f, 0.2011f, 3.0672f)
                curveTo(0.1374f, 3.1293f, 0.0868f, 3.2035f, 0.0523f, 3.2855f)
                curveTo(0.0178f, 3.3675f, -0.0f, 3.4556f, 0.0f, 3.5446f)
                verticalLineTo(19.3334f)
                curveTo(-0.0f, 19.4224f, 0.0178f, 19.5105f, 0.0523f, 19.5925f)
                curveTo(0.0868f, 19.6745f, 0.1374f, 19.7487f, 0.2011f, 19.8108f)
                curveTo(0.2648f, 19.873f, 0.3403f, 19.9217f, 0.4231f, 19.9542f)
                curveTo(0.5059f, 19.9867f, 0.5944f, 20.0023f, 0.6833f, 20.0001f)
                horizontalLineTo(16.4667f)
                curveTo(16.6435f, 20.0001f, 16.813f, 19.9299f, 16.9381f, 19.8049f)
                curveTo(17.0631f, 19.6798f, 17.1333f, 19.5103f, 17.1333f, 19.3334f)
                verticalLineTo(3.5446f)
                curveTo(17.1341f, 3.4573f, 17.1175f, 3.3707f, 17.0846f, 3.2899f)
                curveTo(17.0517f, 3.209f, 17.0031f, 3.1355f, 16.9417f, 3.0735f)
                curveTo(16.8802f, 3.0115f, 16.8071f, 2.9623f, 16.7265f, 2.9287f)
                curveTo(16.6459f, 2.8952f, 16.5595f, 2.8779f, 16.4722f, 2.8779f)
                close()
                // The plus outline runs the opposite way round: it goes left along the lower edge
                // of the right arm, then down the bottom arm. Under NonZero its winding cancels
                // the outer square's, so the plus is left unfilled. The horizontal arm spans x 2.9
                // to 14.17 at y 10.37 to 12.49. The vertical arm spans x 7.48 to 9.6 at y 5.65 to
                // 17.21. Each arm end is rounded by curves bridging its two straight sides.
                moveTo(13.1944f, 12.489f)
                horizontalLineTo(9.6056f)
                verticalLineTo(16.0723f)
                curveTo(9.6161f, 16.2178f, 9.5966f, 16.3638f, 9.5482f, 16.5014f)
                curveTo(9.4997f, 16.6389f, 9.4235f, 16.765f, 9.3242f, 16.8717f)
                curveTo(9.2249f, 16.9785f, 9.1046f, 17.0637f, 8.971f, 17.1219f)
                curveTo(8.8373f, 17.1801f, 8.693f, 17.2102f, 8.5472f, 17.2102f)
                curveTo(8.4014f, 17.2102f, 8.2572f, 17.1801f, 8.1235f, 17.1219f)
                curveTo(7.9898f, 17.0637f, 7.8696f, 16.9785f, 7.7702f, 16.8717f)
                curveTo(7.6709f, 16.765f, 7.5947f, 16.6389f, 7.5463f, 16.5014f)
                curveTo(7.4979f, 16.3638f, 7.4783f, 16.2178f, 7.4889f, 16.0723f)
                verticalLineTo(12.489f)
                horizontalLineTo(3.8889f)
                curveTo(3.6214f, 12.4696f, 3.3713f, 12.3497f, 3.1886f, 12.1534f)
                curveTo(3.006f, 11.957f, 2.9045f, 11.6988f, 2.9045f, 11.4307f)
                curveTo(2.9045f, 11.1625f, 3.006f, 10.9043f, 3.1886f, 10.708f)
                curveTo(3.3713f, 10.5116f, 3.6214f, 10.3917f, 3.8889f, 10.3723f)
                horizontalLineTo(7.4778f)
                verticalLineTo(6.7835f)
                curveTo(7.4672f, 6.638f, 7.4868f, 6.492f, 7.5352f, 6.3544f)
                curveTo(7.5836f, 6.2169f, 7.6598f, 6.0908f, 7.7591f, 5.984f)
                curveTo(7.8584f, 5.8773f, 7.9787f, 5.7921f, 8.1124f, 5.7339f)
                curveTo(8.246f, 5.6757f, 8.3903f, 5.6456f, 8.5361f, 5.6456f)
                curveTo(8.6819f, 5.6456f, 8.8262f, 5.6757f, 8.9599f, 5.7339f)
                curveTo(9.0935f, 5.7921f, 9.2138f, 5.8773f, 9.3131f, 5.984f)
                curveTo(9.4124f, 6.0908f, 9.4886f, 6.2169f, 9.537f, 6.3544f)
                curveTo(9.5855f, 6.492f, 9.605f, 6.638f, 9.5944f, 6.7835f)
                verticalLineTo(10.3723f)
                horizontalLineTo(13.1833f)
                curveTo(13.4508f, 10.3917f, 13.701f, 10.5116f, 13.8836f, 10.708f)
                curveTo(14.0662f, 10.9043f, 14.1677f, 11.1625f, 14.1677f, 11.4307f)
                curveTo(14.1677f, 11.6988f, 14.0662f, 11.957f, 13.8836f, 12.1534f)
                curveTo(13.701f, 12.3497f, 13.4508f, 12.4696f, 13.1833f, 12.489f)
                // Steps from 13.1833 back to the starting x 13.1944, so close joins two coincident
                // points and adds no visible segment.
                horizontalLineTo(13.1944f)
                close()
            }
        }.build()
        // The non-null assertion holds because _copyZr was assigned just above.
        return _copyZr!!
    }

/**
 * Starts null and is assigned only by the getter above; being private to the file, it cannot be
 * reset or replaced from elsewhere.
 */
private var _copyZr: ImageVector? = null
