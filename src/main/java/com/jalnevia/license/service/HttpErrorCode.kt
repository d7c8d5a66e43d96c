/*
 * Holds numeric business error codes from 20010 to 20015, one per license-issuing failure kind.
 */
package com.jalnevia.license.service

/**
 * Codes are plain val, not const val, so they cannot serve as annotation arguments.
 */
object HttpErrorCode {
    // 签发服务器业务错误码
    val GET_LICENSE_ISSUE_SERVER_BUSINESS_ERROR = 20010
    // 单据已经被申请的错误码
    val GET_LICENSE_ALREADY_USED_ERROR = 20011
    // 数据库错误码
    val GET_LICENSE_DATABASE_ERROR = 20012
    // 单据不存在错误码
    val GET_LICENSE_NOT_EXIST_ERROR = 20013
    // 单据信息丢失错误码
    val GET_LICENSE_INF0_MISS_ERROR = 20014
    // 已申请该单据错误码
    val GET_LICENSE_ALREADY_APPLY_LICENSE = 20015
}
