/*
 * Lays out the crash dialog's body as a padded column and holds no state of its own. Whether the
 * trace is shown, its scroll position and the upload choice all come in as parameters. The link,
 * checkbox and button only report through onDetailsChange, onReportChange and onConfirm, so the
 * caller owns the state and must pass the new values back in.
 */
package com.jalnevia.component.window

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.jalnevia.component.button.RSButton
import com.jalnevia.component.i18n.LocalRsGuiStrings
import com.jalnevia.component.label.RSLabel

/**
 * The crash dialog's page: the apology, the version, a link that shows or hides the error's
 * stack trace, the choice to upload the report and the confirm button.
 */
@Composable
internal fun CrashSurfaceContent(
    programName: String,
    fontSize: TextUnit,
    cause: Throwable,
    programVersion: String,
    details: Boolean,
    stateVertical: ScrollState,
    isReport: Boolean,
    onDetailsChange: () -> Unit,
    onConfirm: () -> Unit,
    onReportChange: (Boolean) -> Unit,
) {
    // Read during composition, so providing different strings recomposes the whole page with them.
    val strings = LocalRsGuiStrings.current
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        RSLabel(text = strings.unknownErrorNeedClose(programName), fontSize = fontSize, fontWeight = FontWeight.Bold)
        RSLabel(text = "${strings.versionInfo}: $programVersion", fontSize = fontSize)
        Row(verticalAlignment = Alignment.CenterVertically) {
            RSLabel(text = "${strings.errorInfo}: ", fontSize = fontSize)
            // The click passes no value, so the caller alone decides the next value of details.
            RSLabel(
                text = strings.clickToView,
                modifier = Modifier.clickable(onClick = onDetailsChange),
                color = Color(0xFF3461EC),
                fontSize = fontSize,
                textDecoration = TextDecoration.Underline
            )
        }
        if (details) {
            // weight with fill = false lets the trace box shrink to make room for the rows below
            // in a column of bounded height, while a short trace keeps its natural height. The
            // caller holds stateVertical, so the scroll position can outlive hiding and reshowing
            // the trace.
            Box(
                Modifier.weight(1f, fill = false).fillMaxWidth()
                    .background(Color(0xFFF4F5F5), RoundedCornerShape(4.dp))
                    .verticalScroll(stateVertical).padding(8.dp)
            ) {
                // stackTraceToString also includes causes and suppressed exceptions, so the text
                // can be long; the scrolling box contains it.
                RSLabel(text = cause.stackTraceToString(), fontSize = fontSize)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checkbox reports the toggled value but keeps showing isReport until the caller
            // passes the new value.
            Checkbox(isReport, onReportChange)
            RSLabel(text = strings.uploadReportTips, fontSize = fontSize)
        }
        // Aligning to the end of a full-width box places the button at the right edge; its content
        // has horizontal padding only.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            RSButton(
                onClick = onConfirm,
                shape = RoundedCornerShape(4.dp),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            ) { CrashDialogLambdas.confirmButtonLabel(this) }
        }
    }
}
