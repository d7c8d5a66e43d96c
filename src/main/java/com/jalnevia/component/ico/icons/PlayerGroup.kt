/*
 * Exposes one shared PlayerGroup object through Icons.player, for player icons to extend.
 */
package com.jalnevia.component.ico.icons

import com.jalnevia.component.ico.Icons

/**
 * Receiver object for player icon extension properties; it holds no state of its own.
 */
public object PlayerGroup

val Icons.player: PlayerGroup get() = PlayerGroup
