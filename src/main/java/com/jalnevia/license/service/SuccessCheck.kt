/*
 * Success outcome with a fixed reason message and zero retry counters.
 */
package com.jalnevia.license.service

internal class SuccessCheck : ICheckInnerResponseType{
    override val reason: String = "获取授权信息成功"

    override val maxRetry: Int = 0

    override val currentRetry: Int = 0

}
