/*
 * Contract that every language set implements: plain labels for license, activation and
 * data-loading messages, plus one formatter.
 */
package com.jalnevia.common.i18n

interface JalneViaStrings {
    val connectionTimeout: String
    val activationSuccessful: String
    val noSerialNumberFound: String
    val serialNumberHasBeenUsedOnAnotherHost: String
    val databaseError: String
    val floatingLicenseMustBeInstalledManually: String
    val unknownError: String
    val hasBeenExpired: String
    val invalidData: String
    val invalidDateData: String
    /**
     * Takes a reason text and returns it joined with a shutdown notice.
     */
    val softwareWillClosed: (String) -> String
    val noValidLicenseFileFound: String
    val noLicense: String
    val trial: String
    val standard: String
    val professional: String
    val loadData: String
    val loadingData: String
}
