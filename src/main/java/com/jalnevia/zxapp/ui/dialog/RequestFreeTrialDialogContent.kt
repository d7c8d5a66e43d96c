/*
 * Shows a trial-request form that edits caller-owned MutableState holders for name, phone, email
 * and company, plus a career choice. Each text field gets a validator lambda that returns a
 * validity flag and a message. The submit button checks every rule again itself. When all rules
 * pass, it hands the values to the license view state and calls state.onResult directly after that
 * call. The popup reporting the outcome is raised only from the request's callback.
 */
package com.jalnevia.zxapp.ui.dialog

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
import com.jalnevia.ui.cloudanalytics.career
import com.jalnevia.ui.cloudanalytics.isValidMobile
import com.jalnevia.ui.cloudanalytics.verifyInput
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.common.ZXButtonGreen
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
fun DialogWindowScope.RequestFreeTrialDialogContent(
    name: MutableState<String>,
    phone: MutableState<String>,
    email: MutableState<String>,
    company: MutableState<String>,
    career: MutableState<RequestCareer?>,
    mainWindowState: MainWindowState,
    state: DialogState<Unit>,
) {
    Column(
        modifier = Modifier.fillMaxSize().onSizeChanged {
            // Prints every measured size to standard output and does not affect layout.
            println("size:$it")
        }.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text("请填写申请试用信息", modifier = Modifier.height(20.dp))
        // Each validator returns a pair of a validity flag and a message, and the message is empty
        // when the value is valid.
        verifyInput("名字", name, {
            if (it.isBlank()) false to "不可为空"
            else true to ""
        })
        verifyInput("电话", phone, {
            // Blank is tested first, so an empty phone gets the empty-field message instead of the
            // format message.
            if (it.isBlank()) false to "不可为空"
            else {
                if (it.isValidMobile()) true to ""
                else false to "请输入正确的号码"
            }
        })
        verifyInput("邮箱", email, {
            if (it.isBlank()) false to "不可为空"
            else {
                val result = EmailValidator.validateEnhanced(it)
                if (result.isValid) true to ""
                else false to result.message
            }
        })
        verifyInput("公司", company, {
            if (it.isBlank()) false to "不可为空"
            else true to ""
        })
        // The career choice has no validator here, so a missing choice is caught only on submit.
        career(career)
        Box(modifier = Modifier.height(50.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
            ZXButtonGreen("申请试用", {
                // This repeats every field rule plus career != null, so a change to any rule above
                // must be mirrored here.
                if (name.value.isNotBlank() && phone.value.isNotBlank() && email.value.isNotBlank() && company.value.isNotBlank() && career.value != null && EmailValidator.validateEnhanced(email.value).isValid && phone.value.isValidMobile()) {
                    // Only the chosen career's sendName is sent; the !! relies on the null check
                    // just above.
                    mainWindowState.licenseViewState.setUserInfoAndRequestFreeTrail(name.value,phone.value,email.value, company.value, career.value!!.sendName) {
                        // The callback's boolean picks the success or failure title, and the empty
                        // trailing lambda does nothing on dismissal.
                        mainWindowState.dialogMgr.popupTwoStateAffirm(
                            if(it) "申请成功" else "申请失败",
                            I18NUtil.currentSetting.tips
                        ) {}
                    }
                    state.onResult(Unit)
                } else {
                    // A single generic message covers every failing rule, and the dialog stays
                    // open since onResult is not called.
                    mainWindowState.dialogMgr.popupTwoStateAffirm(
                        "有选项为空/不符合规则",
                        I18NUtil.currentSetting.tips
                    ) {}
                }
            }, true, modifier = Modifier.size(200.dp, 32.dp))
        }

    }
}
