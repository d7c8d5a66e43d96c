/*
 * Shows a modal hint window in Compose for Desktop, plus a small styled button and a usage sample.
 * RSHintDialog opens a fixed-size, non-resizable DialogWindow centred on screen and passes the
 * message and button data to RSHintDialogContent. The window stays open only while its caller
 * keeps composing it, so each button action and onClose must clear the caller's flag.
 */
package com.jalnevia.component.tip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState

import com.jalnevia.component.button.RSButton
import com.jalnevia.component.label.RSLabel

/**
 * The copy replaces the literal's full alpha with 100/255 ≈ 0.392, giving a translucent light
 * gray.
 */
val colorContent = Color(0xFFf4f5f5).copy(alpha = 100 / 255f)

@Composable
fun RSHintDialog(
    title: String? = "FDS提示",
    text: String,
    icon: Painter? = null,
    size: DpSize = DpSize(325.dp, 152.dp),
    primaryBtn: DialogBtnData,
    secondaryBtn: DialogBtnData? = null,
    tertiaryBtn: DialogBtnData? = null,
    onClose: () -> Unit,
) {
    // A null title becomes an empty string and a null icon falls back to the bundled red title
    // icon. The dialog state is created through remember, so its centred position and size come
    // from the first composition.
    DialogWindow(
        onCloseRequest = onClose,
        resizable = false,
        title = title ?: "",
        icon = icon ?: painterResource("icons/icon_title_red.png"),
        state = rememberDialogState(
            position = WindowPosition(Alignment.Center),
            size = size
        )
    ) {
        // RSHintDialogContent returns something that is called with this dialog's window scope as
        // its argument.
        RSHintDialogContent(text, primaryBtn, secondaryBtn, tertiaryBtn)(this)
    }
}

/**
 * For example, the default white background (1, 1, 1, 1) becomes (0.8, 0.8, 0.8, 0.8) when
 * disabled, a gray that is slightly translucent.
 */
@Composable
fun DialogBtn(
    label: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    backgroundColor: Color = Color.White,
    labelColor: Color = Color(0xFF666666),
    size: DpSize = DpSize(56.dp, 25.dp)
) {

    // Disabled background is the normal one with every channel scaled to 80 %
    val buttonColor = ButtonDefaults.buttonColors(
        backgroundColor,
        labelColor,
        disabledBackgroundColor = backgroundColor.copy(
            alpha = backgroundColor.alpha * 0.8F,
            red = backgroundColor.red * 0.8F,
            green = backgroundColor.green * 0.8F,
            blue = backgroundColor.blue * 0.8F
        )
    )

    // Zero content padding lets the 12 sp label fit inside the default 56 × 25 dp size without
    // being squeezed.
    RSButton(
        onClick = onClick,
        colors = buttonColor,
        enabled = enabled,
        contentPadding = PaddingValues(0.dp),
        shape = RoundedCornerShape(4.dp),
        modifier = Modifier.size(size),
    ) {
        RSLabel(
            text = label,
            fontSize = 12.sp,
            color = labelColor,
            fontWeight = FontWeight.Normal,
        )
    }
}

/**
 * Clicking the button sets dialogShown, which composes the dialog. Either choice or a close
 * request clears the flag, and that removes the window.
 */
@Composable
fun RSDialogSamples() {

    var dialogShown by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Button(
            onClick = {
                dialogShown = true
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                RSLabel("模板管理", Modifier, Color.DarkGray, 14.sp)
            }

            // The dialog lives in a separate window, so composing it inside the button's content
            // adds nothing to the button's layout.
            if (dialogShown) {
                RSHintDialog(
                    size = DpSize(400.dp, 225.dp),
                    text = "是否放弃保存当前模板？\n点击“是”放弃保存。\n点击“否”，取消关闭模版编辑界面。",
                    primaryBtn = DialogBtnData("是") {
                        // No tertiaryBtn is passed, so it keeps its null default.
                        dialogShown = false
                    },
                    secondaryBtn = DialogBtnData("否") {
                        dialogShown = false
                    },
                    onClose = { dialogShown = false },
                )
            }
        }
    }
}
