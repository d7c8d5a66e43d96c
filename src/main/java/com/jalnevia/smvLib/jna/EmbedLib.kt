/*
 * Declares the native functions that JNA binds by name once this interface is loaded as a Library.
 * The functions cover loading plot3D, particle, iso-surface, slice, smoke and boundary data, and
 * reading frames of that data into buffers the caller supplies. The rest are start-up, menu,
 * callback, window and input hooks. The interface itself holds no state, so any state lives in the
 * native library between calls.
 */
package com.jalnevia.smvLib.jna

import com.sun.jna.Library
import com.sun.jna.Pointer

interface EmbedLib : Library {
    /**
     * A null Kotlin argument reaches the native side as a NULL pointer.
     */
    fun getSurfaceIndex(surfacePtr: Pointer?): Int

    fun loadPlot3D(plotIdx: Int): Int

    /**
     * frameBuffer is a raw address that the caller allocates and keeps alive for the call; JNA
     * neither sizes nor checks it.
     */
    fun readPlot3DData(
        plotIdx: Int,
        dataIdx: Int,
        frameBuffer: Pointer,
    ): Int

    fun loadPartFiles(partIdx: Int)

    /**
     * JNA copies vertexCounts to native memory before the call and back afterwards, so values the
     * native side writes show up in the array.
     */
    fun getPartFrameDataCounts(
        partDataAddress: Pointer,
        frameIdx: Int,
        vertexCounts: IntArray,
    ): Int

    fun getPartFrameData(
        partDataAddress: Pointer,
        frameIdx: Int,
        verticesBufferArray: Array<Pointer>,
    ): Int

    fun loadIso(isoIdx: Int)

    fun getISOGGeomListDataFrameLevelCount(
        isoDataAddress: Pointer,
        frameIdx: Int,
    ): Int

    fun getISOGGeomListDataFrameDataCounts(
        isoDataAddress: Pointer,
        frameIdx: Int,
        levelCount: Int,
        frameDataCounts: IntArray,
    ): Int

    /**
     * Takes the same levelCount and frameDataCounts the two functions above use, so their results
     * can be passed straight through; colorBuffer and vertexes are copied back after the call.
     */
    fun getISOGGeomListDataFrameData(
        isoDataAddress: Pointer,
        frameIdx: Int,
        levelCount: Int,
        frameDataCounts: IntArray,
        indexBuffer: Array<Pointer>,
        colorBuffer: FloatArray,
        vertexes: FloatArray,
    ): Int

    fun loadSlice(sliceIdx: Int)

    fun loadSliceFrame(
        value: Int,
        frame: Int,
        frameBuffer: Pointer,
    ): Int

    fun loadSmoke3D(smokeIndex: Int)

    fun loadSmoke3DFrame(
        smokeIndex: Int,
        frame: Int,
        frameBuffer: Pointer,
    ): Int

    fun loadBoundary(boundaryIndex: Int): Int

    fun readBoundaryFrameData(
        boundaryIndex: Int,
        frameIdx: Int,
        frameBuffer: Pointer,
    ): Int

    fun readBoundaryPatchFrameData(
        boundaryIndex: Int,
        patchIdx: Int,
        frameIdx: Int,
        frameBuffer: Pointer,
    ): Int

    fun loadBoundaryFramePatch(
        boundaryIndex: Int,
        boundaryPatchPtr: Array<Pointer>,
        patchblank: IntArray,
    ): Int

    /**
     * argc travels separately from argv, so the caller keeps them consistent, e.g. argc = 2 for a
     * two-element argv.
     */
    fun smvmain(
        argc: Int,
        argv: Array<String>,
    ): Int

    /**
     * Each hook from here on takes one Int, passed through unchanged, so its meaning comes from
     * the native function of the same name.
     */
    fun LoadSmoke3DMenu(value: Int)

    fun UnLoadSmoke3DMenu(value: Int)

    fun LoadSliceMenu(value: Int)

    fun UnloadSliceMenu(value: Int)

    fun LoadMultiSliceMenu(value: Int)

    fun UnloadMultiSliceMenu(value: Int)

    fun LoadPlot3dMenu(value: Int)

    fun Plot3DListMenu(value: Int)

    fun UnloadPlot3dMenu(value: Int)

    fun LoadVSliceMenu(value: Int)

    fun UnloadVSliceMenu(value: Int)

    fun LoadMultiVSliceMenu(value: Int)

    fun UnloadMultiVSliceMenu(value: Int)

    fun LabelsCB(value: Int)

    fun RenderCB(value: Int)

    fun SkipMenu(value: Int)

    fun RenderMenu(value: Int)

    fun ColorbarMenu(value: Int)

    fun SliceBoundCB(value: Int)

    fun ColorCB(value: Int)

    fun SceneMotionCB(value: Int)

    fun StaticVariableMenu(value: Int)

    fun Plot3DShowMenu(value: Int)

    fun ResetDefaultMenu(value: Int)

    fun GeometryMenu(value: Int)

    fun BlockageMenu(value: Int)

    fun VentMenu(value: Int)

    fun ShowHideMenu(value: Int)

    fun initWindowSize(
        width: Int,
        height: Int,
    )

    fun mouse(
        button: Int,
        p1: Int,
        x: Int,
        y: Int,
    )

    fun motion(
        x: Int,
        y: Int,
    )

    fun passiveMotion(
        x: Int,
        y: Int,
    )

    fun display()

    fun reshape(
        width: Int,
        height: Int,
    )

    fun idle()

    fun keyboardUp(
        key: Char,
        x: Int,
        y: Int,
    )

    fun keyboard(
        key: Char,
        x: Int,
        y: Int,
    )
}
