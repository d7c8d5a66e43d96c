/*
 * Resolves the active string set. Before I18NInit runs it uses the languageTag system property,
 * which defaults to "zh"; after that it uses the Lyricist instance's current tag, so
 * non-composable code can read strings at any time.
 */
package com.jalnevia.common.i18n

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.ApplicationScope
import cafe.adriel.lyricist.Lyricist

object CommonI18NUtil {

    private val initCurrentTag = System.getProperty("languageTag", "zh")

    /**
     * Assigned on each I18NInit call; reading it earlier throws, hence the isInitialized checks.
     */
    lateinit var ly: Lyricist<JalneViaStrings>

    val currentSetting: JalneViaStrings
        get() = if (::ly.isInitialized) {
            getStrings(ly.languageTag)
        } else {
            getStrings(initCurrentTag)
        }

    val currentLanguageTag: String
        get() = if (::ly.isInitialized) {
            ly.languageTag
        } else {
            initCurrentTag!!
        }

    // Exact tag first, then its language part (e.g. "en" of "en-US"), then Chinese
    private fun getStrings(languageTag: String): JalneViaStrings {
        // The final !! throws if the map has no Locales.zh entry, so that entry must always exist.
        return jalneViaStrings[languageTag]
            ?:
            jalneViaStrings[languageTag.split("[-_]".toRegex()).first()]
            ?:
            jalneViaStrings[Locales.zh]!!
    }

    @Composable
    fun I18NInit(scope:ApplicationScope, content: @Composable ApplicationScope.() -> Unit) {
        ly = rememberJalneViaStrings(Locales.zh, initCurrentTag)
        ProvideJalneViaStrings(ly) { scope.content() }
    }
}
