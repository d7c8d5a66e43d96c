/*
 * Serializable snapshot of a license result: authorization flag, numeric product type, state and
 * detail text, and start and expiry strings.
 */
package com.jalnevia.license.service

import kotlinx.serialization.Serializable

@Serializable
data class LicenseState(
    val authed: Boolean,
    // 当前授权识别码
    val productType: Int,
    // 当前授权状态描述
    val state: String,
    // 当前授权描述
    val details: String,
    // 当前授权起始日期
    val activeTime: String,
    // 当前授权到期日期
    val expirerTime: String
)
