/*
 * Base for right-bar custom panels, tying each to its CustomType; finishing resets the bar's
 * custom type to None.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import com.jalnevia.zxapp.framework.message.Message

abstract class CustomState(
    val state: RightBarState,
    val type: CustomType
) : RightViewState( state.mainWindowState) {

    fun finishCustom(){
        state.customType = CustomType.None
    }

    override fun handleMessage(message: Message) {

    }
}
