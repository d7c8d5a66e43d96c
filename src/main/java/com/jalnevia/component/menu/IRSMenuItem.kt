/*
 * Menu entry contract with a label, a group number, a reassignable action and a composable view.
 */
package com.jalnevia.component.menu

import androidx.compose.runtime.Composable

interface IRSMenuItem {
    val label: String
    val group: Int
    var action: () -> Unit
    @Composable
    fun MenuView()
}
