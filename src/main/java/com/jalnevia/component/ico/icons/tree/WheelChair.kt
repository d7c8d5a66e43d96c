/*
 * Builds a 16 by 16 dp vector icon, exposed as an extension property on TreeGroup, and caches it
 * in a file-private field. The first read of the property parses four path strings and adds them
 * in order to an ImageVector.Builder, all with the same opaque solid fill and no stroke. It then
 * builds the vector and stores it, and later reads return that stored instance. Paths are drawn in
 * the order they are added, so each later path paints over earlier ones where they overlap.
 * Nothing in the file resets the cache once it is set.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Holds the built icon: null until the getter first runs, then the same ImageVector for every
 * later read.
 */
private var _wheelChair: ImageVector? = null

public val TreeGroup.WheelChair: ImageVector
    get() {
        // The null check and the return read the mutable top-level var separately, and Kotlin does
        // not smart-cast such a var, so the return needs !! to get a non-null type.
        if (_wheelChair != null) {
            return _wheelChair!!
        }
        // The viewport matches the default size, so one path unit maps to one dp at default size;
        // drawn at 32 dp, each unit spans 2 dp, since both axes scale alike.
        val builder = ImageVector.Builder(
            name = "WheelChair",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0F,
            viewportHeight = 16.0F,
        )

        // Color(0xFF50576A) is ARGB with alpha FF, so fully opaque, and fillAlpha 1 keeps it so.
        // Because stroke is null, the stroke width, cap, join and miter values have no visible
        // effect here or in the paths below. The nonzero rule fills every enclosed region, so
        // overlapping subpaths add to the shape instead of cutting holes.
        builder.addPath(
            pathData = PathParser().parsePathString("M6.0802 2.8984C6.8715 2.8984 7.5066 2.2701 7.5066 1.5143C7.5066 0.7472 6.8702 0.1309 6.0802 0.1309C5.2927 0.1309 4.6523 0.7472 4.6523 1.5143C4.6523 2.2713 5.2927 2.8984 6.0802 2.8984ZM13.0253 13.1988C13.2517 13.5584 13.7762 13.7054 14.1706 13.4758C14.5624 13.2455 14.6782 12.7699 14.4557 12.3699L12.023 8.2959C11.8721 8.0505 11.6065 7.9111 11.3319 7.9035H7.7618L7.7253 6.6772H10.3206C10.6733 6.6576 10.9649 6.3958 10.9649 6.045C10.9649 5.6981 10.6811 5.4293 10.3206 5.4161H7.6511L7.5574 4.4086C7.5054 3.6825 6.8624 3.1104 6.1036 3.1501C5.3396 3.1911 4.7643 3.8282 4.8021 4.5638L5.0519 8.7653C5.1144 9.5027 5.7509 10.0244 6.5032 10.0244H11.1341L13.0253 13.1988Z").toNodes(),
            fill = SolidColor(Color(0xFF50576A)),
            stroke = null,
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        )


        // The even-odd rule leaves unfilled any region enclosed an even number of times. Subpaths
        // that lie inside one another therefore show as rings or holes rather than as solid
        // shapes. This path uses the same colour as the first and is drawn over it.
        builder.addPath(
            pathData = PathParser().parsePathString("M12.9108 13.2656L11.0581 10.1558H6.5032C5.6895 10.1558 4.9885 9.5891 4.9196 8.7765L4.9193 8.7732L4.6694 4.5707C4.6295 3.7944 5.211 3.1196 5.9984 3.0278C5.1772 2.986 4.5195 2.3194 4.5195 1.5146C4.5195 0.6725 5.222 0 6.0802 0C6.9412 0 7.6395 0.6728 7.6395 1.5146C7.6395 2.285 7.0392 2.9313 6.2621 3.0196C7.0191 3.0607 7.6358 3.6551 7.6898 4.3983L7.7723 5.2852H10.3255C10.7502 5.3008 11.0977 5.6209 11.0977 6.0453C11.0977 6.4761 10.74 6.7855 10.3281 6.8084L10.3243 6.8086H7.8621L7.8907 7.7726H11.3357C11.6525 7.7814 11.9608 7.9423 12.1366 8.2281L12.1375 8.2296L14.5721 12.307C14.8267 12.7645 14.6961 13.3198 14.2386 13.5888L14.2381 13.589C13.7792 13.8562 13.1756 13.6862 12.9125 13.2684L12.9108 13.2656ZM7.7618 7.9038L7.7253 6.6775H10.3206C10.6733 6.6579 10.9649 6.3961 10.9649 6.0453C10.9649 5.6983 10.6811 5.4296 10.3206 5.4164H7.6511L7.5574 4.4089C7.5054 3.6828 6.8624 3.1107 6.1036 3.1504C5.3396 3.1914 4.7643 3.8285 4.8021 4.5641L5.0519 8.7655C5.1144 9.503 5.7509 10.0247 6.5032 10.0247H11.1341L13.0253 13.1991C13.2517 13.5587 13.7762 13.7057 14.1706 13.4761C14.5624 13.2458 14.6782 12.7702 14.4557 12.3702L12.023 8.2962C11.8721 8.0508 11.6065 7.9114 11.3319 7.9038H7.7618ZM7.5067 1.5146C7.5067 2.2703 6.8715 2.8987 6.0802 2.8987C5.2927 2.8987 4.6523 2.2716 4.6523 1.5146C4.6523 0.7475 5.2927 0.1311 6.0802 0.1311C6.8702 0.1311 7.5067 0.7475 7.5067 1.5146Z").toNodes(),
            fill = SolidColor(Color(0xFF50576A)),
            stroke = null,
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd
        )


        // The third path goes back to nonzero fill with the same colour. Being added after the
        // first two, it paints over them wherever they overlap.
        builder.addPath(
            pathData = PathParser().parsePathString("M6.9978 14.7803C4.6563 14.7803 2.7573 12.9426 2.7573 10.6691C2.7573 9.4232 3.3378 8.3123 4.2437 7.5565L4.1669 6.2715C2.6493 7.19 1.6328 8.805 1.6328 10.6691C1.6328 13.5401 4.0329 15.8691 6.9978 15.8691C9.1805 15.8691 11.0457 14.5967 11.8851 12.7843L11.1289 11.5176C10.7255 13.376 9.036 14.7803 6.9978 14.7803Z").toNodes(),
            fill = SolidColor(Color(0xFF50576A)),
            stroke = null,
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        )


        // The last path uses even-odd fill, so nested subpaths alternate between filled and empty.
        // It is added last and so is drawn on top of all the others.
        builder.addPath(
            pathData = PathParser().parsePathString("M4.3802 7.6139L4.3294 7.6563C3.4511 8.3891 2.8902 9.4643 2.8902 10.6687C2.8902 12.8675 4.7273 14.6488 6.9978 14.6488C8.9729 14.6488 10.6086 13.2882 10.9991 11.4897L11.0705 11.161L12.0347 12.7763L12.0059 12.8385C11.1455 14.696 9.2341 15.9999 6.9978 15.9999C3.9618 15.9999 1.5 13.6144 1.5 10.6687C1.5 8.7555 2.5436 7.0998 4.0975 6.1593L4.2865 6.0449L4.3802 7.6139ZM4.2437 7.5561C3.3378 8.3119 2.7573 9.4228 2.7573 10.6687C2.7573 12.9422 4.6563 14.7799 6.9978 14.7799C8.9683 14.7799 10.6128 13.4674 11.0845 11.701C11.1007 11.6402 11.1155 11.579 11.1289 11.5172L11.8851 12.7839C11.0457 14.5963 9.1805 15.8687 6.9978 15.8687C4.0329 15.8687 1.6328 13.5397 1.6328 10.6687C1.6328 8.8576 2.5923 7.2817 4.0387 6.3511C4.081 6.3239 4.1238 6.2972 4.1669 6.2711L4.2437 7.5561Z").toNodes(),
            fill = SolidColor(Color(0xFF50576A)),
            stroke = null,
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd
        )

        // build() turns the added paths into the final ImageVector. Then also stores it in the
        // cache before it is returned, so the next read skips all the parsing above.
        return builder.build().also { _wheelChair = it }
    }
