/*
 * Tag keys into resultStrings, where Zh is also the fallback language.
 */
package com.jalnevia.result.i18n

object Locales {
    val Zh = "zh"
    val En = "en"
}

private const val StringsVersion = 165
