/*
 * Pixel formats paired with bits per pixel; RGBA8 takes 32.
 */
package com.jalnevia.engine.scene.drawable

enum class DataFormat(val bpp: Int) {
  Luminance8(8),
  BGR8(24),
  RGB8(24),
  RGBA8(32),
  ABGR8(32),
  RGBA16F(64),
  RGBA32F(128),
}
