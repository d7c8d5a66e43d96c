// Another, bare version of class People (src/main/java/.../model/entity/geometry/People.kt) holding a
// figure's scene state in Compose state; the tree uses the People model shape in src/main/java. Kept
// here with its lines unchanged; no build compiles this folder.
package com.jalnevia.zxapp.model.entity.geometry

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.intersect.Collider
import com.jalnevia.instancing.GPUInstancingManager

/**
 * Holds observable scene state for one figure; every property is Compose snapshot state, so reads
 * inside composition recompose on writes.
 */
class People {
    data class HandleCtrl(
        val handle: GPUInstancingManager.InstanceHandle,
        val baseMatrix: Matrix4f
    )

    data class ColliderCtrl(
        val collider: Collider
    )

    /**
     * Only reassigning location notifies observers; changing fields inside the held vector is not
     * tracked.
     */
    var location: Vector3f by mutableStateOf(Vector3f(0f))
    var color: Color by mutableStateOf(Color.White)
    var model3D: String by mutableStateOf("")
    /**
     * customOrientation is kept separately from orientation; useCustomOrientation holds the flag
     * that chooses between them.
     */
    var customOrientation: Float by mutableStateOf(0f)
    var orientation: Float by mutableStateOf(0f)
    var visible: Boolean by mutableStateOf(true)
    var useCustomOrientation: Boolean by mutableStateOf(false)

    /**
     * Each scope pair starts at zero for both min and max, so the range is empty until set.
     */
    var xScopeMin by mutableFloatStateOf(0f)
    var xScopeMax by mutableFloatStateOf(0f)

    var yScopeMin by mutableFloatStateOf(0f)
    var yScopeMax by mutableFloatStateOf(0f)

    var zScopeMin by mutableFloatStateOf(0f)
    var zScopeMax by mutableFloatStateOf(0f)
}
