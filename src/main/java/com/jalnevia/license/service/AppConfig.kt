/*
 * Groups port, host, security token and header name, each with a default value.
 */
package com.jalnevia.license.service

data class AppConfig(
    val PORT: Int = 26773,
    val HOST: String = "127.0.0.1",
    val SECURITY_TOKEN: String = "YOUR_SECURITY_TOKEN",
    val AUTH_HEADER: String = "X-App-Auth-Token"
)
