/*
 * Lays out the thanks window as one padded column with 12dp gaps. In order it shows a centred
 * logo, the bold heading, the title built from ownerAppName, the grey note, a scrolling block of
 * thanked names and the close button. Headings come from LocalRsGuiStrings and follow the provided
 * language, while the names and logo come from the caller.
 */
package com.jalnevia.component.helpwindow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.button.RSButton
import com.jalnevia.component.i18n.LocalRsGuiStrings
import com.jalnevia.component.label.RSLabel

/**
 * The thanks window's page: the logo, the title with the owner's name, the note on the order,
 * the thanked names in [textBackground] and the confirm button that closes the window.
 */
@Composable
internal fun thanksWindowContent(
    logo: Painter,
    textBackground: String,
    ownerAppName: String,
    onCloseRequest: () -> Unit
) {
    val strings = LocalRsGuiStrings.current
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Image(logo, null, Modifier.height(48.dp).align(Alignment.CenterHorizontally))
        RSLabel(text = strings.specialThanks, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // thanksTitle is a function of the owner name, so each string set builds its own sentence
        // around that name.
        RSLabel(text = strings.thanksTitle(ownerAppName), fontSize = 12.sp, lineHeight = 20.sp)
        RSLabel(text = strings.rankingNote, fontSize = 12.sp, color = Color.Gray)
        // weight(1f) comes before verticalScroll so the scroll area gets a bounded height. A long
        // list then scrolls inside it while the button below stays visible.
        Box(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
            RSLabel(text = textBackground, fontSize = 12.sp, lineHeight = 20.sp)
        }
        // The button sits at the right with no vertical padding, as in the about window.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            RSButton(
                onClick = onCloseRequest,
                shape = RoundedCornerShape(4.dp),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                content = thanksConfirmButtonLabel
            )
        }
    }
}
