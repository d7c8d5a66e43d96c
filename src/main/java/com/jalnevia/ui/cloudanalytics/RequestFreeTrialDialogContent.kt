/*
 * Builds a trial-request form for a dialog window. Four text fields are backed by MutableState
 * values that the caller owns, and each field gets its own validator; a career selector sits below
 * them. The apply button checks every value again by itself, then passes the values to the license
 * view state and returns a result through the DialogState. Any rejection is shown in a Swing
 * message dialog owned by the main window.
 */
package com.jalnevia.ui.cloudanalytics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowScope

import com.jalnevia.common.EmailValidator
import com.jalnevia.license.RequestCareer
import com.jalnevia.result.app.ui.window.MainWindowState
import com.jalnevia.result.i18n.I18NUtil
import com.jalnevia.zxapp.ui.common.ResultButtonBlue
import com.jalnevia.zxapp.ui.dialog.DialogState
import javax.swing.JOptionPane

/**
 * The caller supplies the form values as states, so the caller can read them after the dialog
 * closes or fill them in before it opens.
 */
class RequestFreeTrialDialogContent(
    private val name: MutableState<String>,
    private val phone: MutableState<String>,
    private val email: MutableState<String>,
    private val company: MutableState<String>,
    private val career: MutableState<RequestCareer?>,
    private val mainWindowState: MainWindowState,
    private val state: DialogState<Unit>,
) {
    @Composable
    operator fun DialogWindowScope.invoke() {
        Column(
            modifier = Modifier.fillMaxSize().onSizeChanged {
                // Prints every new layout size to standard output.
                println("size:$it")
            }.padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("请填写申请试用信息", modifier = Modifier.height(20.dp))
            // Each validator lambda returns a pair of a validity flag and a message. A valid value
            // always comes with an empty message.
            verifyInput("名字", name) {
                if (it.isBlank()) {
                    return@verifyInput false to "不可为空"
                } else {
                    return@verifyInput true to ""
                }
            }
            verifyInput("电话", phone) {
                if (it.isBlank()) {
                    return@verifyInput false to "不可为空"
                } else if (!it.isValidMobile()) {
                    return@verifyInput false to "请输入正确的号码"
                } else {
                    return@verifyInput true to ""
                }
            }
            verifyInput("邮箱", email) {
                if (it.isBlank()) {
                    return@verifyInput false to "不可为空"
                } else {
                    // When validation fails, the validator's own message is returned as the text
                    // for this field.
                    val result = EmailValidator.validateEnhanced(it)
                    if (result.isValid) {
                        return@verifyInput true to ""
                    }
                    return@verifyInput false to result.message
                }
            }
            verifyInput("公司", company) {
                if (it.isBlank()) {
                    return@verifyInput false to "不可为空"
                } else {
                    return@verifyInput true to ""
                }
            }
            // Career has no validator lambda here. Only the button checks that a career was
            // chosen.
            career(career)
            Box(modifier = Modifier.height(50.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The click handler repeats the field checks. The result of the inline validators
                // plays no part in deciding whether the request is sent.
                ResultButtonBlue("申请试用", onClick = {
                    if (
                        name.value.isNotBlank() &&
                        phone.value.isNotBlank() &&
                        email.value.isNotBlank() &&
                        company.value.isNotBlank() && career.value != null
                    ) {
                        // Values that are filled in must still pass the email and mobile format
                        // checks. For example, a non-blank but malformed phone number leads to the
                        // message at 110.
                        if (EmailValidator.validateEnhanced(email.value).isValid &&
                            phone.value.isValidMobile()
                        ) {
                            // The `!!` on career.value cannot fail, because the outer condition
                            // already required it to be non-null. Only its sendName is sent.
                            mainWindowState.licenseViewState.setUserInfoAndRequestFreeTrail(
                                name.value,
                                phone.value,
                                email.value,
                                company.value,
                                career.value!!.sendName,
                            ) {
                                // The callback's boolean selects either the success text or the
                                // failure text.
                                val result = if (it) {
                                    "申请成功"
                                } else {
                                    "申请失败"
                                }
                                JOptionPane.showMessageDialog(mainWindowState.window, result, I18NUtil.currentSetting.tips, JOptionPane.INFORMATION_MESSAGE)
                            }
                            // The dialog result is sent as soon as the request call returns,
                            // outside the callback. Closing therefore does not depend on whether
                            // the request succeeds.
                            state.onResult(Unit)
                        } else {
                            JOptionPane.showMessageDialog(mainWindowState.window, "有选项为空/不符合规则", I18NUtil.currentSetting.tips, JOptionPane.INFORMATION_MESSAGE)
                        }
                    } else {
                        // A blank field or a missing career shows the same message as a failed
                        // format check.
                        JOptionPane.showMessageDialog(mainWindowState.window, "有选项为空/不符合规则", I18NUtil.currentSetting.tips, JOptionPane.INFORMATION_MESSAGE)
                    }
                }, true, modifier = Modifier.size(200.dp, 32.dp))
            }
        }
    }
}
