package com.jalnevia.engine.scene.component

import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node

/**
 * @Description :相机组件
 */
class CameraComponent(owner : Node) : Component(owner) {
    /**
     * Null until a caller assigns one, typically inside the cameraComponent builder block.
     */
    var camera:Camera? = null
}
