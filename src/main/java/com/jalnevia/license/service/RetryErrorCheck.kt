/*
 * Retryable failure outcome capped at six retries, with the count supplied by the caller.
 */
package com.jalnevia.license.service

internal class RetryErrorCheck(
    override val reason: String="",
    override val currentRetry:Int
) :ICheckInnerResponseType{
    override val maxRetry: Int = 6

}
