package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.openResource

import com.jalnevia.license.service.ClientInfo
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.window.MainWindowState

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class AccountInfo(
    val userName: String,
    val phoneNo: String,
    val vipInfo: String,
    val workspaceNum: Int,
    val reportNum: Int,
    val myFavorNum: Int
)

class AccountDetailsDialog(
    mainWindowState: MainWindowState
): Dialog<Unit>(mainWindowState) {

    /**
     * Assigned in popupAccountDetails before the dialog is awaited; composing popupDialog before
     * that first successful fetch would throw on this uninitialized property.
     */
    private lateinit var accountInfo: AccountInfo

    @Composable
    override fun popupDialog(state: DialogState<Unit>) {
        if (!state.isAwaiting) return
        dialog(
            state = state,
            mainWindowState = mainWindowState,
            icon = BitmapPainter(openResource("icons/icon_title_green.png").use { loadImageBitmap(it) }),
            accountInfo = accountInfo,
            onCloseRequest = { state.onResult(Unit) }
        )
    }


    private fun convertInfo(info: ClientInfo): AccountInfo {
        // An empty or unparsable expiry date yields an empty string, so the member line ends
        // without a date instead of failing the whole conversion.
        val expireDate = if(info.membership.expireDate.isNotEmpty()){
            try {
                val date = LocalDateTime.parse(info.membership.expireDate)
                date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            }catch (e: Exception){
                ""
            }

        }else {
            ""
        }
        return AccountInfo(
            info.username,
            info.phone ?: "暂未填写手机号",
            if(info.isSubscribed)"会员  权益到期时间$expireDate" else "普通用户",
            info.membership.workspaceNum,
            info.membership.reportNum + info.membership.perpetualReportNum,
            info.membership.favorNum
        )
    }

    fun popupAccountDetails() {
        GlobalScope.launch(Dispatchers.IO) {
            val result = mainWindowState.domain.licenseService.getAccountInfo()
            // The dialog opens only when the call succeeds and carries user info; any other result
            // shows a tip, worded for login when the token has expired.
            if(result.success && result.userInfo != null) {
                accountInfo = convertInfo(result.userInfo!!)
                // Awaiting the dialog state is moved off the IO thread onto the main dispatcher.
                withContext(Dispatchers.Main) {
                    state.awaitResult()
                }
            }else {
                val desc = if (mainWindowState.tokenExpirer) {
                    "获取账户详情失败，请登录后再试"
                }else {
                    "获取账户详情失败,请稍后再试"
                }
                mainWindowState.dialogMgr.popupTwoStateAffirm(desc, I18NUtil.currentSetting.tips) {}
            }
        }
    }
}
