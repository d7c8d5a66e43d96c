/*
 * Two composables that frame a right-bar panel as a single-line title row stacked above a content
 * area filled by the caller's lambda. Both read state.couldBack() while composing to decide
 * whether a back button is shown, and clicking it calls state.back(). The title text comes from
 * state.title. BackPanel1 tints its title row only for non-Empty types and leaves a plain gap
 * before the content. BackPanel always tints the row, rounds the panel's top corners and puts the
 * content on a padded white box.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private val rightBarTitleTextColor = Color(0, 0, 0)
/**
 * The light grey used behind the title row in both panels.
 */
private val rightBarBackgroundColor = Color(0xE0, 0xE0, 0xE0)

@Composable
fun BackPanel1(
    state: BackPanelState,
    type: RightBarType,
    function: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    // The title bar is only tinted when a panel is shown
                    if (type != RightBarType.Empty) {
                        Modifier.background(rightBarBackgroundColor, RoundedCornerShape(4.dp))
                    } else {
                        Modifier
                    }
                )
                .height(30.dp)
        ) {
            // When couldBack() is false, both the button and its 5 dp spacer are left out, so the
            // title starts at the row's left edge.
            if (state.couldBack()) {
                // The 30 dp square matches the row height. Zero content padding on the button
                // leaves the icon's 3 dp padding as its only inset.
                Box(modifier = Modifier.width(30.dp).height(30.dp)) {
                    Button(onClick = {
                        state.back()
                    }, contentPadding = PaddingValues(0.dp)) {
                        // The back.svg resource is loaded by path and tinted black, whatever
                        // colours the file itself uses.
                        Image(
                            painter = painterResource("back.svg"),
                            "back",
                            colorFilter = ColorFilter.tint(Color.Black),
                            modifier = Modifier.padding(3.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.width(5.dp))
            }
            // Because this comes after the button, fillMaxWidth takes only the width that is left,
            // so the title is centred in the space right of the button rather than across the
            // whole row.
            Text(
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1,
                fontSize = 14.sp,
                color = rightBarTitleTextColor,
                text = state.title,
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically),
                maxLines = 1
            )
        }
        // Gives a fixed 4 dp gap between the title bar and the content.
        Spacer(modifier = Modifier.fillMaxWidth().height(4.dp))
        // The caller's content gets all the remaining height and width.
        Box(modifier = Modifier.fillMaxSize()) {
            function()
        }
    }
}

@Composable
fun BackPanel(
    state: BackPanelState,
    type: RightBarType,
    function: @Composable () -> Unit
) {
    // Clipping the column rounds only the top corners, and the clip applies to both the grey title
    // row and the white content below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    topStart = 5.dp,
                    topEnd = 5.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Unlike BackPanel1, this row is tinted for every type and is 28 dp tall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(rightBarBackgroundColor)
                .height(28.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (state.couldBack()) {
                // The 28 dp square matches the row height, and the button is pinned to the
                // top-left corner.
                Box(modifier = Modifier.width(28.dp).height(28.dp), contentAlignment = Alignment.TopStart) {
                    Button(onClick = {
                        state.back()
                    }, contentPadding = PaddingValues(0.dp)) {
                        Image(
                            painter = painterResource("back.svg"),
                            "back",
                            colorFilter = ColorFilter.tint(Color.Black),
                            modifier = Modifier.padding(3.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.width(5.dp))
            }
            Text(
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1,
                fontSize = 14.sp,
                color = rightBarTitleTextColor,
                text = state.title,
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically),
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
        // The background comes before the padding, so the padded margin is white as well. The
        // content is inset 4 dp at the sides and bottom and 5 dp at the top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(start = 4.dp, top = 5.dp, end = 4.dp, bottom = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            function()
        }

    }
}
