/*
 * Holds one account's name, phone, type and three counts as an immutable value.
 */
package com.jalnevia.zxapp.ui.dialog

data class AccountInfo(val name: String, val phone: String, val type: String, val modelCount: Int, val generateReportCount: Int, val vipCollectCount: Int)
