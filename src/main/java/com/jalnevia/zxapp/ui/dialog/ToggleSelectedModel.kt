/*
 * Click action that flips whether mesh is in selected3DModel: it is added when absent, otherwise
 * one occurrence is removed.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ToggleSelectedModel(
    private val selected3DModel: SnapshotStateList<String>,
    private val mesh: String
) : () -> Unit {
    override fun invoke() {
        if (!selected3DModel.contains(mesh)) {
            selected3DModel.add(mesh)
        } else {
            selected3DModel.remove(mesh)
        }
    }
}
