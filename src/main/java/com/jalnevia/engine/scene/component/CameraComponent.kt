/*
 * Attaches an optional camera to a scene node; the cameraComponent builder constructs the
 * component, runs the block on it, then adds it to the node.
 */
package com.jalnevia.engine.scene.component

import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node

/**
 * @Description :相机组件
 */
class CameraComponent(owner : Node) : Component(owner) {
    var camera:Camera? = null
}

fun Node.cameraComponent(block: CameraComponent.() -> Unit) : Component{
    val cameraComponent = CameraComponent(this)
    cameraComponent.block()
    addComponent(cameraComponent)
    return cameraComponent
}
