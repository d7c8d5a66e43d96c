/*
 * Wraps the component library's select inputs in one fixed colour palette, so callers pass only
 * items, a selected index and a callback. ZXSelect picks between two palettes from enabled and
 * rebuilds the size; ZXCustomSelect forwards a generic list with a label function.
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
 * index is forwarded unchanged, so the caller must update it from onSelect for a choice to show.
 * Passing any modifier replaces the default 140 by 22 dp box.
 */
@Composable
fun ZXSelect(
    list: List<String>,
    index: Int,
    onSelect: (Int) -> Unit,
    selectable: Boolean = true,
    enabled: Boolean = true,
    isEmpty: Boolean = false,
    modifier: Modifier = Modifier.width(140.dp).height(22.dp),
    size: RsSelectSize = RsSelectSizeDefaults.size()
) {
    // The select is enabled only when selectable and enabled are both true. For example,
    // selectable true with enabled false gives false.
    var sele = selectable
            // ec feeds placeholderColor and tc feeds disabledBorderColor.
            var ec = Color(250, 253, 255)
            var bgc = Color(250, 253, 255)
            var tc = Color(204, 204, 204)
            // A disabled select is never selectable and uses the greyed-out palette
            if(!enabled){
                sele = false
                ec = Color(244, 244, 245)
                bgc = Color(244, 244, 245)
                tc = Color(103, 103, 103)
            }
            // Of the four size fields copied here, only textHeight can differ from the passed
            // size.
            RSSelect(
                items = list,
                selectedIndex = index,
                onSelect = onSelect,
                enabled = sele,
                colors = RSSelectDefault.selectColors(
                    placeholderColor = ec,
                    contentColor = Color(103, 103, 103),
                    background = bgc,
                    disabledBorderColor = tc,
                    disabledContentColor = Color(241, 241, 242)
                ),
                size = RsSelectSizeDefaults.size(
                    textWidth = size.textWidth,
                    // Oversized text height when the list is empty
                    textHeight = if(isEmpty ) 1000 else size.textHeight,
                    singleTextHeight = size.singleTextHeight,
                    roundedCornerShape = size.roundedCornerShape


                ),
                modifier = modifier,
            )

}


/**
 * enabled goes straight through, and the colours never switch to a greyed palette. selectedIndex
 * may be null.
 */
@Composable
fun <T> ZXCustomSelect(
    itemLabel: (index: Int, item: T) -> String,
    items: List<T>,
    selectedIndex: Int?,
    onSel: (index: Int) -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    size: RsSelectSize = RsSelectSizeDefaults.size(),
) {
    // modifier and size are positional among named arguments, so they rely on matching
    // RSCustomSelect's parameter order.
    RSCustomSelect<T>(
        itemLabel,
        items,
        selectedIndex,
        onSel,
        enabled = enabled,
        modifier,
        colors = RSSelectDefault.selectColors(
            placeholderColor = Color(250, 253, 255),
            contentColor = Color(103, 103, 103),
            background = Color(250, 253, 255),
            disabledBorderColor = Color(204, 204, 204),
            disabledContentColor = Color(241, 241, 242)
        ),
        size
    )

}
