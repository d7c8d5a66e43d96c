/*
 * Renders a form for creating a vehicle shape and, on the button press, registers it with the
 * domain's vehicle shape manager. Three remembered states hold the name, the "based on" checkbox
 * and the chosen existing shape. The input, the checkbox and the selector row write into those
 * states. The button's lambda reads them only at click time, then either copies the selected
 * shape's fields or uses fixed defaults.
 */
package com.jalnevia.zxapp.ui.vehicle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun vehicleShapeCreateView(state: MainWindowState){
    // The default name appends the current shape count to the localized label, so with 3 shapes it
    // ends in "3".
    val name = remember { mutableStateOf(I18NUtil.currentSetting.vehicleShape+state.domain.vehicleShapeManager.listOfVehicleShapeEntity.size) }
    val isNew = remember { mutableStateOf(false) }
    // Starts on the first existing shape, so an empty shape list throws on first composition.
    val selected = remember{ mutableStateOf(state.domain.vehicleShapeManager.listOfVehicleShapeEntity[0])}

    CollapsiblePanel(
        localZhiXingStrings.current.newVehicleShape
    ) {
        TitleColumnCell(localZhiXingStrings.current.name) {
            ZXTextInput(name.value, {name.value=it})
        }
    }
    CheckboxColumnCell(localZhiXingStrings.current.basedOn,
        CheckboxColumnState(
            isNew.value
        ) { isNew.value = it }
    ){
        // Gets the same selected and isNew states, so a choice made in that row is what the create
        // lambda later copies.
        with(VehicleShapeSelectRowContent(state, selected, isNew)) { Content() }
    }
    // Copies the selected shape when "based on" is checked, otherwise creates a default shape
    val newVehicleShape: () -> Unit = {
        if(isNew.value){
            with(selected.value!!){
                state.domain.vehicleShapeManager.createVehicleShape (
                    name.value,description,
                    height,animation, model3D,
                    occupantsOffsetX,occupantsOffsetY,occupantsOffsetZ,fitsPoints.map { it.clone() }.toMutableList(),centerX, centerY,  attachPoints.map { it.clone() }.toMutableList()
                )
            }
        }else{
            // The default fit points form a 2.15 by 1.0 rectangle centred on the origin, with
            // attach points at x = ±1.225, 0.15 beyond each short end.
            state.domain.vehicleShapeManager.createVehicleShape (
                name.value,"",
                1f,"床", "<形状>",
                0f,0f,0f, mutableListOf(
                    Vector3f(-1.075f, -0.500f, 0.000f),
                    Vector3f(1.075f, -0.500f, 0.000f),
                    Vector3f(1.075f, 0.500f, 0.000f),
                    Vector3f(-1.075f, 0.500f, 0.000f)
                ),0f,0f,mutableListOf(
                    Vector3f(-1.225f, 0.000f, 0.000f),
                    Vector3f(1.225f, 0.000f, 0.000f)
                )
            )
        }
    }

    Spacer(modifier = Modifier.height(20.dp))
    // Filling the space with CenterEnd alignment pins the button to the right edge, inset by 5 dp.
    Box(modifier = Modifier.fillMaxSize().padding(end=5.dp), contentAlignment = Alignment.CenterEnd){
        ZXStandardButtonGreen(
            text = localZhiXingStrings.current.new,
            onClick = newVehicleShape,
            true
        )
    }
}
