package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.component.BoundingVolumeComponent

/**
 * Builds a Node and runs the block with it as receiver, so children and components can be added
 * inline.
 */
fun node(name: String = "", block: Node.() -> Unit): Node {
    val node = Node(name)
    node.block()
    return node
}

/**
 * Recursively builds a binary tree over this list; every call splits the list in half, so depth
 * grows with log2 of size.
 */
fun List<Node>.reduceNode(): Node {
    return when (size) {
        0 -> {
            throw IllegalArgumentException("list can not be empty!!!")
        }
        1 -> {
            this[0]
        }
        else -> {
            // Merged volume of all nodes; nodes without a BoundingVolumeComponent contribute null
            // to the merge.
            var boundingVolume = fold(null as BoundingVolume?) { volume, node ->
                BoundingVolume.mergeVolume(
                    volume,
                    node.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()?.boundingVolume
                )
            }
            // Only a box merge is sorted; any other merged volume keeps the list order for the
            // split.
            val sortedList: List<Node> = when (val volume = boundingVolume) {
                is BoundingBox -> {
                    // split along the axis where the merged box is largest
                    val max = (0..2).maxByOrNull {
                        volume.aabb.max.minus(volume.aabb.min)[it]
                    }
                    // Nodes with invalid volumes sort by NaN, so their place in the order is not
                    // meaningful.
                    sortedBy {
                        // Every node in the list must carry a BoundingVolumeComponent here, or
                        // this throws.
                        it.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()!!
                            .run {
                                if (isValid()) {
                                    center()!![max!!]
                                } else {
                                    Float.NaN
                                }
                            }
                    }
                }
                else -> {
                    this
                }
            }
            // Odd sizes put the extra node in part2, e.g. 5 nodes split into 2 and 3.
            val part1 = sortedList.subList(0, sortedList.size / 2)
            val part2 = sortedList.subList(sortedList.size / 2, sortedList.size)
            Node().apply {
                addChild(part1.reduceNode())
                addChild(part2.reduceNode())
                // Recomputed from the two new children so the parent volume covers both halves.
                boundingVolume = children.fold(null as BoundingVolume?) { volume, node ->
                    BoundingVolume.mergeVolume(
                        volume,
                        node.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()?.boundingVolume
                    )
                }
                components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()?.run {
                    this.boundingVolume = boundingVolume
                }
            }
        }
    }
}
