/*
 * Connects the GUI string sets to Lyricist. rememberRsGuiStrings keeps a Lyricist over
 * rsGuiStrings, and ProvideRsGuiStrings makes its current set the value of LocalRsGuiStrings for
 * its content.
 */
package com.jalnevia.component.i18n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import cafe.adriel.lyricist.Lyricist
import cafe.adriel.lyricist.ProvideStrings
import cafe.adriel.lyricist.rememberStrings

/**
 * The built-in string sets by language tag.
 */
val rsGuiStrings: Map<String, RsGuiStrings> = mapOf(
    Locales.Zh to ZhRsGuiStrings,
    Locales.En to EnRsGuiStrings,
)

/**
 * The strings of the current language; outside [ProvideRsGuiStrings] the Chinese set.
 */
val LocalRsGuiStrings: ProvidableCompositionLocal<RsGuiStrings> =
    staticCompositionLocalOf { ZhRsGuiStrings }

/**
 * languageTag defaults to fallbackTag, so a call with no arguments selects Chinese with Chinese as
 * the fallback.
 */
@Composable
fun rememberRsGuiStrings(
    fallbackTag: String = Locales.Zh,
    languageTag: String = fallbackTag,
): Lyricist<RsGuiStrings> = rememberStrings(rsGuiStrings, fallbackTag, languageTag)

/**
 * When no lyricist is given, one is remembered here with the Chinese defaults, which RSApp relies
 * on.
 */
@Composable
fun ProvideRsGuiStrings(
    lyricist: Lyricist<RsGuiStrings> = rememberRsGuiStrings(),
    content: @Composable () -> Unit
) {
    ProvideStrings(lyricist, LocalRsGuiStrings, content)
}
