/*
 * Contract for a step that finishes, producing an ImportResult.
 */
package com.jalnevia.zxapp.ui.dialog

interface ICompleteAble {
    fun complete(): ImportResult
}
