/*
 * Result of the import dialog. It defaults to TOLocal, no move to origin and a default Vector3f
 * offset.
 */
package com.jalnevia.zxapp.ui.dialog

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.io.model.IOScene

data class ImportResult(
    val scene: IOScene, val importState: ImportState = ImportState.TOLocal,
    val moveToOrigin: Boolean = false, val offset: Vector3f = Vector3f()
)
