/*
 * Keeps one shared scene node whose geometry component draws each drawable registered through
 * addInstancingType or getHandleByType, and tracks, per drawable, the list of instance handles
 * drawn with it. Callers run init first, register or load drawables by name, get a handle with
 * getHandleByType, then add it. Changing a handle property only flags its drawable as dirty. Each
 * update call rebuilds the per-instance vertex buffers of every dirty drawable from its handle
 * list, so GPU data changes only after a handle was added, removed or edited.
 */
package com.jalnevia.instancing

import com.jalnevia.engine.engine
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.MultiInstanceMesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.stackScope
import com.jalnevia.gpuanim.GPUAnimManager
import kotlinx.coroutines.CompletableDeferred

class GPUInstancingManager(val gpuAnimManager: GPUAnimManager) {

    /**
     * One drawn copy of a drawable: its property values fill one slot in each per-instance buffer
     * of that drawable, at the handle's position in the drawable's instance list.
     */
    class InstanceHandle(
        val name: String,
        val drawable: Drawable,
        private val manager: GPUInstancingManager
    ) : IInstanceCtrl {
        internal var isAdded = false
        /**
         * Only reassignment runs this setter, and the same holds for color: mutating the held
         * object in place leaves the drawable clean, so call markInstanceDirty afterwards or
         * assign a new value.
         */
        override var matrix = Matrix4f().apply { loadIdentity() }
            set(value) {
                field = value
                markInstanceDirty()
            }
        override var selected = false
            set(value) {
                field = value
                markInstanceDirty()
            }


        override var color = ColorRGBA()
            set(value) {
                field = value
                markInstanceDirty()
            }
        override var anim1Frame: Float = 0f
            set(value) {
                field = value
                markInstanceDirty()
            }
        override var anim2Frame: Float = 0f
            set(value) {
                field = value
                markInstanceDirty()
            }
        override var animBlendFactor: Float = 0f
            set(value) {
                field = value
                markInstanceDirty()
            }

        /**
         * The flag is set only for drawables that already have an instance list, even when the
         * handle is not added, which only causes an extra rebuild of that drawable's buffers.
         */
        fun markInstanceDirty() {
            if (manager.instanceMap.containsKey(drawable)) {
                manager.instanceDirtys[drawable] = true
            }
        }

        // 移除自己
        fun remove() {
            manager.removeInstance(this)

        }

        //添加自己
        fun add() {
            manager.addInstance(this)
        }

    }

    lateinit var node: Node
    lateinit var geomComponent: GeomComponent
    /**
     * Drawables by variant name such as tree_LOD1_Alpha; getHandleByType reads it, and both
     * registration paths fill it.
     */
    var allDrawable = mutableMapOf<String, Drawable>()

    /**
     * Instance list per drawable; list order fixes each handle's slot in every per-instance
     * buffer, so removing one shifts the slots of all later handles.
     */
    val instanceMap = mutableMapOf<Drawable, MutableList<InstanceHandle>>()
    /**
     * True when the drawable's buffers must be rebuilt on the next update; update resets it to
     * false before rebuilding.
     */
    val instanceDirtys = mutableMapOf<Drawable, Boolean>()

    var initFlag: CompletableDeferred<Boolean> = CompletableDeferred()

    suspend fun waitForInit(): Boolean {
        return initFlag.await()
    }

    /**
     * Must run before addInstancingType or getHandleByType, since both use the lateinit
     * geomComponent created here.
     */
    fun init() {
        node = com.jalnevia.engine.scene.node {
            geomComponent = addComponent<GeomComponent>(this)
        }
        engine.runningScene.root.addChild(node)
    }

    // 把instancing类型添加进入instancingManager
    fun addInstancingType(name: String, drawable: Drawable) {
        allDrawable[name] = drawable
        geomComponent.addDrawable(drawable)

        if (instanceMap[drawable] == null) {
            instanceMap[drawable] = mutableListOf()
        }
        instanceDirtys[drawable] = false

        // update requires a MAT4F_1 buffer on every dirty drawable, so one is created here when
        // the mesh lacks it.
        if (drawable.mesh.getBuffer(VertexBuffer.Type.MAT4F_1) == null) {
            drawable.mesh.setBuffer(VertexBuffer(VertexBuffer.Type.MAT4F_1))
        }

    }


    //从instancingManager拿到一个instanceHandle
    fun getHandleByType(name: String, isAlpha: Boolean = false, lodLevel: Int = 0): InstanceHandle {
        // Builds the variant key: name stays as is at LOD 0 and otherwise gets _LOD<n>, and alpha
        // appends _Alpha last; for example tree at LOD 2 with alpha gives tree_LOD2_Alpha.
        var realName =
            if (lodLevel == 0)
                if (isAlpha) {
                    "${name}_Alpha"
                } else {
                    name
                }
            else {
                if (isAlpha)
                    "${name}_LOD${lodLevel}_Alpha"
                else
                    "${name}_LOD${lodLevel}"

            }

        if (!allDrawable.containsKey(realName)) {
            // Loads by the base name and registers every entry of the returned map, so all
            // variants that come back are available to later calls.
            val drawable = gpuAnimManager.loadMeshAndAnimByName1(name)
            for (entry in drawable.entries) {

                allDrawable[entry.key] = entry.value
                geomComponent.addDrawable(entry.value)

            }

        }
        // Throws if the requested variant was not among the loaded entries. The handle is not
        // added yet; call add to draw it.
        val drawable = allDrawable[realName]!!
        return InstanceHandle(realName, drawable, this)
    }


    @Synchronized
    fun addInstance(instanceHandle: InstanceHandle) {
        // A repeated add only prints a message; the handle is still appended and takes a second
        // slot.
        if (instanceHandle.isAdded) {
            println("InstanceHandle add too many times!!!!!!!! ")
        }
        // getOrPut covers drawables loaded by getHandleByType, which have no list until their
        // first instance is added.
        val instanceList = instanceMap.getOrPut(instanceHandle.drawable) { mutableListOf() }
        instanceList.add(instanceHandle)
        instanceDirtys[instanceHandle.drawable] = true

        instanceHandle.isAdded = true
    }

    @Synchronized
    fun removeInstance(instanceHandle: InstanceHandle) {
        // Removal shifts later handles down one slot; marking dirty makes update re-upload every
        // buffer in the new order.
        instanceMap[instanceHandle.drawable]?.remove(instanceHandle)
        instanceDirtys[instanceHandle.drawable] = true

        for ((key, value) in instanceMap) {
            if (value.isEmpty()) {
            }
        }


        instanceHandle.isAdded = false
    }

    @Synchronized
    fun update() {
        // Only dirty drawables are rebuilt, and each rebuild rewrites every per-instance buffer of
        // that drawable from the full handle list.
        instanceDirtys.forEach { d, b ->
            if (b) {
                instanceDirtys[d] = false
                val size = instanceMap[d]!!.size
                var matrixList = instanceMap[d]!!.map { it.matrix }

                (d.mesh as MultiInstanceMesh).apply {
                    // Sets how many instances are drawn; the cast throws unless the drawable's
                    // mesh is a MultiInstanceMesh.
                    numOfInstance = size
                }

                //MAT4F
                var buffer: VertexBuffer? = d.mesh.getBuffer(VertexBuffer.Type.MAT4F_1)!!
                // A divider of 1 advances the attribute once per instance rather than once per
                // vertex.
                buffer!!.divider = 1
                // Sixteen floats per instance, so 3 instances need 48 floats, written in handle
                // order.
                var matrixData = VertexBuffer.createFloatBuffer(16, size)

                for (i in 0 until size) {
                    stackScope {
                        // Each matrix is copied through a temporary 16-float buffer from the stack
                        // scope, flipped so its contents are read into matrixData before the scope
                        // ends.
                        val floatBuffer = matrixList[i].get(mallocFloat(16), false)
                        floatBuffer.flip()
                        matrixData.put(floatBuffer)
                    }
                }

                buffer!!.updateData(matrixData)

                //anim1Frame
                var anim1FrameList = instanceMap[d]!!.map { it.anim1Frame }
                buffer = d.mesh.getBuffer(VertexBuffer.Type.ANIM1FRAME)
                if (buffer != null) {
                    buffer.divider = 1
                    var anim1FrameData = VertexBuffer.createFloatBuffer(1, size)
                    buffer.divider = 1
                    for (i in 0 until size) {
                        anim1FrameData.put(i, anim1FrameList[i])
                    }

                    anim1FrameData.flip()
                    buffer.updateData(anim1FrameData)
                }

                //anim2Frame

                var anim2FrameList = instanceMap[d]!!.map { it.anim2Frame }
                buffer = d.mesh.getBuffer(VertexBuffer.Type.ANIM2FRAME)
                if (buffer != null) {
                    buffer.divider = 1
                    var anim2FrameData = VertexBuffer.createFloatBuffer(1, size)
                    buffer.divider = 1
                    for (i in 0 until size) {
                        anim2FrameData.put(i, anim2FrameList[i])
                    }

                    anim2FrameData.flip()
                    buffer.updateData(anim2FrameData)
                }

                //                        animBlendFactor
                var animBlendFactorList = instanceMap[d]!!.map { it.animBlendFactor }
                buffer = d.mesh.getBuffer(VertexBuffer.Type.ANIM_BLEND_FACTOR)
                if (buffer != null) {
                    buffer.divider = 1
                    var animBlendFactorData = VertexBuffer.createFloatBuffer(1, size)
                    buffer.divider = 1
                    for (i in 0 until size) {
                        animBlendFactorData.put(i, animBlendFactorList[i])
                    }

                    animBlendFactorData.flip()
                    buffer.updateData(animBlendFactorData)
                }

                //                        selected
                buffer = d.mesh.getBuffer(VertexBuffer.Type.SELECTED)
                if (buffer != null) {
                    buffer.divider = 1
                    var selectedData = VertexBuffer.createIntBuffer(1, size)
                    buffer.divider = 1
                    for (i in 0 until size) {
                        // Booleans are packed as ints, 1 or 0, one per instance.
                        selectedData.put(if (instanceMap[d]!![i].selected) 1 else 0)
                    }

                    selectedData.flip()
                    buffer.updateData(selectedData)
                }

                //                        instanceColor
                var colorList = instanceMap[d]!!.map { it.color }
                buffer = d.mesh.getBuffer(VertexBuffer.Type.INSTANCE_COLOR)
                if (buffer != null) {
                    buffer.divider = 1
                    var colorData = VertexBuffer.createFloatBuffer(4, size)
                    buffer.divider = 1
                    for (i in 0 until size) {
                        // Four floats per instance at absolute offsets: instance 2 uses indices 8
                        // to 11 for r, g, b and a.
                        colorData.put(i * 4, colorList[i].r)
                        colorData.put(i * 4 + 1, colorList[i].g)
                        colorData.put(i * 4 + 2, colorList[i].b)
                        colorData.put(i * 4 + 3, colorList[i].a)
                    }
                    buffer.updateData(colorData)
                }
            }
        }
    }
}
