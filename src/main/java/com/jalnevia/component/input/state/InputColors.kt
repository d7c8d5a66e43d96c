/*
 * Supplies each input colour as Compose State, chosen from the enabled, error, focus and
 * interaction state, so a field reads them during composition and recomposes when they change.
 */
package com.jalnevia.component.input.state

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Stable
interface InputColors {
    @Composable
    fun unitColor(enabled:Boolean,isError:Boolean,interactionSource: InteractionSource):State<Color>
    @Composable
    fun indicatorColor(enabled:Boolean,isError:Boolean,focused:Boolean,interactionSource: InteractionSource):State<Color>
    @Composable
    fun backgroundColor(enabled:Boolean,isError:Boolean):State<Color>
    @Composable
    fun textColor(enabled:Boolean,isError:Boolean):State<Color>
    @Composable
    fun placeholderColor(enabled:Boolean):State<Color>
    @Composable
    fun labelColor(enabled:Boolean,isError:Boolean,interactionSource: InteractionSource):State<Color>
    @Composable
    fun leadingIconColor(enabled:Boolean,isError:Boolean):State<Color>
    @Composable
    fun trailingIconColor(enabled:Boolean,isError:Boolean):State<Color>
    /**
     * Overload of indicatorColor without the focused flag; implementations must supply both, since
     * each is abstract.
     */
    @Composable
    fun indicatorColor(enabled:Boolean,isError:Boolean,interactionSource: InteractionSource):State<Color>
    /**
     * The cursor colour depends only on isError, not on the enabled or interaction state.
     */
    @Composable
    fun cursorColor(isError:Boolean):State<Color>

}
