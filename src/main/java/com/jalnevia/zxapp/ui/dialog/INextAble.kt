/*
 * Contract for a step that advances, returning the next ImportPage.
 */
package com.jalnevia.zxapp.ui.dialog

interface INextAble {
    fun next(): ImportPage
}
