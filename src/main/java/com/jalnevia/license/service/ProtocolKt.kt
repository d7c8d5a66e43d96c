@file:JvmName("ProtocolKt")

package com.jalnevia.license.service

// 生成默认的服务模式配置
fun createDefaultServiceServeData() = ServiceServeData(
    setting = LicenseSetting(
        checkType = LicenseSetting.LicenseCheckType.Account,
        floatAddressHost = "127.0.0.1",
        floatAddressPort = "52100"
    ),
    accountToken = "defaultToken"
)
