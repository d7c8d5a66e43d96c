/*
 * Declares a single conversion from a source path to a destination.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert

interface Convertor {
    fun convert(from: String, to: String)
}
