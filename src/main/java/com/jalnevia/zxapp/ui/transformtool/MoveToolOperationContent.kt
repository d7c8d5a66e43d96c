/*
 * Returns, rather than draws, a panel body: three titled cells for the X, Y and Z move inputs,
 * then the move button, all given the same state and localized titles.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * 移动工具操作内容
 * 提供X、Y、Z方向的移动值输入
 */
internal fun MoveToolOperationContent(state: MoveToolOperationState): @Composable ColumnPanelScope.() -> Unit {
    return {
        TitleColumnCell(title = LocalZhiXingStrings.current.moveX) {
            // The input factory yields a scoped lambda, so it is invoked with this cell's own
            // receiver.
            MoveXInputContent(state)(this)
        }
        TitleColumnCell(title = LocalZhiXingStrings.current.moveY) {
            MoveYInputContent(state)(this)
        }
        TitleColumnCell(title = LocalZhiXingStrings.current.moveZ) {
            MoveZInputContent(state)(this)
        }
        buttonPart(state, LocalZhiXingStrings.current.move)
    }
}
