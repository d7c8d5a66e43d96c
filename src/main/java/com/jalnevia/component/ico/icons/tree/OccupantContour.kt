/*
 * Builds a 16 by 16 vector icon once, on first read of the OccupantContour extension property on
 * TreeGroup, and keeps it in a file-private variable so later reads return that same ImageVector
 * instance. The build draws five filled paths in order: one opaque gray rectangle, then four
 * opaque white shapes laid over it. Three of the white paths have an outer contour followed by a
 * second subpath, and the last uses only straight segments. No state is shared beyond the cached
 * vector, and callers need no setup before reading the property.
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
 * Holds the built vector; it stays null until the getter first runs and is never reset afterwards,
 * so the path data below is built at most once per assignment.
 */
private var cachedOccupantContour: ImageVector? = null

/**
 * Each read checks the cache first and only falls through to the Builder when nothing is stored
 * yet.
 */
public val TreeGroup.OccupantContour: ImageVector
    get() {
        if (cachedOccupantContour != null) {
            // The non-null assertion rests on the check just above, since nothing between the
            // check and the read clears the variable.
            return cachedOccupantContour!!
        }
        // A default size of 16 dp over a 16-unit viewport maps one viewport unit to one dp when
        // the icon is drawn at its default size; a larger layout size scales every coordinate
        // below by the same factor.
        cachedOccupantContour = Builder(
            name = "OccupantContour", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
            viewportWidth = 16.0f, viewportHeight = 16.0f
        ).apply {
            // Drawn first, so every later white path paints on top of this gray fill; the color
            // literal is ARGB, and its leading FF makes it fully opaque.
            path(
                fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The relative moves trace a full-width band: from (0, 2), +16 across gives (16,
                // 2), +12 down gives (16, 14), -16 back gives (0, 14), and close returns to (0,
                // 2), leaving two empty units above and below inside the 16-unit viewport.
                moveTo(0.0f, 2.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(12.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
            // Every point of this outline stays between about x 2.4 and 13.5 and y 2.5 and 13.3,
            // inside the gray band, so the white never spills past it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(5.3175f, 13.2692f)
                curveTo(5.2731f, 13.2716f, 5.2286f, 13.2716f, 5.1842f, 13.2692f)
                curveTo(4.504f, 13.1892f, 3.7906f, 12.4907f, 3.2788f, 11.4022f)
                curveTo(2.7337f, 10.2369f, 2.3686f, 8.4599f, 3.1488f, 7.2681f)
                curveTo(3.6005f, 6.5712f, 4.2373f, 6.4129f, 4.9825f, 6.2295f)
                curveTo(5.7276f, 6.0462f, 6.6528f, 5.8078f, 7.743f, 4.9343f)
                curveTo(8.2464f, 4.5186f, 8.7051f, 4.0515f, 9.1116f, 3.5407f)
                curveTo(9.6017f, 2.9539f, 9.945f, 2.5272f, 10.5452f, 2.6105f)
                curveTo(11.4353f, 2.7355f, 12.1321f, 3.9808f, 12.2255f, 5.066f)
                curveTo(12.2647f, 5.5096f, 12.1847f, 5.9556f, 11.9938f, 6.3579f)
                curveTo(11.8387f, 6.6567f, 11.786f, 6.9981f, 11.8437f, 7.3297f)
                curveTo(11.9471f, 7.8765f, 12.2705f, 8.1632f, 12.6122f, 8.4549f)
                curveTo(12.9539f, 8.7467f, 13.3123f, 9.0634f, 13.364f, 9.6302f)
                curveTo(13.459f, 10.667f, 12.4438f, 11.8989f, 11.3136f, 12.1173f)
                curveTo(10.6835f, 12.2406f, 10.2634f, 11.9989f, 9.8567f, 11.7639f)
                curveTo(9.51f, 11.5655f, 9.1532f, 11.3605f, 8.6298f, 11.3605f)
                // An absolute horizontal step from x 8.6298 back to 8.6215 at the same y, a move
                // of under a hundredth of a unit, before the next curve starts.
                horizontalLineTo(8.6215f)
                curveTo(7.7663f, 11.3605f, 7.2345f, 11.8989f, 6.7211f, 12.4173f)
                curveTo(6.2877f, 12.8541f, 5.8693f, 13.2692f, 5.3175f, 13.2692f)
                close()
                // A second subpath in the same path; under NonZero fill, whether it leaves a gap
                // in the outer shape depends on its winding direction relative to the first
                // contour.
                moveTo(7.9847f, 5.231f)
                curveTo(6.8295f, 6.1578f, 5.8543f, 6.3979f, 5.0708f, 6.5929f)
                curveTo(4.354f, 6.768f, 3.8372f, 6.898f, 3.4688f, 7.4681f)
                curveTo(2.8221f, 8.4683f, 3.0804f, 10.0769f, 3.6222f, 11.2305f)
                curveTo(4.0723f, 12.1873f, 4.6874f, 12.8191f, 5.2275f, 12.8824f)
                curveTo(5.6693f, 12.9358f, 6.0326f, 12.5707f, 6.4511f, 12.149f)
                curveTo(6.9662f, 11.6289f, 7.6063f, 10.9821f, 8.6181f, 10.9821f)
                curveTo(9.1269f, 10.9991f, 9.6212f, 11.156f, 10.0467f, 11.4355f)
                curveTo(10.4235f, 11.6522f, 10.7519f, 11.8406f, 11.2403f, 11.7456f)
                curveTo(12.1821f, 11.5622f, 13.0623f, 10.5137f, 12.9856f, 9.6668f)
                curveTo(12.9473f, 9.2517f, 12.6756f, 9.0167f, 12.3622f, 8.7433f)
                curveTo(12.0038f, 8.4316f, 11.5987f, 8.0765f, 11.4703f, 7.4097f)
                curveTo(11.3964f, 7.007f, 11.4549f, 6.5912f, 11.637f, 6.2245f)
                curveTo(11.8056f, 5.8753f, 11.8781f, 5.4875f, 11.8471f, 5.101f)
                curveTo(11.7671f, 4.1825f, 11.1803f, 3.0839f, 10.4918f, 2.9906f)
                curveTo(10.1301f, 2.9339f, 9.8834f, 3.2106f, 9.4033f, 3.7841f)
                curveTo(8.9817f, 4.3152f, 8.5051f, 4.8002f, 7.9813f, 5.231f)
                // Moves from x 7.9813 to 7.9847, which is exactly the subpath's starting point, so
                // the close that follows adds no further length.
                horizontalLineTo(7.9847f)
                close()
            }
            // Same white fill and NonZero rule as the path above; its outer contour spans roughly
            // x 4.5 to 11.7 and y 5.2 to 10.7, inside the shape drawn before it.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(6.111f, 10.7436f)
                curveTo(5.8925f, 10.7454f, 5.6776f, 10.6878f, 5.4893f, 10.5769f)
                curveTo(4.6691f, 10.1001f, 4.249f, 8.8199f, 4.6558f, 8.0414f)
                curveTo(4.8908f, 7.593f, 5.2909f, 7.5147f, 5.756f, 7.423f)
                curveTo(6.3319f, 7.3337f, 6.8844f, 7.1308f, 7.3813f, 6.8262f)
                curveTo(7.7394f, 6.5975f, 8.0709f, 6.3297f, 8.3698f, 6.0277f)
                curveTo(8.7649f, 5.6493f, 9.1066f, 5.3226f, 9.7467f, 5.2726f)
                curveTo(9.8984f, 5.2609f, 10.6719f, 5.2276f, 11.052f, 5.7277f)
                curveTo(11.2903f, 6.0427f, 11.2337f, 6.3811f, 11.167f, 6.7729f)
                curveTo(11.1386f, 6.9396f, 11.1053f, 7.1479f, 11.0903f, 7.378f)
                curveTo(11.0571f, 7.9681f, 11.1604f, 8.5579f, 11.392f, 9.1016f)
                curveTo(11.5387f, 9.4967f, 11.6654f, 9.8401f, 11.427f, 10.1418f)
                curveTo(11.1887f, 10.4435f, 10.8253f, 10.3952f, 10.3268f, 10.3202f)
                curveTo(9.8895f, 10.247f, 9.4467f, 10.2113f, 9.0032f, 10.2135f)
                curveTo(8.3233f, 10.2214f, 7.6486f, 10.3339f, 7.0029f, 10.5469f)
                curveTo(6.7168f, 10.6557f, 6.4163f, 10.722f, 6.111f, 10.7436f)
                close()
                // Second subpath, starting at (9.8917, 5.6493) and running just inside the outer
                // contour of this path.
                moveTo(9.8917f, 5.6493f)
                horizontalLineTo(9.7751f)
                curveTo(9.275f, 5.6877f, 9.0183f, 5.931f, 8.6332f, 6.2994f)
                curveTo(8.3167f, 6.6194f, 7.965f, 6.9024f, 7.5847f, 7.1429f)
                curveTo(7.0487f, 7.4728f, 6.4526f, 7.6932f, 5.831f, 7.7914f)
                curveTo(5.3559f, 7.8831f, 5.1409f, 7.9364f, 4.9975f, 8.2115f)
                curveTo(4.6841f, 8.8066f, 5.0442f, 9.8784f, 5.6826f, 10.2402f)
                curveTo(6.041f, 10.4485f, 6.3594f, 10.3519f, 6.8878f, 10.1935f)
                curveTo(7.5693f, 9.9664f, 8.2817f, 9.8455f, 8.9999f, 9.8351f)
                curveTo(9.4634f, 9.8319f, 9.9263f, 9.8687f, 10.3835f, 9.9451f)
                curveTo(10.8586f, 10.0151f, 11.032f, 10.0285f, 11.1303f, 9.9068f)
                curveTo(11.2287f, 9.7851f, 11.1703f, 9.5984f, 11.0353f, 9.24f)
                curveTo(10.782f, 8.6446f, 10.6685f, 7.9991f, 10.7036f, 7.353f)
                curveTo(10.7185f, 7.1371f, 10.7458f, 6.9223f, 10.7852f, 6.7095f)
                curveTo(10.8503f, 6.3261f, 10.8753f, 6.1344f, 10.7419f, 5.9577f)
                curveTo(10.5369f, 5.6843f, 10.1051f, 5.6493f, 9.8917f, 5.6493f)
                close()
            }
            // This outline covers roughly x 6.5 to 10.1 and y 6.7 to 9.0, overlapping the region
            // of the previous white path.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(7.7146f, 8.9901f)
                curveTo(7.3904f, 9.0011f, 7.0677f, 8.9408f, 6.7694f, 8.8134f)
                curveTo(6.7102f, 8.789f, 6.658f, 8.7503f, 6.6173f, 8.7009f)
                curveTo(6.5766f, 8.6515f, 6.5487f, 8.5928f, 6.536f, 8.53f)
                curveTo(6.5044f, 8.2783f, 6.7527f, 8.1966f, 7.0978f, 8.0883f)
                curveTo(7.741f, 7.9011f, 8.3472f, 7.6045f, 8.8898f, 7.2115f)
                // A short straight joint between two curves, from (8.8898, 7.2115) to (9.0082,
                // 7.1231).
                lineTo(9.0082f, 7.1231f)
                curveTo(9.3182f, 6.8897f, 9.6099f, 6.6697f, 9.8617f, 6.8231f)
                curveTo(10.1417f, 6.9897f, 10.06f, 7.5115f, 9.9383f, 7.8232f)
                curveTo(9.7672f, 8.2016f, 9.4662f, 8.5062f, 9.0898f, 8.6817f)
                curveTo(8.6624f, 8.8923f, 8.191f, 8.998f, 7.7146f, 8.9901f)
                close()
                // Inner subpath; it ends with two straight segments back to (7.0228, 8.5134),
                // which is its own start.
                moveTo(7.0228f, 8.5134f)
                curveTo(7.6523f, 8.6889f, 8.3241f, 8.6297f, 8.9131f, 8.3467f)
                curveTo(9.2071f, 8.21f, 9.4433f, 7.9739f, 9.5799f, 7.6799f)
                curveTo(9.6519f, 7.5172f, 9.6779f, 7.3379f, 9.655f, 7.1614f)
                curveTo(9.5036f, 7.2338f, 9.3623f, 7.3257f, 9.2349f, 7.4348f)
                lineTo(9.1132f, 7.5248f)
                curveTo(8.5381f, 7.9429f, 7.8952f, 8.2587f, 7.2128f, 8.4584f)
                lineTo(7.0228f, 8.5134f)
                close()
            }
            // Built from straight lines only: start at (6.7014, 8.3797), six corners, then a
            // horizontal run at y 8.8243 to x 7.146 and a line back to the start, so the final
            // close adds no length. Its corners fall within the area of the path above, and
            // because both are opaque white the overlap does not change the drawn color.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(6.7014f, 8.3797f)
                lineTo(9.3689f, 7.0459f)
                lineTo(9.7406f, 7.1429f)
                lineTo(9.8135f, 7.4905f)
                lineTo(9.2349f, 8.206f)
                lineTo(8.4798f, 8.8243f)
                horizontalLineTo(7.146f)
                lineTo(6.7014f, 8.3797f)
                close()
            }
        }.build()

        // Non-null here because the Builder result was assigned to the cache just above.
        return cachedOccupantContour!!
    }
