/*
 * Builds a 16 by 16 vector icon once and returns that same ImageVector on every later read of the
 * extension property. The getter checks the private cache field and only runs ImageVector.Builder
 * when the field is null. The builder first adds an opaque white square, then a group of six
 * filled paths that all use one colour: four small corner squares, a centre square with a diagonal
 * slot cut out, and a rounded outer frame with a shaped opening. build() produces the finished
 * vector, which is stored in the field before it is returned.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Holds the built icon. It is null until the first read of the getter, and after that it holds the
 * single instance that every later read returns.
 */
private var _measurementRegionRoot: ImageVector? = null

/**
 * The getter never uses its TreeGroup receiver, so every receiver gets the same cached vector.
 */
val TreeGroup.MeasurementRegionRoot: ImageVector
    get() {
        // The `!!` is needed because Kotlin will not smart-cast a mutable top-level property after
        // a null check. On this path nothing is rebuilt.
        if (_measurementRegionRoot != null) return _measurementRegionRoot!!

        // A default size of 16dp over a 16-unit viewport means one path unit equals one dp at
        // default size. Paths are drawn in the order they are added, so later ones paint over
        // earlier ones.
        _measurementRegionRoot = ImageVector.Builder(
            name = "MeasurementRegionRoot",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // 白色背景
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                // This background square has to come first, because a path added after the
                // coloured shapes would paint over them.
                moveTo(0f, 0f)
                // The relative moves from (0,0) go right 16, down 16 and left 16, which traces the
                // whole viewport. White therefore shows wherever no later path covers it, such as
                // outside the frame's rounded corners and inside its opening.
                horizontalLineToRelative(16f)
                verticalLineToRelative(16f)
                horizontalLineToRelative(-16f)
                close()
            }

            // 分组容器
            group {
                // === 主要图形路径 ===
                val mainColor = Color(0xFF2BB9D8)

                // 左下角小实心点（四个角的四个点中的第一个）
                path(fill = SolidColor(mainColor)) {
                    // Starts near the top right of a square spanning x 3.0444 to 4.4444 and y
                    // 11.5557 to 12.9557, so each side is 1.4 units. The short cubic segments give
                    // it very small rounded corners.
                    moveTo(4.3778f, 11.5779f)
                    curveTo(4.3534f, 11.5638f, 4.3259f, 11.5561f, 4.2978f, 11.5557f)
                    horizontalLineTo(3.1867f)
                    curveTo(3.1592f, 11.5556f, 3.1325f, 11.5650f, 3.1111f, 11.5823f)
                    curveTo(3.0908f, 11.5940f, 3.074f, 11.6109f, 3.0623f, 11.6312f)
                    curveTo(3.0506f, 11.6515f, 3.0444f, 11.6745f, 3.0444f, 11.6979f)
                    verticalLineTo(12.8134f)
                    curveTo(3.0444f, 12.8512f, 3.0594f, 12.8873f, 3.0861f, 12.9140f)
                    curveTo(3.1128f, 12.9407f, 3.1489f, 12.9557f, 3.1867f, 12.9557f)
                    horizontalLineTo(4.2978f)
                    curveTo(4.3218f, 12.9560f, 4.3456f, 12.9500f, 4.3667f, 12.9383f)
                    curveTo(4.3877f, 12.9266f, 4.4053f, 12.9096f, 4.4178f, 12.8890f)
                    curveTo(4.4351f, 12.8676f, 4.4445f, 12.8409f, 4.4444f, 12.8134f)
                    verticalLineTo(11.6979f)
                    curveTo(4.4445f, 11.6704f, 4.4351f, 11.6437f, 4.4178f, 11.6223f)
                    curveTo(4.4082f, 11.6045f, 4.3945f, 11.5892f, 4.3778f, 11.5779f)
                    close()
                }

                // 左上角小实心点
                path(fill = SolidColor(mainColor)) {
                    // This is the same 1.4 square as the lower left dot, moved up to y 3.044 to
                    // 4.444. It sits inside the top left bay of the frame's opening, which starts
                    // at 1.7778, so it is drawn as an island with white around it.
                    moveTo(3.1867f, 4.444f)
                    horizontalLineTo(4.2978f)
                    curveTo(4.3237f, 4.4528f, 4.3518f, 4.4528f, 4.3778f, 4.444f)
                    curveTo(4.3993f, 4.4272f, 4.4166f, 4.4056f, 4.4281f, 4.3808f)
                    curveTo(4.4397f, 4.3561f, 4.4453f, 4.329f, 4.4444f, 4.3017f)
                    verticalLineTo(3.1862f)
                    curveTo(4.4445f, 3.1587f, 4.4351f, 3.132f, 4.4178f, 3.1106f)
                    curveTo(4.4053f, 3.09f, 4.3877f, 3.073f, 4.3667f, 3.0613f)
                    curveTo(4.3456f, 3.0496f, 4.3218f, 3.0436f, 4.2978f, 3.044f)
                    horizontalLineTo(3.1867f)
                    curveTo(3.1489f, 3.044f, 3.1128f, 3.0589f, 3.0861f, 3.0856f)
                    curveTo(3.0594f, 3.1123f, 3.0444f, 3.1485f, 3.0444f, 3.1862f)
                    verticalLineTo(4.3017f)
                    curveTo(3.0444f, 4.3252f, 3.0506f, 4.3482f, 3.0623f, 4.3685f)
                    curveTo(3.074f, 4.3887f, 3.0908f, 4.4056f, 3.1111f, 4.4173f)
                    curveTo(3.1325f, 4.4346f, 3.1592f, 4.444f, 3.1867f, 4.444f)
                    close()
                }

                // 中心正方形实线框
                path(fill = SolidColor(mainColor)) {
                    // Outer contour of the centre square, which spans 4.3779 to 11.6224 (7.2445 a
                    // side). Each corner is cut by a notch with a curved inner corner. For
                    // example, at the top right the contour goes left 0.5556, then bends 0.7778 up
                    // to y 4.3779.
                    moveTo(11.6224f, 5.7113f)
                    horizontalLineTo(11.0668f)
                    curveTo(10.8605f, 5.7113f, 10.6627f, 5.6293f, 10.5168f, 5.4835f)
                    curveTo(10.371f, 5.3376f, 10.289f, 5.1398f, 10.289f, 4.9335f)
                    verticalLineTo(4.3779f)
                    horizontalLineTo(5.7113f)
                    verticalLineTo(4.9335f)
                    curveTo(5.7113f, 5.1398f, 5.6293f, 5.3376f, 5.4835f, 5.4835f)
                    curveTo(5.3376f, 5.6293f, 5.1398f, 5.7113f, 4.9335f, 5.7113f)
                    horizontalLineTo(4.3779f)
                    verticalLineTo(10.2890f)
                    horizontalLineTo(4.9335f)
                    curveTo(5.1398f, 10.2890f, 5.3376f, 10.3710f, 5.4835f, 10.5168f)
                    curveTo(5.6293f, 10.6627f, 5.7113f, 10.8605f, 5.7113f, 11.0668f)
                    verticalLineTo(11.6224f)
                    horizontalLineTo(10.2890f)
                    verticalLineTo(11.0668f)
                    curveTo(10.2890f, 10.8605f, 10.3710f, 10.6627f, 10.5168f, 10.5168f)
                    curveTo(10.6627f, 10.3710f, 10.8605f, 10.2890f, 11.0668f, 10.2890f)
                    horizontalLineTo(11.6224f)
                    verticalLineTo(5.7113f)
                    // Closing the first contour before the next moveTo keeps the two contours
                    // separate, so the fill rule can treat the second one as a hole.
                    close()
                    // The second contour is a capsule running diagonally from about (6,6) to
                    // (10,10). It is about 1.26 units wide, since its parallel sides are offset by
                    // 0.8889 in both x and y. It winds the opposite way to the square, so with
                    // Compose's default non-zero fill it is cut out as a slot.
                    moveTo(10.0224f, 10.0224f)
                    curveTo(9.9042f, 10.1396f, 9.7444f, 10.2054f, 9.5779f, 10.2054f)
                    curveTo(9.4114f, 10.2054f, 9.2517f, 10.1396f, 9.1335f, 10.0224f)
                    lineTo(5.9824f, 6.8713f)
                    curveTo(5.8815f, 6.7503f, 5.8295f, 6.5959f, 5.8366f, 6.4386f)
                    curveTo(5.8437f, 6.2812f, 5.9094f, 6.1322f, 6.0208f, 6.0208f)
                    curveTo(6.1322f, 5.9094f, 6.2812f, 5.8437f, 6.4386f, 5.8366f)
                    curveTo(6.5959f, 5.8295f, 6.7503f, 5.8815f, 6.8713f, 5.9824f)
                    lineTo(10.0224f, 9.1335f)
                    curveTo(10.1396f, 9.2517f, 10.2054f, 9.4114f, 10.2054f, 9.5779f)
                    curveTo(10.2054f, 9.7444f, 10.1396f, 9.9042f, 10.0224f, 10.0224f)
                    close()
                }

                // 右下角小实心点
                path(fill = SolidColor(mainColor)) {
                    // Lower right copy of the 1.4 dot, spanning 11.5557 to 12.9557 on both axes.
                    moveTo(12.8134f, 11.5557f)
                    horizontalLineTo(11.7023f)
                    curveTo(11.6734f, 11.5550f, 11.6451f, 11.5644f, 11.6223f, 11.5824f)
                    curveTo(11.605f, 11.5910f, 11.591f, 11.6050f, 11.5823f, 11.6224f)
                    curveTo(11.565f, 11.6438f, 11.5556f, 11.6704f, 11.5557f, 11.6979f)
                    verticalLineTo(12.8135f)
                    curveTo(11.5556f, 12.8410f, 11.565f, 12.8676f, 11.5823f, 12.8890f)
                    curveTo(11.5948f, 12.9097f, 11.6124f, 12.9267f, 11.6334f, 12.9384f)
                    curveTo(11.6545f, 12.9501f, 11.6782f, 12.9560f, 11.7023f, 12.9557f)
                    horizontalLineTo(12.8134f)
                    curveTo(12.8512f, 12.9557f, 12.8873f, 12.9407f, 12.9140f, 12.9140f)
                    curveTo(12.9407f, 12.8874f, 12.9557f, 12.8512f, 12.9557f, 12.8135f)
                    verticalLineTo(11.6979f)
                    curveTo(12.9552f, 11.6740f, 12.9489f, 11.6506f, 12.9372f, 11.6296f)
                    curveTo(12.9256f, 11.6087f, 12.9091f, 11.5910f, 12.8890f, 11.5779f)
                    curveTo(12.8662f, 11.5640f, 12.8401f, 11.5563f, 12.8134f, 11.5557f)
                    close()
                }

                // 外层圆角矩形主框体
                path(fill = SolidColor(mainColor)) {
                    // The frame covers the full 16-unit viewport with a corner radius of 2.1511,
                    // which leaves 16 - 2 × 2.1511 = 11.6978 of straight edge per side. Around the
                    // edge, white stays visible only at these rounded corners.
                    moveTo(13.8489f, 0f)
                    horizontalLineTo(2.1511f)
                    curveTo(1.5806f, 0f, 1.0335f, 0.2266f, 0.6300f, 0.6300f)
                    curveTo(0.2266f, 1.0335f, 0f, 1.5806f, 0f, 2.1511f)
                    lineTo(0f, 13.8489f)
                    curveTo(0f, 14.4194f, 0.2266f, 14.9665f, 0.6300f, 15.370f)
                    curveTo(1.0335f, 15.7734f, 1.5806f, 16f, 2.1511f, 16f)
                    horizontalLineTo(13.8489f)
                    curveTo(14.4194f, 16f, 14.9665f, 15.7734f, 15.370f, 15.370f)
                    curveTo(15.7734f, 14.9665f, 16f, 14.4194f, 16f, 13.8489f)
                    verticalLineTo(2.1511f)
                    curveTo(16f, 1.5806f, 15.7734f, 1.0335f, 15.370f, 0.6300f)
                    curveTo(14.9665f, 0.2266f, 14.4194f, 0f, 13.8489f, 0f)
                    close()
                    // 内部镂空区域（反向绕行）
                    moveTo(14.2222f, 4.9333f)
                    // The opening's boundary is at 1.7778 in the corner bays but at 3.1111 along
                    // the middle of each side; for example, the top runs at y 3.1111 between x
                    // 5.7111 and 10.2889. This makes the frame thicker mid-side. The opening winds
                    // opposite to the outer contour, which the default non-zero rule turns into a
                    // hole.
                    curveTo(14.2222f, 5.1396f, 14.1403f, 5.3374f, 13.9944f, 5.4833f)
                    curveTo(13.8486f, 5.6292f, 13.6507f, 5.7111f, 13.4444f, 5.7111f)
                    // Each step inward from a bay to a side uses a curve of radius 0.7778, as here
                    // from 14.2222 to 13.4444.
                    horizontalLineTo(12.8889f)
                    // The middle of this side sits at x 12.8889, which is 3.1111 in from the right
                    // edge. The centre square, spanning 4.3779 to 11.6224, lies wholly inside the
                    // opening and so stays an island.
                    verticalLineTo(10.2889f)
                    horizontalLineTo(13.4444f)
                    curveTo(13.6507f, 10.2889f, 13.8486f, 10.3708f, 13.9944f, 10.5167f)
                    curveTo(14.1403f, 10.6626f, 14.2222f, 10.8604f, 14.2222f, 11.0667f)
                    verticalLineTo(13.4444f)
                    curveTo(14.2222f, 13.6507f, 14.1403f, 13.8486f, 13.9944f, 13.9944f)
                    curveTo(13.8486f, 14.1403f, 13.6507f, 14.2222f, 13.4444f, 14.2222f)
                    horizontalLineTo(11.0667f)
                    curveTo(10.8604f, 14.2222f, 10.6626f, 14.1403f, 10.5167f, 13.9944f)
                    curveTo(10.3708f, 13.8486f, 10.2889f, 13.6507f, 10.2889f, 13.4444f)
                    verticalLineTo(12.8889f)
                    horizontalLineTo(5.7111f)
                    verticalLineTo(13.4444f)
                    curveTo(5.7111f, 13.6507f, 5.6292f, 13.8486f, 5.4833f, 13.9944f)
                    curveTo(5.3374f, 14.1403f, 5.1396f, 14.2222f, 4.9333f, 14.2222f)
                    horizontalLineTo(2.5556f)
                    curveTo(2.3493f, 14.2222f, 2.1514f, 14.1403f, 2.0056f, 13.9944f)
                    curveTo(1.8597f, 13.8486f, 1.7778f, 13.6507f, 1.7778f, 13.4444f)
                    verticalLineTo(11.0667f)
                    curveTo(1.7778f, 10.8604f, 1.8597f, 10.6626f, 2.0056f, 10.5167f)
                    curveTo(2.1514f, 10.3708f, 2.3493f, 10.2889f, 2.5556f, 10.2889f)
                    horizontalLineTo(3.1111f)
                    verticalLineTo(5.7111f)
                    horizontalLineTo(2.5556f)
                    curveTo(2.3493f, 5.7111f, 2.1514f, 5.6292f, 2.0056f, 5.4833f)
                    curveTo(1.8597f, 5.3374f, 1.7778f, 5.1396f, 1.7778f, 4.9333f)
                    verticalLineTo(2.5556f)
                    curveTo(1.7778f, 2.3493f, 1.8597f, 2.1514f, 2.0056f, 2.0056f)
                    curveTo(2.1514f, 1.8597f, 2.3493f, 1.7778f, 2.5556f, 1.7778f)
                    horizontalLineTo(4.9333f)
                    curveTo(5.1396f, 1.7778f, 5.3374f, 1.8597f, 5.4833f, 2.0056f)
                    curveTo(5.6292f, 2.1514f, 5.7111f, 2.3493f, 5.7111f, 2.5556f)
                    verticalLineTo(3.1111f)
                    horizontalLineTo(10.2889f)
                    verticalLineTo(2.5556f)
                    curveTo(10.2889f, 2.3493f, 10.3708f, 2.1514f, 10.5167f, 2.0056f)
                    curveTo(10.6626f, 1.8597f, 10.8604f, 1.7778f, 11.0667f, 1.7778f)
                    horizontalLineTo(13.4444f)
                    curveTo(13.6507f, 1.7778f, 13.8486f, 1.8597f, 13.9944f, 2.0056f)
                    curveTo(14.1403f, 2.1514f, 14.2222f, 2.3493f, 14.2222f, 2.5556f)
                    verticalLineTo(4.9333f)
                    close()
                }

                // 右上角小实心点（四个角的四个点中的最后一个）
                path(fill = SolidColor(mainColor)) {
                    // The last 1.4 dot, at the top right, spans x 11.5557 to 12.9557 and y 3.044
                    // to 4.444. Like the other three, it lies inside one of the frame's corner
                    // bays.
                    moveTo(12.8134f, 3.0440f)
                    horizontalLineTo(11.7023f)
                    curveTo(11.6782f, 3.0436f, 11.6545f, 3.0496f, 11.6334f, 3.0613f)
                    curveTo(11.6124f, 3.0730f, 11.5948f, 3.0900f, 11.5823f, 3.1106f)
                    curveTo(11.565f, 3.1320f, 11.5556f, 3.1587f, 11.5557f, 3.1862f)
                    verticalLineTo(4.3017f)
                    curveTo(11.5556f, 4.3292f, 11.565f, 4.3559f, 11.5823f, 4.3773f)
                    curveTo(11.591f, 4.3946f, 11.605f, 4.4087f, 11.6223f, 4.4173f)
                    curveTo(11.6451f, 4.4352f, 11.6734f, 4.4447f, 11.7023f, 4.4440f)
                    horizontalLineTo(12.8890f)
                    curveTo(12.9091f, 4.4309f, 12.9256f, 4.4132f, 12.9372f, 4.3922f)
                    curveTo(12.9489f, 4.3713f, 12.9552f, 4.3479f, 12.9557f, 4.3240f)
                    verticalLineTo(3.1862f)
                    curveTo(12.9557f, 3.1485f, 12.9407f, 3.1123f, 12.9140f, 3.0856f)
                    curveTo(12.8873f, 3.0589f, 12.8512f, 3.0440f, 12.8134f, 3.0440f)
                    close()
                }
            }
        }.build()

        // The field cannot be null here because it was just assigned. The same object is returned
        // on every later read.
        return _measurementRegionRoot!!
    }
