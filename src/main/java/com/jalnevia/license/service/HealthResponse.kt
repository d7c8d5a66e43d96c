/*
 * A kotlinx.serialization data record pairing a status string with a Long leaderPid.
 */
package com.jalnevia.license.service

import kotlinx.serialization.Serializable

@Serializable
data class HealthResponse(val status: String, val leaderPid: Long)
