package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * Renders the import-target choice as two radio cells; the selection lives in
 * initPage.importState, so exactly one cell shows as selected.
 */
internal class ImportDialogInitViewLambda(
    private val initPage: InitPage
) {
    @Composable
    operator fun invoke(
        scope: ColumnPanelScope
    ) {
        with(scope) {
            Spacer()
            TitleColumnCell(
                localZhiXingStrings.current.whereShouldTheDataBeImported
            )
            Spacer()
            val newModel = localZhiXingStrings.current.toANewModel
            // Read during composition, so a change to importState recomposes both cells together.
            val isNewSelected = initPage.importState == ImportState.TONew
            // Keyed on initPage so the same lambda instance survives recomposition and
            // RadioColumnState sees a stable callback.
            val selectNew: () -> Unit = remember(initPage) {
                {
                    initPage.importState = ImportState.TONew
                }
            }

            RadioColumnCell(
                newModel,
                RadioColumnState(
                    isNewSelected,
                    selectNew
                )
            )
            Spacer()
            val currentModel = localZhiXingStrings.current.toCurrentModel
            val isLocalSelected = initPage.importState == ImportState.TOLocal
            val selectLocal: () -> Unit = remember(initPage) {
                {
                    initPage.importState = ImportState.TOLocal
                }
            }

            RadioColumnCell(
                currentModel,
                RadioColumnState(
                    isLocalSelected,
                    selectLocal
                )
            )
        }
    }
}
