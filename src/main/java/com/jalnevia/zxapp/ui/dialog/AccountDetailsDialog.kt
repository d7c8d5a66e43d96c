/*
 * Shows an account-details dialog. popupAccountDetails fetches the account from the licence
 * service on an IO thread, converts the returned ClientInfo into an AccountInfo kept in a field,
 * and then awaits the dialog state on the Main dispatcher so that popupDialog composes the window.
 * If the fetch fails, a tip dialog is shown instead, worded by whether the token is flagged as
 * expired. dialog lays out an avatar, the name, a membership line, four label rows built by
 * columnArea and a logout button.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.useResource

import com.jalnevia.license.service.ClientInfo
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.window.MainWindowState

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import com.jalnevia.component.button.RSTextButton
import com.jalnevia.component.label.RSLabel
import kotlinx.coroutines.CoroutineScope

class AccountDetailsDialog(
    mainWindowState: MainWindowState
): Dialog<Unit>(mainWindowState) {

    /**
     * Set only by popupAccountDetails, and only before it awaits the state. Reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var accountInfo: AccountInfo

    @Composable
    override fun popupDialog(state: DialogState<Unit>) {
        // Nothing is composed unless the state is awaiting. On the path in this file, awaiting
        // happens only after a successful fetch has set accountInfo.
        if (!state.isAwaiting) return
        dialog(
            dialogState = state,
            mainWindowState = mainWindowState,
            icon = BitmapPainter(useResource("icons/icon_title_green.png") { loadImageBitmap(it) }),
            userInfo = accountInfo,
            onCloseRequest = { state.onResult(Unit) }
        )
    }


    private fun convertInfo(info: ClientInfo): AccountInfo {
        // LocalDateTime.parse needs an ISO date-time with a 'T' between date and time; the result
        // is rewritten with a space and explicit seconds. An empty, date-only or unparsable value
        // gives "", so the member line ends right after its label.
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
        // A null phone becomes the placeholder text, but an empty phone is shown as it is. Reports
        // add regular and perpetual counts, so 3 and 2 show as 5. Subscribers get the membership
        // label followed by the expiry, and everyone else gets the ordinary-user label.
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
        // The network call runs on the IO dispatcher, so the UI thread is not blocked while it
        // waits.
        GlobalScope.launch(Dispatchers.IO) {
            val result = mainWindowState.domain.licenseService.getAccountInfo()
            if(result != null && result.success && result.userInfo != null) {
                accountInfo = convertInfo(result.userInfo!!)
                // The fetched info is already stored by this point, so the switch to Main only
                // moves the state change onto the UI thread.
                withContext(Dispatchers.Main) {
                    state.awaitResult()
                }
            }else {
                // The message asks the user to log in again when tokenExpirer is set, and
                // otherwise to try again later.
                val desc = if (mainWindowState.tokenExpirer) {
                    "获取账户详情失败，请登录后再试"
                }else {
                    "获取账户详情失败,请稍后再试"
                }
                // The callback is empty, so nothing follows once the tip is acknowledged.
                mainWindowState.dialogMgr.popupTwoStateAffirm(desc, I18NUtil.currentSetting.tips) {}
            }
        }
    }
}

@Composable
fun dialog(
    dialogState: DialogState<Unit>,
    mainWindowState: MainWindowState,
    icon: Painter,
    userInfo: AccountInfo,
    onCloseRequest: () -> Unit
) {

    // The window is fixed at 500 by 250 dp, centred and not resizable; rememberDialogState keeps
    // this size across recompositions.
    DialogWindow(
        state = rememberDialogState(
            width = 500.dp, height = 250.dp, position = WindowPosition(Alignment.Center)
        ),
        title = "账号中心",
        icon = icon,
        onCloseRequest = { onCloseRequest() },
        resizable = false,
    ) {
        Box(
            modifier = Modifier.fillMaxSize().background(color = Color.White)
        ) {
            Row {
                // The left column is 250dp, half the window width, and the right column takes the
                // rest.
                Column(modifier = Modifier.width(250.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        imageVector = Icons.Default.Face, contentDescription = null,
                        modifier = Modifier.size(100.dp)
                    )
                    RSLabel(text = userInfo.name, modifier = Modifier.padding(10.dp))
                    RSLabel(text = userInfo.type, modifier = Modifier.padding(10.dp))
                }
                Column {
                    Column(modifier = Modifier.padding(top = 20.dp)) {
                        columnArea(
                            height = 30, width = 80, title = "账号：", subtitle = "${userInfo.phone}"
                        )
                        columnArea(height = 30, width = 80, title = "模型：", subtitle = "${userInfo.modelCount}")
                        columnArea(height = 30, width = 80, title = "报告：", subtitle = "${userInfo.generateReportCount}")
                        columnArea(height = 30, width = 80, title = "收藏：", subtitle = "${userInfo.vipCollectCount}")
                    }
                    // The 20dp top padding, the four 30dp rows and this 10dp padding put the
                    // button 150dp down the column, inside the 250dp window with its title bar.
                    RSTextButton(
                        modifier = Modifier.padding(top = 10.dp),
                        label = "注销登录",
                        onClick = {
                            CoroutineScope(Dispatchers.Default).apply {
                                // Each click launches on a new scope on the Default dispatcher,
                                // off the UI thread.
                                launch {
                                    try {
                                        // The account token is removed before the login dialog is
                                        // shown: the window's token, which the logged-in check
                                        // reads, and through it the licence service's.
                                        mainWindowState.accountToken = ""
                                        // The details dialog reports its result before the QR
                                        // login dialog is opened.
                                        dialogState.onResult(Unit)
                                        mainWindowState.dialogMgr.wechatQRLoginDialog.popup {}
                                    } catch (e: Exception) {
                                        // Failures are only printed, and nothing else reacts to
                                        // them.
                                        e.printStackTrace()
                                    }
                                }

                            }
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun columnArea(height: Int, width: Int, title: String, subtitle: String) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.height(height.dp)
    ) {
        Box(
            modifier = Modifier.width(width.dp),
            contentAlignment = Alignment.TopStart
        ) {
            RSLabel(
                text = title, modifier = Modifier.width(width.dp), textColor = Color.Black, fontSize = 12.sp
            )
        }
        // The value is drawn in grey with no width limit, so long text extends to the right.
        RSLabel(
            text = subtitle, textColor = Color(103, 103, 103), fontSize = 12.sp
        )
    }

}
