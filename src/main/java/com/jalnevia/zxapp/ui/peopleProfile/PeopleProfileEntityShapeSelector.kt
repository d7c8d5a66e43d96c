package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import com.jalnevia.zxapp.model.entity.peopleProfile.UpdatePeopleProfileCharacteristicCommand
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.license.ZxCheckPoint

/** 形状类型选项 */
internal class PeopleProfileEntityShapeSelector(private val state: PeopleProfileEntityState) : @Composable
(RowScope.() -> Unit) {
    // Each pick goes through the history command manager so it can be undone.
    @Composable
    override fun invoke(scope: RowScope) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // 多边形形状仅在许可未禁用时可选
            val allShapeType =
                ShapeType.entries.filter {
                    // Polygon is dropped when the license check point disables it; if the current
                    // value is then Polygon, indexOf gives -1 and no option matches.
                    if (it == ShapeType.Polygon) state.mainWindowState.domain.productTypeManager.checkUI(
                        ZxCheckPoint.DISABLE_POLYGON_SHAPE
                    ).not()
                    else true
                }
            // The selector shows each option by its toString text, so the label list and
            // allShapeType stay index-aligned; onChange maps the picked index back through
            // allShapeType, not ShapeType.entries.
            val shapeTypes = allShapeType.map {
                it.toString()
            }
            ZXSelect(
                list = shapeTypes,
                index = allShapeType.indexOf(state.characteristic.shapeType.value),
                onSelect = {
                    val old = state.peopleProfileEntity.characteristic.shapeType
                    val new = allShapeType[it]
                    state.mainWindowState.domain.historyCommandManager.executeCommand(
                        UpdatePeopleProfileCharacteristicCommand(state.peopleProfileEntity).apply {
                            // The old value is read from the entity, not the UI state, so undo
                            // restores what the model held before the change.
                            shapeType = Pair(old, new)
                        }
                    )
                },
                modifier = Modifier.width(200.dp),
                size = RsSelectSizeDefaults.size(200)
            )
        }
    }
}
