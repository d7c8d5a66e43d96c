@file:JvmName("CameraComponentKt")

package com.jalnevia.engine.scene.component

import com.jalnevia.engine.scene.Node

fun Node.cameraComponent(block: CameraComponent.() -> Unit) : Component{
    val cameraComponent = CameraComponent(this)
    // The block runs before addComponent, so the node receives an already configured component.
    cameraComponent.block()
    addComponent(cameraComponent)
    return cameraComponent
}
