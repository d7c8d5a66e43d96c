package com.jalnevia.example

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint")
object ComposableSingletonsRSButtonSimpleKtLambda1 {
    /**
     * JvmField exposes the lambda as a plain static field without a getter.
     */
    @JvmField
    val `lambda-1`: @Composable RowScope.() -> Unit = { Text("click this") }
}
