/*
 * Runs one frame per update call and answers hit-test queries against its node tree. Input
 * callbacks and enqueued actions may arrive from other threads, so they are buffered in
 * synchronized lists and drained only inside update. Each frame then initializes new controllers,
 * dispatches buffered input, updates and toggles controllers, initializes pending components,
 * refreshes dirty ones, gathers draw calls, updates viewports and hands everything to the
 * renderer. init must run before the first update, because update reads renderer and requires a
 * CameraComponent on root. The register methods refuse a controller whose type is already present.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.adapter.IRendererAdapter
import com.jalnevia.engine.algorithm.bvh.BVHBuilder
import com.jalnevia.engine.batch.BatchController
import com.jalnevia.engine.batch.BatchControllerV2
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.engine.scene.component.CameraComponent
import com.jalnevia.engine.scene.component.Component
import com.jalnevia.engine.scene.component.DrawCallComponent
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.component.cameraComponent
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.drawable.DrawCall
import com.jalnevia.engine.scene.drawable.drawCallFactory
import com.jalnevia.engine.scene.events.IKeyListener
import com.jalnevia.engine.scene.events.IMouseListener
import com.jalnevia.engine.scene.events.IMouseWheelListener
import com.jalnevia.engine.scene.events.KeyEvent
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.engine.scene.events.MouseWheelEvent
import com.jalnevia.engine.util.createRayByScreenPosition
import java.util.Collections
import kotlin.jvm.internal.Ref

abstract class Scene : IKeyListener, IMouseListener, IMouseWheelListener {

    /**
     * Chooses the renderScene path: true takes draw calls from batchControllerV2 plus unbatched
     * visible geometry; a subclass overriding this to false gets one pass over every
     * DrawCallComponent under root.
     */
    open val BATCH = true

    var width: Int = 0
    var height: Int = 0

    /**
     * Passed to renderer.onPreRender at the start of every frame's render phase.
     */
    val backgroundColor = ColorRGBA(84f / 255, 89f / 255, 110f / 255f, 1f)
    val controllers = mutableSetOf<Controller>()

    /**
     * Refilled from scratch by renderScene each frame and then passed to preProcess.
     */
    private val listOfDrawCallCache = mutableListOf<DrawCall>()


    val allComponentToInit = mutableListOf<Component>()

    /**
     * Matches every GeomComponent and is registered in allComponentQueries as soon as the scene is
     * constructed.
     */
    val drawcallComponentQuery: ConditionComponentQuery = ConditionComponentQuery {
        (it is GeomComponent)
    }
    val allComponentQueries: MutableList<ComponentQuery> = mutableListOf<ComponentQuery>().also {
        it.add(drawcallComponentQuery)
        println("add drawCallComponeteQuery")
    }


    /**
     * Assigned only in init; calling update earlier throws UninitializedPropertyAccessException at
     * onPreRender.
     */
    lateinit var renderer: IRendererAdapter

    /**
     * Built as 0 by 0, because width and height above are still at their initial 0 when this
     * initializer runs; onResize sizes it later.
     */
    var mainCamera: Camera = Camera(width, height)

    val root: Node = Node("root", this)

    val batchController = BatchController(this)

    /**
     * Its batch() output forms the first part of each frame's draw calls when BATCH is true.
     */
    val batchControllerV2 = BatchControllerV2(this)

    /**
     * Input callbacks only append here; update iterates and clears while holding the list's own
     * monitor, which is the lock the synchronized wrapper also takes in add, so no event is added
     * between dispatch and clear.
     */
    private val listOfMouseEvent = Collections.synchronizedList(mutableListOf<MouseEvent>())

    private val listOfMouseWheelEvent = Collections.synchronizedList(mutableListOf<MouseWheelEvent>())

    private val listOfKeyEvent = Collections.synchronizedList(mutableListOf<KeyEvent>())

    /**
     * Filled by enqueue from any thread and drained at the start of update.
     */
    private val actionQueue = Collections.synchronizedList(mutableListOf<() -> Unit>())

    private val bvhBuilder = BVHBuilder()

    /**
     * Set only by doInitialize, after the subclass initialize has returned.
     */
    var initialized = false


    /**
     * Updated each frame after the main draw calls are collected, then passed to the renderer in
     * insertion order.
     */
    private val listOfViewport = Collections.synchronizedList(mutableListOf<Viewport>())

    /**
     * When true, renderScene also emits bounding-volume draw calls for the subtree under the first
     * child named "modelRoot".
     */
    private var DEBUG_MODE = false


    /**
     * Replaced through setSkybox and passed to the renderer every frame, possibly as null.
     */
    private var skybox: Skybox? = null


    /**
     * Picks the constructor whose parameter types equal the arguments' runtime classes exactly. A
     * Kotlin Int argument resolves to java.lang.Integer, so a constructor declared with a
     * supertype or a primitive parameter is not found and getDeclaredConstructor throws.
     * isAccessible lets private constructors be used. Any existing controller that is a T,
     * including a subclass instance, makes this throw.
     */
    inline fun <reified T : Controller> registerController(vararg params: Any): T {
        val controller = controllers.firstOrNull { it is T }
        if (controller == null) {
            val constructor =
                T::class.java.getDeclaredConstructor(*params.map { it::class.java }.toTypedArray())
            constructor.isAccessible = true
            val instance: T = constructor.newInstance(*params)
            instance.scene = this
            controllers.add(instance)
            return instance
        } else {
            throw IllegalArgumentException("registerController fail!!! Type ${T::class} already exist!")
        }
    }

    /**
     * Rejects the controller when an existing controller's class equals its class or is a
     * supertype of it. With A registered and B extends A, registering a B throws; with only B
     * registered, registering an A is accepted.
     */
    fun registerController(controller: Controller) {
        val oldController = controllers.firstOrNull { it::class.isInstance(controller) }
        if (oldController == null) {
            controller.scene = this
            controllers.add(controller)
        } else {
            throw IllegalArgumentException("registerController fail!!! Type ${controller::class} already exist!")
        }
    }

    /**
     * cleanup runs before removal, and it runs even if the controller was never in the set.
     */
    fun <T : Controller> unregisterController(controller: T) {
        controller.cleanup()
        controllers.remove(controller)
        println("unregisterController ${controller::class}")
    }

    /**
     * Returns the first match in set order, which is insertion order for mutableSetOf. It throws
     * IllegalArgumentException if no controller is a T.
     */
    inline fun <reified T : Controller> getController(): T {
        val controller = controllers.firstOrNull { it is T }

        return if (controller != null) {
            controller as T
        } else {
            throw IllegalArgumentException("${T::class} don't exist!")
        }

    }

    inline fun <reified T : Controller> getAllControllers(): List<T> = controllers.filterIsInstance<T>()


    /**
     * Only the first controller that is a T is changed; when there is none, nothing happens.
     */
    inline fun <reified T : Controller> enableController() {
        val controller = controllers.firstOrNull { it is T }
        controller?.enabled = true
    }

    inline fun <reified T : Controller> disableController() {
        val controller = controllers.firstOrNull { it is T }
        controller?.enabled = false
    }


    /**
     * Every mouse callback enqueues the same way; at the next update, dispatch is chosen by
     * event.type, not by which callback received the event.
     */
    override fun onMouseClick(event: MouseEvent) {
        listOfMouseEvent.add(event)
    }

    override fun onMousePressed(event: MouseEvent) {
        listOfMouseEvent.add(event)
    }

    override fun onMouseReleased(event: MouseEvent) {
        listOfMouseEvent.add(event)
    }

    override fun onMouseMoved(event: MouseEvent) {
        listOfMouseEvent.add(event)
    }

    override fun onMouseDragged(event: MouseEvent) {
        listOfMouseEvent.add(event)
    }

    override fun onMouseEntered(event: MouseEvent) {
        listOfMouseEvent.add(event)
    }

    override fun onMouseExited(event: MouseEvent) {
        listOfMouseEvent.add(event)
    }

    override fun onMouseWheelMoved(event: MouseWheelEvent) {
        listOfMouseWheelEvent.add(event)
    }

    override fun onKeyPressed(event: KeyEvent) {
        listOfKeyEvent.add(event)
    }

    override fun onKeyReleased(event: KeyEvent) {
        listOfKeyEvent.add(event)
    }

    override fun onKeyTyped(event: KeyEvent) {
        listOfKeyEvent.add(event)
    }

    abstract fun initialize()

    /**
     * Stores the renderer and builds a camera component on root whose camera is mainCamera; update
     * later finds it with !!.
     */
    fun init(renderer: IRendererAdapter) {
        this.renderer = renderer
        root {
            cameraComponent {
                camera = mainCamera
            }
        }
    }

    /**
     * initialized stays false if the subclass initialize throws.
     */
    fun doInitialize() {
        initialize()
        initialized = true
    }

    abstract fun onUpdate(delta: Float)

    open fun afterSceneComponentsUpdate(delta: Float) {

    }


    fun update(delta: Float) {


        // Actions run on the update thread, inside the lock, from a copy; an action that calls
        // enqueue appends to the emptied live list, so it runs on the next update.
        synchronized(actionQueue) {
            val actions = actionQueue.toList()
            actionQueue.clear()
            actions.forEach { it.invoke() }
        }
        // Runs after queued actions, so subclass logic sees their effects in the same frame.
        onUpdate(delta)

        // Controllers registered since the last frame, including ones added by actions or
        // onUpdate, are initialized once, before any event reaches them.
        controllers.filter { !it.initialized }.forEach {
            it.initialize()
            it.initialized = true
        }

        // A snapshot list. Controllers with a pending enable or disable hook receive no events and
        // no update this frame; their hooks fire near the end of the frame, and they join on the
        // next update if still enabled.
        val listOfActiveControllers = controllers.filter { it.enabled && !it.invokeOnEnable && !it.invokeOnDisable }



        // Events are replayed in arrival order, each one to every active controller before the
        // next event. Producer threads block on add until this drain finishes. Types not listed
        // are dropped.
        synchronized(listOfMouseEvent) {
            listOfMouseEvent.forEach { event ->
                listOfActiveControllers.forEach { controller ->
                    when (event.type) {
                        MouseEvent.MouseEventType.CLICK -> {
                            controller.onMouseClick(event)
                        }

                        MouseEvent.MouseEventType.PRESSED -> {
                            controller.onMousePressed(event)
                        }

                        MouseEvent.MouseEventType.RELEASED -> {
                            controller.onMouseReleased(event)
                        }

                        MouseEvent.MouseEventType.DRAGGED -> {
                            controller.onMouseDragged(event)
                        }

                        MouseEvent.MouseEventType.MOVED -> {
                            controller.onMouseMoved(event)
                        }

                        MouseEvent.MouseEventType.ENTERED -> {
                            controller.onMouseEntered(event)
                        }

                        MouseEvent.MouseEventType.EXITED -> {
                            controller.onMouseExited(event)
                        }

                        else -> {}
                    }
                }

            }
            listOfMouseEvent.clear()
        }
        // Wheel events have a single handler, so no dispatch on type is needed.
        synchronized(listOfMouseWheelEvent) {
            listOfMouseWheelEvent.forEach { event ->
                listOfActiveControllers.forEach { controller ->
                    controller.onMouseWheelMoved(event)
                }
            }
            listOfMouseWheelEvent.clear()
        }
        synchronized(listOfKeyEvent) {
            listOfKeyEvent.forEach { event ->

                listOfActiveControllers.forEach { controller ->
                    when (event.type) {
                        KeyEvent.KeyEventType.PRESSED -> controller.onKeyPressed(event)
                        KeyEvent.KeyEventType.RELEASED -> controller.onKeyReleased(event)
                        KeyEvent.KeyEventType.TYPED -> controller.onKeyTyped(event)
                    }
                }

            }
            listOfKeyEvent.clear()
        }

        // Controllers update after all of this frame's input has been delivered.
        listOfActiveControllers.forEach { it.update(delta) }


        // Each flag is cleared before its hook is called, so each hook fires once per request.
        controllers.forEach {
            if (it.invokeOnEnable) {
                it.invokeOnEnable = false
                it.onEnable()
            }
            if (it.invokeOnDisable) {
                it.invokeOnDisable = false
                it.onDisable()
            }
        }

        // Uses the first CameraComponent on root. If none exists or its camera is null, this
        // throws NullPointerException.
        val cameraC: Camera = (
            root.components.find {
                it is CameraComponent
            } as CameraComponent?
        )!!.camera!!
        renderer.onPreRender(cameraC, backgroundColor)


        // Pending components are initialized before dirty data is refreshed, so a component
        // created this frame can refresh in the same frame.
        initSceneComponents()
        updateSceneComponents()

        // Subclass hook that sees component data already refreshed but draw calls not yet
        // gathered.
        afterSceneComponentsUpdate(delta)

        renderScene(root)

        // By default this is the cache itself, not a copy.
        val finalDrawCall: List<DrawCall> = preProcess(listOfDrawCallCache)


        // For each viewport, in order: its own update, then a first-time init of its components,
        // then a time-bounded dirty-node refresh.
        listOfViewport.forEach { viewport ->
            viewport.update(delta)
            updateComponents(viewport.root)
            updateDirtyData(viewport.root)
        }

        renderer.onRender(finalDrawCall, listOfViewport, skybox)

        // After rendering, the factory is cleared and this frame's draw calls are handed to its
        // pools.
        drawCallFactory.clear()

        drawCallFactory.addPools(finalDrawCall)

        // Cleared last, so the camera's viewport-changed state stays readable through the whole
        // frame.
        cameraC.clearViewportChanged()

    }

    /**
     * The default returns its argument unchanged; renderScene clears that list on the next frame.
     */
    open fun preProcess(listOfDrawCall: MutableList<DrawCall>): List<DrawCall> {
        return listOfDrawCall
    }


    /*
        将变化的component取出，更新数据，移除脏标记
    * */
    private fun updateSceneComponents() {
        // Snapshot and clear before updating, so components marked dirty during updateData go into
        // the fresh set and are handled next frame. The isDirty check skips entries already
        // cleaned elsewhere.
        val everDirtyComponent = Component.setOfDirty.toList()
        Component.setOfDirty.clear()
        if (everDirtyComponent.isEmpty()) {
            return
        }
        everDirtyComponent.forEach {
            if (it.isDirty) {
                it.updateData()
                it.isDirty = false
            }
        }
    }


    private fun initSceneComponents() {
        // inited is set before initialize, so a component that re-registers itself during
        // initialize is not initialized twice.
        val list = Component.setOfInit.toList()
        Component.setOfInit.clear()
        list.forEach {
            if (!it.inited) {
                it.inited = true
                it.initialize()
            }
        }
    }

    @Deprecated("只用在viewport的根节点，逐步淘汰")
    private fun updateDirtyData(root: Node) {
        // Ref boxes give the anonymous condition object mutable state. The budget is 10 ms from
        // the start of the pass: once a node is reached at, for example, 12 ms, accept returns
        // false and its updateData is not called this time.
        val lastUpdateLength = Ref.FloatRef()
        val startTime = Ref.LongRef()
        startTime.element = System.currentTimeMillis()
        val maxUpdateTime = 10f
        root.visitNodeDepthFirst(
            condition = object : IVisitCondition {
                // stops descending once the time budget is spent
                override fun accept(node: Node): Boolean {
                    lastUpdateLength.element = (System.currentTimeMillis() - startTime.element).toFloat()
                    return lastUpdateLength.element < maxUpdateTime
                }
            },
            onAccept = { node ->
                if (node.isDirty) {
                    node.updateData()
                }
            }
        )
    }

    @Deprecated("只用在viewport的根节点，逐步淘汰")
    private fun updateComponents(root: Node) {
        // Visits every node; the inited flag keeps this from repeating initialization already done
        // through setOfInit.
        root.visitNodeDepthFirst(
            condition = object : IVisitCondition {
                override fun accept(node: Node): Boolean {
                    return true
                }
            },
            onAccept = { node ->
                node.components.forEach {
                    if (!it.inited) {
                        it.inited = true
                        it.initialize()
                    }
                }
            }
        )
    }


    /**
     * The first pass resets every node's flag. The second pass marks a node culled when its
     * bounding volume is entirely outside the frustum and does not descend into it, so its
     * descendants keep false. Nodes without a bounding volume are accepted unchanged.
     */
    private fun checkCameraCulling(camera: Camera, root: Node) {
        root.visitNodeDepthFirst {
            it.cameraCulling = false
        }
        root.visitNodeDepthFirst(
            condition = object : IVisitCondition {
                override fun accept(node: Node): Boolean {
                    val boundingVolume =
                        (node.components.find { it is BoundingVolumeComponent } as BoundingVolumeComponent?)?.boundingVolume
                            ?: return true
                    node.cameraCulling = camera.contains(boundingVolume) == Camera.FrustumIntersect.Outside
                    return !node.cameraCulling
                }
            },
            onAccept = {}
        )
    }

    private fun renderScene(root: Node) {

        // Without this clear, draw calls from earlier frames would accumulate.
        listOfDrawCallCache.clear()

        if (BATCH) {
            listOfDrawCallCache.addAll(batchControllerV2.batch())
            // Adds visible geometry that batching skipped, but only if its owner belongs to this
            // scene's tree.
            GeomComponent.allVisibleGeomComponents.forEach {
                if (!it.isBatch && it.owner.isOnTree(this))
                    listOfDrawCallCache.addAll(it.convertToDrawCallList())
            }
        } else {
            // Non-batched path: one conversion per DrawCallComponent anywhere under root.
            val listOfDrawCallComponent = root.getComponentsIncludeChildren<DrawCallComponent>()
            listOfDrawCallComponent.forEach {
                listOfDrawCallCache.addAll(it.convertToDrawCallList())
            }
        }

        if (DEBUG_MODE) {
            //类似于gizmos的功能
            root.findFirstChild("modelRoot")?.let {
                val listOfBoundingVolumeComponent = it.getComponentsIncludeChildren<BoundingVolumeComponent>()
                listOfBoundingVolumeComponent.forEach {
                    listOfDrawCallCache.add(it.convertToDrawCall())
                }
            }
        }


    }


    /**
     * Stores the size, resizes mainCamera with its third argument true, then forwards the size to
     * every viewport.
     */
    fun onResize(width: Int, height: Int) {
        this.width = width
        this.height = height
        mainCamera.resize(width, height, true)


        listOfViewport.forEach { it.onResize(width, height) }

    }

    /**
     *
     *处理射线投射
     *@param [ray] 射线
     *@param [rootNode] 根节点
     *@return [List] <[[Pair]<[Node]，[Vector3f]>]
     */
    fun intersect(ray: Ray, rootNode: Node? = null): List<Pair<Node, Vector3f>> {
        // Breadth-first walk that prunes a subtree when its node's bounding volume misses the ray;
        // nodes without one are always entered. Each GeomComponent hit yields its node and hit
        // point. Results are sorted nearest-first by distance from the ray origin, and the list is
        // empty when nothing is hit.
        val listOfNode = mutableListOf<Pair<Node, Vector3f>>()
        (rootNode ?: root).visitNodeBreathFirst(
            object : IVisitCondition {
                override fun accept(node: Node): Boolean {
                    val boundingVolume =
                        (node.components.find { it is BoundingVolumeComponent } as BoundingVolumeComponent?)?.boundingVolume
                    return boundingVolume == null || boundingVolume.intersect(ray)
                }
            }
        ) {
            val geomComponent = it.components.find { it is GeomComponent } as GeomComponent?
            if (geomComponent != null) {
                val intersectionV = Vector3f()
                if (geomComponent.intersect(ray, intersectionV))
                    listOfNode.add(Pair(it, intersectionV))
            }

        }
        return listOfNode.sortedBy { it.second.distance(ray.origin) }
    }

    fun intersect(screenPosition: Vector2f, rootNode: Node? = null): List<Pair<Node, Vector3f>> {
        val listOfNode = mutableListOf<Pair<Node, Vector3f>>()
        // This ray is used only for pruning and sorting; the exact test uses mainCamera and the
        // screen position directly.
        val ray = createRayByScreenPosition(mainCamera, screenPosition)
        (rootNode ?: root).visitNodeBreathFirst(
            object : IVisitCondition {
                override fun accept(node: Node): Boolean {
                    val boundingVolume =
                        (node.components.find { it is BoundingVolumeComponent } as BoundingVolumeComponent?)?.boundingVolume
                    return boundingVolume == null || boundingVolume.intersect(ray)
                }
            }
        ) {
            val geomComponent = it.components.find { it is GeomComponent } as GeomComponent?
            if (geomComponent != null) {
                val intersectionV = Vector3f()
                if (geomComponent.intersect(mainCamera, screenPosition, intersectionV))
                    listOfNode.add(Pair(it, intersectionV))
            }
        }
        return listOfNode.sortedBy { it.second.distance(ray.origin) }
    }

    fun intersect(min: Vector2f, max: Vector2f, targetNode: Node? = null): List<Node> {
        val listOfNode = mutableListOf<Node>()
        // Shadows the root property for the rest of this method.
        val root = targetNode ?: root

        // A zero-width or zero-height rectangle is treated as picking points. When the two corners
        // are equal, one pick is made; otherwise only the two corner points are picked and their
        // nodes merged without duplicates.
        if (min.x == max.x || min.y == max.y) {


            if (min.x == max.x && min.y == max.y) {

                listOfNode.addAll(intersect(min, root).map {
                    it.first
                })

            } else {

                val hashSetOfNode = mutableSetOf<Node>()

                hashSetOfNode.addAll(
                    intersect(min, root).map {
                        it.first
                    }
                )

                hashSetOfNode.addAll(
                    intersect(max, root).map {
                        it.first
                    }
                )

                listOfNode.addAll(hashSetOfNode)

            }


        } else {

            // Real rectangle: a node whose bounding volume lies fully inside the clip planes is
            // selected at once, and only partial overlaps need the exact geometry test. Results
            // keep breadth-first order and are not sorted.
            val clipPlanes = mainCamera.toClipPlanes(min, max)

            root.visitNodeBreathFirst(
                object : IVisitCondition {
                    override fun accept(node: Node): Boolean {
                        val boundingVolume =
                            (node.components.find { it is BoundingVolumeComponent } as BoundingVolumeComponent?)?.boundingVolume
                        return boundingVolume == null ||
                            clipPlanes.contains(boundingVolume) != Camera.FrustumIntersect.Outside
                    }
                }

            ) { node ->

                val geomComponent = node.components.find { it is GeomComponent } as GeomComponent?

                if (geomComponent != null) {

                    // Every node with a GeomComponent here must also carry a
                    // BoundingVolumeComponent, or the !! throws NullPointerException.
                    val boundingVolumeComponent =
                        node.components.find { it is BoundingVolumeComponent } as BoundingVolumeComponent?
                    val inside = clipPlanes.contains(boundingVolumeComponent?.boundingVolume!!)

                    if (inside == Camera.FrustumIntersect.Inside)
                        listOfNode.add(node)
                    else if (
                        geomComponent.intersect(
                            mainCamera, min, max
                        )
                    ) {


                        listOfNode.add(node)
                    }
                }

            }


        }



        return listOfNode
    }


    /**
     * Safe to call from any thread; the action runs on the update thread at the start of the next
     * update.
     */
    fun enqueue(action: () -> Unit) {
        actionQueue.add(action)
    }


    /**
     * Empty hooks for subclasses to override.
     */
    open fun activeSkybox(active: Boolean) {

    }

    open fun activeGizmo(active: Boolean) {

    }

    fun buildBVH(node: Node) {
        bvhBuilder.tryBuild(node)
    }

    fun clearBVH() {
        bvhBuilder.clear()
    }

    /**
     * Uses the given camera, unlike the rectangle intersect above, which always uses mainCamera;
     * results come from whatever buildBVH last built.
     */
    fun intersectWithBVH(camera: Camera, min: Vector2f, max: Vector2f): List<Node> {
        return bvhBuilder.intersect(camera, min, max)
    }

    fun addViewport(viewport: Viewport) {
        listOfViewport.add(viewport)
    }


    /**
     * The previous skybox is cleaned before it is replaced; passing null removes it.
     */
    fun setSkybox(skybox: Skybox?) {
        this.skybox?.clean()
        this.skybox = skybox
    }
}
