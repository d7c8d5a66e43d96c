/*
 * Contract for a step that goes back, returning an ImportPage.
 */
package com.jalnevia.zxapp.ui.dialog

interface IBackAble {
    fun back(): ImportPage
}
