/*
 * Builds a composable block for a BoxScope that draws a light gray watermark image, with the value
 * 0.8f, over the window content when the release and license gate passes.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jalnevia.component.watermarkBox
import com.jalnevia.zxapp.isRelease
import com.jalnevia.zxapp.ui.license.ZxCheckPoint
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * The gate is evaluated each time the returned lambda runs, not once when it is built.
 */
internal fun MainContentKt_JMEView_7_1(`$mainWindowState`: MainWindowState): @Composable BoxScope.() -> Unit = {
    // The watermark is only shown in release builds whose license enables it
    if (isRelease() && `$mainWindowState`.domain.productTypeManager.checkUI(ZxCheckPoint.ENABLE_WATERMARK)) {
      watermarkBox("zx_watermark.png", Color.LightGray, 0.8f)
    }
}
