/*
 * Abstract base that gives subclasses a MainWindowState reference and the IMessageState contract.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import com.jalnevia.zxapp.ui.window.IMessageState
import com.jalnevia.zxapp.ui.window.MainWindowState

abstract class RightViewState(
    val mainWindowState: MainWindowState
) : IMessageState {

}
