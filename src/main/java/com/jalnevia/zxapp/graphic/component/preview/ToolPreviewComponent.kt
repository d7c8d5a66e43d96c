/*
 * Finds where a ray leaves an axis-aligned rectangle. It also builds named preview nodes, each
 * carrying the move, rotate or mirror tool preview component bound to that node.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.node
import kotlin.math.abs

// Point where the ray from lineStart along lineDirection leaves the rectangle
internal fun lineIntersectRect(
    lineStart: Vector2f,
    lineDirection: Vector2f,
    rectOrigin: Vector2f,
    rectSize: Vector2f,
    outPosition: Vector2f,
): Vector2f {
    val vector2f = Vector2f(rectOrigin)
    val vector2f1 = rectOrigin.add(rectSize)
    // Normalizes the caller's vector in place, so the distances below are lengths along the ray.
    lineDirection.normalizeLocal()
    val vector2f3 = Vector2f(lineStart)
    val list = mutableListOf<Float>()
    // Each non-degenerate axis adds distances to both boundary lines; for example, start (1,1),
    // direction (1,0) and a rectangle at (0,0) of size (4,2) give -1 and 3, so the result is
    // (4,1).
    if (abs(lineDirection.x) > 1e-06f) {
        list.add((vector2f.x - vector2f3.x) / lineDirection.x)
        list.add((vector2f1.x - vector2f3.x) / lineDirection.x)
    }
    if (abs(lineDirection.y) > 1e-06f) {
        list.add((vector2f.y - vector2f3.y) / lineDirection.y)
        list.add((vector2f1.y - vector2f3.y) / lineDirection.y)
    }

    if (list.isEmpty()) {
        throw Exception("lineDirection can't be ZERO")
    } else {
        // The nearest non-negative distance wins; if all are negative, the one closest to zero is
        // used.
        val list1 = list.filter { it >= 0.0f }
        val list2 = list.filter { it < 0.0f }
        outPosition.set(
            vector2f3.add(lineDirection.mult(if (list1.isNotEmpty()) list1.min() else list2.max())),
        )
    }
    return outPosition
}

fun createMoveToolPreview(sourceNodes: List<Node>): Node = node("MoveToolPreview") { val node = this
    val component = MoveToolPreviewComponent(sourceNodes, node)
    node.addComponent(component)
}

fun createRotateToolPreview(sourceNodes: List<Node>): Node = node("RotateToolPreview") { val node = this
    node.addComponent(RotateToolPreviewComponent(sourceNodes, node))
}


fun createMirrorToolPreview(sourceNodes: List<Node>): Node = node("MirrorToolPreview") { val node = this
    node.addComponent(MirrorToolPreviewComponent(sourceNodes, node))
}
