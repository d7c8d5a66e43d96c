/*
 * Sealed kind of license-check outcome, carrying a reason and retry counters.
 */
package com.jalnevia.license.service

internal sealed interface ICheckInnerResponseType {
    val reason:String
    val maxRetry:Int
    val currentRetry:Int
}
