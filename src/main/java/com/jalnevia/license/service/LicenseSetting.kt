/*
 * Serializable license configuration: a check type plus a floating host and port, with the port
 * kept as a string.
 */
package com.jalnevia.license.service

import kotlinx.serialization.Serializable

@Serializable
data class LicenseSetting(
    val checkType: LicenseCheckType, val floatAddressHost: String, val floatAddressPort: String
) {
    @Serializable
    enum class LicenseCheckType {
        Local, Floating, Account
    }
}
