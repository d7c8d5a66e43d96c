/*
 * English strings for the component's built-in texts. Fixed labels are plain strings. Texts that
 * must include the application name are lambdas that take the name and return the finished
 * sentence.
 */
package com.jalnevia.component.i18n

/**
 * Internal, so code outside this module cannot reference this set directly.
 */
internal val EnRsGuiStrings = object :RsGuiStrings {
    // For example, aboutProgram("Demo") yields "About Demo", and programError("Demo") yields "Demo
    // Error".
    override val aboutProgram: (String) -> String =
        { appName: String -> "About $appName" }
    override val versionCode: String =
        "Version code"
    override val confirm: String =
        "Confirm"
    override val programError: (String) -> String =
        { appName: String -> "$appName Error" }
    override val unknownErrorNeedClose: (String) -> String =
        { appName: String ->
            "We're sorry, $appName has encountered an unknown error and needs to be closed."
        }
    override val errorInfo: String =
        "Error Info"
    override val versionInfo: String =
        "Version Info"
    override val crashReport: String =
        "Crash Report"
    override val clickToView: String =
        "click to view"

    override val uploadReportTips: String =
        "We will upload this error report (the report couldn't contain any your private info)."

    override val specialThanks: String =
        "Special thanks"

    // The argument is the implicit it and becomes the team name, so thanksTitle("Demo") starts
    // with "Demo team would like…".
    override val thanksTitle: (String) -> String =
        {
            "$it team would like to express our special thanks to the organizations and individuals who provided guidance and technical support during the system development process."
        }

    override val rankingNote: String =
        "The following rankings are in no particular order."

}
