/*
 * Panel kinds the right bar can show, chosen by RightBarState.barType.
 */
package com.jalnevia.zxapp.ui.window.rightbar

enum class RightBarType {
    GraphicToolOperate, Edit, Group, Empty, Custom
}
