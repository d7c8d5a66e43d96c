/*
 * Opens the viewer on the out_viewer_project path read from the dialog's current path parameters.
 */
package com.jalnevia.zxapp.ui.dialog

import com.jalnevia.zxapp.model.PathManager

class ViewerOpener(
    private val state: SimulationDialogState
) {
    suspend operator fun invoke() {
        val outViewerProject = state.pathParam.value.out_viewer_project
        openViewer(outViewerProject)
    }
}
