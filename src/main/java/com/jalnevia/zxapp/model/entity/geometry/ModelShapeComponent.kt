/*
 * Scene-node component whose lateinit modelShape links a node to its entity.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.Component

class ModelShapeComponent(owner: Node): Component(owner) {
    lateinit var modelShape: ModelShape
}
