/*
 * English implementation of JalneViaStrings where each getter returns a fixed literal, and the
 * only parameterized entry, softwareWillClosed, formats its argument into a closing notice. The
 * strings map read by CommonI18NUtil selects a set like this by language tag.
 */
package com.jalnevia.common.i18n

val EnJalneViaStrings = object : JalneViaStrings {
    override val connectionTimeout: String
        get() = "Connection timeout"
    override val activationSuccessful: String
        get() = "Activation successful"
    override val noSerialNumberFound: String
        get() = "No serial number found"
    override val serialNumberHasBeenUsedOnAnotherHost: String
        get() = "serial number has been used on another host"
    override val databaseError: String
        get() = "Database error"
    // Shown as written, without interpolation; the Chinese set also keeps "Floating License" in
    // English.
    override val floatingLicenseMustBeInstalledManually: String
        get() = "Floating License must be installed manually."
    override val unknownError: String
        get() = "Unknown error"

    override val hasBeenExpired: String
        get() = "Has been expired"

    override val invalidData: String
        get() = "Invalid data"

    override val invalidDateData: String
        get() = "Invalid date data"

    // The format puts the argument before the comma with no space, e.g. "Has been expired" becomes
    // "Has been expired,software will closed！".
    override val softwareWillClosed: (String) -> String
        get() = { s -> String.format("%s,software will closed！", s) }

    override val noValidLicenseFileFound: String
        get() = "No valid license file found"
    override val noLicense: String
        get() = "No license"
    override val trial: String
        get() = "Trial"
    override val standard: String
        get() = "Standard"
    override val professional: String
        get() = "Professional"

    override val loadData: String
        get() = "Load Data"

    override val loadingData: String
        get() =  "Loading data..."

}
