/*
 * Keeps four shared composable lambdas for forms. Two are plus and minus icon contents for
 * RowScope slots, and two are cell renderers that pass the FormNode they receive to input or
 * dropDown.
 */
package com.jalnevia.component.form

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.component.icon.RSIcon

/**
 * Static singletons for composable lambdas without any parameter and captures.
 */
object RSFormLambdas {

    /**
     * Kept as fixed values so every caller shares one lambda instance instead of creating a new
     * one on each composition.
     */
    internal val plusIcon: @Composable RowScope.() -> Unit = {
        RSIcon(plus, null)
    }
    internal val minusIcon: @Composable RowScope.() -> Unit = {
        RSIcon(minus, null)
    }

    /**
     * The cell to render is passed as the argument, so one shared lambda serves every node.
     */
    internal val inputCell: @Composable (FormNode) -> Unit = {
        input(it)
    }

    /**
     * Hands its node to dropDown and is shared the same way as inputCell.
     */
    internal val dropDownCell: @Composable (FormNode) -> Unit = {
        dropDown(it)
    }

}
