/*
 * Starts the viewer in a fixed order: the native library, the engine with the domain's scene,
 * animation loading in the background, the shader resource check, the background licence check,
 * and last the main window. The JvmName keeps the launcher class named MainKt.
 */
@file:JvmName("MainKt")

package com.jalnevia.result.app

import com.jalnevia.engine.initEngine
import com.jalnevia.result.app.scene.DomainScene
import com.jalnevia.result.app.resource.loader.ResourceLoader
import com.jalnevia.result.app.startup.StartupTask
import com.jalnevia.result.app.ui.window.MainWindow
import com.jalnevia.result.domain.Domain
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun main(args: Array<String>) {
    // A failed native load is only printed, so startup continues without the library.
    try{
        System.loadLibrary("result")
        println("Library loaded successfully.")
    }catch (e:UnsatisfiedLinkError){
        println("Library failed to load. \n$e")
    }

    val domain = Domain()
    initEngine(DomainScene(domain))
    // isAnimLoaded is read after initEngine, so anything that sets it during engine start skips
    // the background load.
    if (!domain.isAnimLoaded) {
        // Animations load on a background coroutine, so the window can open before they finish.
        GlobalScope.launch {
            AnimationLoader(domain)
        }
    }
    ResourceLoader.load()
    StartupTask()()
    // Only a non-empty first argument reaches MainWindow; otherwise the one-argument constructor
    // is used.
    if(args.isNotEmpty() && args[0].isNotEmpty()) {
        MainWindow(domain,args[0])
    }else{
        MainWindow(domain)
    }
}
