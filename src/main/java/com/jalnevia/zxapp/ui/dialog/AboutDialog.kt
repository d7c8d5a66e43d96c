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

/**
 * Shows product, version and contact details; closing reports an empty string as the result.
 */
class AboutDialog(mainWindowState: MainWindowState) : Dialog<String>(mainWindowState) {

    @Composable
    override fun popupDialog(state: DialogState<String>) {
        // Each image is loaded from bundled resources on every recomposition.
        aboutWindowInfo(
            bgPainter = BitmapPainter(useResource("icons/icon_title_green.png") { loadImageBitmap(it) }),
            icon = BitmapPainter(useResource("icons/zhixingLogo.png") { loadImageBitmap(it) }),
            productName = LocalZhiXingStrings.current.peopleBehaviorSimulationSystem,
            qrPainter = BitmapPainter(useResource("icons/ZXQrCode.png") { loadImageBitmap(it) }),
            phone = "000-00000000",
            email = "support@vendor.example",
            website = "https://www.vendor.example",
            versionInfo = productNameZh,
            copyRight = productVersion,
            onClickOK = { state.onResult("") }
        )
    }
}
