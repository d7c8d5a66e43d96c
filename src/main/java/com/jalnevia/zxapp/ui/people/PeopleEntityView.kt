package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXStandardButtonWhite

/**
 * Extension on BoxScope because align(CenterEnd) needs a parent Box, so this can only be called
 * from inside one; it pins the actions to the parent's right edge.
 */
@Composable
fun BoxScope.PeopleEntityViewActions() {
    Box(
        modifier = Modifier
            .width(128.dp)
            .align(Alignment.CenterEnd),
        contentAlignment = Alignment.TopStart
    ) {
        // Both wrap-content buttons and the 8dp gap share the fixed 128dp width.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Labels come from LocalZhiXingStrings, so they follow whichever strings the caller
            // provides.
            ZXStandardButtonGreen(
                label = LocalZhiXingStrings.current.more,
                onClick = {},
                wrapContentWidth = true
            )
            Spacer(modifier = Modifier.width(8.dp))
            ZXStandardButtonWhite(
                label = LocalZhiXingStrings.current.rebuild,
                onClick = {},
                wrapContentWidth = true
            )
        }
    }
}
