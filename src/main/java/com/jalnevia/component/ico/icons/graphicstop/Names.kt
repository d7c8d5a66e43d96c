/*
 * Aliases the capitalised icons of GraphicstopGroup under lower-camel names. Every getter reads
 * the capitalised property afresh, so both spellings always give the same ImageVector, and a
 * rename on either side must be mirrored on the other.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.icons.GraphicstopGroup

// The names the callers use, joined to the drawn icons.
val GraphicstopGroup.resetViewGreen: ImageVector get() = ResetViewGreen
val GraphicstopGroup.perspectiveView: ImageVector get() = PerspectiveView
val GraphicstopGroup.resetBackView: ImageVector get() = ResetBackView
val GraphicstopGroup.resetBottomView: ImageVector get() = ResetBottomView
val GraphicstopGroup.resetFrontView: ImageVector get() = ResetFrontView
val GraphicstopGroup.resetLeftView: ImageVector get() = ResetLeftView
val GraphicstopGroup.resetRightView: ImageVector get() = ResetRightView
val GraphicstopGroup.resetTopView: ImageVector get() = ResetTopView
