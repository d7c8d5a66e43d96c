/*
 * The two import targets, carried in PageData and ImportResult.
 */
package com.jalnevia.zxapp.ui.dialog

enum class ImportState {
    TONew, TOLocal
}
