/*
 * Three composables put a QR login on screen, each remembering a QrLoginController whose uiState
 * decides what is drawn: a spinner, the QR image, an error text, a refresh button once expired, or
 * a success message. The first two start the flow with startLoginFlow on entry, react to a Success
 * state by passing its token to the caller, and call dispose on the controller when they leave
 * composition. The first wraps this in a Dialog shown only while isVisible is true and waits three
 * seconds before reporting success. The second is an inline box that reports at once, and the
 * third hands drawing to QrLoginDialogBody inside a separate fixed-size window.
 */
package com.jalnevia.cloudanalytics

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.rememberDialogState
import kotlinx.coroutines.delay

@Composable
fun QRLoginDialog(
    isVisible: Boolean, title: String, onDismiss: () -> Unit, onLoginSuccess: (token: String) -> Unit
) {
    // This is remembered outside the isVisible check, so the same controller instance is kept
    // while the dialog is hidden and shown again.
    val controller = remember { QrLoginController() }
    // Reading through the delegate makes this composable recompose whenever the controller
    // publishes a new state; the value can be null, and every when block below draws nothing for
    // null.
    val uiState by controller.uiState
    if (isVisible) {
        Dialog(onDismissRequest = onDismiss) {
            // These are the seconds left before the token is handed over, shown in the status line
            // only while the state is Success.
            var autoCloseSeconds by remember { mutableStateOf(3) }
            // Keyed on Unit, so the flow starts once each time the dialog content enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                controller.startLoginFlow()
            }
            // Count down before handing the token over
            LaunchedEffect(uiState) {
                // The effect restarts whenever uiState changes, so if the state leaves Success
                // before the loop ends, the countdown is cancelled and onLoginSuccess is not
                // called from that run.
                if (uiState is LoginUiState.Success) {
                    // Each pass shows the number and then waits one second: the status reads 3s at
                    // t=0, 2s at t=1 and 1s at t=2, and the callback fires at about t=3.
                    for (i in 3 downTo 1) {
                        autoCloseSeconds = i
                        delay(1000)
                    }
                    onLoginSuccess((uiState as LoginUiState.Success).token)
                }
            }
            // This is tied to the dialog content, so dispose runs when the dialog leaves
            // composition, whether through isVisible turning false or the caller removing it.
            DisposableEffect(Unit) {
                onDispose {
                    controller.dispose()
                }
            }
            Surface(
                shape = RoundedCornerShape(16.dp), tonalElevation = 6.dp
            ) {
                Column(
                    modifier = Modifier
                        .padding(24.dp)
                        .widthIn(min = 300.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        title,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.height(16.dp))
                    // A fixed 220dp square with 8dp padding keeps the dialog the same size whether
                    // it shows a spinner, text, a button or the QR image.
                    Box(
                        modifier = Modifier
                            .size(220.dp)
                            .padding(8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Binding the state to a local lets smart casts reach imageVector and msg
                        // without explicit casts.
                        when (val state = uiState) {
                            is LoginUiState.Success -> {
                                Text(
                                    "登录成功",
                                    color = MaterialTheme.colorScheme.primary,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }

                            is LoginUiState.ShowQr -> {
                                Image(
                                    imageVector = state.imageVector, "二维码"
                                )
                            }

                            is LoginUiState.Loading -> {
                                CircularProgressIndicator()
                            }

                            is LoginUiState.Error -> {
                                Text(
                                    text = state.msg, textAlign = TextAlign.Center
                                )
                            }

                            is LoginUiState.Expired -> {
                                // In Expired, the only control is this button, which calls
                                // startLoginFlow again on the same controller to request a new
                                // code.
                                Button(
                                    onClick = {
                                        controller.startLoginFlow()
                                    }, modifier = Modifier.align(Alignment.Center)
                                ) {
                                    Text("刷新二维码")
                                }
                            }

                            null -> {}
                        }
                    }

                    Spacer(Modifier.height(16.dp))
                    // The status line under the box follows the state; in Success it appends the
                    // countdown, for example "(2s)" one second after success arrives.
                    Text(
                        when (uiState) {
                            is LoginUiState.ShowQr -> "请使用星桥APP扫码"
                            is LoginUiState.Loading -> "正在获取二维码..."
                            is LoginUiState.Success -> "登录成功 (${autoCloseSeconds}s)"
                            is LoginUiState.Error -> (uiState as LoginUiState.Error).msg
                            is LoginUiState.Expired -> "二维码已过期"
                            null -> ""
                        }
                    )
                    // The remaining-time line appears only while a code is shown; a negative
                    // remainingTime switches it from the seconds count to a fixed hint text.
                    if (uiState is LoginUiState.ShowQr) {
                        Text(
                            if (controller.remainingTime.value >= 0) "剩余${controller.remainingTime.value}秒" else "扫码后请等待最后几秒确保过期",
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    Spacer(Modifier.height(24.dp))

                    // Closing goes through onDismiss, the same callback as a dismiss request, so
                    // hiding the dialog is left to the caller through isVisible.
                    TextButton(
                        onClick = { onDismiss() }, modifier = Modifier.align(Alignment.CenterHorizontally)
                    ) {
                        Text("关闭")
                    }
                }
            }
        }
    }
}

@Composable
fun QRLoginBox(
    onLoginSuccess: (token: String) -> Unit, modifier: Modifier = Modifier.Companion
) {
    // Here remember and DisposableEffect share one scope, so each controller is created, started
    // and disposed once per time the box is in composition.
    val controller = remember { QrLoginController() }
    val uiState by controller.uiState
    LaunchedEffect(Unit) {
        controller.startLoginFlow()
    }
    // There is no countdown here; the token is passed on in the same effect run that first sees
    // Success.
    LaunchedEffect(uiState) {
        if (uiState is LoginUiState.Success) {
            onLoginSuccess((uiState as LoginUiState.Success).token)
        }
    }
    DisposableEffect(Unit) {
        onDispose {
            controller.dispose()
        }
    }
    Column(
        modifier = modifier, horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        // heightIn keeps at least 250dp so the layout does not shrink to the spinner's size while
        // loading.
        Box(
            modifier = Modifier.Companion.fillMaxWidth().padding(8.dp).heightIn(min = 250.dp),
            contentAlignment = Alignment.Companion.Center
        ) {
            when (val state = uiState) {
                is LoginUiState.Success -> {
                    Text(
                        "登录成功",
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Companion.Bold,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

                is LoginUiState.ShowQr -> {
                    Image(
                        imageVector = state.imageVector, "二维码"
                    )
                }

                is LoginUiState.Loading -> {
                    CircularProgressIndicator()
                }

                is LoginUiState.Error -> {
                    Text(
                        text = state.msg, textAlign = TextAlign.Companion.Center
                    )
                }

                is LoginUiState.Expired -> {
                    Button(
                        onClick = {
                            controller.startLoginFlow()
                        }, modifier = Modifier.Companion.align(Alignment.Companion.Center)
                    ) {
                        Text("刷新二维码")
                    }
                }

                null -> {}
            }
        }

        Spacer(Modifier.height(16.dp))
        // These are the same status texts as the dialog, except that Success has no seconds
        // suffix.
        Text(
            when (uiState) {
                is LoginUiState.ShowQr -> "请使用星桥APP扫码"
                is LoginUiState.Loading -> "正在获取二维码..."
                is LoginUiState.Success -> "登录成功"
                is LoginUiState.Error -> (uiState as LoginUiState.Error).msg
                is LoginUiState.Expired -> "二维码已过期"
                null -> ""
            }
        )
        if (uiState is LoginUiState.ShowQr) {
            Text(
                if (controller.remainingTime.value >= 0) "剩余${controller.remainingTime.value}秒" else "扫码后请等待最后几秒确保过期",
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )
        }

    }
}

/**
 * The QR login as a window of its own, with the program's icon; closing it or a login ends it.
 */
@Composable
fun QRLoginDialog(
    icon: Painter, onDismiss: () -> Unit, onSuccess: (token: String) -> Unit
) {
    // Disposal is attached outside the window content, so it follows this composable's lifetime
    // rather than that of the window's body.
    val controller = remember { QrLoginController() }
    DisposableEffect(Unit) {
        onDispose {
            controller.dispose()
        }
    }
    // The window is fixed at 420 by 520 dp and cannot be resized by the user.
    DialogWindow(
        onCloseRequest = onDismiss,
        state = rememberDialogState(width = 420.dp, height = 520.dp),
        title = "登录",
        icon = icon,
        resizable = false
    ) {
        // The body is built once per window from the controller, its uiState and remainingTime
        // holders, and onSuccess; nothing in this function calls startLoginFlow.
        val body = remember { QrLoginDialogBody(controller, controller.uiState, onSuccess, controller.remainingTime) }
        // This runs body's invoke with body as the receiver.
        with(body) { invoke() }
    }
}
