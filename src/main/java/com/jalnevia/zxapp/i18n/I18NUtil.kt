/*
 * Chooses the UI text set from a language tag. The pieces are a map from tag to text set, a
 * composition local that defaults to Chinese, Lyricist provider helpers, and I18NUtil. I18NUtil
 * holds the Lyricist so that code outside composition can read the current texts. I18NInit must
 * run inside the application's composition to assign ly. Until it does, reads fall back to the tag
 * from the system property.
 */
package com.jalnevia.zxapp.i18n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.window.ApplicationScope
import cafe.adriel.lyricist.Lyricist
import cafe.adriel.lyricist.ProvideStrings
import cafe.adriel.lyricist.rememberStrings

/**
 * Tags are the keys of zhiXingStrings; Zh is also the final fallback.
 */
object Locales {
    val Zh = "zh"
    val En = "en"
}

/**
 * A tag missing from this map falls back first to its language part and then to Chinese.
 */
val zhiXingStrings: Map<String, ZhiXingStrings> = mapOf(
    Locales.Zh to ZhZhiXingStrings,
    Locales.En to EnZhiXingStrings,
)

/**
 * Readers outside a ProvideZhiXingStrings get the Chinese texts.
 */
val LocalZhiXingStrings: ProvidableCompositionLocal<ZhiXingStrings> = staticCompositionLocalOf { ZhZhiXingStrings }

/**
 * This getter would share its JVM name with LocalZhiXingStrings's getter, so a distinct name is
 * required for both to compile.
 */
@get:JvmName("localZhiXingStringsOf")
val localZhiXingStrings: ProvidableCompositionLocal<ZhiXingStrings>
    get() = LocalZhiXingStrings

/**
 * By default the system locale's tag is used, with Chinese when that tag has no entry.
 */
@Composable
fun rememberZhiXingStrings(
    defaultLanguage: String = Locales.Zh,
    currentLanguage: String = Locale.current.toLanguageTag(),
): Lyricist<ZhiXingStrings> = rememberStrings(zhiXingStrings, defaultLanguage, currentLanguage)

@Composable
fun ProvideZhiXingStrings(lyricist: Lyricist<ZhiXingStrings>, content: @Composable () -> Unit) {
    ProvideStrings(lyricist, LocalZhiXingStrings, content)
}

object I18NUtil {
    /**
     * Read once at class load from the "languageTag" system property, defaulting to "zh".
     */
    private val initCurrentTag = System.getProperty("languageTag", "zh")

    lateinit var ly: Lyricist<ZhiXingStrings>

    /**
     * Falls back to the startup tag until I18NInit has assigned ly, so it can be read outside
     * composition and before it.
     */
    val currentSetting: ZhiXingStrings
        get() = if (::ly.isInitialized) getStrings(ly.languageTag) else getStrings(initCurrentTag)

    val currentLanguageTag: String
        get() = if (::ly.isInitialized) ly.languageTag else initCurrentTag

    /**
     * This function would clash on the JVM with currentSetting's generated getter, hence the
     * explicit name; the same holds for the function below.
     */
    @JvmName("currentSettingOf")
    fun getCurrentSetting(): ZhiXingStrings = currentSetting

    @JvmName("currentLanguageTagOf")
    fun getCurrentLanguageTag(): String = currentLanguageTag

    // Exact tag first, then its language part (e.g. "en" of "en-US"), then Chinese
    private fun getStrings(languageTag: String): ZhiXingStrings =
        zhiXingStrings[languageTag] ?: zhiXingStrings[languageTag.split("[-_]".toRegex()).first()]
        ?: zhiXingStrings[Locales.Zh]!!

    @Composable
    fun I18NInit(scope: ApplicationScope, content: @Composable ApplicationScope.() -> Unit) {
        // ly is assigned on every recomposition, always with the remembered Lyricist, which starts
        // from the system-property tag rather than the system locale.
        ly = rememberZhiXingStrings(Locales.Zh, initCurrentTag)
        ProvideZhiXingStrings(ly) { scope.content() }
    }
}
