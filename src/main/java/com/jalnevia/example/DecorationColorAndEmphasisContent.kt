/*
 * Wraps composable content so it draws with a given content color and emphasis alpha. Two nested
 * CompositionLocalProvider calls do this: the outer one sets LocalContentColor, and the inner one
 * sets LocalContentAlpha.
 */
package com.jalnevia.example

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * Content runs inside both providers, so any Material text or icon in it reads this color and
 * alpha.
 */
private class DecorationColorAndEmphasisContent(
    private val contentColor: Color,
    private val contentAlpha: Float?,
    private val content: @Composable () -> Unit
) {
    @Composable
    fun Content() {
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
        ) {
            if (contentAlpha != null) {
                CompositionLocalProvider(
                    LocalContentAlpha provides contentAlpha,
                    content = content
                )
            } else {
                // 未指定透明度时使用内容颜色自身的 alpha
                CompositionLocalProvider(
                    LocalContentAlpha provides  contentColor.alpha,
                    content = content
                )
            }
        }
    }
}
