/*
 * Wraps the RS checkbox components in one fixed style, so screens pass only state, text, callback
 * and enabled flag. Every variant uses a 14dp box with 2dp corners and the same green checked
 * colour, and the labelled ones add a 12sp label with the same two grey label colours. None of the
 * three functions keeps state: checked and isEnabled come from the caller on each recomposition
 * and are passed through unchanged.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.checkbox.RSCheckBox
import com.jalnevia.component.checkbox.RSCheckBoxColorsDefaults
import com.jalnevia.component.checkbox.RSCheckBoxWithLabel
import com.jalnevia.component.checkbox.RSLabelColorsDefaults
import com.jalnevia.component.checkbox.RsCheckBoxShapeDefaults

/**
 * 将checkbox和text组合一起使用
 */
@Composable
fun ZXCheckBoxWithLabel(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    isEnabled: Boolean = true
) {
    // isEnabled is passed on as enabled, and onCheckedChange, including null, goes through
    // untouched. Colours are opaque RGB, since alpha defaults to 255. Disabled-checked is white,
    // while unchecked and disabled-unchecked share the light grey (224,224,224).
    RSCheckBoxWithLabel(
        modifier = modifier,
        text = text,
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = isEnabled,
        fontSize = 12.sp,
        labelColors = RSLabelColorsDefaults.colors(
            Color(102, 102, 102),
            Color(204, 204, 204)
        ),
        shape = RsCheckBoxShapeDefaults.noPaddingShape(
            checkboxSize = 14.dp,
            checkboxRadiusSize = 2.dp
        ),
        checkboxColors = RSCheckBoxColorsDefaults.colors(
            checkedColor = Color(104, 204, 137),
            uncheckedColor = Color(224, 224, 224),
            disabledCheckedColor = Color.White,
            disabledUncheckedColor = Color(224, 224, 224)
        )
    )

}

/**
 * 将checkbox和text组合一起使用
 */
@Composable
fun ZXCheckBoxWithLabelInList(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    isEnabled: Boolean = true
) {
    // Matches ZXCheckBoxWithLabel except that the unchecked and disabled-checked colours are
    // swapped. Unchecked is white, and both disabled states share one grey fill. The arguments are
    // named, so their changed order has no effect.
    RSCheckBoxWithLabel(
        modifier = modifier,
        text = text,
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = isEnabled,
        fontSize = 12.sp,
        labelColors = RSLabelColorsDefaults.colors(
            Color(102, 102, 102),
            Color(204, 204, 204)
        ),
        shape = RsCheckBoxShapeDefaults.noPaddingShape(
            checkboxSize = 14.dp,
            checkboxRadiusSize = 2.dp
        ),
        checkboxColors = RSCheckBoxColorsDefaults.colors(
            uncheckedColor = Color.White,
            disabledCheckedColor = Color(224, 224, 224),
            disabledUncheckedColor = Color(224, 224, 224),
            checkedColor = Color(104, 204, 137),
        )
    )

}

@Composable
fun ZXCheckBox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true
) {
    // This is the bare box with no label. Its shape and colours copy ZXCheckBoxWithLabel exactly,
    // so a style change must be made in both places to keep them alike.
    RSCheckBox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = isEnabled,
        shape = RsCheckBoxShapeDefaults.noPaddingShape(
            checkboxSize = 14.dp,
            checkboxRadiusSize = 2.dp
        ),
        colors = RSCheckBoxColorsDefaults.colors(
            checkedColor = Color(104, 204, 137),
            uncheckedColor = Color(224, 224, 224),
            disabledCheckedColor = Color.White,
            disabledUncheckedColor = Color(224, 224, 224)
        )
    )
}
