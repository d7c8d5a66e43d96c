/*
 * Lazily builds a 16×16 vector icon as an extension property on TreeGroup and keeps it in the
 * file-private _behaviorRoot, so reads after the first return the stored ImageVector. The getter
 * either returns the cached value or runs the Builder once, adds two filled paths, and stores the
 * built result before returning it. The first path paints the whole viewport white. The second
 * paints an amber rounded panel whose four inner contours wind against its outer edge, which
 * leaves white cut-outs.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * The receiver is never used, so one instance is shared by every caller through the file-level
 * field rather than kept per TreeGroup.
 */
val TreeGroup.BehaviorRoot: ImageVector
    get() {
        // Fast path: once a build has been stored, the vector is returned without touching the
        // Builder again.
        if (_behaviorRoot != null) {
            return _behaviorRoot!!
        }
        // A default size of 16 dp with a 16-unit viewport gives one path unit per dp. Drawn at 24
        // dp, for example, the 2.1689-unit corner radius scales to about 3.25 dp.
        _behaviorRoot = Builder(name = "BehaviorRoot", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // This path is drawn first, so it lies underneath the amber path. It covers the full
            // square from (0,0) to (16,16), so white shows wherever the amber path leaves a gap,
            // such as its rounded corners or its cut-outs.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(16.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
            // Under NonZero a point is filled unless the windings around it cancel. The outer
            // contour runs left along the top, down the left side, right along the bottom and up
            // the right side, while each inner contour runs the other way round, so their areas
            // stay unfilled.
            path(fill = SolidColor(Color(0xFFF5B207)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The straight runs stop 2.1689 units short of each corner (16 − 13.8311 =
                // 2.1689), and each corner is rounded with four short cubic segments.
                moveTo(13.8311f, 0.0f)
                horizontalLineTo(2.1689f)
                curveTo(1.8846f, -0.0006f, 1.6031f, 0.0548f, 1.3403f, 0.1631f)
                curveTo(1.0774f, 0.2713f, 0.8385f, 0.4302f, 0.6371f, 0.6308f)
                curveTo(0.4357f, 0.8314f, 0.2758f, 1.0697f, 0.1665f, 1.332f)
                curveTo(0.0572f, 1.5944f, 0.0006f, 1.8758f, 0.0f, 2.16f)
                verticalLineTo(13.8311f)
                curveTo(-0.0006f, 14.1153f, 0.0548f, 14.3969f, 0.1631f, 14.6597f)
                curveTo(0.2713f, 14.9226f, 0.4302f, 15.1615f, 0.6308f, 15.3629f)
                curveTo(0.8314f, 15.5643f, 1.0697f, 15.7242f, 1.332f, 15.8335f)
                curveTo(1.5944f, 15.9429f, 1.8758f, 15.9994f, 2.16f, 16.0f)
                horizontalLineTo(13.8311f)
                curveTo(14.1153f, 16.0006f, 14.3969f, 15.9452f, 14.6597f, 15.8369f)
                curveTo(14.9226f, 15.7287f, 15.1615f, 15.5698f, 15.3629f, 15.3692f)
                curveTo(15.5643f, 15.1686f, 15.7242f, 14.9303f, 15.8335f, 14.668f)
                curveTo(15.9429f, 14.4056f, 15.9994f, 14.1242f, 16.0f, 13.84f)
                verticalLineTo(2.1689f)
                curveTo(16.0006f, 1.8846f, 15.9452f, 1.6031f, 15.8369f, 1.3403f)
                curveTo(15.7287f, 1.0774f, 15.5698f, 0.8385f, 15.3692f, 0.6371f)
                curveTo(15.1686f, 0.4357f, 14.9303f, 0.2758f, 14.668f, 0.1665f)
                curveTo(14.4056f, 0.0572f, 14.1242f, 0.0006f, 13.84f, 0.0f)
                // The last corner curve ends at x = 13.84, which is 0.0089 past the start, so this
                // short line returns to 13.8311 before close() seals the contour.
                horizontalLineTo(13.8311f)
                close()
                // First cut-out, in the lower left, spans roughly x 2.71–6.08 and y 11.76–14.22.
                // It is traced in the opposite direction to the outer edge.
                moveTo(6.0622f, 12.5378f)
                curveTo(6.0622f, 12.7597f, 6.0184f, 12.9795f, 5.9332f, 13.1844f)
                curveTo(5.8479f, 13.3894f, 5.7231f, 13.5755f, 5.5657f, 13.732f)
                curveTo(5.4084f, 13.8885f, 5.2216f, 14.0124f, 5.0162f, 14.0966f)
                curveTo(4.8108f, 14.1807f, 4.5908f, 14.2234f, 4.3689f, 14.2222f)
                curveTo(4.2585f, 14.2229f, 4.1483f, 14.2125f, 4.04f, 14.1911f)
                curveTo(3.6555f, 14.1016f, 3.3133f, 13.8829f, 3.0706f, 13.5715f)
                curveTo(2.8279f, 13.26f, 2.6995f, 12.8748f, 2.7067f, 12.48f)
                verticalLineTo(12.0356f)
                curveTo(2.7067f, 11.9625f, 2.7357f, 11.8924f, 2.7874f, 11.8407f)
                curveTo(2.8391f, 11.789f, 2.9091f, 11.76f, 2.9822f, 11.76f)
                horizontalLineTo(5.8133f)
                curveTo(5.8472f, 11.7594f, 5.8808f, 11.7655f, 5.9123f, 11.7779f)
                curveTo(5.9438f, 11.7903f, 5.9726f, 11.8088f, 5.9969f, 11.8323f)
                curveTo(6.0213f, 11.8559f, 6.0408f, 11.884f, 6.0542f, 11.915f)
                curveTo(6.0677f, 11.9461f, 6.075f, 11.9795f, 6.0756f, 12.0133f)
                lineTo(6.0622f, 12.5378f)
                close()
                // Second cut-out sits just above the first and spans about x 2.4–7.0 and y
                // 5.2–10.6. Between the two, a band from y 10.56 to 11.76 stays amber.
                moveTo(6.3644f, 9.6311f)
                lineTo(6.1733f, 10.2222f)
                curveTo(6.1404f, 10.3222f, 6.0767f, 10.4092f, 5.9912f, 10.4707f)
                curveTo(5.9058f, 10.5322f, 5.8031f, 10.565f, 5.6978f, 10.5644f)
                horizontalLineTo(3.0045f)
                curveTo(2.919f, 10.5658f, 2.8363f, 10.5342f, 2.7734f, 10.4763f)
                curveTo(2.7106f, 10.4184f, 2.6724f, 10.3386f, 2.6667f, 10.2533f)
                curveTo(2.6178f, 9.8089f, 2.4845f, 9.2311f, 2.4178f, 8.44f)
                curveTo(2.3622f, 7.8419f, 2.4457f, 7.2392f, 2.6615f, 6.6787f)
                curveTo(2.8774f, 6.1182f, 3.2199f, 5.6152f, 3.6622f, 5.2089f)
                curveTo(5.8844f, 3.2311f, 6.9689f, 5.8444f, 6.9689f, 7.4889f)
                curveTo(6.9778f, 8.1022f, 6.6667f, 8.7111f, 6.3644f, 9.6311f)
                close()
                // Third cut-out, on the right half, spans about x 9.0–12.5 and y 8.8–11.5, and it
                // winds the same way as the left-hand ones.
                moveTo(12.3867f, 10.1378f)
                curveTo(12.3077f, 10.5774f, 12.0572f, 10.9677f, 11.6905f, 11.2227f)
                curveTo(11.3238f, 11.4778f, 10.8708f, 11.5767f, 10.4311f, 11.4978f)
                curveTo(10.3405f, 11.4809f, 10.2514f, 11.4571f, 10.1644f, 11.4267f)
                curveTo(9.7858f, 11.2739f, 9.4726f, 10.9932f, 9.2794f, 10.6336f)
                curveTo(9.0862f, 10.2739f, 9.0251f, 9.8579f, 9.1067f, 9.4578f)
                lineTo(9.1778f, 9.0489f)
                curveTo(9.1897f, 8.9829f, 9.2272f, 8.9244f, 9.2822f, 8.8861f)
                curveTo(9.3372f, 8.8478f, 9.4051f, 8.8328f, 9.4711f, 8.8444f)
                lineTo(12.2178f, 9.3333f)
                curveTo(12.2566f, 9.3388f, 12.294f, 9.3518f, 12.3278f, 9.3718f)
                curveTo(12.3616f, 9.3917f, 12.3911f, 9.4182f, 12.4147f, 9.4496f)
                curveTo(12.4382f, 9.481f, 12.4553f, 9.5167f, 12.465f, 9.5547f)
                curveTo(12.4747f, 9.5927f, 12.4768f, 9.6323f, 12.4711f, 9.6711f)
                lineTo(12.3867f, 10.1378f)
                close()
                // Fourth cut-out, above the third, reaches up to about y 2 and down to y 8.11. The
                // third cut-out's top near y 8.84 leaves a thin amber strip between them.
                moveTo(13.3644f, 6.1378f)
                curveTo(13.1644f, 6.8844f, 12.9422f, 7.4267f, 12.8133f, 7.8489f)
                curveTo(12.7883f, 7.9365f, 12.7318f, 8.0117f, 12.6547f, 8.0601f)
                curveTo(12.5776f, 8.1085f, 12.4853f, 8.1267f, 12.3956f, 8.1111f)
                lineTo(9.7289f, 7.64f)
                curveTo(9.6359f, 7.6239f, 9.5505f, 7.5786f, 9.4849f, 7.5107f)
                curveTo(9.4194f, 7.4427f, 9.3772f, 7.3557f, 9.3644f, 7.2622f)
                lineTo(9.2667f, 6.6267f)
                curveTo(9.1244f, 5.6711f, 8.9289f, 5.0133f, 9.0356f, 4.4044f)
                curveTo(9.3333f, 2.8f, 10.8711f, 0.4444f, 12.6978f, 2.7511f)
                curveTo(13.0625f, 3.2277f, 13.3124f, 3.782f, 13.4281f, 4.371f)
                curveTo(13.5437f, 4.9599f, 13.5219f, 5.5675f, 13.3644f, 6.1467f)
                // The curve overshoots to y 6.1467, so this step back to 6.1378 lands on the
                // contour's starting point before closing.
                verticalLineTo(6.1378f)
                close()
            }
        }
                .build()
        // The field is non-null here because it was assigned just above.
        return _behaviorRoot!!
    }

/**
 * Null only until BehaviorRoot is first read. As a private top-level var, it lives for the whole
 * process and is visible only in this file.
 */
private var _behaviorRoot: ImageVector? = null
