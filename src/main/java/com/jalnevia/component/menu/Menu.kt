/*
 * Extensions on the Compose Desktop menu scopes that forward to Menu, Item and CheckboxItem
 * unchanged, except that painter is passed as the icon parameter. They keep no state of their own
 * and return whatever the wrapped call returns.
 */
package com.jalnevia.component.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.KeyShortcut
import androidx.compose.ui.window.MenuBarScope
import androidx.compose.ui.window.MenuScope

/**
 * Arguments are passed by position, so the order text, mnemonic, enabled, content must match
 * Menu's own parameter order.
 */
@Composable
fun MenuBarScope.MenuI18n(
    text: String,
    mnemonic: Char? = null,
    enabled: Boolean = true,
    content: @Composable MenuScope.() -> Unit
) = Menu(text, mnemonic, enabled, content)

/**
 * Named arguments map painter to icon; the defaults give no icon, enabled, and no mnemonic or
 * shortcut.
 */
@Composable
fun MenuScope.ItemI18n(
    text: String,
    painter: Painter? = null,
    enabled: Boolean = true,
    mnemonic: Char? = null,
    shortcut: KeyShortcut? = null,
    onClick: () -> Unit
) = Item(
    text = text,
    icon = painter,
    enabled = enabled,
    mnemonic = mnemonic,
    shortcut = shortcut,
    onClick = onClick
)

/**
 * Unlike ItemI18n, this has no defaults, so callers must pass painter, enabled, mnemonic and
 * shortcut, even when they are null.
 */
@Composable
fun MenuScope.CheckboxItemI18n(
    text: String,
    checked: Boolean,
    painter: Painter?,
    enabled: Boolean,
    mnemonic: Char?,
    shortcut: KeyShortcut?,
    onCheckedChange: (Boolean) -> Unit
) = CheckboxItem(
    text = text,
    checked = checked,
    icon = painter,
    enabled = enabled,
    mnemonic = mnemonic,
    shortcut = shortcut,
    onCheckedChange = onCheckedChange
)

// Resolves to the MenuScope member, which takes precedence over this extension.
@Composable
fun MenuScope.RadioButtonItem(
    text: String,
    selected: Boolean,
    painter: Painter?,
    enabled: Boolean,
    mnemonic: Char?,
    shortcut: KeyShortcut?,
    onClick: () -> Unit
) = RadioButtonItem(
    text = text,
    selected = selected,
    icon = painter,
    enabled = enabled,
    mnemonic = mnemonic,
    shortcut = shortcut,
    onClick = onClick
)
