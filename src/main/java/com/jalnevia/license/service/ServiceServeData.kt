/*
 * Pairs a license setting with an account token as one serializable value.
 */
package com.jalnevia.license.service

import kotlinx.serialization.Serializable

@Serializable
data class ServiceServeData(
    val setting: LicenseSetting,
    val accountToken: String
)
