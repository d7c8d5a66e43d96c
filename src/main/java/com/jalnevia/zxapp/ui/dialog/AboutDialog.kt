/*
 * Dialog that shows the product's about window with a bundled icon, logo and QR-code image, the
 * localized program name, and the product name and version.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.useResource

import com.jalnevia.component.helpwindow.aboutWindowInfo
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.productNameZh
import com.jalnevia.zxapp.productVersion
import com.jalnevia.zxapp.ui.window.MainWindowState

class AboutDialog(mainWindowState: MainWindowState) : Dialog<String>(mainWindowState) {

    /**
     * Closing the window completes the dialog state with an empty string, which carries no data
     * and only marks that the dialog ended.
     */
    @Composable
    override fun popupDialog(state: DialogState<String>) {
        // The three painters are loaded from classpath resources during composition, so a missing
        // image file makes composing this dialog fail.
        aboutWindowInfo(
            icon = BitmapPainter(useResource("icons/icon_title_green.png") { loadImageBitmap(it) }),
            logo = BitmapPainter(useResource("icons/zhixingLogo.png") { loadImageBitmap(it) }),
            programName = LocalZhiXingStrings.current.peopleBehaviorSimulationSystem,
            qrCode = BitmapPainter(useResource("icons/ZXQrCode.png") { loadImageBitmap(it) }),
            textPhong = "000-00000000",
            textEmail = "support@vendor.example",
            textWeb = "https://www.vendor.example",
            textBackground = productNameZh,
            productVersion = productVersion,
            onCloseRequest = { state.onResult("") }
        )
    }
}
