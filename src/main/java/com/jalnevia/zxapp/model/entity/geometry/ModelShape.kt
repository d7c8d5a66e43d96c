/*
 * Abstract solid entity that owns a Body, builds coloured face and edge drawables from it, and
 * hands the list matching its state and renderer type to its scene node's geometry component.
 * Setting state rebuilds that state's drawables and then calls updateGeomComponent, which clears
 * the component and re-adds drawableList. Enabled and visible together decide node visibility: the
 * setters only fire an event, and updateNodeVisible applies the value. The deserializer keeps the
 * loaded transform in serializeMat until setSerializeMatrixToNode copies it onto the node.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Loop
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.graphic.engine.component.ZXGeomComponent
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.magnet.ModelShapeMagneticComponent
import com.jalnevia.zxapp.graphic.util.toDrawable
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.IEnableEntity
import com.jalnevia.zxapp.model.entity.IVisibleEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItemState
import com.jalnevia.zxapp.utils.clearAndAddAll

/**
 * The information of solid
 */
abstract class ModelShape :
    BaseEntity, IEnableEntity, IVisibleEntity, IModelShape, IModelShapeRender {
    private val faceColor: ColorRGBA = ColorRGBA(1f, 0.8f, 0.4f, 1f)

    private val wireframeColor: ColorRGBA = ColorRGBA.black

    protected val wireframeDrawableList = mutableListOf<Drawable>()

    protected val solidDrawableList = mutableListOf<Drawable>()


    protected val solidWireframeDrawableList = mutableListOf<Drawable>()

    protected val realDrawableList = mutableListOf<Drawable>()

    protected val realWireframeDrawableList = mutableListOf<Drawable>()

    protected val multiSelectDrawableList = mutableListOf<Drawable>()

    var rendererType = RendererType.SolidWireframe

    /**
     * Built once while the base class initialises; every other member reaches the scene through
     * this node.
     */
    val node: Node = createNode()

    override val enabledChangeable: Boolean = true

    override var enabled: Boolean = true
        set(value) {
            field = value
            // The node is not changed here; the event fires only when enabled && visible differs
            // from what the node currently shows.
            if (node.visible != (enabled && visible)) {
                notifyEvent("onModelShapeNodeVisibleChange", "modelShape" to this)
            }
        }

    override val visibleChangeable: Boolean = true

    override var visible: Boolean = true
        set(value) {
            // Floors are opened only on a real hidden-to-visible change of a shape whose needSplit
            // is true.
            if (field != value && value && needSplit) {
                domain.floorManager.openAllFloor()
            }
            field = value
            if (node.visible != (enabled && visible)) {
                notifyEvent("onModelShapeNodeVisibleChange", "modelShape" to this)
            }
        }

    lateinit var body: Body

    lateinit var listOfEditItems: List<EditItem>

    var state: ModelShapeState = ModelShapeState.Normal
        set(value) {
            // Drawables are rebuilt only on an actual change, but the field write and
            // updateGeomComponent run on every assignment, so re-assigning the same state
            // re-pushes the existing lists.
            if (field != value) {
                when (value) {
                    ModelShapeState.Normal -> {
                        generateDrawable()
                    }
                    ModelShapeState.Select -> {
                        // listOfEditItems is lateinit, so drawableList in Select state depends on
                        // this path or regenerateDrawable having filled it.
                        listOfEditItems = getEditItems()
                        updateEditItemDrawable()
                    }
                    ModelShapeState.MultiSelect -> {
                        generateMultiSelectDrawable()
                    }
                }
            }
            field = value
            updateGeomComponent()
        }

    constructor(domain: Domain) : super(domain) {
        // Assigning through the setters fires the visibility event if the new node's visibility
        // differs.
        visible = true
        enabled = true
    }

    /**
     * Only the two flags are copied here; everything else goes to the base constructor.
     */
    constructor(shape: ModelShape) : super(shape) {
        visible = shape.visible
        enabled = shape.enabled
    }

    /**
     * Scratch matrix shared by serializer and deserializer; after deserializing it holds the
     * loaded transform.
     */
    private val serializeMat = Matrix4f().also { it.loadIdentity() }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("isVisible", visible)
        writer.write("enabled", enabled)
        // Reset first so a node without a TransformComponent writes the identity matrix.
        serializeMat.loadIdentity()
        node.components.firstOrNull { it is TransformComponent }?.let {
            (it as TransformComponent).transform.toTransformMatrix(serializeMat)
        }
        val mat = FloatArray(16)
        serializeMat.get(mat)
        writer.write("nodeTransform", mat)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        visible = reader.read("isVisible", true)
        enabled = reader.read("enabled", true)
        serializeMat.loadIdentity()
        // The identity matrix as 16 floats serves as the default when "nodeTransform" is absent.
        val defaultMat = FloatArray(16)
        serializeMat.get(defaultMat)
        val mat = reader.read("nodeTransform", defaultMat)
        // Only stored; setSerializeMatrixToNode must be called to apply it to the node.
        serializeMat.set(mat)
    }

    fun setSerializeMatrixToNode() {
        node.components.firstOrNull { it is TransformComponent }?.let {
            (it as TransformComponent).fromMatrix(serializeMat)
        }
    }

    /**
     * Does the same per-state rebuild as the state setter but does not call updateGeomComponent,
     * so the node keeps its old drawables until that is called.
     */
    protected fun regenerateDrawable() {
        when (state) {
            ModelShapeState.Normal -> generateDrawable()
            ModelShapeState.Select -> {
                listOfEditItems = getEditItems()
                updateEditItemDrawable()
            }
            ModelShapeState.MultiSelect -> generateMultiSelectDrawable()
        }
    }

    fun updateNodeVisible() {
        node.visible = enabled && visible
        node.markBatchVisibleChange()
    }

    protected open fun createNode(): Node {
        return com.jalnevia.engine.scene.node {
            addComponent(ZXGeomComponent(this, needSplit))
            // The component is built reflectively, using the runtime classes of the arguments as constructor types
            val args = arrayOf<Any>(this)
            // args holds the builder's receiver node, and its runtime class selects
            // ModelShapeComponent's constructor.
            val constructor = ModelShapeComponent::class.java.getDeclaredConstructor(
                *args.map { it.javaClass }.toTypedArray()
            )
            constructor.isAccessible = true
            val component = constructor.newInstance(*args)
            addComponent(component)
            // Set right after construction because modelShape is lateinit; this lets node code get
            // back to the entity.
            component.modelShape = this@ModelShape
            addComponent(ModelShapeMagneticComponent(this@ModelShape, this))
            // Batching ties this component to the markBatchDirty and markBatchVisibleChange calls
            // made elsewhere in this class.
            components.firstOrNull { it is GeomComponent }?.let {
                (it as GeomComponent).isBatch = true
            }
        }
    }

    abstract fun createBody(): Body

    /**
     * No-op by default; subclasses override to support edge and loop edits.
     */
    override fun changeEdge(edge: Edge, vec: Vector3f) {

    }

    override fun changeLoop(loop: Loop, vec: Vector3f) {

    }

    /**
     * In Select state a new flattened list is built on every read, so changes to it are not kept.
     */
    override val drawableList: MutableList<Drawable> get() {
        return when (state) {
            ModelShapeState.Normal -> getRenderTypeDrawableList(rendererType)
            ModelShapeState.Select -> getEditItemDrawableList()
            ModelShapeState.MultiSelect -> multiSelectDrawableList
        }
    }

    private fun getRenderTypeDrawableList(type: RendererType): MutableList<Drawable> {
        return when (type) {
            RendererType.Wireframe -> wireframeDrawableList
            RendererType.Solid, RendererType.Real -> solidDrawableList
            RendererType.SolidWireframe, RendererType.RealWireframe -> solidWireframeDrawableList
        }
    }

    /**
     * The batch is marked dirty first, then the component's drawables are replaced wholesale and
     * its data rebuilt.
     */
    fun updateGeomComponent() {
        node.markBatchDirty()
        node.components.firstOrNull { it is GeomComponent }?.let {
            (it as GeomComponent).apply {
                this.clear()
                addDrawable(this@ModelShape.drawableList)
                updateData()
            }
        }
    }

    /**
     * Solid and wireframe lists must be filled before the combined list, which is faces followed
     * by edges.
     */
    protected open fun generateDrawable() {
        clearAndAddAll(solidDrawableList, generateFaceDrawable())
        clearAndAddAll(wireframeDrawableList, generateWireframeDrawable())
        clearAndAddAll(solidWireframeDrawableList, solidDrawableList + wireframeDrawableList)
    }

    private fun generateFaceDrawable(): List<Drawable> {
        // Each face gets its own ColorMaterial built from faceColor.
        return body.faces.map { face -> face.toDrawable().apply {
            this.material = ColorMaterial(this@ModelShape.faceColor)
        } }.toList()
    }

    private fun generateWireframeDrawable(): MutableList<Drawable> {
        // One drawable per outline edge of each face, in face order, all in wireframeColor.
        return body.faces.flatMap { face -> face.outLineEdges.map { edge -> edge.toDrawable().apply {
            this.material = ColorMaterial(this@ModelShape.wireframeColor)
        } } }.toMutableList()
    }

    open fun updateEditItemDrawable() {
        listOfEditItems.forEach { it.updateDrawable() }
    }

    private fun getEditItemDrawableList(): MutableList<Drawable> {
        return listOfEditItems.flatMap { it.getDrawableList() }.toMutableList()
    }

    /**
     * Fresh edit items are taken, refreshed and reduced to their Hovered drawables; they are not
     * stored in listOfEditItems.
     */
    protected open fun generateMultiSelectDrawable() {
        val list =
            getEditItems().flatMap { it.apply { updateDrawable() }.getDrawableList(EditItemState.Hovered) }
                .toMutableList()
        clearAndAddAll(multiSelectDrawableList, list)
    }

    fun notifyCreate() {
        notifyEvent("onModelShapeCreate", "modelShape" to this)
    }

    fun notifyUpdate() {
        notifyEvent("onModelShapeUpdate" , "modelShape" to this)
    }

    fun notifyDelete() {
        notifyEvent("onModelShapeDelete" , "modelShape" to this)
    }

    /**
     * 实体是否需要分隔
     */
    abstract val needSplit: Boolean
}
