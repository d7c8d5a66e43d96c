/*
 * Fixed contents for the buttons of the colour-choice dialog: a filler for an empty slot and
 * matching cancel and ok labels.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.localZhiXingStrings

/**
 * Each lambda is created once when the object initialises, so every caller passes the same
 * instance. Only the label text and the theme colour are read at composition.
 */
object ColorChoiceButtonContents {
    /**
     * Renders nothing, for a slot that must receive content but should show none.
     */
    internal val emptyContent: @Composable () -> Unit =
        { }

    /**
     * The text is read from localZhiXingStrings.current when composed, so it follows the locale in
     * effect at that point.
     */
    internal val cancelLabel: @Composable RowScope.() -> Unit =
        {
            RSLabel(
                text = localZhiXingStrings.current.cancel,
                color = MaterialTheme.colors.onPrimary,
                fontSize = 13.sp,
            )
        }

    /**
     * Uses the same color and 13 sp size as the cancel label, so the two buttons match.
     */
    internal val okLabel: @Composable RowScope.() -> Unit =
        {
            RSLabel(
                text = localZhiXingStrings.current.ok,
                color = MaterialTheme.colors.onPrimary,
                fontSize = 13.sp,
            )
        }
}
