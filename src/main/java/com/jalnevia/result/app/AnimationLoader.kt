/*
 * Loading happens inside the constructor, so creating an instance does all the work on the calling
 * thread.
 */
package com.jalnevia.result.app

import com.jalnevia.result.domain.Domain

/**
 * Loads the people animation models the domain's GPU animation manager names, then marks the
 * domain's animations as loaded. A model that fails to load is skipped.
 */
class AnimationLoader(domain: Domain) {
    init {
        domain.gpuAnimManager.lod0Models.forEach { name ->
            try {
                domain.gpuAnimManager.loadAnimModel(name)
            } catch (e: Exception) {
                println("animation $name failed to load: $e")
            }
        }
        // Set after the loop whether or not every model loaded.
        domain.isAnimLoaded = true
    }
}
