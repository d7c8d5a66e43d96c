package com.jalnevia.license.service

import kotlinx.serialization.Serializable

/**
 * The user's details kept by the account service; applicable tells whether a free trial may be
 * requested.
 */
@Serializable
data class ClientUserInfo(
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val company: String? = null,
    val career: String? = null,
    val applicable: Boolean = false,
)
