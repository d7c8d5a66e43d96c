/*
 * Chinese implementation of JalneViaStrings that mirrors the English set property for property;
 * getters return fixed literals and softwareWillClosed formats its argument.
 */
package com.jalnevia.common.i18n

val ZhJalneViaStrings = object : JalneViaStrings {
    override val connectionTimeout: String
        get() = "连接超时"
    override val activationSuccessful: String
        get() = "激活成功"
    override val noSerialNumberFound: String
        get() = "没有找到序列号"
    override val serialNumberHasBeenUsedOnAnotherHost: String
        get() = "此序列号已经在另外一台主机上使用"
    // Unlike the English text, this message adds that the issuance record could not be added.
    override val databaseError: String
        get() = "数据库出错，无法添加发行记录"
    // The product term stays in English here.
    override val floatingLicenseMustBeInstalledManually: String
        get() = "Floating License必须手动安装"
    override val unknownError: String
        get() = "未知错误"

    override val hasBeenExpired: String
        get() = "已超过使用期限"

    override val invalidData: String
        get() ="检测到数据不合法"

    override val invalidDateData: String
        get() = "检测到日期数据不合法"

    // Uses the same "%s," pattern as English, so a reason like "已超过使用期限" becomes "已超过使用期限,软件即将关闭！"
    // with an ASCII comma.
    override val softwareWillClosed: (String) -> String
        get() = { s->String.format("%s,软件即将关闭！",s)  }

    override val noValidLicenseFileFound: String
        get() = "没有找到合法的授权文件"
    override val noLicense: String
        get() = "没有许可"
    override val trial: String
        get() = "试用版"
    override val standard: String
        get() = "标准版"
    override val professional: String
        get() = "专业版"
    override val loadData: String
        get() = "加载数据"

    override val loadingData: String
        get() = "加载数据中..."

}
