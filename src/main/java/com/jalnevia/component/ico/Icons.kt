package com.jalnevia.component.ico

/**
 * Root of the library's icons: each group (tree, toolbar, player, ...) is an extension property
 * on it, and each icon an extension property on its group.
 */
object Icons
