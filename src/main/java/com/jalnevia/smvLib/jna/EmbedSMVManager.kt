/*
 * Loads the native smvlib from platform-specific search paths, runs it on one model file through
 * smvmain, and then exposes the library's state to Kotlin in two ways. getSmvData walks the native
 * info arrays (surfaces, smoke3d, slices, isosurfaces, particles, plot3d, devices, boundary
 * patches, and meshes with their obstructions and vents) and builds data objects. Each heavy
 * dataset gets a lambda that loads it natively only when invoked and then reads frames into
 * caller-supplied direct buffers. The many small getters and setters read or write single native
 * globals by symbol name, and the menu and callback wrappers forward an int to exported native
 * functions. The call order is fixed: the constructor loads the library, initSMV runs smvmain,
 * getSmvData and the accessors read state, and disposeSMV releases the library, after which every
 * accessor that goes through getGlobalVariableAddress throws.
 */
package com.jalnevia.smvLib.jna

import com.sun.jna.Native
import com.sun.jna.NativeLibrary
import com.sun.jna.Pointer
import com.jalnevia.smvLib.data.BoundaryBlankType
import com.jalnevia.smvLib.data.BoundaryData
import com.jalnevia.smvLib.data.BoundaryDir
import com.jalnevia.smvLib.data.BoundaryFrameData
import com.jalnevia.smvLib.data.BoundaryPatchData
import com.jalnevia.smvLib.data.BoundaryType
import com.jalnevia.smvLib.data.DeviceType
import com.jalnevia.smvLib.data.FlowLabels
import com.jalnevia.smvLib.data.GeomBoundaryData
import com.jalnevia.smvLib.data.ISOGData
import com.jalnevia.smvLib.data.ISOGeomData
import com.jalnevia.smvLib.data.ISOGeomMesh
import com.jalnevia.smvLib.data.ISliceData
import com.jalnevia.smvLib.data.ObstData
import com.jalnevia.smvLib.data.ParticleClass
import com.jalnevia.smvLib.data.ParticleClassFrameData
import com.jalnevia.smvLib.data.ParticleData
import com.jalnevia.smvLib.data.ParticleFrame
import com.jalnevia.smvLib.data.Patch
import com.jalnevia.smvLib.data.PatchCompressionType
import com.jalnevia.smvLib.data.PatchType
import com.jalnevia.smvLib.data.Plot3DData
import com.jalnevia.smvLib.data.PlotFrameData
import com.jalnevia.smvLib.data.SLCF3DData
import com.jalnevia.smvLib.data.SLCFData
import com.jalnevia.smvLib.data.SLCFFrame
import com.jalnevia.smvLib.data.SliceCompressionType
import com.jalnevia.smvLib.data.SliceDir
import com.jalnevia.smvLib.data.SlicePatch
import com.jalnevia.smvLib.data.SliceType
import com.jalnevia.smvLib.data.SliceVecComp
import com.jalnevia.smvLib.data.Smoke3DData
import com.jalnevia.smvLib.data.Smoke3DFrame
import com.jalnevia.smvLib.data.SmvData
import com.jalnevia.smvLib.data.SurfaceData
import com.jalnevia.smvLib.data.VENTData
import com.jalnevia.smvLib.jna.structs.BlockageData
import com.jalnevia.smvLib.jna.structs.BoundaryPatch
import com.jalnevia.smvLib.jna.structs.CameraData
import com.jalnevia.smvLib.jna.structs.ClipData
import com.jalnevia.smvLib.jna.structs.DeviceData
import com.jalnevia.smvLib.jna.structs.GeomData
import com.jalnevia.smvLib.jna.structs.ISOData
import com.jalnevia.smvLib.jna.structs.MeshData
import com.jalnevia.smvLib.jna.structs.MultiSliceData
import com.jalnevia.smvLib.jna.structs.Multivslicedata
import com.jalnevia.smvLib.jna.structs.PartClassData
import com.jalnevia.smvLib.jna.structs.Partdata
import com.jalnevia.smvLib.jna.structs.PatchData
import com.jalnevia.smvLib.jna.structs.Plot3dData
import com.jalnevia.smvLib.jna.structs.SliceData
import com.jalnevia.smvLib.jna.structs.Smoke3dData
import com.jalnevia.smvLib.jna.structs.SurfData
import com.jalnevia.smvLib.jna.structs.VentData

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Wraps the native "smvlib" library through JNA. It reads and writes the library's global
 * variables by symbol name and converts its native structs into the Kotlin data classes in
 * com.jalnevia.smvLib.data. The constructor only loads the library. initSMV must succeed before
 * embedLib is non-null, and after disposeSMV it stays null for good.
 */
class EmbedSMVManager(
    val fileName: String,
    val postInit: () -> Unit
) {
    /**
     * Name used both for the JNA search paths registered in init and for Native.load in initSMV,
     * so the search paths added in init apply to both lookups.
     */
    private val SMVLIB_NAME = "smvlib"
    /**
     * Handle used for every global-variable lookup; set in init and cleared by disposeSMV, after
     * which getGlobalVariableAddress and globalVariableIsNull throw because they dereference it
     * with !!.
     */
    private var smvInstance: NativeLibrary? = null
    /**
     * Interface proxy for calling exported functions, created lazily in initSMV. Most wrappers
     * below call it through ?. and so do nothing while it is null, whereas the vent conversion in
     * getSmvData uses !! and throws in that state.
     */
    private var _embedLib: EmbedLib? = null

    /**
     * Gated view of _embedLib: null before a successful initSMV and forever after disposeSMV.
     * _embedLib itself may be non-null while inited is still false, for example when smvmain
     * returned non-zero.
     */
    internal val embedLib: EmbedLib?
        get() {
            if (!inited) return null
            if (!disposed) return _embedLib
            return null
        }

    /**
     * Set by initSMV, and true only when smvmain returned exactly 0.
     */
    var inited = false
    /**
     * Set by disposeSMV on every call, even when nothing was loaded; nothing resets it, so one
     * instance cannot be used again after disposal.
     */
    var disposed = false

    init {
        // os.name is read with !! below, so a JVM without that property fails the constructor with
        // a NullPointerException.
        val osName = System.getProperty("os.name")
        // Matching is by substring in this order: a name containing Mac maps to macos, then one
        // containing Win maps to win, and everything else falls through to linux. The result picks
        // the libs subfolder searched below.
        val platform = if (osName!!.contains("Mac")) {
            "macos"
        } else if (osName.contains("Win")) {
            // Only on Windows, JNA's string encoding is switched to GBK before the library is
            // loaded, which affects how Java Strings passed to native calls, such as the smvmain
            // argument array, are converted to bytes.
            System.setProperty("jna.encoding", "GBK")
            "win"
        } else {
            "linux"
        }
        // resources folder of the smvLib module, five levels above the classpath root
        val devResourcesPath = javaClass.classLoader.getResource("")?.path?.let { File(it) }
            ?.parentFile?.parentFile?.parentFile?.parentFile?.parentFile?.absolutePath
            ?.let { "$it/smvLib/src/jvmMain/resources" }
        // Development-time location. For example, with a classpath root of
        // /work/app/build/classes/kotlin/main the five parentFile hops reach /work, so this
        // becomes /work/smvLib/src/jvmMain/resources/libs/linux.
        val devLibPath = "$devResourcesPath/libs/$platform"
        // Packaged location: the libs folder found on the classpath, followed by the platform
        // subfolder.
        val libPath = "${javaClass.classLoader.getResource("libs")?.path}/$platform"
        println("searchPath: $libPath, $devLibPath")
        // The paths are registered in this order: the classpath libs copy first, then the
        // development copy, then the Compose resources directory. NativeLibrary.getInstance below
        // searches them.
        NativeLibrary.addSearchPath(SMVLIB_NAME, libPath)
        NativeLibrary.addSearchPath(SMVLIB_NAME, devLibPath)
        // An empty or absent property skips this extra search path.
        val composeResourcesDir = System.getProperty("compose.application.resources.dir", "")
        if (composeResourcesDir!!.isNotEmpty()) {
            NativeLibrary.addSearchPath(SMVLIB_NAME, composeResourcesDir)
        }
        // Loads the library now, so construction itself fails if no search path holds smvlib;
        // nothing in the library runs until initSMV.
        smvInstance = NativeLibrary.getInstance(SMVLIB_NAME)
    }

    /**
     * Returns the address of the named global itself, not its value. Scalar globals are then read
     * with getInt or getFloat at offset 0, while pointer globals such as meshinfo need
     * getPointer(0) first to reach the array they point to.
     */
    private fun getGlobalVariableAddress(
        symbolName: String
    ): Pointer {
        return smvInstance!!.getGlobalVariableAddress(symbolName)
    }

    /**
     * Must be called once after construction and before getSmvData: smvmain parses the model file
     * and fills the native globals that every other accessor reads.
     */
    fun initSMV() {
        // The proxy is created only once, so calling initSMV again reuses it and runs smvmain a
        // second time.
        if (_embedLib == null) {
            _embedLib = Native.load(SMVLIB_NAME, EmbedLib::class.java)
        }
        val smvInstancePt = smvInstance
        println("smvInstance $smvInstancePt")
        val res = if (_embedLib != null) {
            // Passes an argv-style array with count 2, the program name first and the model file
            // second, in the shape a C main function takes.
            _embedLib?.smvmain(2, arrayOf<String>("smv", fileName))
        } else {
            null
        }
        println("initSMV $fileName res=$res")
        println("nmeshes=${getNmeshes()}")

        // Only a return value of exactly 0 counts as success. A null result (no proxy) or any
        // other value leaves inited false, keeps embedLib null and skips postInit.
        inited = res != null && res == 0
        if (inited) {
            // postInit runs synchronously on the calling thread after inited is set, so it can
            // already use embedLib and the accessors.
            postInit.invoke()
        }
    }

    /**
     * Releases the native library in this order: drop the proxy reference, dispose the
     * NativeLibrary, then clear the handle. Later global lookups then throw instead of reading
     * memory of an unloaded library. gc() is only a request to the JVM.
     */
    fun disposeSMV() {
        if (_embedLib != null && smvInstance != null) {
            _embedLib = null
            smvInstance?.dispose()
            smvInstance = null
            println("smvInstance dispose $smvInstance")

            Runtime.getRuntime().gc()
            Thread.sleep(20)
        }
        disposed = true
    }

    /**
     * Scale factor from normalized scene units to model units. It is read from the native global
     * on every access and not cached.
     */
    private val xyzmaxdiff: Float
        get() = getGlobalVariableAddress("xyzmaxdiff").getFloat(0)

    /**
     * Model-space origin (x, y, z) of the normalized scene. Each access reads three globals and
     * allocates a new array, so every denormalized coordinate pays that cost.
     */
    private val bar0: FloatArray
        get() = floatArrayOf(
            getGlobalVariableAddress("xbar0").getFloat(0),
            getGlobalVariableAddress("ybar0").getFloat(0),
            getGlobalVariableAddress("zbar0").getFloat(0)
        )

    // normalized scene coordinates back to model coordinates
    private fun DENORMALIZE_X(x: Float): Float = x * xyzmaxdiff + bar0[0]

    /**
     * Worked example: with xyzmaxdiff 10 and ybar0 -2, a normalized y of 0.25 becomes 0.25 * 10 -
     * 2 = 0.5.
     */
    private fun DENORMALIZE_Y(y: Float): Float = y * xyzmaxdiff + bar0[1]

    private fun DENORMALIZE_Z(z: Float): Float = z * xyzmaxdiff + bar0[2]

    /**
     * Counts the units of work that getSmvData reports through progressAction, and must stay in
     * step with it: one per surface, one per smoke3d entry, one per slice of any type, one per
     * obstruction and one per mesh. Isosurfaces, particles, plot3d, devices and patches add
     * nothing. Example: 2 surfaces, 1 smoke3d, 3 slices and two meshes, the first with 4 blockages
     * and the second with none, give 2 + 1 + 3 + (4 + 1) + 1 = 12.
     */
    private fun calcLoadCount(): Int {
        var count = 0
        // Each array count is added only when its pointer global is non-null, the same guards
        // getSmvData checks before iterating.
        if (!globalVariableIsNull("surfinfo")) count += getNsurfinfo()
        if (!globalVariableIsNull("smoke3dinfo")) count += getNsmoke3dinfo()
        if (!globalVariableIsNull("sliceinfo")) count += getNsliceinfo()
        getMeshinfo().forEach {
            // Uses the same null check on blockageinfoptrs as the obstruction conversion, so a
            // mesh without blockages contributes only its own 1.
            if (it.blockageinfoptrs?.pointer != null) count += it.nbptrs
            count += 1
        }
        return count
    }

    /**
     * Builds the full SmvData snapshot from native state after a successful initSMV. Static items
     * (surfaces, meshes, obstructions, vents, devices) are copied now. Each time-varying dataset
     * gets a lambda that, when invoked, starts the native load for its index and returns a frame
     * object or null. onProgress is called with 0, then after each counted unit, then with exactly
     * 1 at the end.
     */
    fun getSmvData(onProgress: (progress: Float) -> Unit): SmvData {
        val meshes = arrayListOf<com.jalnevia.smvLib.data.MeshData>()
        val surfaces = arrayListOf<SurfaceData>()
        onProgress(0f)
        var progress = 0
        // If the count is 0 the unit becomes infinite, but progressAction is then never invoked,
        // because every invocation matches a counted item; the caller sees only 0 and 1.
        val progressCount = calcLoadCount()
        val progressUnit = 1f / progressCount
        // Shared counter closure: each call advances by one unit. For example, with 12 units the
        // fifth call reports 5/12, about 0.417.
        val progressAction = {
            progress++
            onProgress(progress * progressUnit)
        }

        if (!globalVariableIsNull("surfinfo")) {
            // Reads the whole surfinfo array once; each surface yields one SurfaceData and one
            // progress tick.
            getSurfinfo().forEach { surfData ->
                val color = surfData.color.pointer.getFloatArray(
                    0, 4
                )
                // The color pointer is read as four consecutive floats passed to the constructor
                // in order. A surface is marked visible only when its invisible flag is 0 and its
                // type is not -2. A null texturefile gives a null texture name.
                surfaces.add(
                    SurfaceData(
                        surfData.surfacelabel,
                        surfData.temp_ignition,
                        surfData.emis,
                        surfData.type,
                        surfData.t_width,
                        surfData.t_height,
                        color[0], color[1], color[2],
                        color[3],
                        surfData.invisible == 0 && surfData.type != -2,
                        surfData.texturefile?.getString(0)
                    )
                )
                progressAction.invoke()
            }
        }
        val smoke3dinfoList = arrayListOf<Smoke3DData>()
        if (!globalVariableIsNull("smoke3dinfo")) {
            // Smoke3d descriptors are converted now, but the captured index drives a loader:
            // nothing native is loaded until loadFunc runs.
            getSmoke3dinfo().forEachIndexed { index, smoke3dData ->
                smoke3dinfoList.add(
                    smoke3dConvert(
                        smoke3dData) {
                            // After the native load, smoke3dinfo is read again to get a fresh
                            // struct view showing the state after loading, instead of reusing
                            // smoke3dData, which was read before the load.
                            _embedLib?.loadSmoke3D(index)
                            val loadedSmoke3dData = getSmoke3dinfo()[index]
                            // If the load does not set loaded to 1, loadFunc returns null instead
                            // of throwing.
                            if (loadedSmoke3dData.loaded == 1) {
                                // The frame reader passes the caller's buffer to native code by
                                // address, so it must be a direct buffer, since
                                // Native.getDirectBufferPointer accepts only direct buffers;
                                // nchars_uncompressed is passed along for sizing it. The callback
                                // returns true only when loadSmoke3DFrame returns 1, and false
                                // when the call fails or the proxy is gone.
                                Smoke3DFrame(
                                    loadedSmoke3dData.is1,
                                    loadedSmoke3dData.is2,
                                    loadedSmoke3dData.js1,
                                    loadedSmoke3dData.js2,
                                    loadedSmoke3dData.ks1,
                                    loadedSmoke3dData.ks2,
                                    loadedSmoke3dData.maxval,
                                    loadedSmoke3dData.times.pointer.getFloatArray(0, loadedSmoke3dData.ntimes).toList(),
                                    loadedSmoke3dData.nchars_uncompressed
                                ) { frame, buffer ->
                                    _embedLib?.loadSmoke3DFrame(
                                        index, frame, Native.getDirectBufferPointer(buffer)
                                    ) == 1
                                }
                            } else null
                        }
                )
                // One tick per smoke3d entry, matching calcLoadCount.
                progressAction.invoke()
            }
        }
        val slcfList = arrayListOf<ISliceData>()
        if (!globalVariableIsNull("sliceinfo")) {
            // Iterates every slice. Only those whose slice_filetype equals the node-center macro
            // are converted, yet each one, converted or not, ticks progress, because calcLoadCount
            // counts all of them.
            getSlicedatainfo().forEachIndexed { index, sliceData ->
                if (sliceData.slice_filetype == SliceType.SLICE_NODE_CENTER.cMacro) {
                    slcfList.add(
                        sliceConvertSLCF(
                            sliceData) {
                            // Same pattern as smoke3d: load by index, then read a fresh struct to
                            // see loaded and the value ranges the native load filled in.
                            _embedLib?.loadSlice(index)
                            val loadedSliceData = getSlicedatainfo()[index]
                            if (loadedSliceData.loaded == 1) {
                                // Carries both the FDS-side and smv-side ranges plus nsliceijk.
                                // Its frame reader fills the caller's direct buffer for one frame
                                // and returns true only when loadSliceFrame returns 1.
                                SLCFFrame(
                                    loadedSliceData.valmin,
                                    loadedSliceData.valmax,
                                    loadedSliceData.valmin_smv,
                                    loadedSliceData.valmax_smv,
                                    loadedSliceData.nsliceijk,
                                    loadedSliceData.times.pointer.getFloatArray(0, loadedSliceData.ntimes).toList()
                                ) { frame, buffer ->
                                    _embedLib?.loadSliceFrame(
                                        index, frame, Native.getDirectBufferPointer(buffer)
                                    ) == 1
                                }
                            } else null
                        })
                }
                progressAction.invoke()
            }
        }

        val isoinfoList = arrayListOf<ISOGData>()
        if (!globalVariableIsNull("isoinfo")) {
            getIsoinfo().forEachIndexed { index, isoData ->
                if (isoData.dataflag == 0 && isoData.geomflag == 1) {
                    // Labels come from surface_label with all three degree-removal flags set,
                    // unlike the other datasets, which keep the 0xb0 byte in long and short
                    // labels.
                    isoinfoList.add(
                        ISOGData(
                            flowLabels = convertFlowLabels(
                                isoData.surface_label, true, true, true
                            ),
                            targetMeshIndex = isoData.blocknumber,
                            levels = isoData.levels.pointer.getFloatArray(
                                0, isoData.nlevels
                            ).toList()
                        ) {
                            // Loads the isosurface natively, then requires both loaded == 1 and a
                            // non-null geominfo pointer; otherwise the loader yields null.
                            _embedLib?.loadIso(index)
                            val loadedIsoData = getIsoinfo()[index]
                            if (loadedIsoData.loaded == 1 && loadedIsoData.geominfo != null) {
                                // Wraps the geominfo pointer as a GeomData view at offset 0.
                                val geomData = GeomData(loadedIsoData.geominfo, 0)
                                // Vertex floats and triangle ints are read only when their counts
                                // are positive; otherwise the lists are empty.
                                val verts = if (geomData.nfloat_vals > 0) {
                                    geomData.float_vals.pointer.getFloatArray(0,
                                        geomData.nfloat_vals
                                    ).toList()
                                } else emptyList()
                                val tris = if (geomData.nint_vals > 0) {
                                    geomData.int_vals.pointer.getIntArray(0,
                                        geomData.nint_vals
                                    ).toList()
                                } else emptyList()
                                // Times are read without a count check; with ntimes 0 the
                                // resulting array is empty.
                                val times = geomData.times.pointer.getFloatArray(0,
                                    geomData.ntimes
                                ).toList()
                                // Per-frame geometry is built only when geomlistinfo is set.
                                // Otherwise the whole loader returns null, even though verts and
                                // tris were already read.
                                if (geomData.geomlistinfo != null) {
                                    val startTime = System.currentTimeMillis()
                                    (0 until geomData.ntimes).toList().run {
                                        // Maps each key taken from dataCount (named indexThickness
                                        // below) to its 4-float color.
                                        val geomVertsRes =
                                            mutableMapOf<Int, FloatArray>()
                                        val geomMeshRes =
                                            MutableList<Map<Int, ISOGeomMesh>>(size) { emptyMap() }
                                        // Each frame goes through three native calls in a fixed
                                        // order: the level count, then the per-level counts, then
                                        // the data itself into buffers sized from those counts. A
                                        // zero count, or any call returning something other than
                                        // 1, leaves an empty map for that frame instead of
                                        // stopping the load.
                                        forEach { time ->
                                            val count = _embedLib?.getISOGGeomListDataFrameLevelCount(
                                                isoData.pointer, time
                                            )!!
                                            val geomMesh = if (count > 0) {
                                                // Layout read below: for level i, slot 2i holds the
                                                // key and slot 2i+1 the number of index triples, and
                                                // the last slot, 2 * count, holds the number of
                                                // shared xyz vertices. Example: count 2 gives 5
                                                // ints, such as [7, 10, 3, 4, 30].
                                                val dataCount = IntArray(count * 2 + 1)
                                                if (_embedLib?.getISOGGeomListDataFrameDataCounts(
                                                        isoData.pointer, time, count, dataCount
                                                    )!! == 1
                                                ) {
                                                    val counts = mutableListOf<Pair<Int, ByteBuffer>>()
                                                    // One direct, native-ordered buffer per level,
                                                    // holding 3 ints per triple (10 triples need 120
                                                    // bytes). The native side fills these buffers
                                                    // through the pointer array, and counts keeps the
                                                    // same buffers paired with their keys for the
                                                    // conversion below.
                                                    val buffers = Array(count) {
                                                        val i = it
                                                        val buffer = ByteBuffer.allocateDirect(dataCount[(i * 2) + 1] * 3 * 4)
                                                            .order(
                                                            ByteOrder.nativeOrder()
                                                        )
                                                        counts.add(dataCount[i * 2] to buffer)
                                                        Native.getDirectBufferPointer(buffer)
                                                    }
                                                    // All levels share one vertex array of xyz floats
                                                    // (30 vertices give 90 floats); dataIndexColor holds
                                                    // 4 floats per level.
                                                    val dataVerts =
                                                        FloatArray(dataCount[count * 2] * 3)
                                                    val dataIndexColor = FloatArray(count * 4)
                                                    if (_embedLib?.getISOGGeomListDataFrameData(
                                                            isoData.pointer, time, count, dataCount, buffers,
                                                            dataIndexColor, dataVerts
                                                        )!! == 1
                                                    ) {
                                                        // Compacts each level: the shared vertex pool is
                                                        // reduced to just the vertices that level
                                                        // references, and its index buffer is rewritten in
                                                        // place to point into the compacted pool.
                                                        val geomsBuffer = counts.mapIndexed { index, it ->
                                                            val indexThickness = it.first
                                                            val indicesBuffer = it.second.asIntBuffer()
                                                            // The first color seen for a key is kept; later
                                                            // levels or frames with the same key do not replace
                                                            // it.
                                                            if (indexThickness !in geomVertsRes) {
                                                                geomVertsRes[indexThickness] = FloatArray(4) {
                                                                    dataIndexColor[index * 4 + it]
                                                                }
                                                            }
                                                            val idxMap = mutableMapOf<Int, Int>()
                                                            // mutableSetOf keeps insertion order, so the
                                                            // compacted vertex order is the order of first use.
                                                            // Example: indices [5, 2, 5, 9, 2, 7] give the set
                                                            // {5, 2, 9, 7}.
                                                            val indicesArray = mutableSetOf<Int>()
                                                            for (i in 0 until indicesBuffer.limit()) {
                                                                val idx = indicesBuffer[i]
                                                                indicesArray.add(idx)
                                                            }
                                                            // Sized for exactly the distinct vertices: 4
                                                            // distinct indices need 4 * 3 * 4 = 48 bytes.
                                                            val verticesBuffer =
                                                                ByteBuffer.allocateDirect(indicesArray.size * 3 * 4)
                                                                    .order(ByteOrder.nativeOrder()).asFloatBuffer()

                                                            // Builds the old-to-new index map and copies the xyz
                                                            // of each vertex in set order. With the set {5, 2,
                                                            // 9, 7}, idxMap becomes 5→0, 2→1, 9→2, 7→3, and
                                                            // floats 15..17, 6..8, 27..29 and 21..23 of
                                                            // dataVerts are copied.
                                                            indicesArray.forEachIndexed { index, value ->
                                                                idxMap[value] = index
                                                                verticesBuffer.put(
                                                                    dataVerts, value * 3, 3
                                                                )
                                                            }

                                                            // Rewrites the index buffer with the compacted
                                                            // indices, turning [5, 2, 5, 9, 2, 7] into [0, 1, 0,
                                                            // 2, 1, 3]. This changes the buffer the native call
                                                            // filled, so the original indices are gone
                                                            // afterwards.
                                                            for (i in 0 until indicesBuffer.limit()) {
                                                                indicesBuffer.put(
                                                                    i,
                                                                    idxMap[indicesBuffer[i]]!!
                                                                )
                                                            }

                                                            // toMap keeps the last pair when two levels in one
                                                            // frame share a key, so only one of them survives.
                                                            indexThickness to (verticesBuffer to indicesBuffer)
                                                        }.toMap().mapValues {
                                                            ISOGeomMesh(
                                                                vertexes = it.value.first,
                                                                indexes = it.value.second
                                                            )
                                                        }
                                                        geomsBuffer

                                                    } else mapOf<Int, ISOGeomMesh>()
                                                } else mapOf<Int, ISOGeomMesh>()
                                            } else mapOf<Int, ISOGeomMesh>()
                                            // Stored by time index, so geomMeshRes[t] matches
                                            // times[t], with empty maps for frames whose native
                                            // calls failed.
                                            geomMeshRes[time] = geomMesh
                                        }

                                        println("convert geom used ${System.currentTimeMillis() - startTime} ms")
                                        // Bundles the raw vertex and triangle lists, the times,
                                        // the per-key colors and the per-frame compacted meshes.
                                        ISOGeomData(verts, tris, times, geomVertsRes, geomMeshRes)
                                    }
                                } else null
                            } else null
                        })
                }
            }
        }

        val partinfoList = arrayListOf<ParticleData>()
        if (!globalVariableIsNull("partinfo")) {
            // Particle entries with evac 0 are converted; class metadata is read now and particle
            // positions only when the loader runs. Particles do not advance progress.
            getPartinfo().forEachIndexed { index, partdata ->
                if (partdata.evac == 0) {
                    // partclassptr is an array of nclasses pointers, each to a PartClassData. The
                    // class name and four consecutive floats of rgb, at byte offsets 0, 4, 8 and
                    // 12, become a ParticleClass.
                    val particleClasses = partdata.partclassptr.pointer.getPointerArray(0, partdata.nclasses).map { pointer ->
                        val partClassData = PartClassData(pointer, 0)
                        ParticleClass(
                            name = partClassData.name.convertToString(),
                            color = (0 until 4).map {
                                partClassData.rgb.pointer.getFloat((it * 4).toLong())
                            }.toList()
                        )
                    }

                    partinfoList.add(
                        ParticleData(
                            particles = particleClasses,
                            targetMeshIndex = partdata.blocknumber
                        ) {
                            // Loads the particle files for this index and reads the entry again,
                            // so loaded, times and ntimes show the state after the load.
                            _embedLib?.loadPartFiles(index)
                            val loadedPartdata = getPartinfo()[index]
                            // loaded must be 1. Because mapNotNull drops failed frames, the takeIf
                            // size check below turns the whole result into null when even one
                            // frame fails, so a partial frame list is never returned.
                            if (loadedPartdata.loaded == 1) {
                                val times = loadedPartdata.times.pointer.getFloatArray(0, loadedPartdata.ntimes).toList()
                                // Every frame is read when the loader runs, not on demand. Per
                                // frame, class counts are fetched first; then getPartFrameData
                                // fills one direct buffer per class, sized at 3 floats per
                                // particle (25 particles need 300 bytes).
                                ParticleFrame(
                                    timeList = times,
                                    frameList = (0 until loadedPartdata.ntimes).mapNotNull { frame ->
                                        val counts = IntArray(loadedPartdata.nclasses)
                                        // counts receives one particle count per class; any result
                                        // other than 1 drops the frame.
                                        val res = _embedLib?.getPartFrameDataCounts(loadedPartdata.pointer, frame, counts)
                                        if (res != null && res == 1) {
                                            val classBuffers = mutableListOf<Pair<Int, ByteBuffer>>()
                                            val buffers = Array(loadedPartdata.nclasses) {
                                                val i = it
                                                val buffer = ByteBuffer.allocateDirect(counts[i] * 3 * 4)
                                                    .order(
                                                        ByteOrder.nativeOrder()
                                                    )
                                                classBuffers.add(i to buffer)
                                                Native.getDirectBufferPointer(buffer)
                                            }
                                            val re = _embedLib?.getPartFrameData(loadedPartdata.pointer, frame, buffers)
                                            if (re != null && re == 1) {
                                                // Pairs each class with its buffer viewed as floats;
                                                // the float view keeps the native byte order set on
                                                // the ByteBuffer.
                                                val list = classBuffers.map {
                                                    particleClasses[it.first] to it.second.asFloatBuffer()
                                                }

                                                ParticleClassFrameData(list)
                                            } else null
                                        } else null
                                    }
                                ).takeIf { it.timeList.size == it.frameList.size }//检查下frameDataList的长度
                            } else null
                        }

                    )
                }
            }
        }
        val plot3ds = arrayListOf<Plot3DData>()

        if (!globalVariableIsNull("plot3dinfo")) {


            // Plot3D entries do not advance progress; their data is read on demand through the
            // loader.
            getPlot3dinfo().forEachIndexed { index, plot3dData ->
                val plotLabels = arrayListOf<FlowLabels>()
                // The first five labels are always read, keeping 0xb0 bytes in long and short
                // labels and removing them from units.
                for (i in 0 until 5) {
                    plotLabels.add(convertFlowLabels(plot3dData.label[i], longLabelRemoveDeg = false, shortLabelRemoveDeg = false, unitRemoveDeg = true) )
                }
                // A sixth label, from label[5], is added when any of u, v or w is other than -1,
                // so labels has 5 or 6 entries.
                if (plot3dData.u != -1 || plot3dData.v != -1 || plot3dData.w != -1) {
                    plotLabels.add(convertFlowLabels(plot3dData.label[5], longLabelRemoveDeg = false, shortLabelRemoveDeg = false, unitRemoveDeg = true) )
                }
                val mesh = getMeshinfo()[plot3dData.blocknumber]
                val nodeCount = (mesh.ibar + 1) * (mesh.jbar + 1) * (mesh.kbar + 1)
                plot3ds.add(
                    Plot3DData(
                        time = plot3dData.time,
                        targetMeshIndex = plot3dData.blocknumber,
                        uIdx = plot3dData.u,
                        vIdx = plot3dData.v,
                        wIdx = plot3dData.w,
                        labels = plotLabels,
                        minValFDS = plot3dData.valmin_fds.toList(),
                        maxValFDS = plot3dData.valmax_fds.toList()
                    ) {
                        // Both the load result and the refreshed entry are checked: a non-1
                        // return, a missing proxy, or loaded not being 1 gives null. On success
                        // the smv-side ranges go into the frame data, and readPlot3DData fills a
                        // direct buffer one frame at a time on demand.
                        val res = _embedLib?.loadPlot3D(index)
                        val loadedPlot3dData = getPlot3dinfo()[index]
                        if (res == null || res != 1 || loadedPlot3dData.loaded != 1) null
                        else PlotFrameData(
                            minValSMV = loadedPlot3dData.valmin_smv.toList(),
                            maxValSMV = loadedPlot3dData.valmax_smv.toList(),
                        ) { frame: Int, buffer: FloatBuffer ->
                            _embedLib?.readPlot3DData(
                                index,
                                frame,
                                Native.getDirectBufferPointer(buffer)
                            ) == 1
                        }
                    }
                )
            }
        }

        val deviceinfoList = arrayListOf<com.jalnevia.smvLib.data.DeviceData>()
        if (!globalVariableIsNull("deviceinfo")) {
            // Devices are copied now and do not advance progress. targetMeshIndex comes from
            // pointer arithmetic: the byte distance from the start of the meshinfo array to
            // device_mesh, divided by the native mesh struct size. Example: array at 10000, struct
            // size 800 and device_mesh at 11600 give (11600 - 10000) / 800 = 2.
            getDeviceinfo().forEach { data ->
                deviceinfoList.add(
                    com.jalnevia.smvLib.data.DeviceData(
                        type = when (data.type) {
                            // Any type code outside the four listed maps to DEVICE_DEVICE.
                            DeviceType.DEVICE_DEVICE.cMacro -> DeviceType.DEVICE_DEVICE
                            DeviceType.DEVICE_SMOKE.cMacro -> DeviceType.DEVICE_SMOKE
                            DeviceType.DEVICE_HEAT.cMacro -> DeviceType.DEVICE_HEAT
                            DeviceType.DEVICE_SPRK.cMacro -> DeviceType.DEVICE_SPRK
                            else -> DeviceType.DEVICE_DEVICE
                        },
                        targetMeshIndex = ((Pointer.nativeValue(data.device_mesh) - Pointer.nativeValue(getGlobalVariableAddress("meshinfo").getPointer(0))) / Native.getNativeSize(
                            MeshData.ByValue::class.java)).toInt(),
                        quantity = data.quantity.convertToString(),
                        name = data.labelptr.convertToString(),
                        locateX = data.xyz[0],
                        locateY = data.xyz[1],
                        locateZ = data.xyz[2],
                        normalX = data.xyznorm[0],
                        normalY = data.xyznorm[1],
                        normalZ = data.xyznorm[2],
                        state = data.state0,
                        params = if (data.nparams > 0 && data.params != null) {
                            // params are read only when nparams is positive and the pointer is
                            // non-null; otherwise the list is empty.
                            data.params!!.getFloatArray(0, data.nparams).toList()
                        } else emptyList(),
                        timeList = if (data.nstate_changes > 0 && data.times != null) {
                            data.times!!.getFloatArray(0, data.nstate_changes).toList()
                        } else emptyList(),
                        stateList = if (data.nstate_changes > 0 && data.times != null) {
                            data.state_values!!.getIntArray(0, data.nstate_changes).toList()
                        } else emptyList(),
                    )
                )
            }
        }
        val patchinfoList = arrayListOf<Patch>()
        if (!globalVariableIsNull("patchinfo")) {
            // Every patch entry is classified by patch_filetype. Patches do not advance progress,
            // and an unknown type throws, which ends the whole getSmvData call.
            getPatchinfo().forEachIndexed { index, patchData ->
                val flowLabels = convertFlowLabels(
                    patchData.label, longLabelRemoveDeg = false, shortLabelRemoveDeg = false, unitRemoveDeg = true
                )

                // Any compression code other than the two listed is treated as uncompressed.
                val type = when (patchData.compression_type) {
                    PatchCompressionType.UNCOMPRESSED.cMacro -> PatchCompressionType.UNCOMPRESSED
                    PatchCompressionType.COMPRESSED_ZLIB.cMacro -> PatchCompressionType.COMPRESSED_ZLIB
                    else -> PatchCompressionType.UNCOMPRESSED
                }
                // Node- and cell-centered structured patches share one branch and get a loader;
                // geometry boundary and geometry slice patches get descriptor objects without one.
                val patch = when (patchData.patch_filetype) {
                    PatchType.PATCH_STRUCTURED_NODE_CENTER.cMacro,
                    PatchType.PATCH_STRUCTURED_CELL_CENTER.cMacro -> {
                        val patchType = if (patchData.patch_filetype == PatchType.PATCH_STRUCTURED_NODE_CENTER.cMacro) {
                            PatchType.PATCH_STRUCTURED_NODE_CENTER
                        } else {
                            PatchType.PATCH_STRUCTURED_CELL_CENTER
                        }
                        BoundaryData(
                            targetMeshIndex = patchData.blocknumber,
                            version = patchData.version,
                            type = patchType,
                            compressionType = type,
                            labels = flowLabels,
                            minValFDS = patchData.valmin_fds,
                            maxValFDS = patchData.valmax_fds,
                        ) {
                            // Loads the boundary file natively, then checks both the return value
                            // and the refreshed loaded flag.
                            val res = _embedLib?.loadBoundary(index)
                            val loadedPatchData = getPatchinfo()[index]
                            if (res != null && res == 1 && loadedPatchData.loaded == 1) {
                                val meshData = getMeshinfo()[loadedPatchData.blocknumber]
                                // The native side fills memory allocated here: npatches newly
                                // allocated BoundaryPatch structs, passed as an array of their
                                // pointers, and npatchsize blank flags preset to GAS, which stay
                                // GAS unless the native call overwrites them.
                                val patches =
                                    Array<Pointer>(meshData.npatches) { BoundaryPatch.ByValue().pointer }
                                val blankTypes = IntArray(meshData.npatchsize) { BoundaryBlankType.GAS.cMacro }
                                val ret: Int? = _embedLib?.let { embedLib ->
                                    embedLib.loadBoundaryFramePatch(index, patches, blankTypes)
                                }
                                if (ret!=null && ret == 1) {
                                    // Time values come from the mesh, not the patch entry, and
                                    // span npatch_times floats.
                                    val times = meshData.patch_times.pointer.getFloatArray(
                                        0, meshData.npatch_times
                                    ).toList()
                                    // Reads one whole frame, covering all patches and npatchsize
                                    // values, into a direct buffer; BoundaryFrameData uses this
                                    // reader.
                                    val readFrameData = { frame: Int, buffer: FloatBuffer ->
                                        _embedLib?.readBoundaryFrameData(
                                            index,
                                            frame,
                                            Native.getDirectBufferPointer(buffer)
                                        ) == 1
                                    }
                                    // A zlib-compressed file throws here, after the native load
                                    // has already run, so the exception reaches whoever invokes
                                    // the loader, not getSmvData.
                                    if (type == PatchCompressionType.COMPRESSED_ZLIB) {
                                        throw Exception(
                                            "BoundaryData type[$patchType] compressionType = COMPRESSED_ZLIB file ${loadedPatchData.file}"
                                        )
                                    }
                                    // Running offset into blankTypes: each patch takes the next
                                    // nframesize flags. Example: sizes 6 then 4 give the first
                                    // patch flags 0..5 and the second flags 6..9, because apply
                                    // advances offset only after that patch's blankList is built.
                                    var offset = 0
                                    val boundaryDatas = patches.indices.map {
                                        // Wraps the struct memory the native side just filled;
                                        // patches[it] is the pointer allocated above.
                                        val patch = BoundaryPatch(patches[it], 0)
                                        // Per-patch reader that captures the patch position it,
                                        // for callers that need only one patch's values of a
                                        // frame.
                                        val getFrameData =
                                            { frame: Int, buffer: FloatBuffer ->
                                                _embedLib?.readBoundaryPatchFrameData(
                                                    index, it, frame, Native.getDirectBufferPointer(buffer)
                                                ) == 1
                                            }
                                        // Direction and boundary codes outside the listed values
                                        // fall back to UNKONWN and INTERIORwall; blank flags other
                                        // than SOLID become GAS.
                                        BoundaryPatchData(
                                            dir = when (patch.dir) {
                                                BoundaryDir.UNKONWN.cMacro -> BoundaryDir.UNKONWN
                                                BoundaryDir.XDIR.cMacro -> BoundaryDir.XDIR
                                                BoundaryDir.XDIRNEG.cMacro -> BoundaryDir.XDIRNEG
                                                BoundaryDir.YDIR.cMacro -> BoundaryDir.YDIR
                                                BoundaryDir.YDIRNEG.cMacro -> BoundaryDir.YDIRNEG
                                                BoundaryDir.ZDIR.cMacro -> BoundaryDir.ZDIR
                                                BoundaryDir.ZDIRNEG.cMacro -> BoundaryDir.ZDIRNEG
                                                else -> BoundaryDir.UNKONWN
                                            },
                                            boundaryType = when (patch.boundaryType) {
                                                BoundaryType.INTERIORwall.cMacro -> BoundaryType.INTERIORwall
                                                BoundaryType.FRONTwall.cMacro -> BoundaryType.FRONTwall
                                                BoundaryType.BACKwall.cMacro -> BoundaryType.BACKwall
                                                BoundaryType.LEFTwall.cMacro -> BoundaryType.LEFTwall
                                                BoundaryType.RIGHTwall.cMacro -> BoundaryType.RIGHTwall
                                                BoundaryType.UPwall.cMacro -> BoundaryType.UPwall
                                                BoundaryType.DOWNwall.cMacro -> BoundaryType.DOWNwall
                                                else -> BoundaryType.INTERIORwall
                                            },
                                            pi1 = patch.pi1,
                                            pi2 = patch.pi2,
                                            pj1 = patch.pj1,
                                            pj2 = patch.pj2,
                                            pk1 = patch.pk1,
                                            pk2 = patch.pk2,
                                            frameDataSize = patch.nframesize,
                                            blankList = (0 until patch.nframesize).map { f ->
                                                when (blankTypes[offset + f]) {
                                                    BoundaryBlankType.GAS.cMacro -> BoundaryBlankType.GAS
                                                    BoundaryBlankType.SOLID.cMacro -> BoundaryBlankType.SOLID
                                                    else -> BoundaryBlankType.GAS
                                                }
                                            },
                                            loadPatchFrameFunc = getFrameData
                                        ).apply {
                                            offset += patch.nframesize
                                        }
                                    }
                                    // SMV ranges fall back to the FDS ranges when infinite or NaN.
                                    // For example, valmin_smv = -Infinity with valmin_fds = 20
                                    // gives minValSMV 20.
                                    BoundaryFrameData(
                                        minValSMV = if (loadedPatchData.valmin_smv.isInfinite() || loadedPatchData.valmin_smv.isNaN()) loadedPatchData.valmin_fds else loadedPatchData.valmin_smv,
                                        maxValSMV = if (loadedPatchData.valmax_smv.isInfinite() || loadedPatchData.valmax_smv.isNaN()) loadedPatchData.valmax_fds else loadedPatchData.valmax_smv,
                                        frameDataSize = meshData.npatchsize,
                                        patchList = boundaryDatas,
                                        timeList = times,
                                        loadFrameFunc = readFrameData
                                    )
                                } else null
                            } else null
                        }
                    }

                    // Built without a loader; only the range, label and version fields are copied.
                    PatchType.PATCH_GEOMETRY_BOUNDARY.cMacro -> {
                        GeomBoundaryData(
                            targetMeshIndex = patchData.blocknumber,
                            version = patchData.version,
                            compressionType = type,
                            labels = flowLabels,
                            minValFDS = patchData.valmin_fds,
                            maxValFDS = patchData.valmax_fds,
                        )
                    }

                    PatchType.PATCH_GEOMETRY_SLICE.cMacro -> SlicePatch(
                        targetMeshIndex = patchData.blocknumber,
                        version = patchData.version,
                        compressionType = type
                    )

                    else -> throw (Exception("undefined patchType ${patchData.patch_filetype}"))
                }
                patchinfoList.add(patch)
            }
        }



        // Meshes are converted last; each iteration reads meshinfo again and takes entry i.
        for (i in getMeshinfo().indices) {
            val mesh = getMeshinfo()[i]
            val offset = Triple(
                mesh.offset[0], mesh.offset[1], mesh.offset[2]
            )
            val labels = mesh.label.convertToString(true)

            // Upper bounds are denormalized with the same formula as DENORMALIZE_X/Y/Z, while
            // xyz_bar0 is used as stored. For example, xyz_bar 1.0 with xyzmaxdiff 10 and xbar0 -2
            // gives 8.
            val xyzBar = FloatArray(3) { mesh.xyz_bar[it] * xyzmaxdiff + bar0[it] }
            val xyzBar0 = FloatArray(3) { mesh.xyz_bar0[it] }
            // Without a meshrgb pointer, a fixed default color is used.
            val rgb = if (mesh.meshrgb_ptr?.pointer == null) {
                Triple(0.38039216f, 0.4f, 0.49803922f)
            } else {
                Triple(mesh.meshrgb[0], mesh.meshrgb[1], mesh.meshrgb[2])
            }

            // Grid lines: ibar cells have ibar + 1 node coordinates, so ibar 20 reads 21 floats;
            // the same holds for j and k.
            val xCoords =
                mesh.xplt_orig.pointer.getFloatArray(
                    0,
                    mesh.ibar + 1
                )
            val yCoords =
                mesh.yplt_orig.pointer.getFloatArray(
                    0,
                    mesh.jbar + 1
                )
            val zCoords =
                mesh.zplt_orig.pointer.getFloatArray(
                    0,
                    mesh.kbar + 1
                )
            // Obstructions come from an array of nbptrs pointers, each wrapped as BlockageData;
            // each obstruction ticks progress once it is built.
            val obsts = if (mesh.blockageinfoptrs?.pointer == null) {
                emptyList<ObstData>()
            } else {
                mesh.blockageinfoptrs!!.pointer.getPointerArray(0, mesh.nbptrs).map {
                        pointer ->
                    BlockageData(pointer, 0)
                }.map {
                    // Bounds are denormalized and stored as [xmin, xmax, ymin, ymax, zmin, zmax],
                    // the order that the coord indices below rely on.
                    val coord = floatArrayOf(
                        DENORMALIZE_X(it.xmin), DENORMALIZE_X(it.xmax), DENORMALIZE_Y(it.ymin), DENORMALIZE_Y(
                            it.ymax
                        ), DENORMALIZE_Z(it.zmin), DENORMALIZE_Z(it.zmax)
                    )
                    // Show/hide history: nshowtime bytes, where exactly 1 means shown and any
                    // other value hidden, paired with nshowtime times. With no history both lists
                    // are empty.
                    val showhide = if(it.nshowtime>0){
                        val data     = it.showhide!!.getByteArray(0, it.nshowtime).toList().map { it==1.toByte() }
                        val times = it.showtime.pointer.getFloatArray(0, it.nshowtime).toList()
                        times to data
                    }else emptyList<Float>() to emptyList<Boolean>()
                    // A null label pointer becomes the text null through toString. The surf_index
                    // slots are not taken in min/max order: 0 goes to downX, 1 to downY, 2 to upY,
                    // 3 to upX, 4 to upZ and 5 to downZ, while ijk is read in min/max pairs.
                    ObstData(
                        obstName = it.label?.getString(0).toString(),
                        minX = coord[0],
                        maxX = coord[1],
                        minY = coord[2],
                        maxY = coord[3],
                        minZ = coord[4],
                        maxZ = coord[5],
                        textureOriginX = it.texture_origin[0],
                        textureOriginY = it.texture_origin[1],
                        textureOriginZ = it.texture_origin[2],
                        upXSurfaceIdx = it.surf_index[3],
                        downYSurfaceIdx = it.surf_index[1],
                        downXSurfaceIdx = it.surf_index[0],
                        upYSurfaceIdx = it.surf_index[2],
                        upZSurfaceIdx = it.surf_index[4],
                        downZSurfaceIdx = it.surf_index[5],
                        minXCellIdx = it.ijk[0],
                        maxXCellIdx = it.ijk[1],
                        minYCellIdx = it.ijk[2],
                        maxYCellIdx = it.ijk[3],
                        minZCellIdx = it.ijk[4],
                        maxZCellIdx = it.ijk[5],
                        colorIndex = it.colorindex,
                        type = it.type,
                        useBlockColor = it.useblockcolor == 1,
                        blockColor = if (it.useblockcolor == 1) {
                            // Block color is four floats, read only when useblockcolor is 1.
                            it.color.pointer.getFloatArray(0, 4).toList()
                        } else emptyList(),
                        timeList = showhide.first,
                        showHideList = showhide.second
                    ).apply {
                        progressAction.invoke()
                    }
                }
            }

            // Vents are stored as a contiguous struct array, so vent i is viewed at byte offset i
            // times the native VentData size; the third vent is at 2 * size.
            val vents = if (mesh.ventinfo == null || mesh.nvents <= 0) {
                emptyList<VENTData>()
            } else {
                val ventList = arrayListOf<VENTData>()
                val pointer = mesh.ventinfo
                for (i in 0 until mesh.nvents) {
                    val ventData = VentData(pointer, i * Native.getNativeSize(
                        VentData.ByValue::class.java))
                    ventData.let {
                        val coord = floatArrayOf(
                            DENORMALIZE_X(it.xmin), DENORMALIZE_X(it.xmax), DENORMALIZE_Y(it.ymin), DENORMALIZE_Y(
                                it.ymax
                            ), DENORMALIZE_Z(it.zmin), DENORMALIZE_Z(it.zmax)
                        )
                        val showhide = if(it.nshowtime>0){
                            val data     = it.showhide!!.getByteArray(0, it.nshowtime).toList().map { it==1.toByte() }
                            val times = it.showtime.pointer.getFloatArray(0, it.nshowtime).toList()
                            times to data
                        }else emptyList<Float>() to emptyList<Boolean>()
                        // Arguments are positional and follow the VENTData constructor order. The
                        // surface index comes from the native getSurfaceIndex on surf[0], called
                        // through _embedLib!!, which throws once the library has been disposed.
                        // Four fields are passed as null.
                        ventList.add(
                            VENTData(
                                it.dummy == 1,
                                it.dir,
                                coord[0],
                                coord[1],
                                coord[2],
                                coord[3],
                                coord[4],
                                coord[5],
                                it.vent_id,
                                _embedLib!!.getSurfaceIndex(it.surf[0]),
                                it.texture_origin[0],
                                it.texture_origin[1],
                                it.texture_origin[2],
                                it.imin, it.imax, it.jmin, it.jmax, it.kmin, it.kmax,
                                it.colorindex,
                                it.type,
                                null,
                                null,
                                null,
                                null,
                                showhide.first.toMutableList(),
                                showhide.second.toMutableList()
                            )
                        )
                    }
                }

                ventList
            }



            // Constructor arguments are positional: offsets, label, cell counts, mesh type,
            // min/max per axis, color, node coordinates, obstructions and vents.
            meshes.add(
                com.jalnevia.smvLib.data.MeshData(
                    offset.first,
                    offset.second,
                    offset.third,
                    labels,
                    mesh.ibar,
                    mesh.jbar,
                    mesh.kbar,
                    mesh.mesh_type,
                    xyzBar0[0], xyzBar[0],
                    xyzBar0[1], xyzBar[1],
                    xyzBar0[2], xyzBar[2],
                    rgb.first, rgb.second, rgb.third,
                    xCoords.toList(),
                    yCoords.toList(),
                    zCoords.toList(),
                    obsts,
                    vents
                )

            )
            // One tick per mesh, after its obstructions have already ticked.
            progressAction.invoke()
        }
        // Forces the final value to exactly 1, whatever float rounding progress * unit produced.
        onProgress(1f)
        // Only structured boundary patches are returned; GeomBoundaryData and SlicePatch entries
        // built above are filtered out here.
        return SmvData(
            meshes,
            surfaces,
            smoke3dinfoList,
            slcfList,
            isoinfoList,
            partinfoList,
            plot3ds,
            deviceinfoList,
            patchinfoList.filterIsInstance<BoundaryData>()
        )
    }

    /**
     * Turns one node-centered slice into either a volume slice or a planar slice. Codes outside
     * the known compression, vector-component and direction values fall back to UNCOMPRESSED,
     * NO_VEC and XDIR.
     */
    private fun sliceConvertSLCF(
        sliceData: SliceData,
        loadFun: () -> SLCFFrame?
    ): ISliceData {
        val type = when (sliceData.compression_type) {
            SliceCompressionType.UNCOMPRESSED.cMacro -> SliceCompressionType.UNCOMPRESSED
            SliceCompressionType.COMPRESSED_ZLIB.cMacro -> SliceCompressionType.COMPRESSED_ZLIB
            SliceCompressionType.COMPRESSED_RLE.cMacro -> SliceCompressionType.COMPRESSED_RLE
            else -> SliceCompressionType.UNCOMPRESSED
        }
        // The vector component is matched against value, not cMacro like the other enums.
        val vecComp = when (sliceData.vec_comp) {
            SliceVecComp.NO_VEC.value -> SliceVecComp.NO_VEC
            SliceVecComp.U_VEL.value -> SliceVecComp.U_VEL
            SliceVecComp.V_VEL.value -> SliceVecComp.V_VEL
            SliceVecComp.W_VEL.value -> SliceVecComp.W_VEL
            else -> SliceVecComp.NO_VEC
        }
        val idir = when (sliceData.idir) {
            SliceDir.XDIR.cMacro -> SliceDir.XDIR
            SliceDir.YDIR.cMacro -> SliceDir.YDIR
            SliceDir.ZDIR.cMacro -> SliceDir.ZDIR
            else -> SliceDir.XDIR
        }

        val labels = convertFlowLabels(
            sliceData.label, longLabelRemoveDeg = false, shortLabelRemoveDeg = false, unitRemoveDeg = true
        )
        // volslice 1 selects the 3D variant, which carries no direction or vector component; any
        // other value gives a planar SLCFData.
        return if (sliceData.volslice == 1) {
            SLCF3DData(
                targetMeshIndex = sliceData.blocknumber,
                compressionType = type,
                labels = labels,
                minXCellIdx = sliceData.is1,
                maxXCellIdx = sliceData.is2,
                minYCellIdx = sliceData.js1,
                maxYCellIdx = sliceData.js2,
                minZCellIdx = sliceData.ks1,
                maxZCellIdx = sliceData.ks2,
                minValFDS = sliceData.valmin_fds,
                maxValFDS = sliceData.valmax_fds,
                loadFunc = loadFun
            )
        } else {
            SLCFData(
                targetMeshIndex = sliceData.blocknumber,
                compressionType = type,
                dir = idir,
                vecComp = vecComp,
                labels = labels,
                minXCellIdx = sliceData.is1,
                maxXCellIdx = sliceData.is2,
                minYCellIdx = sliceData.js1,
                maxYCellIdx = sliceData.js2,
                minZCellIdx = sliceData.ks1,
                maxZCellIdx = sliceData.ks2,
                minValFDS = sliceData.valmin_fds,
                maxValFDS = sliceData.valmax_fds,
                loadFunc = loadFun
            )
        }
    }

    /**
     * Maps compression and data-type codes to enums, defaulting to UNKNOWN and SOOT for
     * unrecognized codes, and attaches the loader unchanged.
     */
    private fun smoke3dConvert(
        smoke3dData: Smoke3dData,
        loadFun: () -> Smoke3DFrame?
    ): Smoke3DData {
        val type = when (smoke3dData.compression_type) {
            Smoke3DData.CompressionType.UNKNOWN.cMacro -> Smoke3DData.CompressionType.UNKNOWN
            Smoke3DData.CompressionType.RLE.cMacro -> Smoke3DData.CompressionType.RLE
            Smoke3DData.CompressionType.ZLIB.cMacro -> Smoke3DData.CompressionType.ZLIB
            else -> Smoke3DData.CompressionType.UNKNOWN
        }
        val dataType = when (smoke3dData.type) {
            Smoke3DData.DataType.SOOT.cMacro -> Smoke3DData.DataType.SOOT
            Smoke3DData.DataType.HRRPUV.cMacro -> Smoke3DData.DataType.HRRPUV
            Smoke3DData.DataType.TEMP.cMacro -> Smoke3DData.DataType.TEMP
            Smoke3DData.DataType.CO2.cMacro -> Smoke3DData.DataType.CO2
            else -> Smoke3DData.DataType.SOOT
        }

        // The 0xb0 byte is kept in long and short labels and removed only from the unit.
        val labels = convertFlowLabels(smoke3dData.label, false, false, true)

        return Smoke3DData(
            compressionType = type,
            type = dataType,
            fileName = smoke3dData.file,
            flowLabels = labels,
            targetMeshIndex = smoke3dData.blocknumber,
            loadFunc = loadFun
        )
    }

    /**
     * The menu wrappers forward an int to native menu handlers through _embedLib, not the
     * inited-gated embedLib. They therefore run once the proxy exists even if smvmain failed, and
     * do nothing after disposeSMV.
     */
    fun loadSmoke3DMenu(value: Int) {
        _embedLib?.LoadSmoke3DMenu(value)
    }

    fun unLoadSmoke3DMenu(value: Int) {
        _embedLib?.UnLoadSmoke3DMenu(value)
    }

    fun loadMultiSlice(value: Int) {
        _embedLib?.LoadMultiSliceMenu(value)
    }

    fun unloadMultiSlice(value: Int) {
        _embedLib?.UnloadMultiSliceMenu(value)
    }

    fun loadSlice(value: Int) {
        _embedLib?.LoadSliceMenu(value)
    }

    fun unloadSlice(value: Int) {
        _embedLib?.UnloadSliceMenu(value)
    }

    fun loadVSlice(value: Int) {
        _embedLib?.LoadVSliceMenu(value)
    }

    fun unloadVSlice(value: Int) {
        _embedLib?.UnloadVSliceMenu(value)
    }

    fun loadMultiVSlice(value: Int) {
        _embedLib?.LoadMultiVSliceMenu(value)
    }

    fun unloadMultiVSlice(value: Int) {
        _embedLib?.UnloadMultiVSliceMenu(value)
    }

    fun plot3DShowMenu(value: Int) {
        _embedLib?.Plot3DShowMenu(value)
    }

    fun staticVariableMenu(value: Int) {
        _embedLib?.StaticVariableMenu(value)
    }

    fun plot3DListMenu(value: Int) {
        _embedLib?.Plot3DListMenu(value)
    }

    fun loadPlot3d(value: Int) {
        _embedLib?.LoadPlot3dMenu(value)
    }

    fun unloadPlot3d(value: Int) {
        _embedLib?.UnloadPlot3dMenu(value)
    }

    fun labelsCB(value: Int) {
        _embedLib?.LabelsCB(value)
    }

    fun resetDefaultMenu(value: Int) {
        _embedLib?.ResetDefaultMenu(value)
    }

    fun geometryMenu(value: Int) {
        _embedLib?.GeometryMenu(value)
    }

    fun blockageMenu(value: Int) {
        _embedLib?.BlockageMenu(value)
    }

    fun ventMenu(value: Int) {
        _embedLib?.VentMenu(value)
    }

    /**
     * Returns JVM wall-clock milliseconds and touches no native state.
     */
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Copies a fixed 30 bytes from the native char array, including the terminator and any bytes
     * after it; slice() can cut the result at the first zero.
     */
    fun getTimelabel(): ByteArray {
        return getGlobalVariableAddress("timelabel").getByteArray(
            0, 30
        )
    }

    fun getFramelabel(): ByteArray {
        return getGlobalVariableAddress("framelabel").getByteArray(
            0, 30
        )
    }

    fun getNglobalTimes(): Int {
        return getGlobalVariableAddress("nglobal_times").getInt(0)
    }

    fun getFrameValue(): Int {
        return getGlobalVariableAddress("itimes").getInt(0)
    }

    /**
     * Writes the current frame index directly into the global; no native callback runs.
     */
    fun setFrameValue(value: Int) {
        getGlobalVariableAddress("itimes").setInt(0, value)
    }

    fun getLastTimePaused(): Int {
        return getGlobalVariableAddress("last_time_paused").getInt(0)
    }

    fun setTimePaused(value: Int) {  //设置时间暂停与否
        getGlobalVariableAddress("last_time_paused").setInt(0, value)
    }

    fun stept(value: Int) {
        getGlobalVariableAddress("stept").setInt(0, value)
    }

    fun timebarDrag(value: Int) {
        getGlobalVariableAddress("timebar_drag").setInt(0, value)
    }

    /**
     * Forwards value to the native ShowHideMenu handler.
     */
    fun setBackGround(value: Int) {
        _embedLib?.ShowHideMenu(value)
    }

    /**
     * Decodes the bytes before the first zero as UTF-8; for example, [65, 66, 0, 67] gives AB. If
     * there is no zero byte, endIndex stays -1, the range 0 until -1 is empty and the result is an
     * empty string.
     */
    fun slice(array: ByteArray): String {
        var endIndex = -1
        for (i in array.indices) {
            if (array[i] == 0.toByte()) {
                endIndex = i
                break
            }
        }
        return String(array.slice(0 until endIndex).toByteArray(), Charsets.UTF_8)
    }

    fun getNmeshes(): Int {
        return getGlobalVariableAddress("nmeshes").getInt(0)
    }

    /**
     * Builds one JNA view per mesh over the native meshinfo array: the base pointer comes from the
     * global, and entry i sits at byte offset i times the native struct size (size 800, index 3 at
     * 2400). Count and base are read again on every call, so the result follows native changes;
     * the views use the library's memory and become invalid after disposeSMV.
     */
    internal fun getMeshinfo(): Array<MeshData> {
        val address = getGlobalVariableAddress("meshinfo").getPointer(0)
        val nativeSize = Native.getNativeSize(MeshData.ByValue::class.java)
        return arrayOfNulls<MeshData>(getNmeshes()).mapIndexed { index, _ ->
            MeshData(
                address, index * nativeSize
            )
        }.toTypedArray()
    }

    fun getNsurfinfo(): Int {
        return getGlobalVariableAddress("nsurfinfo").getInt(0)
    }

    /**
     * Same stride pattern as getMeshinfo, over surfinfo with nsurfinfo entries.
     */
    internal fun getSurfinfo(): Array<SurfData> {
        val address = getGlobalVariableAddress("surfinfo").getPointer(0)
        val nativeSize = Native.getNativeSize(SurfData.ByValue::class.java)
        return arrayOfNulls<SurfData>(getNsurfinfo()).mapIndexed { index, _ ->
            SurfData(
                address, index * nativeSize
            )
        }.toTypedArray()
    }

    fun getNsmoke3dinfo(): Int {
        return getGlobalVariableAddress("nsmoke3dinfo").getInt(0)
    }

    internal fun getSmoke3dinfo(): Array<Smoke3dData> {
        val address = getGlobalVariableAddress("smoke3dinfo").getPointer(0)
        val nativeSize = Native.getNativeSize(Smoke3dData.ByValue::class.java)
        return arrayOfNulls<Smoke3dData>(getNsmoke3dinfo()).mapIndexed { index, _ ->
            Smoke3dData(
                address, index * nativeSize
            )
        }.toTypedArray()
    }

    fun getNmultisliceinfo(): Int {
        return getGlobalVariableAddress("nmultisliceinfo").getInt(0)
    }

    /**
     * Same stride pattern over multisliceinfo; getSmvData does not call it.
     */
    fun getMultisliceinfo(): Array<MultiSliceData> {
        val address = getGlobalVariableAddress("multisliceinfo").getPointer(0)
        val nativeSize = Native.getNativeSize(MultiSliceData.ByValue::class.java)
        return arrayOfNulls<MultiSliceData>(getNmultisliceinfo()).mapIndexed { index, _ ->
            MultiSliceData(
                address, index * nativeSize
            )
        }.toTypedArray()
    }

    fun getNpartinfo(): Int {
        return getGlobalVariableAddress("npartinfo").getInt(0)
    }

    internal fun getPartinfo(): Array<Partdata> {
        val address = getGlobalVariableAddress("partinfo").getPointer(0)
        val nativeSize = Native.getNativeSize(Partdata.ByValue::class.java)
        return arrayOfNulls<Partdata>(getNpartinfo()).mapIndexed { index, _ ->

            Partdata(
                address, index * nativeSize
            )
        }.toTypedArray()
    }

    fun getNdeviceinfo(): Int {
        return getGlobalVariableAddress("ndeviceinfo").getInt(0)
    }

    internal fun getDeviceinfo(): Array<DeviceData> {
        val address = getGlobalVariableAddress("deviceinfo").getPointer(0)
        val nativeSize = Native.getNativeSize(DeviceData.ByValue::class.java)
        return arrayOfNulls<DeviceData>(getNdeviceinfo()).mapIndexed { index, _ ->
            DeviceData(
                address, index * nativeSize
            )
        }.toTypedArray()
    }

    fun getNpatchinfo(): Int {
        return getGlobalVariableAddress("npatchinfo").getInt(0)
    }


    internal fun getPatchinfo(): Array<PatchData> {
        val address = getGlobalVariableAddress("patchinfo").getPointer(0)
        val nativeSize = Native.getNativeSize(PatchData.ByValue::class.java)
        return arrayOfNulls<PatchData>(getNpatchinfo()).mapIndexed { index, _ ->
            PatchData(
                address, index * nativeSize
            )
        }.toTypedArray()
    }

    fun getNisoinfo(): Int {
        return getGlobalVariableAddress("nisoinfo").getInt(0)
    }

    internal fun getIsoinfo(): Array<ISOData> {
        val address = getGlobalVariableAddress("isoinfo").getPointer(0)
        val nativeSize = Native.getNativeSize(ISOData.ByValue::class.java)
        return arrayOfNulls<ISOData>(getNisoinfo()).mapIndexed { index, _ ->
            ISOData(
                address, index * nativeSize
            )
        }.toTypedArray()
    }

    fun getNsliceinfo(): Int {
        return getGlobalVariableAddress("nsliceinfo").getInt(0)
    }

    internal fun getSlicedatainfo(): Array<SliceData> {
        val address = getGlobalVariableAddress("sliceinfo").getPointer(0)
        val nativeSize = Native.getNativeSize(SliceData.ByValue::class.java)
        return arrayOfNulls<SliceData>(getNsliceinfo()).mapIndexed { index, _ ->
            SliceData(
                address, index * nativeSize
            )
        }.toTypedArray()
    }

    fun getNmultivsliceinfo(): Int {
        return getGlobalVariableAddress("nmultivsliceinfo").getInt(0)
    }

    fun getMultivsliceinfo(): Array<Multivslicedata> {
        val address = getGlobalVariableAddress("multivsliceinfo").getPointer(0)
        val nativeSize = Native.getNativeSize(Multivslicedata.ByValue::class.java)
        return arrayOfNulls<Multivslicedata>(getNmultivsliceinfo()).mapIndexed { index, _ ->
            Multivslicedata(
                address, index * nativeSize
            )
        }.toTypedArray()
    }

    fun getNplot3dloaded(): Int {
        return getGlobalVariableAddress("nplot3dloaded").getInt(0)
    }

    fun getNumplot3dvars(): Int {
        return getGlobalVariableAddress("numplot3dvars").getInt(0)
    }

    fun getNplot3dinfo(): Int {
        return getGlobalVariableAddress("nplot3dinfo").getInt(0)
    }

    /**
     * Public, unlike most array readers, with the same stride pattern over plot3dinfo; the plot3d
     * loaders call it again after loading to see the updated entry.
     */
    fun getPlot3dinfo(): Array<Plot3dData> {
        val address = getGlobalVariableAddress("plot3dinfo").getPointer(0)
        val nativeSize = Native.getNativeSize(Plot3dData.ByValue::class.java)
        return arrayOfNulls<Plot3dData>(getNplot3dinfo()).mapIndexed { index, _ ->
            Plot3dData(
                address, index * nativeSize
            )
        }.toTypedArray()
    }

    fun setVisTitleCHID(value: Int) {
        getGlobalVariableAddress("vis_title_CHID").setInt(0, value)
    }

    fun setVisTitleSmvVersion(value: Int) {
        getGlobalVariableAddress("vis_title_smv_version").setInt(0, value)
    }

    fun setVisTimeBar(value: Int) {
        getGlobalVariableAddress("visTimebar").setInt(0, value)
    }

    fun setVisFrame(value: Int) {
        getGlobalVariableAddress("visFramelabel").setInt(0, value)
    }

    fun setVisTime(value: Int) {
        getGlobalVariableAddress("visTimelabel").setInt(0, value)
    }

    fun setVisaxislabels(value: Int) {
        getGlobalVariableAddress("visaxislabels").setInt(0, value)
    }

    fun setNtickDecimals(value: Int) {
        getGlobalVariableAddress("ntick_decimals").setInt(0, value)
    }

    /**
     * offset is a byte offset into the float array global; 4 addresses the second float. The min,
     * max and step setters below take offsets the same way.
     */
    fun setUserTickOrigin(offset: Long, value: Float) {
        getGlobalVariableAddress("user_tick_origin").setFloat(offset, value)
    }

    fun setUserTickMin(offset: Long, value: Float) {
        getGlobalVariableAddress("user_tick_min").setFloat(offset, value)
    }

    fun setUserTickMax(offset: Long, value: Float) {
        getGlobalVariableAddress("user_tick_max").setFloat(offset, value)
    }

    fun setUserTickStep(offset: Long, value: Float) {
        getGlobalVariableAddress("user_tick_step").setFloat(offset, value)
    }

    fun setUserTickSub(value: Int) {
        getGlobalVariableAddress("user_tick_sub").setInt(0, value)
    }

    fun setVisUSERticks(value: Int) {
        getGlobalVariableAddress("visUSERticks").setInt(0, value)
    }

    fun setTickInside(value: Int) {
        getGlobalVariableAddress("glui_tick_inside").setInt(0, value)
    }

    fun setTickOutside(value: Int) {
        getGlobalVariableAddress("glui_tick_outside").setInt(0, value)
    }

    fun setTickPlacement(value: Int) {
        getGlobalVariableAddress("auto_user_tick_placement").setInt(0, value)
    }

    fun setTickShowX(value: Int) {
        getGlobalVariableAddress("user_tick_show_x").setInt(0, value)
    }

    fun setTickShowY(value: Int) {
        getGlobalVariableAddress("user_tick_show_y").setInt(0, value)
    }

    fun setTickShowZ(value: Int) {
        getGlobalVariableAddress("user_tick_show_z").setInt(0, value)
    }


    /**
     * Views clipinfo in place, as a struct at the global's own address, whereas camera_current is
     * reached through a pointer.
     */
    val getClipStructinfo: ClipData
        get() = ClipData(getGlobalVariableAddress("clipinfo"),0)

    /**
     * offset is in bytes into that struct, so the caller must match the field layout, writing
     * floats through setClipData and ints through setClipState.
     */
    fun setClipData(offset: Long, value: Float) {
        getGlobalVariableAddress("clipinfo").setFloat(offset, value)
    }

    fun setClipState(offset: Long, value: Int) {
        getGlobalVariableAddress("clipinfo").setInt(offset, value)
    }

    fun setClipMode(value: Int) {
        getGlobalVariableAddress("clip_mode").setInt(0, value)
    }

    fun setClipRotate(value: Int) {
        getGlobalVariableAddress("clip_rotate").setInt(0, value)
    }

    fun setClipShowRotation(value: Int) {
        getGlobalVariableAddress("show_rotation_center").setInt(0, value)
    }

    /**
     * camera_current is a pointer global, so it is dereferenced first, and the float is read at a
     * fixed byte offset into the camera struct.
     */
    val getxmin: Float
        get() = getGlobalVariableAddress("camera_current").getPointer(0).getFloat(156)

    /**
     * offset is in bytes into the struct that camera_current currently points to.
     */
    fun setCamera_Current(offset: Long, value: Float) { //设置camera属性函数
        getGlobalVariableAddress("camera_current").getPointer(0).setFloat(offset, value)
    }

    /**
     * Returns a live view of the struct camera_current points to at call time; if the pointer
     * changes later, the view keeps the old address.
     */
    fun getCamera(): CameraData {
        val address = getGlobalVariableAddress("camera_current").getPointer(0)
        val nativeSize = Native.getNativeSize(CameraData.ByValue::class.java)
        return CameraData(address, 0)
    }

    fun setRenderMenu(value: Int) {
        _embedLib?.RenderMenu(value)
    }

    fun setSkipMenu(value: Int) {  //隔位显示
        _embedLib?.SkipMenu(value)
    }

    fun setRenderCB(value: Int) {
        _embedLib?.RenderCB(value)
    }

    fun setColorCB(value: Int) {
        _embedLib?.ColorCB(value)
    }

    /**
     * The base colors are int arrays read at byte offsets 0, 4 and 8, so the setters below take
     * matching byte offsets; setForegroundBaseColor(8, v) changes what getForegroundBlue returns.
     */
    fun getForegroundRed(): Int {
        return getGlobalVariableAddress("glui_foregroundbasecolor").getInt(0)
    }

    fun getForegroundGreen(): Int {
        return getGlobalVariableAddress("glui_foregroundbasecolor").getInt(4)
    }

    fun getForegroundBlue(): Int {
        return getGlobalVariableAddress("glui_foregroundbasecolor").getInt(8)
    }

    fun getBackgroundRed(): Int {
        return getGlobalVariableAddress("glui_backgroundbasecolor").getInt(0)
    }

    fun getBackgroundGreen(): Int {
        return getGlobalVariableAddress("glui_backgroundbasecolor").getInt(4)
    }

    fun getBackgroundBlue(): Int {
        return getGlobalVariableAddress("glui_backgroundbasecolor").getInt(8)
    }

    fun setForegroundBaseColor(offset: Long, value: Int) {
        getGlobalVariableAddress("glui_foregroundbasecolor").setInt(offset, value)
    }

    fun setBackgroundBaseColor(offset: Long, value: Int) {
        getGlobalVariableAddress("glui_backgroundbasecolor").setInt(offset, value)
    }

    /**
     * Same layout as the base colors: ints at byte offsets 0, 4 and 8, written back through
     * setAmbientLight and setDiffuseLight with the same offsets.
     */
    fun getAmbientRed(): Int {
        return getGlobalVariableAddress("glui_ambientlight").getInt(0)
    }


    fun getAmbientGreen(): Int {
        return getGlobalVariableAddress("glui_ambientlight").getInt(4)
    }

    fun getAmbientBlue(): Int {
        return getGlobalVariableAddress("glui_ambientlight").getInt(8)
    }

    fun getDiffuseRed(): Int {
        return getGlobalVariableAddress("glui_diffuselight").getInt(0)
    }

    fun getDiffuseGreen(): Int {
        return getGlobalVariableAddress("glui_diffuselight").getInt(4)
    }

    fun getDiffuseBlue(): Int {
        return getGlobalVariableAddress("glui_diffuselight").getInt(8)
    }

    fun setAmbientLight(offset: Long, value: Int) {
        getGlobalVariableAddress("glui_ambientlight").setInt(offset, value)
    }

    fun setDiffuseLight(offset: Long, value: Int) {
        getGlobalVariableAddress("glui_diffuselight").setInt(offset, value)
    }

    fun setShininess(value: Float) {
        getGlobalVariableAddress("glui_shininess").setFloat(0, value)
    }

    fun setDrawLights(value: Int) {
        getGlobalVariableAddress("drawlights").setInt(0, value)
    }

    fun setLight1(value: Int) {
        getGlobalVariableAddress("use_light0").setInt(0, value)
    }

    /**
     * Light 1 in these names maps to the native globals with suffix 0, and light 2 to those with
     * suffix 1.
     */
    fun getLightAZ1(): Float {
        return getGlobalVariableAddress("glui_light_az0").getFloat(0)
    }

    fun setLightAZ1(value: Float) {
        getGlobalVariableAddress("glui_light_az0").setFloat(0, value)
    }

    fun getLightElev1(): Float {
        return getGlobalVariableAddress("glui_light_elev0").getFloat(0)
    }

    fun setLightElev1(value: Float) {
        getGlobalVariableAddress("glui_light_elev0").setFloat(0, value)
    }

    fun setLight2(value: Int) {
        getGlobalVariableAddress("use_light1").setInt(0, value)
    }

    fun getLightAZ2(): Float {
        return getGlobalVariableAddress("glui_light_az1").getFloat(0)
    }

    fun setLightAZ2(value: Float) {
        getGlobalVariableAddress("glui_light_az1").setFloat(0, value)
    }

    fun getLightElev2(): Float {
        return getGlobalVariableAddress("glui_light_elev1").getFloat(0)
    }

    fun setLightElev2(value: Float) {
        getGlobalVariableAddress("glui_light_elev1").setFloat(0, value)
    }


    /**
     * Forwards to the ColorbarMenu handler, while setColorBarIndex below writes colorbartype
     * directly without calling any native handler.
     */
    fun setColorBarType(value: Int) {
        _embedLib?.ColorbarMenu(value)
    }

    fun setSliceBoundCB(value: Int) {
        _embedLib?.SliceBoundCB(value)
    }

    fun setSceneMotionCB(value: Int) {
        _embedLib?.SceneMotionCB(value)
    }

    fun setColorBarIndex(value: Int) {
        getGlobalVariableAddress("colorbartype").setInt(0, value)
    }

    fun setVertical(value: Int) {
        getGlobalVariableAddress("visColorbarVertical").setInt(0, value)
    }

    fun setHorizontal(value: Int) {
        getGlobalVariableAddress("visColorbarHorizontal").setInt(0, value)
    }

    fun setContourType(value: Int) {
        getGlobalVariableAddress("contour_type").setInt(0, value)
    }

    fun setFlip(value: Int) {
        getGlobalVariableAddress("colorbar_flip").setInt(0, value)
    }

    fun setAutoFlip(value: Int) {
        getGlobalVariableAddress("colorbar_autoflip").setInt(0, value)
    }

    fun setShift(value: Float) {
        getGlobalVariableAddress("colorbar_shift").setFloat(0, value)
    }

    fun setWidth(value: Int) {
        getGlobalVariableAddress("colorbar_selection_width").setInt(0, value)
    }

    fun setDigits(value: Int) {
        getGlobalVariableAddress("ncolorlabel_digits").setInt(0, value)
    }

    fun setPadding(value: Int) {
        getGlobalVariableAddress("ncolorlabel_padding").setInt(0, value)
    }

    fun setbw(value: Int) {//blackwhite
        getGlobalVariableAddress("setbw").setInt(0, value)
    }

    fun setbwdata(value: Int) {
        getGlobalVariableAddress("setbwdata").setInt(0, value)
    }

    fun setTransparent(value: Int) {
        getGlobalVariableAddress("use_transparency_data").setInt(0, value)
    }

    fun setTransparentLevel(value: Float) {
        getGlobalVariableAddress("transparent_level").setFloat(0, value)
    }

    fun setLighting(value: Int) {
        getGlobalVariableAddress("use_lighting").setInt(0, value)
    }

    // region support
    private fun globalVariableIsNull(
        name: String
    ): Boolean {
        // Reads the named global as a pointer and reports whether the stored pointer is NULL;
        // getSmvData and calcLoadCount check this before reading any info array. Throws once
        // smvInstance has been disposed.
        return smvInstance!!.getGlobalVariableAddress(name)?.getPointer(
            0
        ) == null
    }

    /**
     * Converts a native label triple; each flag decides whether 0xb0 bytes are dropped from that
     * field.
     */
    private fun convertFlowLabels(
        cFlowLabels: com.jalnevia.smvLib.jna.structs.FlowLabels.ByValue,
        longLabelRemoveDeg: Boolean=false,
        shortLabelRemoveDeg: Boolean=false,
        unitRemoveDeg: Boolean=true
    ): FlowLabels {
        return FlowLabels(
            longLabel = cFlowLabels.longlabel.convertToString(longLabelRemoveDeg),
            shortLabel = cFlowLabels.shortlabel.convertToString(shortLabelRemoveDeg),
            unit = cFlowLabels.unit.convertToString(unitRemoveDeg)
        )
    }

    /**
     * Reads bytes from this pointer until the first zero, with no length limit, optionally
     * dropping every 0xb0 byte, and decodes with the JVM's default charset; a null pointer gives
     * an empty string. Example: bytes 50, 48, 0xb0, 67, 0 give 20C with removeDeg true, and keep
     * the 0xb0 byte otherwise.
     */
    private fun Pointer?.convertToString(removeDeg:Boolean=false): String {
        if (this == null) return ""
        val res = mutableListOf<Byte>()
        var offset     = 0L
        while(true){
            val b = getByte(offset++)
            if((b.toInt() and 0xff) == 0xb0){//℃文字处理
                if(!removeDeg) res.add(b)
            }else{
                // Compares against 0, the C string terminator, which ends the read.
                if(b==((0 and 0xff).toByte())){
                    break
                }else{
                    res.add(b)
                }
            }
        }
        return String(res.toByteArray())
    }
    /**
     * Same filtering for a fixed array, stopping at the first zero or at the end of the array, so
     * a field with no terminator is taken whole.
     */
    private fun ByteArray.convertToString(removeDeg:Boolean=false): String {
        val res = mutableListOf<Byte>()
        for (b in this) {
            if((b.toInt() and 0xff) == 0xb0){//℃文字处理
                if(!removeDeg) res.add(b)
            }else{
                if(b==((0 and 0xff).toByte())){
                    break
                }else{
                    res.add(b)
                }
            }
        }
        return String(res.toByteArray())
    }

    // endregion support
}
