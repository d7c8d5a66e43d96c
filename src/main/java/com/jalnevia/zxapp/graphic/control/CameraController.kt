package com.jalnevia.zxapp.graphic.control

/**
 * 相机模式控制器
 */
class CameraController {

    /**
     * Six axis-aligned 2D views plus one free perspective view.
     */
    enum class ViewMode {
        Top2D,
        Bottom2D,
        Left2D,
        Right2D,
        Front2D,
        Back2D,
        Perspective,
    }
}
