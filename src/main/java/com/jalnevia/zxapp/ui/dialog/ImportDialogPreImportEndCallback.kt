/*
 * Adapts the given dialog's onPreImportEnd method into a no-argument function that can be invoked
 * later.
 */
package com.jalnevia.zxapp.ui.dialog

internal class ImportDialogPreImportEndCallback(
    private val dialog: ImportDialog
) : Function0<Unit> {
    override operator fun invoke() {
        dialog.onPreImportEnd()
    }
}
