/*
 * Serializable reply pairing a success flag with a license setting that may be null.
 */
package com.jalnevia.license.service

import kotlinx.serialization.Serializable

@Serializable
data class LicenseSettingResponse(val success: Boolean, val setting: LicenseSetting?)
