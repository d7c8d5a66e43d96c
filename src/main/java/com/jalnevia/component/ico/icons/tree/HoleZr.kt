/*
 * Builds a 16×16 vector icon on first access and caches it in a file-private field; later reads
 * return that same instance. It draws three filled shapes in a single colour and has no background
 * square. The layout matches the three inner shapes of HoleRootZr, enlarged to fill nearly the
 * whole viewport. All shapes sit in a group with no transform, and the group is closed before
 * build.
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
 * Null until HoleZr is first read; it is set once and nothing here clears it.
 */
private var _holeZr: ImageVector? = null

val TreeGroup.HoleZr: ImageVector
    get() {
        if (_holeZr != null) return _holeZr!!

        val builder = ImageVector.Builder(
            name = "HoleZr",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        )
        // Zero rotation, unit scale, zero translation and an empty clip path, so child coordinates
        // are used unchanged.
        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, EmptyPath)

        // Top four-sided shape spanning about x 0.78–15.19. The last curve's control points sit at
        // y −0.088, just above the viewport, but the corner they round ends at y 0.2133.
        val path12 = PathBuilder()
        path12.moveTo(9.0873f, 0.2133f)
        path12.lineTo(14.5853f, 2.9386f)
        path12.curveTo(15.1926f, 3.24f, 15.1926f, 3.728f, 14.5853f, 4.0293f)
        path12.lineTo(9.0873f, 6.7546f)
        path12.curveTo(8.4799f, 7.0553f, 7.4953f, 7.0553f, 6.8879f, 6.7546f)
        path12.lineTo(1.39f, 4.0293f)
        path12.curveTo(0.7826f, 3.728f, 0.7826f, 3.24f, 1.39f, 2.9386f)
        path12.lineTo(6.8879f, 0.2133f)
        path12.curveTo(7.4953f, -0.088f, 8.4799f, -0.088f, 9.0873f, 0.2133f)
        path12.close()
        builder.addPath(
            pathData = path12.nodes,
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(4283455338)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )

        // Right shape made of an outer rounded outline, from about x 8.47 to 16.01, and a second
        // closed curve nested inside it. EvenOdd fill leaves the nested area unpainted, so the
        // shape has a hole.
        val path19 = PathBuilder()
        path19.moveTo(15.9739f, 11.2974f)
        path19.curveTo(15.9706f, 11.92f, 15.4879f, 12.6794f, 14.8959f, 12.9927f)
        path19.lineTo(9.5373f, 15.83f)
        path19.curveTo(8.9459f, 16.1434f, 8.4686f, 15.8927f, 8.4719f, 15.27f)
        path19.lineTo(8.5039f, 9.6327f)
        path19.curveTo(8.5073f, 9.01f, 8.9899f, 8.2507f, 9.5813f, 7.9373f)
        path19.lineTo(14.9399f, 5.1f)
        path19.curveTo(15.5319f, 4.7867f, 16.0086f, 5.0374f, 16.0053f, 5.66f)
        path19.lineTo(15.9739f, 11.2974f)
        path19.close()
        path19.moveTo(11.9573f, 8.4193f)
        path19.curveTo(10.2906f, 9.9313f, 9.3286f, 12.0074f, 9.7613f, 12.966f)
        path19.curveTo(10.1493f, 13.8374f, 11.5439f, 13.5327f, 12.9113f, 12.356f)
        path19.curveTo(14.2786f, 11.1794f, 15.3079f, 9.3513f, 15.2013f, 8.17f)
        path19.curveTo(15.0826f, 6.858f, 13.6246f, 6.9074f, 11.9573f, 8.4193f)
        path19.close()
        builder.addPath(
            pathData = path19.nodes,
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(4283455338)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )

        // Left shape with one outline, from about x −0.0054 to 7.53, and no inner subpath, so it
        // is filled solid. Its leftmost control points fall a hair left of x 0.
        val path18 = PathBuilder()
        path18.moveTo(6.418f, 7.9454f)
        path18.lineTo(1.06f, 5.1f)
        path18.curveTo(0.468f, 4.786f, -0.0087f, 5.0374f, -0.0054f, 5.662f)
        path18.lineTo(0.026f, 11.314f)
        path18.curveTo(0.0293f, 11.9387f, 0.512f, 12.6994f, 1.104f, 13.0134f)
        path18.lineTo(6.462f, 15.8587f)
        path18.curveTo(7.054f, 16.1727f, 7.5313f, 15.9214f, 7.5273f, 15.2974f)
        path18.lineTo(7.496f, 9.6447f)
        path18.curveTo(7.4927f, 9.0207f, 7.01f, 8.2593f, 6.418f, 7.9454f)
        path18.close()
        builder.addPath(
            pathData = path18.nodes,
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(4283455338)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )

        // Must come after the last addPath so that all three shapes are inside the group when the
        // vector is built.
        builder.clearGroup()
        // Cached here so every later read returns this instance without rebuilding.
        _holeZr = builder.build()
        return _holeZr!!
    }
