/*
 * Language tags used as keys and fallback for the built-in string sets.
 */
package com.jalnevia.component.i18n

private const val StringsVersion = 165

object Locales {
    val Zh = "zh"
    val En = "en"
}
