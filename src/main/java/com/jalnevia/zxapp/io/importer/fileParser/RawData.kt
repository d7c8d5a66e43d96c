/*
 * Pairs a value of any type with its modifier string.
 */
package com.jalnevia.zxapp.io.importer.fileParser

data class RawData<T>(val modifier: String, val data: T)
