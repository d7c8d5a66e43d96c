/*
 * Common base for import dialog pages, exposing the PageData they share.
 */
package com.jalnevia.zxapp.ui.dialog

abstract class ImportPage(val data: PageData)
