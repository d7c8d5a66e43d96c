/*
 * Builds the vehicle shape editor as a vertical run of titled cells, each filled by an input
 * component created from the shared VehicleShapeEntityState. While the view is in composition, the
 * state is registered as a listener on its mainWindowState, and it is removed again when the view
 * leaves. Below the inputs, a bordered box shows a schematic picture chosen by the vehicle's name.
 */
package com.jalnevia.zxapp.ui.vehicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.useResource
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.TitleColumnCell

@Composable
fun vehicleShapeEntityView(state: VehicleShapeEntityState) {
    // Keyed on state, so replacing the state object unregisters the old one in onDispose before
    // the new one registers; without onDispose the listener would outlive the view.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }

    TitleColumnCell(
        title = localZhiXingStrings.current.name,
    ) {
        // Each row factory takes the state and returns a function, which is then invoked with the
        // cell's content scope as its receiver.
        VehicleNameInputRow(state)(this)
    }
    TitleColumnCell(
        title = localZhiXingStrings.current.productDescription
    ) {
        VehicleDescriptionInputRow(state)(this)
    }
    TitleColumnCell(
        title = localZhiXingStrings.current.height
    ) {
        VehicleHeightInputRow(state)(this)
    }
    TitleColumnCell(
        title = localZhiXingStrings.current.threeDModel
    ) {
        VehicleShapeModel3DInput(state)(this)
    }
    TitleColumnCell(
        title = localZhiXingStrings.current.occupantAnimation
    ) {
        VehicleShapeAnimationSelect(state)(this)
    }
    // Has no content and acts as the heading for the X, Y and Z cells below it.
    TitleColumnCell(
        title = localZhiXingStrings.current.occupantOffset
    )
    TitleColumnCell(
        title = "X"
    ) {
        VehicleShapeOffsetXInput(state)(this)
    }
    TitleColumnCell(
        title = "Y"
    ) {
        VehicleShapeOffsetYInput(state)(this)
    }
    TitleColumnCell(
        title = "Z"
    ) {
        VehicleShapeOffsetZInput(state)(this)
    }
    TitleColumnCell(
        title = localZhiXingStrings.current.vehicleShape
    ) {
        VehicleShapeNameEditRow(state)(this)
    }
    TitleColumnCell(
        title = localZhiXingStrings.current.modelSchematic
    )
    // A fixed 222 by 141 dp frame with a one dp light gray border, drawing its image from the
    // top-left corner.
    Box(
        modifier = Modifier
            .size(222.dp, 141.dp)
            .border(
                border = BorderStroke(
                    1.dp,
                    Color(
                        238, 238, 238
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Names are matched against the current locale's default strings, and any name matching
        // neither falls through to the bed picture.
        if (state.vehicle.name == localZhiXingStrings.current.defaultBed) {
            Image(
                painter = BitmapPainter(useResource("Vehicle/BedTempDisplay.png") {
                    loadImageBitmap(it)
                }),
                contentDescription = ""
            )
        } else if(state.vehicle.name == localZhiXingStrings.current.defaultWheelchair) {
            Image(
                painter = BitmapPainter(useResource("Vehicle/ChairTempDisplay.png") {
                    loadImageBitmap(it)
                }),
                contentDescription = ""
            )
        } else {
            Image(
                painter = BitmapPainter(useResource("Vehicle/BedTempDisplay.png") {
                    loadImageBitmap(it)
                }),
                contentDescription = ""
            )
        }
    }
}
