/*
 * Wraps the shared select components in this app's fixed color palettes, so screens pass only the
 * items, the selected index and a change callback. ResultSelect chooses one of two palettes from
 * isWithBackground and rebuilds the size it passes on. ResultCustomSelect keeps a single palette
 * and passes the caller's size and expanded flag through unchanged.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RSCustomSelect
import com.jalnevia.component.input.RSSelect
import com.jalnevia.component.input.RSSelectDefault
import com.jalnevia.component.input.RsSelectSize
import com.jalnevia.component.input.RsSelectSizeDefaults

/**
 * 通用下拉选择 通过开关控制样式
 */
@Composable
fun ResultSelect(
    list: List<String>,
    index: Int,
    controlled: (Int) -> Unit,
    tag: Boolean = true,
    isWithBackground: Boolean = true,
    viewIcon: Boolean = true,
    modifier: Modifier = Modifier
        .width(140.dp)
        .height(22.dp),
    size: RsSelectSize = RsSelectSizeDefaults.size()
) {
    // These start as the light palette and are vars because the branch below may overwrite them
    // before RSSelect reads them.
    var background = Color(250, 253, 255)
    var menuContainer = Color(250, 253, 255)
    var strokeColor = Color(204, 204, 204)
    // isPop starts from tag, but the branch below forces it to false when isWithBackground is
    // false, so tag has no effect in that case.
    var isPop = tag;
    // The grey style replaces all three colors together, and strokeColor is later passed as
    // placeholderColor, so the placeholder text also turns darker.
    if (!isWithBackground) {
        background = Color(244, 244, 245)
        menuContainer = Color(244, 244, 245)
        strokeColor = Color(103, 103, 103)
        isPop = false;
    }

    //背景和文字可选一个，如果背景和文字都是color.Transparent，你就看不见任何东西了
    RSSelect(
        list,
        index,
        controlled,
        isPop,
        modifier = modifier
            ,
        RSSelectDefault.selectColors(
            background = background,
            contentColor = Color(103, 103, 103),
            placeholderColor = strokeColor,
            selectedBackground = Color(241, 241, 242)
        ),
        size = RsSelectSizeDefaults.size(
            textWidth = size.textWidth,
            textHeight = if (viewIcon) 1000 else size.textHeight,
            singleTextHeight = size.singleTextHeight,
            roundedCornerShape = size.roundedCornerShape
        )
    )
}


/**
 * Unlike ResultSelect, this passes size to RSCustomSelect untouched, so textHeight is never
 * overridden here.
 */
@Composable
fun <T> ResultCustomSelect(
    _list: (index:Int,item:T) -> String,
    list: List<T>,
    index: Int?,
    controlled: (Int) -> Unit,
    expanded: Boolean=true,
    modifier: Modifier = Modifier,
    size: RsSelectSize = RsSelectSizeDefaults.size()
) {
    //背景和文字可选一个，如果背景和文字都是color.Transparent，你就看不见任何东西了
    RSCustomSelect(
        _list, list, index, controlled,expanded,modifier = modifier,
        RSSelectDefault.selectColors(
            background = Color(250, 253, 255),
            contentColor = Color(103, 103, 103),
            placeholderColor = Color(204, 204, 204),
            selectedBackground = Color(241, 241, 242)
        ), size = size
    )
}
