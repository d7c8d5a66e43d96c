/*
 * Builds the profile editing column inside a ColumnPanelScope: one TitleColumnCell each for name,
 * 3D model and colour, labelled from LocalZhiXingStrings. All three fields get the same state, so
 * they all read and edit one profile entity.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

class PeopleProfileColumnCells(private val state: PeopleProfileEntityState){

    @Composable
    operator fun invoke(scope: ColumnPanelScope){
        with(scope){
            TitleColumnCell(
                LocalZhiXingStrings.current.name,
            ) {
                with(PeopleProfileNameField(state)) { invoke() }
            }

            TitleColumnCell(
                LocalZhiXingStrings.current.threeDModel,
            ) {
                with(PeopleProfileModelField(state)) { invoke() }
            }

            TitleColumnCell(
                LocalZhiXingStrings.current.color,
            ) {
                // The colour cell is handed this, the row scope that the title cell's content
                // lambda provides.
                PeopleProfileColorCell(state)(this)
            }
        }
    }
}
