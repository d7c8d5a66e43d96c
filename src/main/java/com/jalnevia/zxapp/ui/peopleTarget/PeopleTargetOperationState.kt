/*
 * Holds the Compose state behind the people-target tool's operation panel: the selected property
 * and behaviour numbers, the point coordinates, the orientation and whether the point is valid.
 * Tool messages named "point" copy a Vector3f into the coordinate fields and then re-run the
 * validity check. The check reads the room, ramp and stair managers from mainWindowState.domain
 * and stores its result in isPosValid.
 */
package com.jalnevia.zxapp.ui.peopleTarget

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class PeopleTargetOperationState(mainWindowState: MainWindowState) :
    OperationViewState(mainWindowState, ToolType.PeopleTarget) {
    /**
     * 当前选项性能编号
     */
    var selectPropertyNumber: MutableState<Int> = mutableStateOf(0)

    /**
     * 当前选中行为编号
     */
    var selectBehaviourNumber: MutableState<Int> = mutableStateOf(0)

    /*
* 坐标
* */
    var inputX: MutableState<Float> = mutableStateOf(0.toFloat())
    var inputY: MutableState<Float> = mutableStateOf(0.toFloat())
    var inputZ: MutableState<Float> = mutableStateOf(0.toFloat())

    /**
     * 是否可以设置人体朝向
     */
    var canSetOrientation: MutableState<Boolean> = mutableStateOf(false)
    /**
     * 人体朝向
     */
    var orientation: MutableState<Float> = mutableStateOf(0.toFloat())

    /**
     * 当前点坐标是否合法
     */
    var isPosValid: MutableState<Boolean> = mutableStateOf(false)

    override fun reset() {

    }

    /**
     * Only the "point" message changes state; any other name is ignored without error.
     */
    override fun handlerToolMessage(name: String, data: Any) {
        when (name) {
            "point" -> {
                // The cast smart-casts data for the lines below, and throws ClassCastException if
                // data is not a Vector3f.
                data as Vector3f
                inputX.value = data.x
                inputY.value = data.y
                inputZ.value = data.z
                // The vector is rebuilt from the fields just written, so the check sees the new
                // coordinates.
                checkIsPosValid(Vector3f(inputX.value, inputY.value, inputZ.value))
            }

            else -> {}
        }
    }

    /**
     * 检查当前点和已经建立的房间，梯道，楼梯的关系是否合法
     */
    fun checkIsPosValid(pos: Vector3f) {
        var isSameRoom = false
        // Each loop stops at the first match; only whether any entity matches matters, not which
        // one.
        for (e in mainWindowState.domain.roomManager.allRoomEntity) {
            if (e.isPosInRoom3D(pos, 0.001f)) {
                isSameRoom = true
                break
            }
        }
        var sameRamp = false
        for (e in mainWindowState.domain.rampManager.allRampEntity) {
            val verticalOffset = e.getVerticalOffsetByPoint(pos)
            // 梯道和此点算作相同梯道的判断标准： 在梯道区域内，且垂直洋高度差小于0.001
            if (verticalOffset != null && verticalOffset < 0.001f) {
                sameRamp = true
                break
            }
        }
        var sameStair = false
        for (e in mainWindowState.domain.stairManager.allStairEntity) {
            val verticalOffset = e.getVerticalOffsetByPoint(pos)
            // 楼梯和此点算作相同楼梯的判断标准： 在楼梯区域内，且垂直洋高度差小于0.001。
            if (verticalOffset != null && verticalOffset < 0.001f) {
                sameStair = true
                break
            }
        }

        // For example, a point outside every room that is 0.0005 above a stair counts as valid
        // through sameStair.
        isPosValid.value = isSameRoom || sameRamp || sameStair
    }
}
