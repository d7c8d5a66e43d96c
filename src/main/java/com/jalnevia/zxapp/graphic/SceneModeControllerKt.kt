@file:JvmName("SceneModeControllerKt")

package com.jalnevia.zxapp.graphic

import com.jalnevia.engine.scene.Scene

/**
 * Current scene mode
 * */
fun Scene.getCurrentMode(): SceneMode{
    return SceneModeHelper.currentMode()
}
