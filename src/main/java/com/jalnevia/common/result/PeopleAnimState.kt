/*
 * Lists animation states. Each one covers a run of frames in one shared sequence, starting at
 * start and lasting count frames, and each run begins where the previous one ends.
 */
package com.jalnevia.common.result

enum class PeopleAnimState(
        public var value:Int,
        public val count:Int,
        public val start:Int,
        public val distPerLoop:Float
) {
    Idle(0, 362, 0, 0.0f),
    Walk(1, 72, 362, 2.0f),
    Run(2, 40, 434, 4.0f),
    WalkUpStair(3, 71, 474, 3.0f),
    WalkDownStair(4, 71, 545, 3.0f),
    RunUpStair(5, 43, 616, 6.0f),
    RunDownStair(6, 40, 659, 6.0f),
    Seat(7, 21, 699, 0.0f),
    Laying(8, 16, 720, 0.0f);

    // clip duration in seconds, 0.033 s per frame
    val clipLength: Float get() {
        // For example, Walk has 72 frames, so its clip lasts 72 × 0.033 = 2.376 seconds.
        return count*0.033f
    }
}
