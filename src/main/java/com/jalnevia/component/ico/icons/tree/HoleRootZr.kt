/*
 * Builds a 16×16 vector icon on first access and keeps it in a file-private field, so later reads
 * return the same ImageVector. The getter first fills a rounded square as the background. It then
 * opens a group with no transform and adds three filled shapes on top, closes the group and
 * builds. Shapes are painted in the order of the addPath calls, so the background must be added
 * first to sit beneath the others.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until HoleRootZr is first read; once it is set, the getter returns it and never rebuilds
 * the icon.
 */
private var _holeRootZr: ImageVector? = null

val TreeGroup.HoleRootZr: ImageVector
    get() {
        // On a cache hit the stored vector is returned and none of the path building below runs.
        if (_holeRootZr != null) return _holeRootZr!!

        // The viewport matches the default size, so one path unit maps to one dp when the icon is
        // drawn at its default size.
        val builder = ImageVector.Builder(
            name = "HoleRootZr",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        )

        // Outline of the whole viewport with corners of radius 2. Each straight edge stops 2 units
        // short of a corner; the top edge, for example, runs from x 2 to 14, then the arc (sweep
        // flag true) bends it down to (16, 2).
        val path14 = PathBuilder()
        path14.moveTo(2.0f, 0.0f)
        path14.lineTo(14.0f, 0.0f)
        path14.arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
        path14.lineTo(16.0f, 14.0f)
        path14.arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
        path14.lineTo(2.0f, 16.0f)
        path14.arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
        path14.lineTo(0.0f, 2.0f)
        path14.arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
        path14.close()
        // For this single outline that never crosses itself, NonZero fills the same area EvenOdd
        // would. Its fill colour differs from the one shared by the three shapes added later.
        builder.addPath(
            pathData = path14.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(4289359091)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )

        // The arguments are name, rotation, pivot X and Y, scale X and Y, translation X and Y, and
        // clip path. Zero rotation, unit scale, zero translation and an empty clip leave the
        // children at the coordinates their paths give.
        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, EmptyPath)

        // Four-sided shape spanning about x 2.6–13.4 and y 1.9–7.3, mirrored about x ≈ 7.99. Each
        // straight edge is followed by a cubic curve that rounds off the next corner.
        val path15 = PathBuilder()
        path15.moveTo(8.8155f, 2.16f)
        path15.lineTo(12.939f, 4.204f)
        path15.curveTo(13.3945f, 4.43f, 13.3945f, 4.796f, 12.939f, 5.022f)
        path15.lineTo(8.8155f, 7.066f)
        path15.curveTo(8.36f, 7.2915f, 7.6215f, 7.2915f, 7.166f, 7.066f)
        path15.lineTo(3.0425f, 5.022f)
        path15.curveTo(2.587f, 4.796f, 2.587f, 4.43f, 3.0425f, 4.204f)
        path15.lineTo(7.166f, 2.16f)
        path15.curveTo(7.6215f, 1.934f, 8.36f, 1.934f, 8.8155f, 2.16f)
        path15.close()
        builder.addPath(
            pathData = path15.nodes,
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(4294967295)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )

        // Two subpaths: a rounded four-sided outline on the right, spanning about x 8.35–14, and a
        // closed curve lying inside it. Under EvenOdd fill, a point inside both outlines is
        // crossed twice and stays unpainted, which cuts a hole in the shape.
        val path17 = PathBuilder()
        path17.moveTo(13.9805f, 10.473f)
        path17.curveTo(13.978f, 10.94f, 13.616f, 11.5095f, 13.172f, 11.7445f)
        path17.lineTo(9.153f, 13.8725f)
        path17.curveTo(8.7095f, 14.1075f, 8.3515f, 13.9195f, 8.354f, 13.4525f)
        path17.lineTo(8.378f, 9.2245f)
        path17.curveTo(8.3805f, 8.7575f, 8.7425f, 8.188f, 9.186f, 7.953f)
        path17.lineTo(13.205f, 5.825f)
        path17.curveTo(13.649f, 5.59f, 14.0065f, 5.778f, 14.004f, 6.245f)
        path17.lineTo(13.9805f, 10.473f)
        path17.close()
        path17.moveTo(10.968f, 8.3145f)
        path17.curveTo(9.718f, 9.4485f, 8.9965f, 11.0055f, 9.321f, 11.7245f)
        path17.curveTo(9.612f, 12.378f, 10.658f, 12.1495f, 11.6835f, 11.267f)
        path17.curveTo(12.709f, 10.3845f, 13.481f, 9.0135f, 13.401f, 8.1275f)
        path17.curveTo(13.312f, 7.1435f, 12.2185f, 7.1805f, 10.968f, 8.3145f)
        path17.close()
        builder.addPath(
            pathData = path17.nodes,
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(4294967295)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )

        // Left-hand counterpart of the right shape, spanning about x 2–7.65. It has only one
        // subpath, so it has no hole.
        val path16 = PathBuilder()
        path16.moveTo(6.8135f, 7.959f)
        path16.lineTo(2.795f, 5.825f)
        path16.curveTo(2.351f, 5.5895f, 1.9935f, 5.778f, 1.996f, 6.2465f)
        path16.lineTo(2.0195f, 10.4855f)
        path16.curveTo(2.022f, 10.954f, 2.384f, 11.5245f, 2.828f, 11.76f)
        path16.lineTo(6.8465f, 13.894f)
        path16.curveTo(7.2905f, 14.1295f, 7.6485f, 13.941f, 7.6455f, 13.473f)
        path16.lineTo(7.622f, 9.2335f)
        path16.curveTo(7.6195f, 8.7655f, 7.2575f, 8.1945f, 6.8135f, 7.959f)
        path16.close()
        builder.addPath(
            pathData = path16.nodes,
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(4294967295)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )

        // Closes the group opened before the three shapes, so all of them belong to it when build
        // runs.
        builder.clearGroup()
        // Stored before returning so that every later read takes the early return at the top of
        // the getter.
        _holeRootZr = builder.build()
        return _holeRootZr!!
    }
