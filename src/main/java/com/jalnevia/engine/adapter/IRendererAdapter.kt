/*
 * Renderer hooks split into two steps: onPreRender takes the camera and background color, and
 * onRender takes the draw calls, viewports and a skybox that may be null.
 */
package com.jalnevia.engine.adapter

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Skybox
import com.jalnevia.engine.scene.Viewport
import com.jalnevia.engine.scene.drawable.DrawCall

public interface IRendererAdapter {
    public fun onPreRender(camera: Camera, backgroundColor: ColorRGBA)

    public fun onRender(
        listOfDrawCall: List<DrawCall>,
        listOfViewport: List<Viewport>,
        skybox: Skybox?
    )
}
