/*
 * Shared context-menu style: a light opaque background, black text, and a faint black hover tint
 * on items.
 */
package com.jalnevia.component.theme

import androidx.compose.foundation.DefaultContextMenuRepresentation
import androidx.compose.ui.graphics.Color

internal val RSContextMenuRepresentation =
    DefaultContextMenuRepresentation(
        Color(0xF6F5F5).copy(alpha = 1.0f),
        Color.Black,
        Color.Black.copy(alpha = 0.04f)
    )
