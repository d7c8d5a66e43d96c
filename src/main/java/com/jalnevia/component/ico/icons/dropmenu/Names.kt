/*
 * Adds the DropmenuGroup menu icons. Up and Cut come from placeholderIcon, and each lower-camel
 * name forwards to its capitalised property, so callers can use either spelling.
 */
package com.jalnevia.component.ico.icons.dropmenu

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.placeholderIcon
import com.jalnevia.component.ico.icons.DropmenuGroup

// No drawing of these is in the tree: plain placeholders.
val DropmenuGroup.Up: ImageVector get() = placeholderIcon("Up")
val DropmenuGroup.Cut: ImageVector get() = placeholderIcon("Cut")

// The names the callers use, joined to the drawn icons.
val DropmenuGroup.removeRow: ImageVector get() = RemoveRow
val DropmenuGroup.insertRow: ImageVector get() = InsertRow
val DropmenuGroup.paste: ImageVector get() = Paste
val DropmenuGroup.down: ImageVector get() = Down
val DropmenuGroup.copy: ImageVector get() = Copy
/**
 * Up and up would both compile to a JVM getter named getUp, and the JvmName keeps the two apart.
 */
@get:JvmName("getUpLowerCase")
val DropmenuGroup.up: ImageVector get() = Up
@get:JvmName("getCutLowerCase")
val DropmenuGroup.cut: ImageVector get() = Cut
