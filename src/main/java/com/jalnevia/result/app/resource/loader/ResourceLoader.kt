/*
 * Only reports, so a missing shader does not stop startup.
 */
package com.jalnevia.result.app.resource.loader

/**
 * Checks before the window opens that the shader sources the viewer's scene draws with are on the
 * class path, and reports the ones that are not.
 */
object ResourceLoader {
    private val shaders = listOf(
        "Materials/Unshaded/Unshaded.vert",
        "Materials/Unshaded/Unshaded.frag",
        "Materials/Points/Points.vert",
        "Materials/Points/Points.frag",
        "Materials/Points/Points.geom",
    )

    fun load() {
        // The leading slash makes each path absolute from the class path root rather than relative
        // to this class's package.
        shaders.filter { ResourceLoader::class.java.getResource("/$it") == null }.forEach {
            println("resource $it not found")
        }
    }
}
