/*
 * Shows an indeterminate Material linear progress indicator with no progress value.
 */
package com.jalnevia.example

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable

@Composable
fun RSProcessIndicatorSimple()
{
    LinearProgressIndicator()
}
