/*
 * Supplies the Chinese text for every RsGuiStrings entry. Entries that mention the app or owner
 * name are functions that insert that name into the sentence.
 */
package com.jalnevia.component.i18n

/**
 * Chinese set, the default and final fallback of [RsGuiI18NUtil].
 */
internal val ZhRsGuiStrings = object : RsGuiStrings {
    // For example, aboutProgram("X") gives the prefix followed directly by X with no space, while
    // programError puts a space after the name.
    override val aboutProgram: (String) -> String =
        { appName: String -> "关于$appName" }
    override val versionCode: String =
        "版本号"
    override val confirm: String =
        "确认"
    override val programError: (String) -> String =
        { appName: String -> "$appName 错误" }
    override val unknownErrorNeedClose: (String) -> String =
        { appName: String -> "很抱歉，$appName 遇到未知错误，需要关闭。" }
    override val errorInfo: String =
        "错误信息"
    override val versionInfo: String =
        "版本信息"
    override val crashReport: String =
        "崩溃报告"
    override val clickToView: String =
        "点击查看"
    override val uploadReportTips: String =
        "我们将上传此错误报告（报告不包含您的任何隐私信息）。"
    override val specialThanks: String =
        "特别感谢"
    override val thanksTitle: (String) -> String =
        { "$it 团队特别感谢在系统开发过程中提供指导和技术支持的单位和个人。" }
    override val rankingNote: String =
        "以下排名不分先后。"
}
