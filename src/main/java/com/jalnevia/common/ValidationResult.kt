package com.jalnevia.common

/**
 * 验证结果
 */
data class ValidationResult(
    val isValid: Boolean,
    val message: String = "",
    val domainType: DomainType? = null,
    val domain: String = ""
)
