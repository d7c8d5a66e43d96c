/*
 * Holds an editable color as four channel values in Compose state, seeded from the given color.
 * Each channel setter updates its state, then replaces color with a copy that changes only that
 * channel.
 */
package com.jalnevia.component.selector.color.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Only the channel values are Compose state. Assigning color directly leaves the four channel
 * states unchanged.
 */
public class ClassicState internal constructor(public var color: Color) {
  private val _red: MutableState<Float> = mutableStateOf(color.red)

  private val _green: MutableState<Float> = mutableStateOf(color.green)

  private val _blue: MutableState<Float> = mutableStateOf(color.blue)

  private val _alpha: MutableState<Float> = mutableStateOf(color.alpha)

  public var red: Float
    get() = _red.value
    set(value) {
      _red.value = value
      color = color.copy(red = value)
    }

  public var green: Float
    get() = _green.value
    set(value) {
      _green.value = value
      color = color.copy(green = value)
    }

  public var blue: Float
    get() = _blue.value
    set(value) {
      _blue.value = value
      color = color.copy(blue = value)
    }

  public var alpha: Float
    get() = _alpha.value
    set(value) {
      _alpha.value = value
      color = color.copy(alpha = value)
    }
}
