/*
 * Exposes the ToolbarGroup singleton from Icons as both Toolbar and toolbar; the JvmName keeps the
 * two getters' JVM names apart.
 */
package com.jalnevia.component.ico.icons

import com.jalnevia.component.ico.Icons

public object ToolbarGroup

val Icons.Toolbar: ToolbarGroup get() = ToolbarGroup
@get:JvmName("getToolbarLowerCase")
val Icons.toolbar: ToolbarGroup get() = ToolbarGroup
