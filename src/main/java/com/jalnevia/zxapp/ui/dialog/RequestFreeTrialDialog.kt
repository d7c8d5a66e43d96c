package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.useResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import com.jalnevia.license.RequestCareer
import com.jalnevia.license.careerStrConvert
import com.jalnevia.license.service.ClientUserInfo
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Free-trial request dialog that returns no value. Its form fields are Compose state held by the
 * instance, so they outlive one popup.
 */
class RequestFreeTrialDialog(mainWindowState: MainWindowState) : Dialog<Unit>(mainWindowState) {
    private val name = mutableStateOf("")
    private val phone = mutableStateOf("")
    private val email = mutableStateOf("")
    private val company = mutableStateOf("")
    private val career = mutableStateOf<RequestCareer?>(null)

    /**
     * Holds the user info last passed to updateStateByInfo. While it is null, popupToRequest
     * leaves the form fields as they were.
     */
    private var info: ClientUserInfo? = null

    /**
     * Only stores the info. The form fields are filled from it later, when popupToRequest runs.
     */
    fun updateStateByInfo(userInfo: ClientUserInfo) {
        info = userInfo
    }

    @Composable
    override fun popupDialog(state: DialogState<Unit>) {
        // The title icon is loaded from resources on each recomposition, because it is not wrapped
        // in remember.
        val image = BitmapPainter(
            useResource("icons/icon_title_green.png") { loadImageBitmap(it) }
        )

        // Keyed on state, so the close lambda is rebuilt only when a new dialog state arrives. It
        // reports Unit as the result.
        val onclose = remember(state) {
            {
                state.onResult(Unit)
            }
        }

        dialog(
            state, mainWindowState,
            image, name, phone, email, company, career, onclose
        )
    }

    fun popupToRequest() {
        info?.let {
            // A null field in the info becomes an empty string, so a missing value clears what the
            // form held before.
            name.value = it.name ?: ""
            phone.value = it.phone ?: ""
            email.value = it.email ?: ""
            company.value = it.company ?: ""
            // A null career stays null. Otherwise the stored career is passed through
            // careerStrConvert to get a RequestCareer.
            career.value = it.career?.run { careerStrConvert(this) }
        }
        popup {

        }
    }
}

/**
 * The free-trial request window around [RequestFreeTrialDialogContent]; closing the window calls
 * [onCloseRequest], which ends the dialog's wait.
 */
@Composable
private fun dialog(
    state: DialogState<Unit>,
    mainWindowState: MainWindowState,
    icon: Painter,
    name: MutableState<String>,
    phone: MutableState<String>,
    email: MutableState<String>,
    company: MutableState<String>,
    career: MutableState<RequestCareer?>,
    onCloseRequest: () -> Unit,
) {
    DialogWindow(
        state = rememberDialogState(width = 420.dp, height = 560.dp, position = WindowPosition(Alignment.Center)),
        title = "申请试用",
        icon = icon,
        onCloseRequest = onCloseRequest,
        resizable = false,
    ) {
        // The content gets the same MutableState objects, so edits there write straight into this
        // dialog's fields.
        RequestFreeTrialDialogContent(name, phone, email, company, career, mainWindowState, state)
    }
}
