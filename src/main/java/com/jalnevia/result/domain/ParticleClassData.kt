/*
 * Names one particle class and holds its color as a float array.
 */
package com.jalnevia.result.domain

class ParticleClassData(
    val name: String,
    val color: FloatArray
)
