package com.jalnevia.component.ico.icons

/**
 * Empty object with no members shown; nothing in this file refers to it.
 */
public object GraphicstopGroup {
}
