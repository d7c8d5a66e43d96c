@file:JvmName("DrawCallKt")

package com.jalnevia.engine.scene.drawable

/**
 * Shared process-wide pool; the class has no locking.
 */
val drawCallFactory = DrawCallFactory()
