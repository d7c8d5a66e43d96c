/*
 * Carries the checkbox's padding, size, stroke width and corner radius as fixed Dp values for
 * RsCheckBoxShape.
 */
package com.jalnevia.component.checkbox

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
internal class DefaultRsCheckBoxShape(
    override val checkboxDefaultPadding: Dp,
    override val checkboxSize: Dp,
    override val checkboxStrokeWidth: Dp,
    override val checkboxRadiusSize: Dp,
) : RsCheckBoxShape
