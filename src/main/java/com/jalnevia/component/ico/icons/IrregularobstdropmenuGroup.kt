package com.jalnevia.component.ico.icons

/**
 * Receiver object for irregular obstacle menu icon extension properties; it holds no state of its own.
 */
public object IrregularobstdropmenuGroup
