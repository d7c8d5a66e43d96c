/*
 * Reaches one shared DropmenuGroup through two spellings, Icons.Dropmenu and Icons.dropmenu.
 */
package com.jalnevia.component.ico.icons

import com.jalnevia.component.ico.Icons

/**
 * Receiver object for drop-down menu icon extension properties; it holds no state of its own.
 */
public object DropmenuGroup

val Icons.Dropmenu: DropmenuGroup get() = DropmenuGroup
/**
 * Both properties would compile to getDropmenu, so this getter takes another JVM name.
 */
@get:JvmName("getDropmenuLowerCase")
val Icons.dropmenu: DropmenuGroup get() = DropmenuGroup
