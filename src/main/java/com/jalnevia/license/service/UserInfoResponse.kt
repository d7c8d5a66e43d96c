/*
 * Serializable reply with a success flag, a message and optional user details.
 */
package com.jalnevia.license.service

import kotlinx.serialization.Serializable

@Serializable
data class UserInfoResponse(
    val success: Boolean,
    val message: String,
    val userInfo: ClientUserInfo?
)
