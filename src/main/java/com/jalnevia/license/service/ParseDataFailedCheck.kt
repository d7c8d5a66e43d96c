/*
 * Parse-failure outcome allowing three retries, with the current count supplied by the caller.
 */
package com.jalnevia.license.service

internal class ParseDataFailedCheck(
    override val reason: String,
    override val currentRetry:Int,
) :ICheckInnerResponseType{
    override val maxRetry: Int = 3

}
