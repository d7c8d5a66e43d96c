/*
 * Holds a reassignable description string paired with a fixed no-argument callback.
 */
package com.jalnevia.component.tip

/**
 * Not a data class, so instances compare by identity.
 */
class DialogBtnData(
    var desc: String,
    val onResult: () -> Unit,
)
