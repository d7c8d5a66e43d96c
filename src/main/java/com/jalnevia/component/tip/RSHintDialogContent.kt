/*
 * Draws the body of a warning-style hint dialog: a warning icon beside the message text, with a
 * row of up to three buttons below it. The class holds the message and the button descriptors, and
 * calling the instance emits the layout. The YES button always appears, while NO and Cancel are
 * shown only when their descriptors are non-null. Each button is drawn by DialogBtn from the
 * descriptor's desc and onResult.
 */
package com.jalnevia.component.tip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowScope

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.StateWarn
import com.jalnevia.component.label.RSLabel

/**
 * A null btnNO or btnCancel means that button is left out entirely.
 */
internal class RSHintDialogContent(
    val msg: String,
    val btnYES: DialogBtnData,
    val btnNO: DialogBtnData?,
    val btnCancel: DialogBtnData?
) {

    /**
     * Declared as operator invoke, so an instance can be called like a composable function, for
     * example content(scope).
     */
    @Composable
    operator fun invoke(scope: DialogWindowScope) {
        Column( modifier = Modifier
            .background(color = colorContent), ) {
            // weight(1f) gives the message area all the height left after the button bar, which
            // keeps the buttons pinned to the bottom.
            Box(
                Modifier
                    .padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 0.dp)
                    .weight(1f)
                    .align(alignment = Alignment.CenterHorizontally), contentAlignment = Alignment.TopStart) {

                Row(modifier = Modifier.align(alignment =  Alignment.Center), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The 21dp icon box matches the label's 21sp line height, so at the default
                    // font scale the icon lines up with the first line of text.
                    Box(Modifier.height(21.dp).width(21.dp).align(Alignment.Top), contentAlignment = Alignment.TopStart) {
                        Icon(
                            painter = rememberVectorPainter(Icons.StateWarn),
                            null,
                            modifier = Modifier.fillMaxSize().align(Alignment.Center),
                            tint = Color.Unspecified
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    // requiredHeightIn sets only a minimum of one line height, so longer messages
                    // can wrap and grow taller.
                    Box(Modifier.requiredHeightIn(21.dp).fillMaxWidth().align(Alignment.CenterVertically), contentAlignment = Alignment.TopStart) {
                        RSLabel(text = msg, Modifier.align(Alignment.CenterStart), lineHeight = 21.sp, fontSize = 14.sp)
                    }
                }
            }
            // CenterEnd places the button row against the right edge.
            Box(modifier = Modifier.fillMaxWidth().padding(15.dp), contentAlignment = Alignment.CenterEnd) {
                Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    DialogBtn(btnYES.desc, btnYES.onResult)
                    // The spacer sits inside the null check, so a missing button leaves no gap.
                    // With only YES and Cancel, the row is YES, a 5dp gap, then Cancel.
                    if (btnNO != null) {
                        Spacer(modifier = Modifier.width(5.dp))
                        DialogBtn(btnNO.desc, btnNO.onResult)
                    }
                    if (btnCancel != null) {
                        Spacer(modifier = Modifier.width(5.dp))
                        DialogBtn(btnCancel.desc, btnCancel.onResult)
                    }
                }
            }
        }
    }
}
