/*
 * Language tags that key the string sets; zh is the fallback.
 */
package com.jalnevia.common.i18n

import androidx.compose.runtime.Stable

object Locales {
    val zh: String = "zh"

    val en: String = "en"
}

@Stable
private const val StringsVersion = 165
