/*
 * Connects the language tables to Lyricist. rememberJalneViaStrings keeps a Lyricist over
 * jalneViaStrings with a default and a current tag, and ProvideJalneViaStrings makes its current
 * table the value of LocalJalneViaStrings for the content below.
 */
package com.jalnevia.common.i18n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import cafe.adriel.lyricist.Lyricist
import cafe.adriel.lyricist.ProvideStrings
import cafe.adriel.lyricist.rememberStrings

/**
 * The language tables by tag, as CommonI18NUtil looks them up.
 */
val jalneViaStrings: Map<String, JalneViaStrings> = mapOf(
    Locales.zh to ZhJalneViaStrings,
    Locales.en to EnJalneViaStrings,
)

/**
 * Outside ProvideJalneViaStrings, readers get the Chinese table.
 */
val LocalJalneViaStrings: ProvidableCompositionLocal<JalneViaStrings> = staticCompositionLocalOf { ZhJalneViaStrings }

/**
 * Called without arguments, both tags are Locales.zh.
 */
@Composable
fun rememberJalneViaStrings(
    defaultLanguageTag: String = Locales.zh,
    currentLanguageTag: String = defaultLanguageTag,
): Lyricist<JalneViaStrings> = rememberStrings(jalneViaStrings, defaultLanguageTag, currentLanguageTag)

@Composable
fun ProvideJalneViaStrings(lyricist: Lyricist<JalneViaStrings>, content: @Composable () -> Unit) {
    ProvideStrings(lyricist, LocalJalneViaStrings, content)
}
