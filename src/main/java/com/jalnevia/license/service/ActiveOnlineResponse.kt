/*
 * Serializable reply pairing a success flag with a human-readable message.
 */
package com.jalnevia.license.service

import kotlinx.serialization.Serializable

@Serializable
data class ActiveOnlineResponse(
    val success: Boolean,
    val message: String,
)
