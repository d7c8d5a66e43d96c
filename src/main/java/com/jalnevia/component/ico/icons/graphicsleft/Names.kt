/*
 * Gives GraphicsleftGroup a lower-camel alias for each of its capitalised icons, so callers
 * written against either spelling get the same ImageVector. Each alias is a getter with no backing
 * field, so every read goes through to the capitalised property and returns whatever it returns,
 * adding no state or caching of its own. An icon renamed on the capitalised side must be renamed
 * here too.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.icons.GraphicsleftGroup

// The names the callers use, joined to the drawn icons.
val GraphicsleftGroup.door: ImageVector get() = Door
val GraphicsleftGroup.extractRoom: ImageVector get() = ExtractRoom
val GraphicsleftGroup.mirrorTool: ImageVector get() = MirrorTool
val GraphicsleftGroup.moveTool: ImageVector get() = MoveTool
val GraphicsleftGroup.occupant: ImageVector get() = Occupant
val GraphicsleftGroup.occupantTarget: ImageVector get() = OccupantTarget
val GraphicsleftGroup.occupantsSource: ImageVector get() = OccupantsSource
val GraphicsleftGroup.occupantsToRegion: ImageVector get() = OccupantsToRegion
val GraphicsleftGroup.polygonRoom: ImageVector get() = PolygonRoom
val GraphicsleftGroup.rampOne: ImageVector get() = RampOne
val GraphicsleftGroup.rampTwo: ImageVector get() = RampTwo
val GraphicsleftGroup.rectangleRoom: ImageVector get() = RectangleRoom
val GraphicsleftGroup.rotateTool: ImageVector get() = RotateTool
val GraphicsleftGroup.stairOne: ImageVector get() = StairOne
val GraphicsleftGroup.stairTwo: ImageVector get() = StairTwo
val GraphicsleftGroup.thickWall: ImageVector get() = ThickWall
val GraphicsleftGroup.thinWall: ImageVector get() = ThinWall
