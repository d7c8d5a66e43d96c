/*
 * Builds the column panel for an import geometry entity. It shows a titled cell for each of name,
 * color, opacity and the x, y and z bounds, with spacers between them, and ends with a visibility
 * checkbox. Every cell reads from the shared ImportGeometryEntityState. The visibility change is
 * not written directly: it is wrapped in an UpdateImportGeometryCommand and handed to the domain's
 * history command manager.
 */
package com.jalnevia.zxapp.ui.importGeometry

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.importGeometry.UpdateImportGeometryCommand
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * ImportGeometryEntityView的列面板内容
 */
class ImportGeometryEntityViewColumnContent(
    private val state: ImportGeometryEntityState
) {
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        scope.apply {
            TitleColumnCell(LocalZhiXingStrings.current.name) {
                ImportGeometryNameField(state)
            }
            Spacer()
            TitleColumnCell(LocalZhiXingStrings.current.color) {
                ImportGeometryColorBox(state)
            }
            Spacer()
            TitleColumnCell(LocalZhiXingStrings.current.opacity) {
                // The input is built from the state and then invoked with the cell's receiver
                // scope, the same pattern used by the three bounds inputs below.
                ImportGeometryOpacityInput(state)(this)
            }
            Spacer()
            TitleColumnCell(LocalZhiXingStrings.current.xBounds.toString()) {
                ImportGeometryXRangeInput(state)(this)
            }
            Spacer()
            TitleColumnCell(LocalZhiXingStrings.current.yBounds.toString()) {
                ImportGeometryYRangeInput(state)(this)
            }

            Spacer()
            TitleColumnCell(LocalZhiXingStrings.current.zBounds.toString()) {
                ImportGeometryZRangeInput(state)(this)
            }
            Spacer()
            CheckboxColumnCell(
                LocalZhiXingStrings.current.visibility,
                CheckboxColumnState(
                    state.isVisible.value,
                    {
                        val c = UpdateImportGeometryCommand(state.importGeometryEntity)
                        // The pair holds the entity's current visibility first and the checkbox's
                        // new value second.
                        c.visible = state.importGeometryEntity.visible to it
                        state.mainWindowState.domain.historyCommandManager.executeCommand(c)
                    }
                )
            )
        }
    }
}
