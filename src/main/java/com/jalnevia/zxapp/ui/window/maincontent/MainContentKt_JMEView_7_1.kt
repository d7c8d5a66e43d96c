package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.jalnevia.component.watermarkBox
import com.jalnevia.license.ICheckPoint
import com.jalnevia.license.ProductTypeManager
import com.jalnevia.zxapp.isRelease
import com.jalnevia.zxapp.ui.license.ZxCheckPoint
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Holds the main window state so the watermark check can read the product type manager at each
 * recomposition.
 */
internal class MainContentKt_JMEView_7_1(private val `$mainWindowState`: MainWindowState) :
    Function3<BoxScope, Composer, Int, Unit> {
  @Composable
  override fun invoke(
    it: BoxScope,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    // Bits 0x11 of $changed hold the stability of the lambda's parameter; 16 means it is
    // unchanged, so an unchanged call can skip.
    if ((`$changed` and 0x11) == 16 && `$composer`.skipping) {
      `$composer`.skipToGroupEnd()
      return
    }
    // The watermark is only shown in release builds whose license enables it
    if (isRelease() && ((`$mainWindowState`.domain.productTypeManager as ProductTypeManager)).checkUI(ZxCheckPoint.ENABLE_WATERMARK as ICheckPoint)) {
      // Drawn inside the BoxScope, so the watermark overlays the content at 0.8 opacity.
      watermarkBox("zx_watermark.png", Color.LightGray, 0.8f)
    }
  }
}
