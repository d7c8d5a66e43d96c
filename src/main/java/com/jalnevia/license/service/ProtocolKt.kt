@file:JvmName("ProtocolKt")

package com.jalnevia.license.service

// 生成默认的服务模式配置
fun createDefaultServiceServeData() = ServiceServeData(
    licenseSetting = LicenseSetting(
        licenseCheckType = LicenseSetting.LicenseCheckType.Account,
        authServerDomain = "127.0.0.1",
        authServerPort = "52100"
    ),
    instanceToken = "defaultToken"
)
