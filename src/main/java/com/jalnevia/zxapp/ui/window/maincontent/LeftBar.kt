/*
 * Draws a narrow vertical tool bar from the grouped actions in the window state's graphicLeft.
 * LeftBar registers that bar state as a listener while it is shown. It then lays out each group's
 * actions as 34dp cells, with dividers between the groups. Each cell goes through LeftBarToolItem,
 * which wraps the item content in a tooltip showing the action's desc.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.ui.action.leftbar.LeftBarAction
import com.jalnevia.zxapp.ui.common.toolTip
import com.jalnevia.zxapp.ui.window.MainWindowState

val colorGray: Color = Color(187,187,187)
private val colorBlue: Color = Color(84,182,107)
private val colorNormal: Color = Color(107,116,139)
private val colorLine: Color = Color(187,187,187)
private val colorBackground: Color = Color(246,245,243)

val colorCircleCenter: Color = Color(67, 202, 111)

@Composable
fun LeftBar(
    state: MainWindowState
) {
    // The bar is a fixed 46dp wide, and only its start-side corners are rounded, so the right edge
    // stays square against the main content.
    Box(
        Modifier
            .background(
                Color.White,
                RoundedCornerShape(
                    topStart = 4.dp,
                    bottomStart = 4.dp
                )
            )
            .width(46.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on graphicLeft, so a new graphicLeft disposes the old effect (unregistering it)
        // before registering again; leaving the composition also unregisters it.
        DisposableEffect(state.graphicLeft) {
            state.registerListener(state.graphicLeft)
            onDispose { state.unregisterListener(state.graphicLeft) }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
                // The outer list holds groups and each inner list holds that group's actions;
                // index tells the first group apart from the rest.
                state.graphicLeft.listOfActions.forEachIndexed { index, actionList ->
                    actionList.forEachIndexed { subIndex, action ->
                        if (index == 0) {
                            // In the first group every action gets a 6dp gap above it, so a group
                            // of two lays out as gap, cell, gap, cell.
                            Spacer(modifier = Modifier.height(6.dp))

                            Box(modifier = Modifier
                                .size(34.dp, 34.dp)
                                .align(Alignment.CenterHorizontally)
                            ) {
                                // The cell receives graphicLeft, the same object registered as a
                                // listener above.
                                LeftBarToolItem(action = action, state = state.graphicLeft)
                            }
                        } else {
                            // Every later group starts with a divider instead of a spacer
                            if (subIndex == 0) {
                                // With 9dp start padding and 28dp width inside the 46dp bar, the
                                // line sits roughly centred, and its 6dp bottom padding takes the
                                // place of the gap before the group's first cell.
                                Divider(
                                    modifier = Modifier
                                        .padding(start = 9.dp, top = 0.dp, end = 6.dp, bottom = 6.dp)
                                        .width(28.dp),
                                    color = colorGray,
                                    thickness = 2.dp,
                                    startIndent = 0.dp
                                )
                            } else {
                                // Later actions in the same group keep the plain 6dp gap.
                                Spacer(modifier = Modifier.height(6.dp))
                            }
                            Box(modifier = Modifier
                                .size(34.dp, 34.dp)
                                .align(Alignment.CenterHorizontally)
                            ) {
                                LeftBarToolItem(action = action, state = state.graphicLeft)
                            }
                        }
                    }
                    // Every group ends with a 6dp gap, so a divider has equal spacing above and
                    // below.
                    Spacer(modifier = Modifier.height(6.dp))
                }
            }

    }
}


@Composable
fun LeftBarToolItem(
    action: LeftBarAction, state: LeftBarState
) {
    // This shape is handed to the content as boxShape and uses the same 4dp radius as the bar's
    // corners.
    val shape = RoundedCornerShape(4.dp)
    toolTip(
        text = action.desc
    ) {
        LeftBarToolItemContent(action = action, boxShape = shape, barState = state)
    }
}
