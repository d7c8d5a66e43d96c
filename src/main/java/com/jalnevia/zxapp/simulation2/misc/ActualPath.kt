/*
 * Records the path an agent actually followed, one entry per frame, and keeps the total distance
 * travelled between consecutive positions. Each entry stores the last frame in which it was read;
 * getFrameResult updates that mark and clearFrameResult drops entries whose mark is older than the
 * previous frame.
 */
package com.jalnevia.zxapp.simulation2.misc

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.simulation2.FrameInfo

class ActualPath {

    /**
     * lastActiveFrameIndex starts at the frame the entry was added and is the only field that
     * changes afterwards.
     */
    data class FrameResult(
        val position: Vector3f,
        val rotation: Float,
        val radius: Float,
        val height: Float,
        val speed: Float,
        val tSlowMaxContinuous: Float,
        val frameInfo: FrameInfo,
        var lastActiveFrameIndex: Int
    )

    private val lastPosition = Vector3f(0f, 0f, 0f)

    private val listOfFrameResult = ArrayList<FrameResult>()

    /**
     * -1 marks that no frame has been added yet.
     */
    var startIndex = -1
    var pathLength = 0f


    fun addFrameResult(
        position: Vector3f,
        rotation: Float,
        radius: Float,
        height: Float,
        speed: Float,
        tSlowMaxContinuous: Float,
        frameInfo: FrameInfo
    ): Unit {
        // The first frame only sets the start, since there is no earlier point to measure from;
        // positions (0,0,0) then (3,4,0) give pathLength 5.
        if (startIndex == -1) {
            startIndex = frameInfo.frameIndex
        } else {
            pathLength += lastPosition.distance(position)
        }
        val frameResult = FrameResult(
            position, rotation, radius, height, speed, tSlowMaxContinuous, frameInfo, frameInfo.frameIndex
        )
        listOfFrameResult.add(frameResult)
        lastPosition.set(position)
    }

    fun forEach(action: (FrameResult) -> Unit) {
        for (i in 0 until listOfFrameResult.size) {
            action(listOfFrameResult[i])
        }
    }

    /**
     * startIndex, pathLength and lastPosition keep their values, so the next add continues
     * measuring from the last stored position.
     */
    fun clear() {
        listOfFrameResult.clear()
    }

    val frameResultSize: Int
        get() = listOfFrameResult.size

    fun getFrameResult(index: Int, currentFrameIndex: Int): FrameResult {
        return listOfFrameResult[index].also {
            it.lastActiveFrameIndex = currentFrameIndex
        }
    }

    val lastFrameResult: FrameResult
        get() {
            // Throws when the list is empty.
            return listOfFrameResult[listOfFrameResult.size - 1]
        }

    // Drops results that were not accessed in the previous frame.
    fun clearFrameResult(currentFrameIndex: Int) {
        // With current frame 10, an entry last read at frame 8 is removed (10 - 8 = 2) and one
        // read at 9 is kept.
        if (listOfFrameResult.size > 2) {
            listOfFrameResult.removeIf { (currentFrameIndex - it.lastActiveFrameIndex) > 1 }
        }
    }


}
