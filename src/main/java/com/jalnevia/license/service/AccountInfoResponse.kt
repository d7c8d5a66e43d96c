/*
 * Serializable account lookup result, where userInfo may be null.
 */
package com.jalnevia.license.service

import kotlinx.serialization.Serializable

@Serializable
data class AccountInfoResponse(
    val success: Boolean,
    val message:String,
    val userInfo: ClientInfo?
)
