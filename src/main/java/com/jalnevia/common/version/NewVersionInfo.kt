/*
 * Carries an available newer release's details, built by checkVersion from the server's JSON
 * reply.
 */
package com.jalnevia.common.version

data class NewVersionInfo(val versionName: String,
                          val versionCode: Long,
                          val downloadUrl: String,
                          val detailUrl: String,
                          val changeLogs: List<String>)
