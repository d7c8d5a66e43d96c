package com.jalnevia.zxapp.model.entity.geometry

import androidx.compose.ui.graphics.Color

val defaultNormalDoor = Color(1.0f, 0.82f, 0.34f)
val defaultExitDoor = Color.Green

/**
 * Exact equality check; a color differing only slightly counts as non-default.
 */
fun Color.isDoorDefaultColor(isExit: Boolean): Boolean {
    return if (isExit) this == defaultExitDoor else this == defaultNormalDoor
}
