/*
 * Validates email addresses. isValidBasic is a regex match on the trimmed input. validateEnhanced
 * layers length, dot and domain checks on it and classifies the domain as a DomainType.
 * isValidStrict adds a top-level-domain allow-list. All three are stateless.
 */
package com.jalnevia.common

object EmailValidator {
    // 1. 基础正则
    private val BASE_EMAIL_REGEX = Regex(
        "^[\\w.%+-]+@[\\w.-]+\\.[A-Za-z]{2,}$"
    )

    // 2. 常见国内邮箱域名（可按需扩展）
    private val COMMON_DOMESTIC_DOMAINS = setOf(
        "qq.com", "163.com", "126.com", "sina.com", "sina.cn",
        "sohu.com", "yeah.net", "139.com", "189.cn", "aliyun.com", "foxmail.com"
    )

    // 3. 基础验证（快速返回）
    fun isValidBasic(email: String): Boolean = BASE_EMAIL_REGEX.matches(email.trim())

    // 4. 增强验证
    fun validateEnhanced(email: String): ValidationResult {
        // Trimming here keeps the later split consistent with the trimmed string the regex
        // checked.
        val cleanEmail = email.trim()

        // 基础空值校验
        if (cleanEmail.isEmpty()) {
            return ValidationResult(false, "邮箱地址为空")
        }

        // 基础格式校验
        if (!isValidBasic(cleanEmail)) {
            return ValidationResult(false, "邮箱基础格式不正确")
        }

        // The regex admits exactly one '@', so parts always has two entries here.
        val parts = cleanEmail.split("@")
        val localPart = parts[0]  // 用户名部分
        val domainPart = parts[1] // 域名部分

        // 用户名长度限制（正常≤64字符）
        if (localPart.length > 64) {
            return ValidationResult(false, "邮箱用户名过长（超过64个字符）")
        }

        // 禁止用户名以点开头/结尾，或包含连续点（如 a..b@qq.com）
        if (localPart.startsWith('.') || localPart.endsWith('.') || localPart.contains("..")) {
            return ValidationResult(false, "邮箱用户名格式不规范（以点开头/结尾或包含连续点）")
        }

        // 域名基础校验：至少包含一个点（如 qq.com）
        val domainLabels = domainPart.split(".")
        if (domainLabels.size < 2) {
            return ValidationResult(false, "域名格式不完整")
        }

        // 顶级域名校验（TLD至少2个字符，如 com/cn/net）
        val tld = domainLabels.last()
        if (tld.length < 2) {
            return ValidationResult(false, "顶级域名过短")
        }

        // 国内邮箱识别
        val domainType = if (domainPart in COMMON_DOMESTIC_DOMAINS) {
            DomainType.COMMON_DOMESTIC
        } else if (domainPart.endsWith(".cn")) {
            DomainType.CHINA_TLD
        } else {
            DomainType.OTHER
        }

        return ValidationResult(
            isValid = true,
            message = "邮箱格式有效",
            domainType = domainType,
            domain = domainPart
        )
    }

    // 5. 严格验证（可选）
    fun isValidStrict(
        email: String,
        allowedTlds: Set<String> = setOf("com", "cn", "net", "org")
    ): Boolean {
        if (!isValidBasic(email)) return false
        val emailDomain = email.split("@")[1]
        // Takes the text after the last dot, e.g. "x.co.cn" gives "cn"; the set lookup is
        // case-sensitive, so "COM" is not allowed.
        val tld = emailDomain.substringAfterLast('.', missingDelimiterValue = "")
        return tld in allowedTlds
    }
}
