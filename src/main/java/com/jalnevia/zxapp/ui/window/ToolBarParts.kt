/*
 * Holds the toolbar's shared divider lambda so that every toolbar row reuses one instance.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds only fixed composable values; nothing here keeps state.
 */
internal object ToolBarParts {
    /**
     * A vertical 1 dp by 42 dp divider in light grey, centred in its row between toolbar items.
     */
    val divider: @Composable() RowScope.() -> Unit = @Composable {
        // align needs the RowScope receiver, which is why the lambda is typed as a RowScope
        // extension.
        Divider(modifier = Modifier.height(42.dp).width(1.dp).align(Alignment.CenterVertically), color = Color(0xFFE9E8E8))
    }
}
