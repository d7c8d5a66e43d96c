/*
 * Names the three buttons a hint dialog can offer.
 */
package com.jalnevia.zxapp.ui.dialog

enum class HintBtnType {
    YES, NO, CANCEL
}
