/*
 * Contract for a language's built-in strings. The function-typed members take the application name
 * and build the text around it.
 */
package com.jalnevia.component.i18n

interface RsGuiStrings {
    val aboutProgram : (String) -> String

    val versionCode : String

    val confirm : String

    val programError : (String) -> String

    val unknownErrorNeedClose : (String) -> String

    val errorInfo : String

    val versionInfo : String

    val crashReport : String

    val clickToView : String

    val uploadReportTips : String

    val specialThanks : String

    val thanksTitle : (String) -> String

    val rankingNote: String
}
