/*
 * Renders a shape-type dropdown for a people entity and records each pick as an
 * UpdatePeopleCommand run through the history command manager. The filtered shapeTypeList is
 * mapped in order into the labels, so list positions line up with shapeTypeList.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.license.ZxCheckPoint

@Composable
fun RowScope.PeopleEntityShapeRow(state: PeopleEntityState) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

            // Polygon stays only while checkUI returns false for DISABLE_POLYGON_SHAPE; every
            // other shape type is always listed.
            val shapeTypeList=ShapeType.entries.filter {
                    if (it==ShapeType.Polygon){
                        !state.mainWindowState.domain.productTypeManager.checkUI(
                            ZxCheckPoint.DISABLE_POLYGON_SHAPE)

                    }
                    else
                        true
            }
        val list = (shapeTypeList )
            .map { it.toString() }
        // If the current shape was filtered out, such as Polygon while disabled, indexOf yields
        // -1.
        val selectedIndex = shapeTypeList.indexOf(state.customShapeType.value)
        ZXSelect(list, selectedIndex, { index ->
            val command=UpdatePeopleCommand(state.peopleEntity)
            command.customShapeType=Pair(state.peopleEntity.customShapeType,shapeTypeList[index])
            state.mainWindowState.domain.historyCommandManager.executeCommand(command)
        },state.useCustomShape.value,
            modifier=Modifier.width(200.dp))

    }}
