/*
 * Shows the body of a QR-code login dialog as a Compose view of a caller-supplied LoginUiState,
 * while QrLoginController drives the login itself. On first composition it asks the controller to
 * start the login flow, and when it leaves the composition it tells the controller to stop
 * polling. The 280dp code area and the status line below it switch on the current state: a
 * spinner, the QR image with a seconds counter, expired and error prompts, or a success check
 * mark. Once Success arrives, a three-second countdown runs before the token is passed to
 * onLoginSuccess.
 */
package com.jalnevia.cloudanalytics

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowScope
import kotlinx.coroutines.delay

/**
 * uiState and remainingSeconds are Compose State objects read during composition, so changes to
 * them trigger recomposition. The class keeps no state of its own beyond these references.
 */
internal class QrLoginDialogBody(
    private val controller: QrLoginController,
    private val uiState: State<LoginUiState>,
    private val onLoginSuccess: (String) -> Unit,
    private val remainingSeconds: State<Int>,
) {
    @Composable
    operator fun DialogWindowScope.invoke() {
        val qrDialogAutoCloseSeconds = 3
        // Remembered so the value survives recompositions. The success status line displays it.
        var successCountdownSeconds by remember { mutableStateOf(qrDialogAutoCloseSeconds) }

        // The Unit key makes this run once each time the body enters composition, not on every
        // recomposition. Later restarts come only from taps on the code area.
        LaunchedEffect(Unit) {
            controller.startLoginFlow()
        }

        // Read once into a local so the when branches below can smart-cast it and every part of
        // this pass sees the same state.
        val state = uiState.value
        // After a successful login, count down and then hand the result to the caller.
        LaunchedEffect(state) {
            // The effect is keyed on state, so a new state value cancels a running countdown and
            // starts the effect again. The Success instance is captured here so its token is still
            // available after the delay.
            val loginState = uiState.value
            if (loginState is LoginUiState.Success) {
                // Reset to 3 so a second Success starts a fresh count.
                successCountdownSeconds = qrDialogAutoCloseSeconds
                // The loop rechecks uiState every tick. For example, it counts 3, 2, 1, 0 over
                // about three seconds, but if the state turns to Error after one second the loop
                // exits early.
                while (uiState.value is LoginUiState.Success && successCountdownSeconds > 0) {
                    delay(1000L)
                    successCountdownSeconds--
                }
                // Rechecked so the token is not handed over when the state left Success during the
                // countdown.
                if (uiState.value is LoginUiState.Success) {
                    onLoginSuccess(loginState.token)
                }
            }
        }

        DisposableEffect(Unit) {
            // Stops the controller's polling when the dialog body is removed.
            onDispose {
                controller.stopPolling()
            }
        }
        val isLoading = state is LoginUiState.Loading
        val isSuccess = state is LoginUiState.Success
        // True for ShowQr, Expired and Error, so a tap on a still-valid code also restarts the
        // flow.
        val canRefresh = !isLoading && !isSuccess

        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text("请使用微信扫码登录", style = MaterialTheme.typography.h5, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(32.dp))

            // Tapping the code area restarts the login flow unless it is loading or already done.
            Box(
                modifier = Modifier
                    .size(280.dp)
                    .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .clickable(enabled = canRefresh) { controller.startLoginFlow() },
                contentAlignment = Alignment.Center
            ) {
                // Each branch fills the fixed-size, centred code area.
                when (state) {
                    is LoginUiState.Loading -> Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(40.dp))
                        Spacer(modifier = Modifier.height(10.dp))
                        Text("正在获取二维码...", fontSize = 14.sp)
                    }

                    is LoginUiState.ShowQr -> Image(
                        painter = rememberVectorPainter(state.imageVector),
                        contentDescription = "Login QR Code",
                        modifier = Modifier.fillMaxSize().padding(10.dp),
                        contentScale = ContentScale.Fit
                    )

                    is LoginUiState.Expired -> Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = "Refresh",
                            modifier = Modifier.size(50.dp),
                            tint = MaterialTheme.colors.primary
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text("二维码已失效", fontWeight = FontWeight.Bold)
                        Text("点击刷新", color = MaterialTheme.colors.primary)
                    }

                    is LoginUiState.Error -> Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = "Retry",
                            modifier = Modifier.size(48.dp),
                            tint = Color.Red
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Shows the message carried by the Error state above the retry hint.
                        Text(state.msg, color = Color.Red, fontSize = 12.sp)
                        Text("点击重试", color = Color.Gray, fontSize = 14.sp)
                    }

                    is LoginUiState.Success -> Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Icon(
                            imageVector = Icons.Default.CheckCircle,
                            contentDescription = "Success",
                            modifier = Modifier.size(64.dp),
                            tint = Color(0xFF4CAF50)
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            "登录成功",
                            color = Color(0xFF4CAF50),
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The fixed 40dp height keeps the layout steady when this line changes, or when it is
            // empty for Loading and Error.
            Box(modifier = Modifier.height(40.dp), contentAlignment = Alignment.Center) {
                when (state) {
                    is LoginUiState.ShowQr -> Text(
                        text = "二维码有效剩余时间：${remainingSeconds.value} 秒",
                        style = MaterialTheme.typography.body1,
                        color = MaterialTheme.colors.primary
                    )

                    is LoginUiState.Expired -> Text("点击上方图片刷新", color = Color.Gray)
                    is LoginUiState.Success -> Text(
                        "登录成功，将在 ${successCountdownSeconds}s 后自动关闭",
                        style = MaterialTheme.typography.body1,
                        color = Color(0xFF4CAF50)
                    )

                    else -> {}
                }
            }
        }
    }
}
