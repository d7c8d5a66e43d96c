/*
 * Lays out a column of titled cells for editing a people-target entity: name, X, Y, Z, orientation
 * and priority. Z, orientation and priority are read from state values and written back to
 * peopleTargetEntity inside a notifyInitiative block on state.entity.
 */
package com.jalnevia.zxapp.ui.peopleTarget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
fun PeopleTargetEntityContent(
    state: PeopleTragetEntityState,
    scope: ColumnPanelScope
) {
    val strings = localZhiXingStrings.current
    // Every TitleColumnCell below runs with scope as its receiver, and rows appear in call order.
    with(scope) {

        // Name, X and Y fields are built by their own composables.
        TitleColumnCell(strings.name) {
            NameCellContent(state)
        }
        TitleColumnCell("X") {
            XCellContent(state)
        }
        TitleColumnCell("Y") {
            YCellContent(state)
        }
        TitleColumnCell("Z") {
            // Reading posZ through the delegate here ties this cell's recomposition to that value.
            val value by state.posZ
            ZXFloatInput(
                value = value.toFloat(),
                onValueChange = remember(state) {{ newValue ->
                    state.entity.notifyInitiative {
                        // The write happens inside notifyInitiative rather than directly.
                        state.peopleTargetEntity.posZ = newValue
                    }
                }},
                onChanged =remember {{ _, _ ->

                } },
                enabled = true,
            )
        }
        TitleColumnCell(strings.orientation) {
            // Read and written like Z, but for direction.
            val value by state.direction
            ZXFloatInput(
                value = value.toFloat(),
                onValueChange = remember(state) {{ newValue ->
                    state.entity.notifyInitiative {
                        state.peopleTargetEntity.direction = newValue
                    }
                }},
                onChanged =remember {{ _, _ ->

                } },
                enabled = true,
                )
        }
        TitleColumnCell(strings.priorityLevel) {
            // Priority follows the same read, convert and notifyInitiative pattern.
            val value by state.priority
            ZXFloatInput(
                value = value.toFloat(),
                onValueChange = remember(state) {{ newValue ->
                    state.entity.notifyInitiative {
                        state.peopleTargetEntity.priority = newValue
                    }
                }},
                onChanged =remember {{ _, _ ->

                } },
                enabled = true,
                )
        }
    }
}
