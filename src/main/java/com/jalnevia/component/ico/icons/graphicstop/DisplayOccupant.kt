/*
 * Builds and caches a 22 by 22 dp icon of a person, a blue head above a dark rounded body, exposed
 * as an extension property on GraphicstopGroup. The first read builds the ImageVector into the
 * private variable, and every later read returns that object. The two shapes do not overlap, so
 * their paint order does not change the result.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Cache for the built vector; it is null until the getter's first call.
 */
private var _displayOccupant: ImageVector? = null

public val GraphicstopGroup.DisplayOccupant: ImageVector
    get() {
        if (_displayOccupant != null) {
            return _displayOccupant!!
        }
        _displayOccupant = Builder(name = "DisplayOccupant", defaultWidth = 22.0.dp, defaultHeight =
                22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
            path(fill = SolidColor(Color(0xFF2BB9D8)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Head outline traced with eight cubic curves into a rounded shape 10 units wide
                // (x 6 to 16), centred on x 11 and spanning y 0 to 9.5652.
                moveTo(6.0f, 4.7826f)
                curveTo(6.0f, 5.4107f, 6.1293f, 6.0326f, 6.3806f, 6.6128f)
                curveTo(6.6319f, 7.1931f, 7.0002f, 7.7203f, 7.4645f, 8.1644f)
                curveTo(7.9288f, 8.6085f, 8.4799f, 8.9608f, 9.0866f, 9.2012f)
                curveTo(9.6932f, 9.4415f, 10.3434f, 9.5652f, 11.0f, 9.5652f)
                curveTo(11.6566f, 9.5652f, 12.3068f, 9.4415f, 12.9134f, 9.2012f)
                curveTo(13.52f, 8.9608f, 14.0712f, 8.6085f, 14.5355f, 8.1644f)
                curveTo(14.9998f, 7.7203f, 15.3681f, 7.1931f, 15.6194f, 6.6128f)
                curveTo(15.8707f, 6.0326f, 16.0f, 5.4107f, 16.0f, 4.7826f)
                curveTo(16.0f, 3.5142f, 15.4732f, 2.2977f, 14.5355f, 1.4008f)
                curveTo(13.5979f, 0.5039f, 12.3261f, 0.0f, 11.0f, 0.0f)
                curveTo(9.6739f, 0.0f, 8.4022f, 0.5039f, 7.4645f, 1.4008f)
                curveTo(6.5268f, 2.2977f, 6.0f, 3.5142f, 6.0f, 4.7826f)
                close()
            }
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The body starts at y 10.5215, leaving about a 0.96-unit gap below the head's
                // lowest point at 9.5652; it spreads out to x 2 and 20 and bottoms out at y
                // 21.9997, just inside the 22-unit viewport.
                moveTo(11.0f, 10.5215f)
                curveTo(6.0387f, 10.5215f, 2.0f, 14.1383f, 2.0f, 18.5588f)
                curveTo(2.0f, 19.6152f, 3.6164f, 20.6399f, 4.5754f, 21.0831f)
                curveTo(5.6298f, 21.5704f, 7.5405f, 21.9997f, 11.0f, 21.9997f)
                curveTo(14.2875f, 21.9997f, 16.1823f, 21.5187f, 17.2707f, 20.997f)
                curveTo(18.3208f, 20.4937f, 20.0f, 19.7233f, 20.0f, 18.5588f)
                curveTo(20.0112f, 14.1282f, 15.95f, 10.5215f, 11.0f, 10.5215f)
                close()
            }
        }
        .build()
        // Always non-null at this point because the builder result was just stored.
        return _displayOccupant!!
    }
