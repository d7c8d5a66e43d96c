/*
 * Previews a tool operation on a set of scene nodes by hiding each source node and drawing preview
 * clones under the owning node. The first mesh update that has a translation or a UI transform
 * runs createUnits, which builds one ToolData per usable source node. updateToMode then adds or
 * removes the original shape and the copy clones according to toolMode and duplicateNum.
 * handlerNodeMap ties each PreviewModelHandler to its child node, whose ToolControlComponent holds
 * the transform pushed by setWorldTransform and read back by result.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.node
import com.jalnevia.zxapp.graphic.control.operation.ToolMode
import com.jalnevia.zxapp.graphic.transform.IDof
import com.jalnevia.zxapp.graphic.transform.NoModifiedTransformAdapter
import com.jalnevia.zxapp.graphic.transform.TransformUnit
import com.jalnevia.zxapp.graphic.transform.getDOF
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent

abstract class ToolPreviewBase(protected val sourceNodes: List<Node>, node: Node) :
    StepAblePreviewComponent(node) {

    abstract fun isTranslateAble(): Boolean
    /**
     * Assigning the current mode does nothing; any real change rebuilds the shape set and redraws.
     */
    var toolMode = ToolMode.Move
        set(value) {
            if (field != value) {
                field = value
                updateToMode()
                updateMesh()
            }
        }

    protected abstract fun translatePolygon()
    protected val toolDataList = mutableListOf<ToolData>()
    /**
     * Counts the control plus duplicateNum - 1 copies in Copy mode; zero or negative values are
     * ignored, and outside Copy mode the new count is used at the next switch to Copy.
     */
    var duplicateNum: Int = 1
        set(value) {
            if (field != value) {
                if (value > 0) {
                    field = value
                    if (toolMode == ToolMode.Copy) {
                        updateToMode()
                        updateMesh()
                    }
                }
            }
        }
    /**
     * Set once createUnits has filled toolDataList; clearComponent resets it so the next update
     * rebuilds the units.
     */
    private var initUnit = false
    private val uiTransform = Matrix4f()
    /**
     * True from setUITransform until clearUIState or clearComponent; it makes realUpdateMesh apply
     * uiTransform and makes the preview finishable.
     */
    private var accessUI = false

    protected abstract fun getToolDrawable(): List<Drawable>

    /**
     * Recomputed on every read from the adapters of the current entries.
     */
    protected val DOF: IDof
        get() = getDOF(toolDataList.map { it.sourceAdapter })


    val finishable: Boolean
        get() = isTranslateAble() || accessUI


    private fun controlToolControlComponent(
        shape: PreviewModelHandler,
        block: (ToolControlComponent) -> Unit,
    ) {
        // Does nothing when the handler has no mapped node or the node has no
        // ToolControlComponent.
        findModelShapeNode(shape)?.components?.filterIsInstance<ToolControlComponent>()?.firstOrNull()?.let(block)
    }

    protected fun setWorldTransform(worldTransform: Matrix4f) {
        toolDataList.forEach {
            controlToolControlComponent(it.control) { component ->
                component.setWorldTransform(worldTransform)
            }
            // Copies are driven in every mode except Move; for example, with duplicateNum 3 the
            // control gets W and the two copies get W·W and W·W·W.
            if (toolMode != ToolMode.Move) {
                // Each copy gets the transform applied one more time than the previous one
                val matrix4f = worldTransform.clone()
                it.copyList.forEach { handler ->
                    controlToolControlComponent(handler) { component ->
                        component.setWorldTransform(matrix4f.multLocal(worldTransform))
                    }
                }
            }
        }
    }

    fun clearUIState() {
        if (accessUI) {
            accessUI = false
            setWorldTransform(Matrix4f())
        }
    }

    fun setUITransform(transform: Matrix4f) {
        // Values are copied into the held matrix, so the caller may reuse its own matrix
        // afterwards.
        uiTransform.set(transform)
        accessUI = true
        updateMesh()
    }

    override fun realUpdateMesh(): List<Drawable> {

        // Units are built only once there is something to show.
        if (isTranslateAble() || accessUI) {
            createUnits()
        }
        if (isTranslateAble()) translatePolygon()
        if (accessUI) {
            setWorldTransform(uiTransform)
        }

        return getToolDrawable()
    }


    override fun apply(): Boolean {

        // The mesh is rebuilt only when the base class reports a successful step.
        if (super.apply()) {
            updateMesh()
            return true
        }
        return false

    }

    override fun unApply(): Boolean {
        if (super.unApply()) {
            updateMesh()
            return true
        }
        return false
    }

    fun delete() {

    }


    /**
     * Removes every preview node and resets state so the next update rebuilds from sourceNodes;
     * source nodes stay hidden until restoreEditNode.
     */
    fun clearComponent() {
        toolDataList.forEach {
            removeModelShape(it.control)
            removeModelShape(it.target.model)
            it.copyList.forEach(::removeModelShape)
        }
        accessUI = false
        toolDataList.clear()
        clearPoints()
        initUnit = false
    }

    private fun resetEditNode() {

    }


    /**
     * Only source nodes that got a ToolData entry were hidden, and only those become visible
     * again, so call this before clearComponent empties the list.
     */
    fun restoreEditNode() {
        resetEditNode()
        toolDataList.forEach {
            it.sourceNode.visible = true
        }
    }


    /**
     * Built anew on each read; in Copy mode each source yields its copies first and the control
     * last, otherwise only the control.
     */
    val result: List<ToolPreviewResult> get() {
        val collection = mutableListOf<ToolPreviewResult>()
        toolDataList.forEach {
            val list = mutableListOf<ToolPreviewResult>()
            val list1: List<PreviewModelHandler> = if (toolMode == ToolMode.Copy) {
                it.copyList + it.control
            } else listOf(it.control)
            // With a non-identity start transform T, the second Transform is T pre-multiplied by
            // inverse(T)·applyTransform; with an identity start it is just applyTransform.
            val matrix4f = if (it.target.transform.isIdentity())
                Matrix4f()
            else it.target.transform.toTransformMatrix().invertLocal()
            list1.forEach { handler ->
                controlToolControlComponent(handler) { component ->
                    val applyTransform = component.applyTransform
                    val transform = if (it.target.transform.isIdentity()) {
                        Transform(applyTransform)
                    } else {
                        it.target.transform.clone().apply {
                            preMulti(matrix4f.mult(applyTransform))
                        }
                    }
                    list.add(
                        ToolPreviewResult(
                            it.sourceNode, Transform(applyTransform), transform
                        )
                    )
                }
            }
            val map = list
            collection.addAll(map)
        }
        return collection
    }


    private fun createUnits() {
        // Source nodes lacking either a ModelShapeComponent shape or a TransformComponent world
        // matrix are skipped and stay visible.
        if (!initUnit) {
            sourceNodes.forEach {
                val shape = it.components.filterIsInstance<ModelShapeComponent>()
                    .firstOrNull()?.modelShape
                val transform =
                    it.components.filterIsInstance<TransformComponent>().firstOrNull()
                        ?.matrixWorldSpace?.let { t -> Transform(t) }
                if (shape != null && transform != null) {
                    it.visible = false
                    val handler = PreviewModelHandler(shape)
                    val unit = TransformUnit(handler, transform.clone())
                    val adapter = NoModifiedTransformAdapter()
                    // The clone becomes the control that the tool moves, while unit.model stays as
                    // the original that Copy mode shows in place.
                    val handler1 = unit.model.clone()
                    parseDataToNode(handler1, unit.transform)
                    toolDataList.add(ToolData(it, unit, adapter, handler1))
                }
            }
            updateToMode()
            initUnit = true

        }
    }

    private fun updateToMode() {
        if (toolMode == ToolMode.Copy) {
            resetEditNode()
        }
        toolDataList.forEach {
            val target = it.target
            when (toolMode) {
                ToolMode.Copy -> {

                    // In Copy mode the original shape is shown at its start transform beside the
                    // moved control.
                    if (findModelShapeNode(target.model) == null) {
                        parseDataToNode(target.model, target.transform)
                    }

                    // Trims or grows copyList to duplicateNum - 1; for example, going from 4 to 2
                    // removes two copies, and each added copy starts at the unit's start
                    // transform.
                    while (it.copyList.size > duplicateNum - 1) {
                        val o = it.copyList.removeLast()
                        removeModelShape(o)
                    }

                    var i2 = duplicateNum - 1 - it.copyList.size

                    while (i2 > 0) {
                        i2--
                        val handler = target.model.clone()
                        parseDataToNode(handler, target.transform)
                        it.copyList.add(handler)
                    }

                }

                // Move mode shows only the control, so the original and all copies are removed.
                ToolMode.Move -> {
                    removeModelShape(target.model)
                    it.copyList.forEach(::removeModelShape)
                    it.copyList.clear()
                }

                else -> {}
            }
        }

    }


    /**
     * The non-null lookup relies on addModelShape having just mapped this handler.
     */
    private fun parseDataToNode(handler: PreviewModelHandler, transform: Transform) {
        addModelShape(handler)
        val node = findModelShapeNode(handler)!!
        node.addComponent(ToolControlComponent(transform.toTransformMatrix(), node))
    }

    /**
     * Replaces the drawables of the node's first GeomComponent with the handler's; throws when the
     * node has none.
     */
    private fun refreshDrawable(handler: PreviewModelHandler, target: Node) {
        target.components.filterIsInstance<GeomComponent>().firstOrNull()?.let {
            it.clear()
            it.addDrawable(handler.drawables)
        } ?: throw Exception("在refreshDrawable刷新数据前保证target下有GeomComponent")
    }

    protected fun addModelShape(handler: PreviewModelHandler) {

        // The GeomComponent is added before refreshDrawable, which requires it.
        handlerNodeMap[handler] = node { val nd = this
            nd.addComponent(GeomComponent(nd))
            owner.addChild(nd)
            refreshDrawable(handler, nd)

        }
    }

    protected fun removeModelShape(handler: PreviewModelHandler) {
        // Detaches the node as it leaves the map; unknown handlers are ignored.
        handlerNodeMap.remove(handler)?.removeFromParent()
    }


    protected fun findModelShapeNode(handler: PreviewModelHandler): Node? {
        return handlerNodeMap[handler]
    }

    private val handlerNodeMap = mutableMapOf<PreviewModelHandler, Node>()


}
