/*
 * Runs a crowd simulation as a fixed-step loop that advances an environment and a crowd together
 * and reports progress through optional callbacks. The suspending start method initializes both,
 * records each agent's starting state, then steps frames until the end time passes, the crowd
 * finishes or a cancel arrives. Each frame builds a FrameInfo, updates the environment and then
 * the crowd, calls afterUpdateFunc, and then clears per-frame crowd data. Rendezvous channels let
 * outside coroutines pause, resume, cancel or single-step the loop between frames.
 */
package com.jalnevia.zxapp.simulation2

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.util.GenericPool
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode
import com.jalnevia.zxapp.simulation2.mode.SFPEMode
import com.jalnevia.zxapp.simulation2.mode.SFPEModeMoving
import com.jalnevia.zxapp.simulation2.mode.SteeringMode
import com.jalnevia.zxapp.simulation2.mode.SteeringModeMoving
import kotlinx.coroutines.channels.Channel

class Simulation(val simParam: SimParam, val env: Environment, val crowd: Crowd, private val maxThreads: Int) {

    companion object {
        /**
         * These pools live in the companion object, so every Simulation instance shares them, and
         * clear() empties them for all instances.
         */
        val vector3fPool = GenericPool { Vector3f() }
        val vector2fPool = GenericPool { Vector2f() }
        val vector2fPoolOfEstimation = GenericPool { com.jalnevia.zxapp.simulation2.mode.Vector2f(0f, 0f) }
    }

    var isSimEnd = false

    var simTime: Float = 0f

    var frameIndex = 0

    var nextWriteTime = 0f

    var debugMode: Boolean = false
        private set

    val isParallel: Boolean = true

    val debugTickSignal = Channel<Unit>()
    val debugTickEndSignal = Channel<Unit>()

    var pauseSignal = Channel<Unit>()
    var resumeSignal = Channel<Unit>()
    var cancelSignal = Channel<Unit>()
    var isCancelled = false

    /**
     * Parallel and thread settings are pushed into env and crowd before env.init(), so the
     * environment initializes with them.
     */
    private fun init() {
        env.parallel = isParallel
        crowd.parallel = isParallel
        env.maxThreads = maxThreads
        crowd.maxThreads = maxThreads

        env.init()

        // The factory gives each agent its own moving-state object, chosen by the runtime type of
        // simParam.mode.
        crowd.modeMovingCreator = {
            when (simParam.mode) {
                is SFPEMode -> SFPEModeMoving(simParam.mode as SFPEMode)
                is SteeringMode -> SteeringModeMoving(simParam.mode as SteeringMode)
            }
        }

        // Agents created before this point get their moving state here; the factory stays on the
        // crowd for later use.
        crowd.listOfAgents.forEach { agent ->
            agent.modeMoving = crowd.modeMovingCreator.invoke()
        }
    }

    var beforeSimFunc: ((frameInfo: FrameInfo) -> Unit)? = null
    var afterUpdateFunc: ((frameInfo: FrameInfo, mode: Mode, preEstimate: Boolean) -> Unit)? = null
    var afterSimFunc: ((frameInfo: FrameInfo, totalSimTime: Float) -> Unit)? = null
    var onPauseFunc: ((frameInfo: FrameInfo, totalSimTime: Float) -> Unit)? = null

    /**
     * Wall-clock milliseconds from before init to the end of start, including any time spent
     * paused; a cancelled run returns before setting it.
     */
    var costTime: Long = 0L

    /**
     * 运行模拟，直到超过结束时间、被取消或人群全部结束
     */
    suspend fun start(
        domain: Domain? = null,
        block: (() -> Unit)? = null
    ) {
        domain?.notifyEvent("onSimulationRecordUpdate", "record" to I18NUtil.getCurrentSetting().generatingNavigationMesh)

        val beforeSimFrameInfo = FrameInfo()
        beforeSimFrameInfo.simEndTime = simParam.simEndTime

        val startTime = System.currentTimeMillis()
        val phaseStartTime = System.currentTimeMillis()

        init()

        block?.invoke()

        // Records frame zero for every agent, converting orientation from degrees to radians, so
        // each path starts at the initial state.
        crowd.listOfAgents.forEach { agent ->
            agent.actualPath.addFrameResult(
                agent.position.clone(),
                Math.toRadians(agent.orientation.toDouble()).toFloat(),
                agent.agentParam.radius,
                agent.agentParam.height,
                agent.currentSpeed,
                agent.tSlowMaxContinuousCurrent,
                beforeSimFrameInfo
            )
        }

        val phaseCostTime = System.currentTimeMillis() - phaseStartTime
        val phaseCostTimeString = String.format("%.2f", phaseCostTime / 1000.0)

        domain?.notifyEvent("onSimulationRecordUpdate", "record" to I18NUtil.getCurrentSetting().totalTime + "：$phaseCostTimeString s")
        domain?.notifyEvent("onSimulationRecordUpdate", "record" to I18NUtil.getCurrentSetting().savingModel)

        beforeSimFunc?.invoke(beforeSimFrameInfo)
        while (simTime <= simParam.simEndTime) {
            val deltaTime: Float = simParam.simTimeStep

            // Cancel and pause are checked once per frame, before time advances, so a frame that
            // has started always completes.
            if (cancelSignal.isEmpty.not()) {
                cancelSignal.receive()
                isCancelled = true
                // Cancelling returns at once, so afterSimFunc is not called and isSimEnd stays
                // false.
                return
            }

            if (pauseSignal.isEmpty.not()) {
                pauseSignal.receive()
                if (debugMode) println("==================P")
                onPauseFunc?.invoke(
                    FrameInfo().apply {
                        this.deltaTime = deltaTime
                        this.frameIndex = this@Simulation.frameIndex
                        this.passedSimTime = simTime
                        this.simEndTime = simParam.simEndTime
                    }, simTime
                )

                // The loop suspends here until a resume is sent.
                resumeSignal.receive()
            }

            if (debugMode) {
                // In debug mode each frame waits for a tick, and debugTickEndSignal below suspends
                // until it is received, so a controller steps one frame at a time.
                debugTickSignal.receive()
            }

            simTime += deltaTime
            frameIndex++

            val frameInfo = FrameInfo()
            frameInfo.deltaTime = deltaTime
            frameInfo.frameIndex = frameIndex
            frameInfo.passedSimTime = simTime
            frameInfo.simEndTime = simParam.simEndTime
            // Twice the distance covered at 1.2 per unit time over one step; for a 0.1 step this
            // gives 0.24.
            frameInfo.searchRadius = deltaTime * 1.2f * 2

            // With csvOutputFreq 0.5 and a step of 0.1, the first frame (0.1 ≥ 0) writes and moves
            // nextWriteTime to 0.5. The next write happens when simTime reaches 0.5.
            if (simTime >= nextWriteTime) {
                nextWriteTime += simParam.csvOutputFreq
                frameInfo.needUpdate = true
            } else {
                frameInfo.needUpdate = false
            }

            if (debugMode) {
                println("frame index $frameIndex start")
            }

            update(frameInfo, simParam.mode, isSimEnd)

            if (debugMode) {
                println("frame index $frameIndex end")
            }

            if (debugMode) {
                debugTickEndSignal.send(Unit)
            }

            // isSimEnd is refreshed only after update, so one more frame runs after the crowd
            // finishes, and its update receives isSimEnd as true before the loop breaks.
            if (isSimEnd) {
                //表示之前就应该模拟结束了
                break
            }
            isSimEnd = crowd.isEnd()
        }

        // Actions after simulation
        val afterFrameInfo = FrameInfo()
        afterFrameInfo.deltaTime = simParam.simTimeStep
        afterFrameInfo.frameIndex = frameIndex
        afterFrameInfo.passedSimTime = simTime
        afterFrameInfo.simEndTime = simParam.simEndTime

        afterSimFunc?.invoke(afterFrameInfo, simTime)
        isSimEnd = true

        costTime = System.currentTimeMillis()-startTime

        if (debugMode) println("simulation end! isParallel: $isParallel simTime: $simTime costTime: $costTime")
    }

    /**
     * Drops callbacks and all pooled vectors, clears env and crowd, then requests garbage
     * collection.
     */
    fun clear() {
        vector2fPool.clear()
        vector3fPool.clear()
        vector2fPoolOfEstimation.clear()

        beforeSimFunc = null
        afterUpdateFunc = null
        afterSimFunc = null
        onPauseFunc = null

        env.clear()
        crowd.clear()

        System.gc()
    }

    /**
     * The environment updates before the crowd. afterUpdateFunc runs before clearFrameData, so
     * callbacks still see this frame's crowd data.
     */
    fun update(frameInfo: FrameInfo, mode: Mode, isSimEnd: Boolean) {
        env.update(frameInfo, mode)
        crowd.update(frameInfo, mode)

        afterUpdateFunc?.invoke(frameInfo, mode, isSimEnd)
        crowd.clearFrameData(frameInfo)
    }

    fun debugListOfDrawables(): List<Drawable> {
        // Returns a new list, so callers can change it without touching the crowd's own list.
        val ans = mutableListOf<Drawable>()
        ans.addAll(crowd.debugListOfDrawables())
        return ans
    }
}
