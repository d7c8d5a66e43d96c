/*
 * Resolves which built-in string set is active. Before I18NInit runs, the tag comes from the
 * languageTag system property, defaulting to "zh". Once I18NInit has composed, the tag comes from
 * the Lyricist manager it stored in ly. I18NInit must therefore be composed before callers can
 * follow runtime language changes. The tag is resolved in three steps: exact match first, then the
 * part before the first "-" or "_", then the Zh set.
 */
package com.jalnevia.component.i18n

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.ApplicationScope
import cafe.adriel.lyricist.Lyricist

/**
 * 国际化工具类
 */
object RsGuiI18NUtil {
    /**
     * 语言管理器；
     * *注意* 如果管理器没有注入，读取时就会抛出*UninitializedPropertyAccessException*
     */
    lateinit var ly : Lyricist<RsGuiStrings>

    /**
     * 获取内置字符串
     */
    private fun getStrings(languageTag: String):RsGuiStrings {
        // For example, if the map has no "en-US" key but has "en", splitting "en-US" gives "en"
        // and that set is returned. With "fr_FR" and no "fr" entry, the Zh set is used instead.
        // The final !! throws if the map lacks Zh.
        return rsGuiStrings[languageTag] ?: rsGuiStrings[languageTag.split(Regex("[-_]")).first()] ?: rsGuiStrings[Locales.Zh]!!
    }

    /**
     * 获取当前使用的语言配置；
     *
     * 注意：
     *
     * 返回对象为内置配置*RsGuiStrings*，而不是*PresentStrings*
     */
    fun getCurrentSetting(): RsGuiStrings {
        // The isInitialized check avoids the exception that reading ly would raise before I18NInit
        // has composed. After that, each call follows the manager's current tag, so setLanguageTag
        // changes are picked up.
        return if (this::ly.isInitialized) {
            // 从语言管理器获取设置
            getStrings(ly.languageTag)
        } else {
            // 从系统获取配置
            getStrings(initCurrentTag)
        }
    }

    /**
     * 获取当前使用的语言类型Tag；
     */
    fun getCurrentLanguageTag(): String {
        // Unlike getCurrentSetting, this returns the raw tag without fallback, so an unsupported
        // tag such as "fr" is reported even though strings resolve to Zh.
        return if (this::ly.isInitialized) {
            // 返回当前使用的语言类型
            ly.languageTag
        } else {
            // 从系统获取配置
            initCurrentTag!!
        }
    }

    /**
     * 国际化初始化方法；
     *
     * 注意：
     * 1、该方法必须在当前应用轴最上层调用以便于获取配置中心初始化完成；
     * 2、内部代码会初始化当前语言管理器并注入当前作用范围中，其作用范围为调用代码及其所有子元件；
     * 3、当前方法内人员使用*setLanguageTag("languageTag")*更改使用的语言类型并更新当前作用范围内所有字符串；
     * 4、通过方法*getCurrentSetting*获取本地字符串；获取语言配置管理器则让修改此方法签名；并修改传入参数名 **content** -> **content : @Composable (Lyricist<RsGuiStrings>.() -> Unit)**
     * 举例如下：
     *
     * content 执行前：
     *
     * ```
     * content = {
     *   todo
     * }
     * ```
     *
     * content 执行后：
     *
     * ```
     * content = {
     *   todo
     *   using parameter ly
     * }
     * ```
     */
    @Composable
    fun I18NInit(scope: ApplicationScope, content: @Composable ApplicationScope.() -> Unit) {
        // 声明当前有效语言类型
        val ly = rememberRsGuiStrings(fallbackTag = Locales.Zh, languageTag = initCurrentTag).apply {
            // This runs on every recomposition of I18NInit, so ly always points at the remembered
            // manager. If I18NInit is composed more than once, the last one composed wins.
            RsGuiI18NUtil.ly = this // 把管理器暴露给当前作用范围之外
        }

        // 注入管理器给当前作用范围
        ProvideRsGuiStrings(ly) {
            // Content is invoked with scope as receiver inside the provider, so composables
            // beneath it read strings from this manager.
            content(scope)
        }
    }

    /**
     * 初始的语言类型
     */
    private val initCurrentTag = System.getProperty("languageTag", "zh")
}
