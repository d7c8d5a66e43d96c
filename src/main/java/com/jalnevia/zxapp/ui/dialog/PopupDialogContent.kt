/*
 * Draws the body of a progress dialog inside a desktop dialog window: a tinted title strip with an
 * icon and the dialog's title, then a scrollable area showing the current status text, a
 * whole-number percentage and a matching progress bar. The dialog object supplies only the title.
 * All progress values come from the shared ProgressInfo state, so whoever holds that MutableState
 * updates the view by assigning it a new value.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowScope

import com.jalnevia.common.ui.ProgressInfo
import com.jalnevia.component.indicator.RSLinearProcessIndicator
import com.jalnevia.component.label.RSLabel

/**
 * Reads state.value during composition, so replacing the ProgressInfo in the state makes this
 * content recompose with the new info and schedule.
 */
@Composable
internal fun DialogWindowScope.ProgressDialogContent(
    dialog: ProgressDialog,
    state: MutableState<ProgressInfo>,
) {
        val coroutineScope = rememberCoroutineScope()
        // 初始化弹窗内容视图
        Column(
            modifier = Modifier.fillMaxSize().background(color = Color(255, 255, 255)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start )
        {
            // The header has a fixed height of 30 dp, and the Box below fills whatever height the
            // outer Column has left.
            Row(
                modifier = Modifier.fillMaxWidth().height(30.dp).background(color = Color(238, 244, 249)),
                horizontalArrangement =  Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource("icons/icon_title_green.png"),
                    contentDescription = "logo",
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .size(17.dp, 17.dp)
                )
                Spacer(Modifier.width(5.dp))
                // A weight of 1 gives the title all the width left after the icon and spacer.
                RSLabel(
                    text = dialog.title.toString(),
                    modifier = Modifier.weight(1f ),
                    fontSize = 12.sp,
                )
            }
            // 进度内容区域
            Box(
                modifier = Modifier.fillMaxSize().background(color = Color(245, 245, 245)),
                contentAlignment = Alignment.TopStart
            ) {
                // Vertical scrolling, starting at offset 0, keeps both rows reachable when the
                // window is shorter than the content.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 10.dp, end = 20.dp).verticalScroll(rememberScrollState(0)),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // SpaceBetween keeps the status text at the left edge and the percentage at
                    // the right edge.
                    Row (
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween)
                    {
                        RSLabel(
                            text = state.value.info.toString(),
                            modifier = Modifier,
                            fontSize = 12.sp,
                        )

                        // Treats schedule as a fraction where 1 means complete. toInt drops the
                        // fractional part, so 0.457 shows as " 45 %" and 0.999 as " 99 %".
                        RSLabel(
                            text = " ${((state.value.schedule * 100).toInt())} %",
                            modifier = Modifier,
                            color = Color(104, 204, 137),
                            fontSize = 12.sp,
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start){
                        val schedule = state.value.schedule
                        // 截断到整百分比，与上方文字一致
                        var wantSchedule = ((schedule * 100).toInt()) / 100f
                        // The bar gets the truncated value, so schedule 0.457 becomes 45 / 100f =
                        // 0.45 and the bar never runs ahead of the percentage label.
                        RSLinearProcessIndicator(wantSchedule, modifier = Modifier.fillMaxWidth().height(12.dp), color = Color(104, 204, 137), backgroundColor = Color.White)
                    }
                }
            }
        }
    }
