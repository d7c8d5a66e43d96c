/*
 * Holds one client's account record, encoded and decoded with kotlinx.serialization.
 */
package com.jalnevia.license.service

import kotlinx.serialization.Serializable

/**
 * Every field but phone is required; phone defaults to null when absent.
 */
@Serializable
data class ClientInfo(
    val id: Int,
    val username: String,
    val modelsCurrentNum: Int,
    val isSubscribed: Boolean,
    val membership: ClientInfoMembership,
    val phone: String? = null
)
