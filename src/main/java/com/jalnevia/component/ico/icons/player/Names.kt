/*
 * Lower-camel aliases for the four PlayerGroup icons, and each getter returns the capitalised
 * property on every read.
 */
package com.jalnevia.component.ico.icons.player

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.icons.PlayerGroup

// The names the callers use, joined to the drawn icons.
val PlayerGroup.play: ImageVector get() = Play
val PlayerGroup.pause: ImageVector get() = Pause
val PlayerGroup.quickBack: ImageVector get() = QuickBack
val PlayerGroup.quickForward: ImageVector get() = QuickForward
