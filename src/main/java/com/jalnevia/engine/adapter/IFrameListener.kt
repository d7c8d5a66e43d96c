/*
 * Callback that receives a rendered frame as a Compose ImageBitmap.
 */
package com.jalnevia.engine.adapter

import androidx.compose.ui.graphics.ImageBitmap

public interface IFrameListener {
    public fun onFrameChange(image: ImageBitmap)
}
