/*
 * Models a scene-graph node that holds child nodes and a list of components, and keeps a scene's
 * component bookkeeping in step as subtrees are attached or detached. Attaching a child to a node
 * that has a scene runs onStart on the subtree's components and registers them with the scene's
 * init list and queries. Only after that is the scene reference copied down the subtree. Detaching
 * runs onDestroy, notifies the queries and clears the reference. Traversals use a plain list as a
 * queue or a stack and skip the whole subtree of a rejected node. reduceNode groups a list of
 * nodes into a binary tree, halving it along the widest bounding-box axis.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.engine.scene.component.Component
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.bounding.BoundingVolume

class Node(
    var name: String = "",
    private var scene: Scene? = null
) : IDirty {

    var parent: Node? = null

    val children: MutableList<Node> = arrayListOf<Node>()

    val components: MutableList<Component> = ArrayList<Component>()

    override var isDirty: Boolean = false

    var visible = true
        set(value) {
            // Callbacks fire only on a real change, so setting the same value twice runs nothing.
            if (value != field) {

                components.forEach {
                    if (value) {
                        it.onEnable()
                    } else {
                        it.onDisable()
                    }
                }
                // This node's own components were handled just above, so they are filtered out
                // here and each descendant component gets exactly one onEnable or onDisable.
                val components = getAllComponentsIncludeChildren().filter { it.owner != this }

                components.forEach {
                    if (value) {
                        it.onEnable()
                    } else {
                        it.onDisable()
                    }
                }

                // Showing the node makes its own bounds stale; hiding it makes the parent's merged
                // bounds stale, because this node's volume no longer counts.
                if (value) {
                    getComponent<BoundingVolumeComponent>()?.isDirty = true
                }else {
                    parent?.getComponent<BoundingVolumeComponent>()?.isDirty = true
                }
            }
            field = value
        }

    fun reset() {

    }

    var cameraCulling = false

    var batchCulling = false

    /**
     * True whenever any scene reference is set; the overload below checks for one particular
     * scene.
     */
    fun isOnTree(): Boolean = scene != null

    fun isOnTree(checkScene: Scene): Boolean = scene == checkScene

    init {
        // Each node starts with these two components, built through a constructor that takes a
        // Node; adding either again throws in addComponent.
        addComponent<TransformComponent>(this)
        addComponent<BoundingVolumeComponent>(this)
    }

    fun addChild(child: Node) {
        children += child

        child.parent = this

        this.isDirty = true

        // If the parent has no scene, no lifecycle work happens here, and the child's components
        // are left to be started when an ancestor later joins a scene.
        if (isOnTree()) {
            val components = child.getAllComponentsIncludeChildren()
            components.forEach {
                if (it.owner != this) {

                    if (!it.inited) {
                        Component.setOfInit += it
                    }

                    if (it.isDirty) {
                        Component.setOfDirty += it
                    }

                    // onStart runs before the subtree's scene is assigned below, so during this
                    // call those nodes still report isOnTree() as false.
                    it.onStart()

                    scene?.let {scene->
                        scene.allComponentToInit += it

                        scene.allComponentQueries.forEach { query ->
                            query.handleComponentAdd(it)
                        }
                    }

                }
            }
            child.scene = this.scene
            // The depth-first visit includes child itself, so every node in the subtree gets this
            // node's scene.
            child.visitNodeDepthFirst { curNode ->
                curNode.scene = scene
            }
        }
    }

    fun addChild(block: () -> Node) {
        addChild(block())
    }

    fun removeChild(child: Node) {

        child.parent = null

        children -= child

        this.isDirty = true

        // The bounds are marked stale because the removed subtree no longer contributes to this
        // node's volume.
        getComponent<BoundingVolumeComponent>()?.isDirty = true

        child.markBatchDead()

        // Components of the whole removed subtree get onDestroy and query removal, and afterwards
        // its scene references are cleared.
        if (isOnTree()) {
            val components = child.getAllComponentsIncludeChildren()
            components.forEach {
                if (it.owner != this) {
                    it.onDestroy()

                    scene?.let {scene->
                        scene.allComponentQueries.forEach { query ->
                            query.handleComponentRemove(it, it.owner)
                        }
                    }
                }
            }
            child.scene = null
            child.visitNodeDepthFirst { curNode ->
                curNode.scene = null
            }
        }

    }

    fun removeFromParent() {
        // Marks the whole subtree before detaching, then marks this node again afterwards.
        this.visitNodeDepthFirst { it.markBatchDead() }
        parent?.removeChild(this)
        this.markBatchDead()
    }

    fun clearAllChildren() {

        if (isOnTree()) {
            children.forEach {
                val components = it.getAllComponentsIncludeChildren()
                components.forEach {
                    if (it.owner != this) {
                        it.onDestroy()

                        scene?.let {scene->
                            scene.allComponentQueries.forEach { query ->
                                query.handleComponentRemove(it, it.owner)
                            }
                        }
                    }
                }
            }
        }

        // The visit includes this node, so it is skipped when links are cleared. Every descendant,
        // not only direct children, loses its parent and scene, while the descendants' own child
        // lists stay as they are.
        this.visitNodeDepthFirst {
            if (it != this) {
                it.parent = null
                it.scene = null
            }
            it.markBatchDead()
        }
        children.clear()
        this.isDirty = true

        getComponent<BoundingVolumeComponent>()?.isDirty = true
    }



    fun findFirstChild(name: String): Node? =
        children.firstOrNull { it.name == name }

    fun findFirstChild(predicate: (Node) -> Boolean): Node? =
        children.firstOrNull(predicate)

    fun findChildren(predicate: (Node) -> Boolean): List<Node> =
        children.filter(predicate)

    /**
     * Breadth-first, level by level. The result excludes this node, and an empty list means it has
     * no children.
     */
    fun getAllChildren(): List<Node> {
        val list = arrayListOf<Node>()
        val queue = arrayListOf<Node>()
        queue += this
        while (queue.isNotEmpty()) {
            val node = queue.removeFirst()
            if (node.children.isNotEmpty()) {
                queue += node.children
                list += node.children
            }
        }
        return list
    }

    fun markBatchDirty() {

    }

    fun markBatchDead() {

    }

    fun markBatchVisibleChange() {

    }

    /**
     * A node the condition rejects is neither passed to block nor expanded, so its whole subtree
     * is skipped.
     */
    fun visitNodeBreathFirst(
        condition: IVisitCondition? = null,
        block: (Node) -> Unit
    ) {
        val nodes = arrayListOf<Node>()
        nodes += this
        while (nodes.isNotEmpty()) {
            val node = nodes.removeFirst()

            if (condition == null) {
                block(node)
            } else if (condition.accept(node)) {
                block(node)
            } else {
                continue
            }

            if (node.children.isNotEmpty()) {
                nodes += node.children
            }
        }
    }

    /**
     * Pre-order with the list used as a stack. Children are pushed in order and popped from the
     * end, so for children [A, B] B's subtree is visited before A's.
     */
    fun visitNodeDepthFirst(
        condition: IVisitCondition? = null,
        onAccept: (Node) -> Unit
    ) {
        val nodes = arrayListOf<Node>()
        nodes += this
        while (nodes.isNotEmpty()) {
            val node = nodes.removeLastOrNull() ?: break

            if (condition == null) {
                onAccept(node)
            } else if (condition.accept(node)) {
                onAccept(node)
            } else {
                continue
            }

            if (node.children.isNotEmpty()) {
                nodes += node.children
            }
        }
    }

    fun addComponent(component: Component) {

        // Duplicates are matched by exact runtime class, so a subclass of a component already
        // present can still be added.
        if (
            components.any {
                it.javaClass == component.javaClass
            }
        ) {
            throw IllegalArgumentException("${component::class} already exist in this Node!")
        }

        components += component
        if (isOnTree()) {
            // On a tree the component starts right away. Otherwise it waits until addChild
            // attaches this node under a scene.
            component.onStart()

            scene?.let {
                it.allComponentToInit += component

                it.allComponentQueries.forEach { query ->
                    query.handleComponentAdd(component)
                }
            }
        }

        isDirty = true
    }

    // Instantiates T through its declared constructor matching the runtime classes of params
    inline fun <reified T : Component> addComponent(vararg params: Any): T {
        val clz = T::class.java
        // Parameter types come from the arguments' runtime classes, so a declared constructor must
        // match them exactly; init passes this, which matches a constructor taking Node.
        val constructor = clz.getDeclaredConstructor(*params.map { it.javaClass }.toTypedArray())
        constructor.isAccessible = true
        val component = constructor.newInstance(*params)

        addComponent(component)

        return component
    }

    fun removeComponent(component: Component) {
        this.components -= component
        if (isOnTree()) {

            component.onDestroy()

            scene?.let {
                it.allComponentQueries.forEach { query ->
                    query.handleComponentRemove(component, this)

                }
            }
        }

        this.isDirty = true
    }

    inline fun <reified T : Component> removeComponent() {
        // Removes only the first component that is a T, and does nothing when there is none.
        components.firstOrNull { it is T }?.let { removeComponent(it) }
    }

    inline fun <reified T : Component> hasComponent(): Boolean = components.any { it is T }

    inline fun <reified T : Component> getComponent(): T? = components.firstOrNull { it is T } as? T

    // Skips nodes that are culled
    val defaultCondition: IVisitCondition = object : IVisitCondition {
        // Used with getComponentsIncludeChildren to drop hidden or culled nodes together with all
        // their descendants.
        override fun accept(node: Node): Boolean = !node.needCull()
    }

    inline fun <reified T : Component> getComponentsIncludeChildren(excludeCullingNode: Boolean = false): List<T> =
        getComponentsIncludeChildren<T>(if (excludeCullingNode) defaultCondition else null)

    inline fun <reified T : Component> getComponentsIncludeChildren(condition: IVisitCondition?): List<T> = arrayListOf<T>()
        .also { list ->
            visitNodeDepthFirst(condition) { node ->
                node.components.forEach {
                    if (it is T) {
                        list += it
                    }
                }
            }
        }

    /**
     * Includes this node's own components first, then every descendant's, in depth-first order.
     */
    inline fun getAllComponentsIncludeChildren(): List<Component> = arrayListOf<Component>()
        .also { list -> visitNodeDepthFirst { node -> list += node.components } }

    /**
     * Allows writing someNode { addChild(...) } with the node as receiver.
     */
    operator fun invoke(block: Node.() -> Unit) = block()

    /**
     * Nearest ancestor first, root last; empty for a node without a parent.
     */
    fun getParents(): List<Node> {
        val list = arrayListOf<Node>()
        var parent = this.parent
        while (parent != null) {
            list += parent
            parent = parent.parent
        }
        return list
    }

    override fun updateData() {
        // Only dirty components recompute, and the node's flag is cleared afterwards.
        components.forEach {
            if (it.isDirty) {
                it.updateData()
            }
        }
        isDirty = false
    }

    override fun toString(): String {
        return "node name=$name"
    }

    fun needCull(): Boolean {
        return !visible || cameraCulling || batchCulling
    }

}

/**
 * Builds a node without a scene, so children added inside block trigger no lifecycle callbacks.
 */
fun node(name: String = "", block: Node.() -> Unit): Node {
    val node = Node(name)
    node.block()
    return node
}

fun List<Node>.reduceNode(): Node {
    return when (size) {
        0 -> {
            throw IllegalArgumentException("list can not be empty!!!")
        }
        1 -> {
            this[0]
        }
        else -> {
            // mergeVolume folds in each node's volume, starting from null; a node with no bounding
            // component contributes null.
            var boundingVolume = fold(null as BoundingVolume?) { volume, node ->
                BoundingVolume.mergeVolume(
                    volume,
                    node.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()?.boundingVolume
                )
            }
            val sortedList: List<Node> = when (val volume = boundingVolume) {
                is BoundingBox -> {
                    // split along the axis where the merged box is largest
                    val max = (0..2).maxByOrNull {
                        volume.aabb.max.minus(volume.aabb.min)[it]
                    }
                    sortedBy {
                        it.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()!!
                            .run {
                                if (isValid()) {
                                    center()!![max!!]
                                } else {
                                    // Float ordering puts NaN after every number, so nodes with
                                    // invalid volumes end up at the end of the sorted list.
                                    Float.NaN
                                }
                            }
                    }
                }
                else -> {
                    this
                }
            }
            // For 5 nodes, part1 takes indices 0..1 and part2 takes 2..4; each half is reduced
            // recursively until single nodes remain.
            val part1 = sortedList.subList(0, sortedList.size / 2)
            val part2 = sortedList.subList(sortedList.size / 2, sortedList.size)
            // The new grouping node has no scene, so addChild only links the halves and fires no
            // component callbacks.
            Node().apply {
                addChild(part1.reduceNode())
                addChild(part2.reduceNode())
                boundingVolume = children.fold(null as BoundingVolume?) { volume, node ->
                    BoundingVolume.mergeVolume(
                        volume,
                        node.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()?.boundingVolume
                    )
                }
                components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()?.run {
                    // The local merged volume shadows the component's property on the right-hand
                    // side, so the group's volume becomes the merge of its two children.
                    this.boundingVolume = boundingVolume
                }
            }
        }
    }
}
