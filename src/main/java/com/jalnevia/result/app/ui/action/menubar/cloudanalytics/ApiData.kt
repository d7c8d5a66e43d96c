/*
 * Serializable payload saying whether OSS is used, with its request settings.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics

import kotlinx.serialization.Serializable

@Serializable
data class ApiData(
    val useOSS: Boolean,
    val ossRequest:OssRequestConfig
)
