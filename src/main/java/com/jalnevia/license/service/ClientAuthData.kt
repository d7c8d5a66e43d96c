package com.jalnevia.license.service

import kotlinx.serialization.Serializable

/**
 * 客户端授权数据
 */
@Serializable
data class ClientAuthData(
    val id : Int,
    val duration : Long,
    val productId : String,
    val licenseKey : String,
    val productType : Int,
    val activeTime : String,
    val createTime : String,
)
