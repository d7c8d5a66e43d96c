/*
 * Gives ToolbarGroup lower-camel aliases for its capitalised icons, and builds CutZr from
 * placeholderIcon so that cutZr has a property to forward to. Every alias getter reads its target
 * again on each access.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.placeholderIcon
import com.jalnevia.component.ico.icons.ToolbarGroup

// No drawing of these is in the tree: plain placeholders.
val ToolbarGroup.CutZr: ImageVector get() = placeholderIcon("CutZr")

// The names the callers use, joined to the drawn icons.
val ToolbarGroup.siUnit: ImageVector get() = SiUnit
val ToolbarGroup.runGreen: ImageVector get() = RunGreen
val ToolbarGroup.result3dGreen: ImageVector get() = Result3dGreen
val ToolbarGroup.result2dGreen: ImageVector get() = Result2dGreen
val ToolbarGroup.redoGreen: ImageVector get() = RedoGreen
val ToolbarGroup.newGreen: ImageVector get() = NewGreen
val ToolbarGroup.enUnit: ImageVector get() = EnUnit
val ToolbarGroup.deleteGreen: ImageVector get() = DeleteGreen
val ToolbarGroup.curveGraphZr: ImageVector get() = CurveGraphZr
/**
 * CutZr and cutZr both compile to the JVM getter getCutZr, so the lower-camel one is renamed to
 * avoid a clash.
 */
@get:JvmName("getCutZrLowerCase")
val ToolbarGroup.cutZr: ImageVector get() = CutZr
