package com.jalnevia.common.i18n

/**
 * Tags are the keys of the string map, so they must match the keys used to register each table.
 */
object Locales {
    val zh: String = "zh"

    val en: String = "en"
}
