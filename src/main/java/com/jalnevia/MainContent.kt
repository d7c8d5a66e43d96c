/*
 * Shows a vertical column of sample widgets built from the RS component set. Every piece of state
 * comes from the caller as a MutableState, and each control writes its new value back into that
 * holder, which recomposes this function. The tri-state switch and the tri-state checkbox share
 * triState, so a change from either one shows in both. The confirm button at the bottom toggles
 * isShow, which adds or removes the whole block of sample inputs.
 */
package com.jalnevia

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import com.jalnevia.component.button.RSConfirmButton
import com.jalnevia.component.checkbox.RSTriStateCheckbox
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.player
import com.jalnevia.component.ico.icons.player.pause
import com.jalnevia.component.ico.icons.player.play
import com.jalnevia.component.ico.icons.player.quickBack
import com.jalnevia.component.ico.icons.player.quickForward
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.tip.RSDialogSamples
import com.jalnevia.example.RSCheckBoxSimple
import com.jalnevia.example.RSDateInputSimple
import com.jalnevia.example.RSDateTimeInputSimple
import com.jalnevia.example.RSDigitInputSimple
import com.jalnevia.example.RSMultipleSelectSimple
import com.jalnevia.example.RSNumberInputSimple
import com.jalnevia.example.RSRadioButtonSimple
import com.jalnevia.example.RSSelectSimple
import com.jalnevia.example.RSTestareaSimple
import com.jalnevia.example.RSTextInputSimple
import com.jalnevia.example.RSTimeInputSimple
import com.jalnevia.component.rsswitch.RSSwitch
import com.jalnevia.component.rsswitch.RSTriStateSwitch

/**
 * The caller owns all four holders, so values outlast recomposition only as long as the caller
 * keeps these objects.
 */
@Composable
fun MainContent(switchState: MutableState<Boolean>,
                triState: MutableState<ToggleableState>,
                isShow: MutableState<Boolean>,
                text: MutableState<String>){
    Column(modifier = Modifier.background(MaterialTheme.colors.background), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Each icon uses the same modifier chain; background comes before border, so the black
        // border is drawn over the white fill.
        RSIcon(Icons.player.play, null, modifier =  Modifier.size(18.dp).background(Color.White).border(1.dp, Color.Black),color=Color.Unspecified)
        RSIcon(Icons.player.pause, null, modifier = Modifier.size(18.dp).background(Color.White).border(1.dp, Color.Black),color=Color.Unspecified)
        RSIcon(Icons.player.quickBack, null, modifier = Modifier.size(18.dp).background(Color.White).border(1.dp, Color.Black),color=Color.Unspecified)
        RSIcon(Icons.player.quickForward, null, modifier = Modifier.size(18.dp).background(Color.White).border(1.dp, Color.Black),color=Color.Unspecified)
        RSSwitch(
            checked = switchState.value,
            onCheckedChange = {
                switchState.value = it
            }
        )
        // Takes the switch's new value exactly as given, whereas the checkbox below works out the
        // next state itself.
        RSTriStateSwitch(triState.value,
             {
                 triState.value = it
             }
        )
        RSTriStateCheckbox(triState.value,
            {
                // Reads the shared state instead of the callback argument: Off and Indeterminate
                // both go to On, and On goes to Off, so this callback never sets Indeterminate.
                when (triState.value) {
                    ToggleableState.Off -> {
                        triState.value=ToggleableState.On
                    }
                    ToggleableState.Indeterminate -> {
                        triState.value=ToggleableState.On
                    }
                    ToggleableState.On -> {
                        triState.value=ToggleableState.Off
                    }
                }
            }
        )
        // These samples are composed only while isShow is true; hiding them drops any state they
        // remember internally, while the TextField's text lives on in text.
        if(isShow.value){
            RSDialogSamples()
            RSCheckBoxSimple()
            RSSelectSimple()
            RSRadioButtonSimple()
            RSTextInputSimple()
            RSNumberInputSimple()
            RSDigitInputSimple()
            RSDateInputSimple()
            RSDateTimeInputSimple()
            RSTimeInputSimple()
            RSTestareaSimple()
            TextField(
                value = text.value,
                onValueChange = {
                    text.value = it
                }
            )
            RSMultipleSelectSimple()
        }
        // Each click flips isShow, so two clicks restore the original view.
        RSConfirmButton(
            onClick = {
                isShow.value = !isShow.value
            }
        )
    }

}
