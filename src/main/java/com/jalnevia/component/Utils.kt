/*
 * Draws a watermark from an image resource in one of two modes: a full-size background filled with
 * a tiled image brush, or a single tinted image centred in a fixed-size box. In background mode
 * the composable relies on loadWatermarkBrush, which reads the resource from the classpath,
 * decodes it with Skia and wraps it in a shader brush.
 */
package com.jalnevia.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import org.jetbrains.skia.Image as SkiaImage

@Composable
fun watermarkBox(
  resourcePath: String,
  tint: Color,
  alpha: Float,
  size: DpSize = DpSize(width = 380.dp, height = 50.dp),
  isBackground: Boolean = false,
) {
  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.TopStart
  ) {
    if (isBackground) {
      // Only the brush is used here, so the tint argument has no effect in background mode.
      val (wmBrush, _) = loadWatermarkBrush(resourcePath)
      Box(
        modifier = Modifier
          .fillMaxSize()
          .background(brush = wmBrush, alpha = alpha)
      )
    } else {
      Box(modifier = Modifier.size(size).align(Alignment.Center)) {
        // SrcIn keeps the image's alpha shape but replaces its colours with the tint, and
        // ContentScale.Fit keeps the aspect ratio within the box width.
        Image(
          painter = painterResource(resourcePath),
          contentDescription = null,
          modifier = Modifier.fillMaxWidth().align(Alignment.Center),
          contentScale = ContentScale.Fit,
          alpha = alpha,
          colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn)
        )
      }
    }
  }
}

fun loadWatermarkBrush(resourcePath: String): Pair<Brush, DpSize> {
  // A missing resource makes the non-null assertion throw, and use closes the stream after
  // reading.
  val bytes = Thread.currentThread().contextClassLoader.getResourceAsStream(resourcePath)!!.use { it.readAllBytes() }
  val skia = SkiaImage.makeFromEncoded(bytes).toComposeImageBitmap()
  val width = skia.width
  val height = skia.height
  // Pixel counts become dp with no density conversion, so a 200×40 pixel image yields 200.dp ×
  // 40.dp.
  val size = DpSize(width.dp, height.dp)
  // Tiles are mirrored horizontally and repeated unflipped vertically.
  val brush = ShaderBrush(
    ImageShader(
      image = skia,
      tileModeX = TileMode.Mirror,
      tileModeY = TileMode.Repeated
    )
  )
  return brush to size
}
