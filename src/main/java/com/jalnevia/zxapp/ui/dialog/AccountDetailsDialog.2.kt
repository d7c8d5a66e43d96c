package com.jalnevia.zxapp.ui.dialog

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.ui.window.MainWindowState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Account details window: avatar, name and type on the left, four label/value rows and a log-out
 * button on the right.
 */
@Composable
fun dialog(
    dialogState: DialogState<Unit>,
    mainWindowState: MainWindowState,
    icon: Painter,
    userInfo: AccountInfo,
    onCloseRequest: () -> Unit
) {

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
                // The 250dp left column is half of the fixed 500dp window width.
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
                        // Each row is 30dp high with an 80dp title column, so the four values line
                        // up at one left edge.
                        columnArea(
                            height = 30, width = 80, title = "账号：", subtitle = "${userInfo.phone}"
                        )
                        columnArea(height = 30, width = 80, title = "模型：", subtitle = "${userInfo.modelCount}")
                        columnArea(height = 30, width = 80, title = "报告：", subtitle = "${userInfo.generateReportCount}")
                        columnArea(height = 30, width = 80, title = "收藏：", subtitle = "${userInfo.vipCollectCount}")
                    }
                    // The 20dp top padding, the four 30dp rows and this 100dp padding put the
                    // button 240dp down the column.
                    RSTextButton(
                        modifier = Modifier.padding(top = 100.dp),
                        label = "注销登录",
                        onClick = {
                            CoroutineScope(Dispatchers.Default).apply {
                                // The scope is made per click and is not tied to the composition,
                                // so the job runs on Dispatchers.Default even if the dialog
                                // leaves.
                                launch {
                                    try {
                                        // Auth info is removed before the login dialog is shown;
                                        // if this throws, the later steps are skipped.
                                        AuthManager.instance.removeAuthInfo()
                                        dialogState.dismissLoading()
                                        val homeWindow = mainWindowState.getStateBy<HomeWindow>()
                                        homeWindow.dispatch(HomeWindowActions.ShowLoginDialog)
                                    } catch (e: Exception) {
                                        // A failure is only printed: no login dialog is shown.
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

/**
 * The height and width are plain Int values converted to dp here.
 */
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
        RSLabel(
            text = subtitle, textColor = Color(103, 103, 103), fontSize = 12.sp
        )
    }

}
