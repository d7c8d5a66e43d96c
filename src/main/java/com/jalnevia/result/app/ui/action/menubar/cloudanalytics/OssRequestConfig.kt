/*
 * Serializable holder for the endpoint, region, temporary credentials, bucket name and object key
 * that one OSS request needs.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics

import kotlinx.serialization.Serializable

/**
 * 存储oss请求配置信息
 */
@Serializable
data class OssRequestConfig(
    val endpoint: String,/* oss地址 */
    val region: String,/* 大区 */
    val accessKeyId: String,
    val secretAccessKey: String,
    val stsToken: String,
    val bucketName: String,/* 桶名称 */
    val objectKey: String,
) {

    companion object {
        @JvmField
        var counter: Int = 0
    }
}
