/*
 * A sealed set of login screen states, with Success carrying the token and Error carrying the
 * message to show.
 */
package com.jalnevia.cloudanalytics

import androidx.compose.ui.graphics.vector.ImageVector

sealed interface LoginUiState {
    object Loading : LoginUiState
    data class ShowQr(val imageVector: ImageVector) : LoginUiState
    object Expired : LoginUiState
    data class Success(val token: String) : LoginUiState
    data class Error(val msg: String) : LoginUiState
}
