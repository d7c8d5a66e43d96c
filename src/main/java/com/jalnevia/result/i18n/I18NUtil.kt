/*
 * Chooses the active ResultStrings set: until I18NInit runs, it uses the languageTag system
 * property (default "zh"), and afterwards the Lyricist's current tag. I18NInit must wrap the
 * composable content so that ProvideResultStrings supplies ly to it.
 */
package com.jalnevia.result.i18n

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.ApplicationScope
import cafe.adriel.lyricist.Lyricist

object I18NUtil {
    /**
     * Only I18NInit sets this, and reading it earlier throws, so the getters below test
     * isInitialized first.
     */
    lateinit var ly: Lyricist<ResultStrings>

    private val initCurrentTag = System.getProperty("languageTag", "zh")

    val currentSetting: ResultStrings
        get() = if (::ly.isInitialized) getStrings(ly.languageTag) else getStrings(initCurrentTag)

    val currentLanguageTag: String
        get() = if (::ly.isInitialized) ly.languageTag else initCurrentTag!!

    // Exact tag first, then its language part, then Chinese as the fallback
    private fun getStrings(languageTag: String): ResultStrings =
        resultStrings[languageTag] ?: resultStrings[languageTag.split("[-_]".toRegex()).first()]
        ?: resultStrings[Locales.Zh]!!

    @Composable
    fun I18NInit(scope: ApplicationScope, function: @Composable ApplicationScope.() -> Unit) {
        ly = rememberResultStrings(Locales.Zh, initCurrentTag)
        ProvideResultStrings(ly) { scope.function() }
    }
}
