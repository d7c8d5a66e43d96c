/*
 * Defines the light and dark Material palettes, extra colors read as extension properties on
 * Colors, and a composition local that supplies the palette. The palette taken from LocalRSColors,
 * which is lightColor when nothing is provided, is the receiver the getters are called on. Only
 * getters that test isLight or read background give different results for light and dark.
 */
package com.jalnevia.component.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Color(Int) reads the int as ARGB, so a six-digit hex like 0x3662EC has alpha 0 and would be
 * invisible. copy(alpha = 1.0f) makes it opaque, giving 0xFF3662EC. secondary instead gets alpha
 * 0.3, so it lets what lies beneath show through.
 */
val lightColor = lightColors(
    primary = Color(0x3662EC).copy(alpha = 1.0f),//主色
    primaryVariant = Color(0xF6F5F5).copy(alpha = 1.0f),
    secondary = Color(0x414651).copy(alpha = 0.3f),//二次色
    secondaryVariant = Color(0xD7E0FB).copy(alpha = 1.0f),//二次色的变体
    onPrimary = Color.Black.copy(alpha = 1.0f),//主色上的内容
    onSecondary = Color.Black.copy(alpha = 1.0f),//二次色上的内容
    onError = Color.White.copy(alpha = 1.0f),//错误色上的内容
    surface = Color(0x939393).copy(alpha = 1.0f),//控件表面的颜色
    onSurface = Color.Black.copy(alpha = 1.0f),//表面上的内容
    onBackground = Color.Black.copy(alpha = 1.0f),

    error = Color(0xE45151).copy(alpha = 1.0f),
    background = Color(0xE0E0E0).copy(alpha = 1.0f),//背景颜色
    )
/**
 * darkColors marks this palette with isLight false, so the conditional getters below return their
 * dark branch when called on it.
 */
val darkColor = darkColors(
    primary = Color(0xF6F5F5).copy(alpha = 1.0f),//主色
    primaryVariant = Color(0x0FFFFF).copy(alpha = 1.0f),
    secondary = Color(0x0FFFFF).copy(alpha = 1.0f),//二次色
    secondaryVariant = Color(0x0FFFFF).copy(alpha = 1.0f),//二次色的变体
    onPrimary = Color(0x000000).copy(alpha = 1.0f),//主色上的内容
    onSecondary = Color(0x0FFFFF).copy(alpha = 1.0f),//二次色上的内容
    onError = Color(0x0FFFFF).copy(alpha = 1.0f),//错误色上的内容
    surface = Color(0x0FFFFF).copy(alpha = 1.0f),//控件表面的颜色
    onSurface = Color(0x0FFFFF).copy(alpha = 1.0f),//表面上的内容
    onBackground = Color(0x0FFFFF).copy(alpha = 1.0f),
    error = Color(0x0FFFFF).copy(alpha = 1.0f),
    background = Color(0x0FFFFF).copy(alpha = 1.0f),//背景颜色
    )
/**
 * These getters ignore the receiver and return the same color whichever palette they are called
 * on.
 */
internal val Colors.inputTextColor: Color get() = Color(0x676767).copy(alpha = 1.0f)
internal val Colors.focusedBorderColor: Color get() = Color(0x3662EC).copy(alpha = 1.0f)
internal val Colors.buttonBorder: Color get() = Color.Black.copy(alpha = 1.0f)
internal val Colors.buttonBg: Color get() = Color(0xF6F5F5).copy(alpha = 1.0f)
internal val Colors.selectMenuBar: Color get() = Color(0x939393).copy(alpha = 1.0f)
/**
 * The leading 0x0F alpha byte is replaced by copy, so 0x0FE2E2E2 ends up fully opaque as
 * 0xFFE2E2E2.
 */
internal val Colors.borderOnSurface: Color get() = Color(0x0FE2E2E2).copy(alpha = 1.0f)
internal val Colors.topBarBorderSelect: Color get() = Color(0x0FEBEFFD).copy(alpha = 1.0f)
internal val Colors.topBarIcon: Color get() = Color(0x0F636A80).copy(alpha = 1.0f)
internal val Colors.topBarIconSelect: Color get() = Color(0x0F3662EC).copy(alpha = 1.0f)

internal val Colors.toolTipBg: Color get() = Color(0x939393).copy(alpha = 1.0f)
internal val Colors.toolTipLabel: Color get() = Color(0xF6F5F5).copy(alpha = 1.0f)
internal val Colors.aboutDialogLogBg: Color get() = Color(0xEDF1FF).copy(alpha = 1.0f)
internal val Colors.aboutDialogInfoBg: Color get() = Color(0xFFFFFF).copy(alpha = 1.0f)
internal val Colors.aboutDialogLink: Color get() = Color(0x3461EC).copy(alpha = 1.0f)

/**
 * 获取icon颜色
 */
internal val Colors.iconColor: Color get() = if (isLight) Color(0x4F576A).copy(alpha = 1.0f) else Color.Black

/**
 * 获取菜单字体颜色
 */
internal val Colors.menuTextColor: Color get() = if (isLight) Color(0x101010).copy(alpha = 1.0f) else Color.Black

/**
 * 获取菜单悬浮颜色
 */
internal val Colors.menuHoverColor: Color get() = if (isLight) Color(0x91C9F7).copy(alpha = 0.9f) else Color.Black

/**
 * 获取菜单分割线颜色
 */
internal val Colors.dividerColor: Color get() = if (isLight) Color(0x969696).copy(alpha = 0.2f) else Color.Black

internal val Colors.border: Color get() = if (isLight) Color(0x0FE2E2E2).copy(alpha = 1.0f) else Color.Black

internal val Colors.disableBorder: Color get() = if (isLight) Color.Gray else Color.Black

internal val Colors.leftClickColor: Color get() = if (isLight) Color.White else Color.Black

/**
 * In light mode this follows the receiver's own background, giving 0xFFE0E0E0 for lightColor,
 * rather than a fixed value.
 */
internal val Colors.rightClickColor: Color get() = if (isLight) background else Color.Black

internal val Colors.inputBg: Color get() = if (isLight) Color.White else Color.Black

internal val Colors.onInputBg: Color get() = if (isLight) Color(0x888888).copy(alpha = 1.0f) else Color.White

internal val Colors.indicator: Color get() = if (isLight) Color(0xD0D8F3).copy(alpha = 1.0f) else Color(0xD0D8F3).copy(alpha = 1.0f)

internal val Colors.onIndicator: Color get() = if (isLight) Color(0x839DF0).copy(alpha = 1.0f) else Color(0x839DF0).copy(alpha = 1.0f)

/**
 * 本地颜色，默认为浅色配色
 */
internal val LocalRSColors = staticCompositionLocalOf<Colors> {
    // Used only when no provider supplies a palette. Because the local is static, providing a new
    // value recomposes the whole subtree under the provider, not just the places that read it.
    lightColor
}
