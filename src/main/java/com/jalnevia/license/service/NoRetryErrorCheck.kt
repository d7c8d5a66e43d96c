/*
 * Failure outcome whose retry limit and count are both fixed at zero.
 */
package com.jalnevia.license.service

internal class NoRetryErrorCheck(
    override val reason: String=""
) :ICheckInnerResponseType{
    override val maxRetry: Int = 0

    override val currentRetry: Int= 0

}
