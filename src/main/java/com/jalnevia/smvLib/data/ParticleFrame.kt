/*
 * Serializable pair of a time list and a list of per-class particle frame data.
 */
package com.jalnevia.smvLib.data

import kotlinx.serialization.Serializable

@Serializable
data class ParticleFrame(
    val timeList: List<Float>,
    val frameList: List<ParticleClassFrameData>,
)
