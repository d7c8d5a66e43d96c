package com.jalnevia.engine.math

/**
 * Tolerance constant, private to this file, for plane comparisons.
 */
private const val EPSILON = 0.1f
