/*
 * Runs an offscreen OpenGL render loop for LWJGLAdapterCompose on its own thread. start spawns a
 * thread named Render that creates a hidden GLFW window with an OpenGL 4.1 core context sized
 * width by height, then repeatedly calls adapter.update and lets Timer pace the loop.
 * setWindowSize must come before start, because the window is created from width and height.
 */
package com.jalnevia.engine.adapter.lwjgl

import com.jalnevia.engine.adapter.Timer
import com.jalnevia.engine.adapter.lwjgl.compose.LWJGLAdapterCompose
import com.jalnevia.engine.adapter.lwjgl.compose.errorQueue
import org.jetbrains.skiko.hostOs
import org.lwjgl.glfw.Callbacks
import org.lwjgl.glfw.GLFW.*
import org.lwjgl.glfw.GLFWErrorCallback
import org.lwjgl.opengl.GL
import org.lwjgl.system.Configuration

class Application(val adapter: LWJGLAdapterCompose) {
    var width = 0

    var height = 0

    private var glfwWindow = -1L

    init {
        if (hostOs.isMacOS) {
            Configuration.GLFW_LIBRARY_NAME.set("glfw_async")
        }
    }

    fun setWindowSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun start() {
        Thread {
            Thread.currentThread().name = "Render"
            // This sets the default handler for every thread in the process, not only Render, so
            // uncaught exceptions from any thread go to errorQueue.
            Thread.setDefaultUncaughtExceptionHandler { _, e ->
                errorQueue.trySend(e)
            }

            glfwGLContext {
                loop()
            }
        }.start()
    }

    private fun glfwGLContext(block: () -> Unit) {
        glfwSetErrorCallback(GLFWErrorCallback.createPrint(System.err).set())

        if (!glfwInit()) {
            throw IllegalStateException("Unable to initialize GLFW")
        }

        // Configure GLFW
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE)
        glfwWindowHint(GLFW_CONTEXT_VERSION_MAJOR, 4)
        glfwWindowHint(GLFW_CONTEXT_VERSION_MINOR, 1)
        glfwWindowHint(GLFW_OPENGL_FORWARD_COMPAT, GLFW_TRUE)
        glfwWindowHint(GLFW_OPENGL_PROFILE, GLFW_OPENGL_CORE_PROFILE)

        glfwWindowHint(GLFW_SAMPLES, 4)

        this.glfwWindow = glfwCreateWindow(width, height, "Offscreen Rendering", 0, 0)
        if (glfwWindow == 0L) {
            throw IllegalStateException("Failed to create the GLFW window")
        }
        glfwMakeContextCurrent(glfwWindow)
        GL.createCapabilities()

        block()

        Callbacks.glfwFreeCallbacks(glfwWindow)
        glfwDestroyWindow(glfwWindow)

        glfwTerminate()
    }

    private fun loop() {
        while (true) {
            // The delta passed here is from the previous timer.update, so the first frame receives
            // Timer's 10 ms default.
            adapter.update(timer.getDeltaTimeInSecond())

            // update fps
            timer.update()
        }
    }

    fun setFPS(fps: Int) {
        timer.fixFps = fps
    }

    private val timer = Timer()
}
