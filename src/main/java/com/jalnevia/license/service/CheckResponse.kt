/*
 * Serializable reply with a success flag, message and a LicenseState that may be null.
 */
package com.jalnevia.license.service

import kotlinx.serialization.Serializable

@Serializable
data class CheckResponse(
    val success: Boolean,
    val message: String,
    val state: LicenseState?,
)
