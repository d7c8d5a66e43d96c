/*
 * Turns the given ApplicationScope's exit into a callable no-argument function.
 */
package com.jalnevia.engine.example

import androidx.compose.ui.window.ApplicationScope

class AppMainExitAction(private val scope: ApplicationScope) : () -> Unit {
	override fun invoke() {
		scope.exitApplication()
	}
}
