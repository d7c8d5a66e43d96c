// Another version of the import dialog's unit page; nothing calls it, and it needs members the tree lacks (SpinnerLV, UnitPage.advanceSetUnit/advanceSetXRate/advanceSetYRate/advanceSetZRate), so it is kept out of the build with its lines unchanged.
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

// Unit page of the import dialog: length unit choice followed by a preview of the model bounds.
internal class ImportDialogUnitView1(
    private val selectList: List<Pair<String, () -> Unit>>,
    private val idx: Int,
    private val enable: MutableState<Boolean>,
    private val rateDelegate: MutableState<Double>,
    private val unitPage: UnitPage
) {
    /**
     * Lets callers render the page as view(scope) inside a column panel. Cells are emitted top to
     * bottom in call order, and each heading and row is preceded by a scope spacer.
     */
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        scope.Spacer()
        // Section heading asking for the file's length unit. The text comes from
        // LocalZhiXingStrings, so it follows the strings provided to the current composition.
        TitleColumnCell(LocalZhiXingStrings.current.whatIsTheLengthUnitOfThisFile)
        scope.Spacer()
        // Unit row with a narrow 30 dp title. It hosts a spinner fed with selectList, the starting
        // index idx and the enable state.
        TitleColumnCell(LocalZhiXingStrings.current.unit, titleWidth = 30.dp) {
            // The click handler ignores its first argument and forwards only the index i to
            // unitPage.advanceSetUnit. The unit is therefore chosen by its position in selectList.
            SpinnerLV(
                list = selectList,
                idx = idx,
                enable = enable,
                modifier = Modifier.fillMaxHeight().width(20.dp),
                onItemClick = { _, i -> unitPage.advanceSetUnit(i) }
            )
        }
        scope.Spacer()
        // Second heading. The three rows below it each hold a single ± control, one per model
        // dimension.
        TitleColumnCell(LocalZhiXingStrings.current.modelBoundaryPreview)
        scope.Spacer()
        // Width row with a 60 dp title. Each click on its ± text calls advanceSetXRate with
        // -100.0, and only this row's glyph is bold.
        TitleColumnCell(LocalZhiXingStrings.current.modelWidth + ":", titleWidth = 60.dp) {
            // Wrapping is off and overflow ellipsizes, so the glyph stays on one line. maxLines is
            // unbounded and onTextLayout does nothing.
            ClickableText(
                text = AnnotatedString(
                    text = "\u00b1",
                    spanStyle = SpanStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    paragraphStyle = null
                ),
                modifier = Modifier,
                onClick = { unitPage.advanceSetXRate((-100.0)) },
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                maxLines = Int.MAX_VALUE,
                onTextLayout = {}
            )
        }
        scope.Spacer()
        // Depth row matches the width row in layout but calls advanceSetYRate, also with -100.0,
        // using plain weight.
        TitleColumnCell(LocalZhiXingStrings.current.modelDepth + ":", titleWidth = 60.dp) {
            ClickableText(
                text = AnnotatedString(
                    text = "\u00b1",
                    spanStyle = SpanStyle(fontSize = 12.sp),
                    paragraphStyle = null
                ),
                modifier = Modifier,
                onClick = { unitPage.advanceSetYRate((-100.0)) },
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                maxLines = Int.MAX_VALUE,
                onTextLayout = {}
            )
        }
        scope.Spacer()
        // Height row calls advanceSetZRate with -100.0. The three rows differ only in label,
        // target setter and the width row's bold weight.
        TitleColumnCell(LocalZhiXingStrings.current.modelHeight + ":", titleWidth = 60.dp) {
            ClickableText(
                text = AnnotatedString(
                    text = "\u00b1",
                    spanStyle = SpanStyle(fontSize = 12.sp),
                    paragraphStyle = null
                ),
                modifier = Modifier,
                onClick = { unitPage.advanceSetZRate((-100.0)) },
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                maxLines = Int.MAX_VALUE,
                onTextLayout = {}
            )
        }
    }
}
