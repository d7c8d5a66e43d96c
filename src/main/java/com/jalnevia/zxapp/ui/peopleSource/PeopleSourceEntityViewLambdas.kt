/*
 * Holds composable content lambdas for the people source view: three that draw nothing, an
 * underlined blue link cell showing the localized default text, and a title row that gives that
 * link cell to a titled cell under the localized move group template title.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * Empty content, so a panel handed this lambda adds nothing.
 */
internal val `lambda-1`: @Composable ColumnPanelScope.() -> Unit = {}

internal val `lambda-2`: @Composable ColumnPanelScope.() -> Unit = {}

/**
 * The box is fixed at 20 dp high, spans the full width with 5 dp side padding, and pins the link
 * to its top start corner.
 */
internal val defaultLinkCell: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .height(20.dp)
            .padding(
                start = 5.dp,
                end = 5.dp,
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The label is read from LocalZhiXingStrings during composition, so it follows whichever
        // strings are provided above it.
        Text(
            text = LocalZhiXingStrings.current.default,
            modifier = Modifier
                .padding(top = 1.dp)
                .clickable {
                },
            color = Color.Blue,
            fontSize = 12.sp,
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * Title row for the move group template, with the link cell defaultLinkCell as its last cell.
 */
internal val moveGroupTemplateRow: @Composable ColumnPanelScope.() -> Unit = {
    TitleColumnCell(
        title = LocalZhiXingStrings.current.moveGroupTemplate,
        content = defaultLinkCell,
    )
}

/**
 * Also empty, with the same receiver scope as the title row.
 */
internal val `lambda-5`: @Composable ColumnPanelScope.() -> Unit = {}
