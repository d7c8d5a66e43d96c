/*
 * Renders a dropdown of every ImportGeometry.ImportType inside a top-left box that is half the
 * row's width. The option labels and the selected index both come from one values() array, so a
 * list position maps straight back to its enum constant. Choosing an option does not change state
 * itself; it issues an UpdateImportGeometryCommand through the domain's history command manager.
 */
package com.jalnevia.zxapp.ui.importGeometry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry
import com.jalnevia.zxapp.model.entity.importGeometry.UpdateImportGeometryCommand
import com.jalnevia.zxapp.ui.common.ZXSelect

/**
 * ImportGeometryEntityView的导入类型选择
 */
class ImportGeometryEntityViewTypeContent(
    private val state: ImportGeometryEntityState
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        scope.apply {
            Box(Modifier.fillMaxWidth(0.5f), contentAlignment = Alignment.TopStart) {
                val types = ImportGeometry.ImportType.values()
                // On select, the command's importType pair is the entity's current type followed
                // by types[it], the chosen constant.
                ZXSelect(
                    list = types.map { it.toString() },
                    index = types.indexOf(state.importType.value),
                    onSelect = {
                        val c = UpdateImportGeometryCommand(state.importGeometryEntity)
                        c.importType = state.importGeometryEntity.importType to types[it]
                        state.mainWindowState.domain.historyCommandManager.executeCommand(c)
                    })
            }
        }
    }
}
