/*
 * Serializable record of a particle class name and its color components.
 */
package com.jalnevia.smvLib.data

import kotlinx.serialization.Serializable

@Serializable
data class ParticleClass(
    val name: String,
    val color: List<Float>
)
