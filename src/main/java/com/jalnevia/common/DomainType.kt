/*
 * Buckets an email domain by how it relates to Chinese mail.
 */
package com.jalnevia.common

enum class DomainType {
    COMMON_DOMESTIC,  // 常见国内邮箱（qq/163/sina等）
    CHINA_TLD,        // 中国顶级域名（.cn结尾）
    OTHER             // 其他域名
}
