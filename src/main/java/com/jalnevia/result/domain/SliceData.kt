/*
 * Holds one time step of slice data as a 3D texture. dataProvider is called with null once during
 * construction to fill the texture and must return non-null.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.scene.drawable.Texture3D
import com.jalnevia.engine.util.RSFloatBuffer

class SliceData(
    val width: Int,
    val height: Int,
    val depth: Int,
    val dataProvider: (RSFloatBuffer?) -> RSFloatBuffer?,
) {
    val texture3D: Texture3D = Texture3D().also {
        it.setupData(
            width = width,
            height = height,
            depth = depth,
            data = dataProvider(null)!!,
        )
    }
}
