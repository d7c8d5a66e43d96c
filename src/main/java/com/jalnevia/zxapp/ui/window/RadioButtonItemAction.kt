/*
 * Wraps an IAction so a radio-button item can run it through a suspending invoke.
 */
package com.jalnevia.zxapp.ui.window

import com.jalnevia.zxapp.ui.action.IAction
import kotlinx.coroutines.CoroutineScope

class RadioButtonItemAction(
    val action: IAction
)
{

    suspend operator fun invoke(scope: CoroutineScope) {
        action.performAction()
    }
}
