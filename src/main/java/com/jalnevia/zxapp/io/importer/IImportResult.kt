/*
 * Shared result contract: report whether anything was imported, and discard it.
 */
package com.jalnevia.zxapp.io.importer

interface IImportResult {
    fun isNotEmpty(): Boolean
    fun clear()
}
