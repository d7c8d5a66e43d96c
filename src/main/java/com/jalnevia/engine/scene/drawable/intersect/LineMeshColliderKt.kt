package com.jalnevia.engine.scene.drawable.intersect

/**
 * Ray-to-segment distance tolerance used by the ray intersect in mesh space.
 */
internal const val lineTolerance = 0.1f
