/*
 * Renders the people target creation form from PeopleTargetOperationState. Each position field
 * writes its own input value and asks the state to re-check the whole point. The shared isPosValid
 * result is passed to all three fields and gates the create button. The orientation checkbox only
 * flips a flag, and the button forwards a create request to the state's listener.
 */
package com.jalnevia.zxapp.ui.peopleTarget

import com.jalnevia.engine.math.Vector3f
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXStandardTextFieldFloat

/**
 * Form body for creating a people target: x, y and z position fields, an orientation checkbox and
 * a create button, all reading and writing the shared state.
 */
class CreatePeopleTargetContent(
    private val state: PeopleTargetOperationState
) {


    /**
     * Invoked with the panel's scope, which supplies the Spacer placed between the cells.
     */
    @Composable
    operator fun invoke(
        scope: ColumnPanelScope
    ) {

        TitleColumnCell(localZhiXingStrings.current.xAxis.toString()) {
            // Each axis field steps by 0.1 in metres; any edit rechecks the position, and the
            // shared isPosValid flag marks all three fields together.
            ZXStandardTextFieldFloat(
                state.inputX.value, true,
                {
                    // Stores only this axis; the other two keep their values until they are
                    // edited.
                    state.inputX.value = it
                },
                0.1f,
                "m",
                {
                    // The check takes all three current inputs: editing x with y and z unchanged
                    // re-checks the point (x, y, z). So an edit to one axis can make the whole
                    // point valid or invalid.
                    state.checkIsPosValid(Vector3f(state.inputX.value, state.inputY.value, state.inputZ.value))
                },
                state.isPosValid.value
            )
        }
        // scope.Spacer is the panel's own spacing between cells, unlike the fixed Spacer above the
        // button.
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.yAxis.toString()) {
            ZXStandardTextFieldFloat(
                state.inputY.value, true,
                {
                    state.inputY.value = it
                },
                0.1f,
                "m",
                {
                    // Same whole-point check as the x field.
                    state.checkIsPosValid(Vector3f(state.inputX.value, state.inputY.value, state.inputZ.value))
                },
                state.isPosValid.value
            )

        }
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.zAxis.toString()) {
            ZXStandardTextFieldFloat(
                state.inputZ.value, true,
                {
                    state.inputZ.value = it
                },
                0.1f,
                "m",
                {
                    state.checkIsPosValid(Vector3f(state.inputX.value, state.inputY.value, state.inputZ.value))
                },
                state.isPosValid.value
            )


        }
        scope.Spacer()

        // The checkbox only toggles canSetOrientation; the trailing content is empty, so no
        // orientation input appears here.
        CheckboxColumnCell(
            title = localZhiXingStrings.current.orientation,

            state = CheckboxColumnState(
                isChecked = state.canSetOrientation.value,
                onCheckedChange = remember(state) {
                    {
                        // Flips the stored value rather than using any value passed in, so each
                        // click toggles it.
                        state.canSetOrientation.value = !state.canSetOrientation.value
                    }
                },
            )
        ) {


        }

        // A fixed 20 dp gap sets the button apart from the last row.
        Spacer(modifier = Modifier.height(20.dp))
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = 5.dp),
            contentAlignment = Alignment.CenterEnd
        ) {

            // Enabled only while isPosValid holds, so an invalid position cannot be sent as a
            // create request.
            ZXStandardButtonGreen(
                text = localZhiXingStrings.current.create,
                onClick = remember(state) {
                    {
                        // Writes a line to standard output on every click.
                        println("create a people target")
                        // The listener receives the action "create" with 0 as its second argument.
                        state.sendToListener("create", 0)
                    }
                },
                enabled = state.isPosValid.value
            )

        }


    }


}
