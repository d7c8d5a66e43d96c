/*
 * Holds two example windows as composable lambdas kept in nested objects, so any ApplicationScope
 * can open one by name. Each window lambda opens a Window with its content lambda and exits the
 * application when closed. FormWindow lays out an RSForm in a row above a button; the form returns
 * a controller, and the button's click uses it to print one column's data looked up by title.
 */
package com.jalnevia.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.Window
import com.jalnevia.component.form.CellStyle
import com.jalnevia.component.form.RSForm
import com.jalnevia.component.form.RsFormController

object ExampleWindows {
    object CanvasTestWindow {
        /**
         * Just CanvasTest, with no layout around it.
         */
        internal val windowContent: @Composable FrameWindowScope.() -> Unit = {
            CanvasTest()
        }

        /**
         * Closing the window ends the whole application.
         */
        internal val window: @Composable ApplicationScope.() -> Unit = {
            Window(onCloseRequest = ::exitApplication, content = windowContent)
        }
    }

    object FormWindow {
        /**
         * Kept as a field so the Button is given the same label lambda on every composition.
         */
        internal val testButtonLabel: @Composable RowScope.() -> Unit = {
            Text("测试按钮")
        }

        /**
         * ref is a fresh local on each run of this content, and that run's click lambda captures
         * it.
         */
        internal val windowContent: @Composable FrameWindowScope.() -> Unit = {
            // Controller returned by RSForm, read when the button is clicked
            var ref: RsFormController? = null
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // remember keeps the same title list across recompositions, so RSForm is not
                    // handed a new list each time.
                    val ss = remember {
                        // Each title pairs with the kind of cell its column uses; the button below
                        // looks a column up by the first of these strings, so the two must stay
                        // identical.
                        listOf(
                            "第一个标题" to CellStyle.Input,
                            "第二个标题" to CellStyle.DropDown,
                            "第三个标题" to CellStyle.Text

                        )
                    }

                    // ref is a plain local, not state, so assigning it here triggers no
                    // recomposition.
                    ref = RSForm(
                        list = ss,
                        listItems = listOf(
                            listOf(
                                "第一个选项",
                                "第二个选项",
                                "第三个选项"
                            )
                        ),
                    )
                }
                // The click reads ref when it happens, so it sees the controller from the latest
                // composition; before RSForm has run it is null and this prints null.
                Button(onClick = {
                    val vec =  ref?.getColDataUseTitle("第一个标题")
                    println(vec)
                }, content = testButtonLabel)
            }
        }

        /**
         * The same wrapper as the canvas window, with the form content.
         */
        internal val window: @Composable ApplicationScope.() -> Unit = {
            Window(onCloseRequest = ::exitApplication, content = windowContent)
        }
    }
}
