/*
 * Immutable, serializable record of a client's membership counts and expiry text.
 */
package com.jalnevia.license.service

import kotlinx.serialization.Serializable

/**
 * expireDate stays an unparsed string; no field is validated here.
 */
@Serializable
data class ClientInfoMembership(
    val uid: Int,
    val expireDate: String,
    val workspaceNum: Int,
    val reportNum: Int,
    val perpetualReportNum: Int,
    val favorNum: Int,
)
