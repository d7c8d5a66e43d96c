/*
 * Fixes the scene mode to NEW; being final, no creating tool can change it.
 */
package com.jalnevia.zxapp.graphic.control.operation

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.zxapp.graphic.SceneMode

@StabilityInferred(parameters = 1)
abstract class CreatingOperationController : OperationController() {
    final override val sceneMode: SceneMode = SceneMode.NEW
}
