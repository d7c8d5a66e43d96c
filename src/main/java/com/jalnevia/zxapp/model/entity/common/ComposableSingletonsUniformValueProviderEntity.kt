package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings

/**
 * Red 12sp hint whose text fills "<=" into the uniform-value tips string.
 */
internal val uniformValueTipsLabel: @Composable RowScope.() -> Unit = {
  RSLabel(
    text = LocalZhiXingStrings.current.uniformValueTips("<="),
    color = Color.Red,
    fontSize = 12.sp
  )
}
