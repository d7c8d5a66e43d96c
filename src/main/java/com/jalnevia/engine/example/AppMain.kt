/*
 * Starts the example desktop app. The engine is initialized with a MainScene before the Compose
 * window opens, and the window takes its content from ExampleWindowContent. view and view2 are two
 * layouts: one hosts a ComposeGraphic surface and the other shows plain text.
 */
package com.jalnevia.engine.example

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.jalnevia.engine.ComposeGraphic
import com.jalnevia.engine.adapter.lwjgl.compose.ComposeGraphicKeyFilter
import com.jalnevia.engine.initEngine

fun main(args: Array<String>){
    initEngine(MainScene())
    application {
        // Key events pass through ComposeGraphicKeyFilter before normal handling, and closing the
        // window ends the application.
        Window(onCloseRequest = ::exitApplication, title = "Example", onPreviewKeyEvent = ComposeGraphicKeyFilter, content = ExampleWindowContent.content)
    }

}

@Composable
fun view(){
    Box(modifier = Modifier.fillMaxSize()){
        Box(modifier = Modifier.fillMaxSize()) {
            ComposeGraphic {

            }
        }

    }
}

@Composable
fun view2(){
    Box(modifier = Modifier.fillMaxSize()){
        Box(modifier = Modifier.fillMaxSize()) {
            Text("view2")
        }
    }
}
