package com.jalnevia.component.ico.icons

/**
 * Receiver object for toolbar icon extension properties; it holds no state of its own.
 */
public object ToolbarGroup
