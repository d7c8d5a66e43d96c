package com.jalnevia.component.ico.icons

/**
 * Receiver object for tree icon extension properties; it holds no state of its own.
 */
public object TreeGroup
