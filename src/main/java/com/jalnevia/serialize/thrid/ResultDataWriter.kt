/*
 * Shared JSON format that writes default values and ignores unknown keys.
 */
package com.jalnevia.serialize.thrid

import kotlinx.serialization.json.Json

internal val domainJsonFormat = Json {
    encodeDefaults = true
    ignoreUnknownKeys = true
}
