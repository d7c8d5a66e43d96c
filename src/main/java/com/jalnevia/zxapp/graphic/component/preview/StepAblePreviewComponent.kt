/*
 * Keeps the committed points of a point-by-point preview alongside the inherited pending
 * controlPoint. apply moves the pending point into the list, and unApply drops the last committed
 * point. rawPoints lists the committed points followed by any pending one, ready for drawing.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node

/**
 * 这里是包含了step by step 的预览组件，即支持点点预览<br></br>
 */
abstract class StepAblePreviewComponent(node: Node) : PreviewComponent(node), StepAble {
    private val _rawPoints = mutableListOf<Vector3f>()

    protected val applyPointNum: Int
        get() = _rawPoints.size

    protected val rawPointNum: Int
        get() {
            val control = controlPoint
            return if (control != null) {
                _rawPoints.size + 1
            } else {
                _rawPoints.size
            }
        }

    protected val rawPoints: List<Vector3f>
        get() {
            val control = controlPoint
            return if (control != null) {
                // Builds a new list with the pending point at its end; when there is no pending
                // point, the backing list itself is returned.
                _rawPoints + control
            } else {
                _rawPoints
            }
        }


    override fun apply(): Boolean {
        val control = controlPoint
        return if (control != null) {
            _rawPoints.add(control)
            controlPoint = null
            true
        } else {
            false
        }
    }

    override fun unApply(): Boolean {
        // Returns false when nothing is committed; the pending point is left alone and no redraw
        // happens here.
        return (_rawPoints.removeLastOrNull() != null)
    }

    protected fun clearPoints() {
        controlPoint = null
        _rawPoints.clear()
        updateMesh()
    }

}
