/*
 * Returns the Compose resources directory from the system property or a build-folder fallback,
 * logging the choice on each read.
 */
package com.jalnevia.zxapp.platform

import java.nio.file.Paths

val resourcePath: String get() {
    val currentDir = Paths.get("").toAbsolutePath().toString()

    // When the property is missing or empty, the build output folder under the current working
    // directory is used instead.
    var resourcesDir = System.getProperty("compose.application.resources.dir")
    if(resourcesDir.isNullOrEmpty()){
        resourcesDir = "$currentDir/application/build/compose/tmp/prepareAppResources"
    }
    // The path is printed on every access, since the getter recomputes it each time.
    println("composeRuntimeResourcesRoot $resourcesDir")
    return resourcesDir
}
