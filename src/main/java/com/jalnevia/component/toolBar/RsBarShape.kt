/*
 * Describes a toolbar item's look: four fixed sizes, plus functions that choose the icon painter,
 * icon tint, label color and background from the item's current interaction state. It is declared
 * stable for Compose.
 */
package com.jalnevia.component.toolBar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

@Stable
interface RsBarShape {
    /**
     * rectBar 默认内边距
     */
    val barDefaultPadding: Dp

    /**
     * 图标 尺寸
     */
    val iconSize: Dp

    /**
     * 图标 与 文字标签 间隔
     */
    val iconLabelSpace: Dp

    /**
     * 背景 圆角半径
     */
    val backgroundCornerRadius: Dp

    @Composable
    fun iconPainter(pressed: Boolean): Painter

    @Composable
    fun iconTint(pressed: Boolean, enabled: Boolean): Color

    /**
     * Unlike the other resolvers, this one is not composable.
     */
    fun labelColor(pressed: Boolean, enabled: Boolean): Color

    @Composable
    fun backgroundColor(pressed: Boolean, hovered: Boolean, enabled: Boolean): Color
}
