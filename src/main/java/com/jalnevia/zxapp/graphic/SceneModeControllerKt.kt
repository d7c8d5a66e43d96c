@file:JvmName("SceneModeControllerKt")

package com.jalnevia.zxapp.graphic

import com.jalnevia.engine.scene.Scene

/**
 * Current scene mode
 * */
val Scene.currentMode: SceneMode get() {
    return SceneModeHelper.currentMode()
}
