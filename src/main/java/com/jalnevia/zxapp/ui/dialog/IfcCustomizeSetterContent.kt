/*
 * Renders a dropdown for choosing how IFC objects are grouped, storing the picked entry in
 * options.objectGroups.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalnevia.zxapp.io.importer.fileOption.IFCOption
import com.jalnevia.zxapp.ui.common.ZXSelect

class IfcCustomizeSetterContent(val options: IFCOption) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Labels, the shown index and the selected position all come from this one entries list,
        // so position i maps to entries[i]; an unlisted value gives index -1.
        val objectGroups = IFCOption.ObjectGroup.entries
        ZXSelect(
            list = objectGroups.map { it.cname },
            index = objectGroups.indexOf(options.objectGroups.value),
            onSelect = {
                options.objectGroups.value = objectGroups[it]
            }
        )
    }
}
