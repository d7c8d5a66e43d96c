/*
 * Holds the import option choices as Compose state and turns them into an ImportResult. The min
 * values read the first three entries of the final scene's aabb. complete pairs the scene and
 * import state from the shared PageData with the move flag and an offset vector built from x, y
 * and z.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.jalnevia.engine.math.Vector3f

class ImportOptionPage(data: PageData): ImportPage(data), ICompleteAble {
    val minX: Float
        get() = data.finalScene.aabb[0]
    val minY: Float
        get() = data.finalScene.aabb[1]
    val minZ: Float
        get() = data.finalScene.aabb[2]

    var isMove = mutableStateOf(false)
    var x = mutableStateOf(0f)
    var y = mutableStateOf(0f)
    var z = mutableStateOf(0f)
    var isSmooth = mutableStateOf(false)

    var isAdd = mutableStateOf(false)

    //file - ifc模型颜色
    var ifcColor = mutableStateOf(Color.Black.toArgb())

    //file - 线数据
    var containLine = mutableStateOf(false)
    var lineNum = mutableStateOf(1)

    //file - 面
    var containFace = mutableStateOf(true)
    var faceNum = mutableStateOf(1)

    /**
     * State values are read when complete is called, so edits made in the UI up to that point are
     * included. For example, x=1, y=2, z=3 gives the offset (1, 2, 3).
     */
    override fun complete(): ImportResult {
        return ImportResult(data.finalScene, data.state, isMove.value, Vector3f(x.value, y.value, z.value))
    }

}
