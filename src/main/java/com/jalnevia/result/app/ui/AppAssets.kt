/*
 * Gives the class path locations of the viewer's title icon and free-trial image.
 */
package com.jalnevia.result.app.ui

/**
 * Resource paths of the viewer's images.
 */
object AppAssets {
    fun iconPath(): String = "icons/icon_title_red.png"

    fun freeTrialImagePath(): String = "icons/icon_title_red.png"
}
