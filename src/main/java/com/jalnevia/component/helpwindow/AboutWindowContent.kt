/*
 * Lays out the about window top to bottom in a full-size column on the info background. It holds a
 * fixed 96dp band of logos, a middle section that takes all the remaining height, and a bottom row
 * with the close button. All strings and images come from the caller, except the version prefix,
 * read from LocalRsGuiStrings, and the button's content, the shared aboutConfirmButtonLabel value.
 */
package com.jalnevia.component.helpwindow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.button.RSButton
import com.jalnevia.component.i18n.LocalRsGuiStrings
import com.jalnevia.component.label.RSLabel
import com.jalnevia.component.theme.aboutDialogInfoBg
import com.jalnevia.component.theme.aboutDialogLink
import com.jalnevia.component.theme.aboutDialogLogBg

/**
 * The about window's page: the logos on their band, the background text, the version, the QR
 * code beside phone, e-mail and web address, and the confirm button that closes the window.
 */
@Composable
internal fun AboutWindowContent(
    textBackground: String,
    logos: List<Painter>,
    productVersion: String,
    qrCode: Painter,
    textPhong: String,
    textEmail: String,
    textWeb: String,
    onCloseRequest: () -> Unit
) {
    val colors = MaterialTheme.colors
    Column(Modifier.fillMaxSize().background(colors.aboutDialogInfoBg)) {
        // Logos are centred as a group with 24dp gaps and 24dp side padding, and each is scaled to
        // 48dp high inside the 96dp band.
        Row(
            Modifier.fillMaxWidth().height(96.dp).background(colors.aboutDialogLogBg).padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            logos.forEach { Image(it, null, Modifier.height(48.dp)) }
        }
        // weight(1f) gives this section whatever height the band and button row leave, which keeps
        // the button at the bottom edge of the window.
        Column(Modifier.weight(1f).fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            RSLabel(text = textBackground, fontSize = 12.sp, lineHeight = 20.sp)
            // For example, a productVersion of "1.2" shows as the localized word for version, a
            // colon, a space, then 1.2.
            RSLabel(text = "${LocalRsGuiStrings.current.versionCode}: $productVersion", fontSize = 12.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(qrCode, null, Modifier.size(96.dp))
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    RSLabel(text = textPhong, fontSize = 12.sp)
                    // Email and web use the link colour, while phone uses the default label
                    // colour.
                    RSLabel(text = textEmail, fontSize = 12.sp, color = colors.aboutDialogLink)
                    RSLabel(text = textWeb, fontSize = 12.sp, color = colors.aboutDialogLink)
                }
            }
        }
        // CenterEnd puts the button at the right end of the full-width row.
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.CenterEnd) {
            RSButton(
                onClick = onCloseRequest,
                shape = RoundedCornerShape(4.dp),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                content = aboutConfirmButtonLabel
            )
        }
    }
}
