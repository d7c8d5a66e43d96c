/*
 * Shows a free-trial request dialog with a QR-code image and editable contact fields. The owner
 * may pass user info through updateStateByInfo, and popup copies that info into the field states
 * before launching a main-dispatcher coroutine that waits on the dialog state. While the state is
 * awaiting, Dialog composes the content, and submitting reports Unit as the result.
 */
package com.jalnevia.ui.cloudanalytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.window.FrameWindowScope

import com.jalnevia.license.RequestCareer
import com.jalnevia.license.careerStrConvert
import com.jalnevia.license.service.ClientUserInfo
import com.jalnevia.result.app.ui.AppAssets
import com.jalnevia.result.app.ui.dialog.DialogContent
import com.jalnevia.result.app.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.dialog.DialogState

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestFreeTrialDialog(
    val mainWindowState: MainWindowState) : DialogContent {

    private val state = DialogState<Unit>()

    private val name = mutableStateOf("")
    private val phone = mutableStateOf("")
    private val email = mutableStateOf("")
    private val company = mutableStateOf("")
    private val career = mutableStateOf<RequestCareer?>(null)

    /**
     * Null until updateStateByInfo runs; with null info, popup leaves the fields as they were.
     */
    private var info: ClientUserInfo? = null

    fun updateStateByInfo(userInfo: ClientUserInfo) {
        info = userInfo
    }

    @Composable
    override fun Dialog(scope: FrameWindowScope) {
        if (state.isAwaiting) {
            // The image is read from the classpath on every composition while awaiting, and the !!
            // throws if the resource is absent.
            val painter = BitmapPainter(javaClass.classLoader.getResourceAsStream(AppAssets.freeTrialImagePath())!!.use { loadImageBitmap(it) })
            dialog(
                state = state,
                mainWindowState = mainWindowState,
                qrCodeImagePainter = painter,
                name = name,
                phone = phone,
                email = email,
                company = company,
                career = career,
                onClickSubmit = {
                    state.onResult(Unit)
                }
            )
        }
    }

    fun popup() {
        info?.let { info ->
            name.value = info.name ?: ""
            phone.value = info.phone ?: ""
            email.value = info.email ?: ""
            company.value = info.company ?: ""
            // A null career string leaves the selection null instead of being converted.
            career.value = info.career?.let { careerStrConvert(it) }
        }

        // popup returns at once, and the wait runs inside the launched coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            state.awaitResult()
        }
    }
}
