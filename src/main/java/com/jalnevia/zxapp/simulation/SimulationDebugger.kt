/*
 * Draws crowd-simulation debug geometry into a scene node that is added under the main scene root
 * and rotated a quarter turn about X. afterSim stores the crowd helper and adds navmesh drawables,
 * and drawFrame replaces the trajectory and room-fill lines for frame n. update advances n on a
 * countdown timer while playing. Key input steps, rescales or clears playback, but only while
 * active. drawFrame reads the lateinit crowdHelper, so afterSim must have run first.
 */
package com.jalnevia.zxapp.simulation

import com.jalnevia.common.graphic.geomComponent
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.events.KeyEvent
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial

class SimulationDebugger(
    private val simulationController: SimulationController,
    private val mainScene: MainScene,
) {

    /**
     * Assigned only by afterSim, and only while active.
     */
    private lateinit var crowdHelper: CrowdHelper

    var active = false
    var isPlay = false
    /**
     * Frame index to draw; starts at 2, and beforeSim and Esc reset it to 2.
     */
    var n = 2
    /**
     * Seconds between frames while playing; the init block replaces this default with the domain's
     * timeIntervalSize.
     */
    var updateInterval = 0.025f
    /**
     * Countdown to the next frame: update subtracts delta and adds updateInterval back after each
     * drawn frame.
     */
    var timer = 0f
    private lateinit var geomComponent: GeomComponent
    /**
     * Lines added by drawFrame, kept so the next call can remove them from geomComponent again.
     */
    var pathDrawables = mutableListOf<LineDrawable>()
    var rfDrawables = mutableListOf<LineDrawable>()
    /**
     * afterSim adds these after the navmesh drawables.
     */
    var otherDrawables = mutableListOf<MeshDrawable>()

    init {
        // 创建调试器实体
        val s = node("simulator") {
            geomComponent {
                // Keeps the component the node builder creates, so the other methods can add and
                // remove drawables on it.
                this@SimulationDebugger.geomComponent = this
            }
        }
        mainScene.root.addChild(s)


        // 模拟用的场景是倒的，要旋转回来
        s.getComponent<TransformComponent>()?.let {
            it.setRotation(Quaternion().fromAngleAxis((Math.PI / 2).toFloat(), Vector3f.UNIT_X))
        }

        // Overwrites the 0.025 default.
        updateInterval = mainScene.domain.simulationParams.timeIntervalSize


    }

    fun onKeyPressed(e: KeyEvent) {
        if (!active) return

        // 空格：播放/暂停
        if (e.keyCode == 32) {
            isPlay = !isPlay
        }

        // 上：加快
        if (e.keyCode == 38) {
            // Halving the interval doubles the playback speed (0.025 becomes 0.0125), then the
            // current frame is redrawn.
            updateInterval *= 0.5f
            drawFrame(n)
        }

        // 下：减慢
        if (e.keyCode == 40) {
            updateInterval *= 2f
            drawFrame(n)
        }

        // 左：上一帧
        if (e.keyCode == 37) {
            // n has no lower bound; drawFrame simply skips agents whose startFrame is above n.
            n--
            drawFrame(n)
        }

        // 右：下一帧
        if (e.keyCode == 39) {
            n++
            drawFrame(n)
        }

        // Esc：重置并清除所有线
        if (e.keyCode == 27) {
            n = 2
            // Removes every LineDrawable on the component, not only those tracked in pathDrawables
            // and rfDrawables.
            geomComponent.drawableList.filterIsInstance<LineDrawable>().forEach {
                geomComponent.removeDrawable(it)
            }
        }
    }

    fun update(delta: Float) {
        if (!active) return

        if (!isPlay) return

        // Example: with an interval of 0.025 and delta 0.016, the timer goes 0 → -0.016, a frame
        // is drawn, and it becomes 0.009. At most one frame is drawn per call.
        timer -= delta
        if (timer > 0f) return

        // Stays false until afterSim runs while active.
        if (!::crowdHelper.isInitialized) return
        drawFrame(n)
        // n advances after drawing, so the next tick draws the following frame.
        n++

        timer += updateInterval

    }

    fun drawFrame(n: Int) {

        // The printed time uses the current interval, so it changes when the speed is changed.
        println("drawFrame n=$n time=${n * updateInterval}")

        // 先清空原有的线
        pathDrawables.forEach { geomComponent.removeDrawable(it) }
        rfDrawables.forEach { geomComponent.removeDrawable(it) }

        // Frame n maps to posCurve index n - startFrame. With startFrame 5 and n 10, that is index
        // 5, and the first 6 points are drawn as the path so far.
        crowdHelper.allAgents.forEach {
            // 如果在仿真中
            if (n >= it.peopleResult.startFrame && n - it.peopleResult.startFrame < it.peopleResult.posCurve.values.size) {
                // 到当前为止的曲线
                val curvePoints = it.peopleResult.posCurve.values
                    .take(n - it.peopleResult.startFrame + 1)
                    .map { it.toRecastCoordinate() }
                val curveLine = LineDrawable(curvePoints, false, false)
                curveLine.material = ColorMaterial(ColorRGBA(0.5f, 1f, 0.0f, 0.7f))
                curveLine.material.renderState = RenderState().apply {
                    wireframe = true
                    faceCullMode = RenderState.FaceCullMode.Off
                }
                pathDrawables += curveLine
                geomComponent.addDrawable(curveLine)

                // 当前第n帧的房间路径
                val roomFill = it.rfList[n]

                // rfList is indexed by the absolute frame n, not by the offset from startFrame.
                if (roomFill != null) {
                    roomFill.list
                        .forEach {
                            // Entries that are null or have no result are skipped.
                            if (it?.result == null) return@forEach
                            // Room-fill points are used as given, without the toRecastCoordinate
                            // call applied to the curve points.
                            val points = it.result.map { Vector3f(it.pos[0], it.pos[1], it.pos[2]) }
                            val line = LineDrawable(points, false, false)
                            line.material = ColorMaterial(ColorRGBA(1f, 1f, 0f, 1f))
                            line.material.renderState = RenderState().apply {
                                wireframe = false
                                faceCullMode = RenderState.FaceCullMode.Off
                            }
                            rfDrawables += line
                            geomComponent.addDrawable(line)
                        }
                }


            }
        }
    }

    fun beforeSim() {
        isPlay = false
        n = 2
        // Removes all drawables, including the navmesh ones added by afterSim.
        geomComponent.clear()
    }

    fun afterSim(crowdHelper: CrowdHelper, navMeshBuilderHelper: NavMeshBuilderHelper) {
        if (!active) return
        this.crowdHelper = crowdHelper

        if (navMeshBuilderHelper.m_originMesh != null) {
            geomComponent.addDrawable(navMeshBuilderHelper.m_originMesh!!)
        }

        if (navMeshBuilderHelper.m_extraWall != null) {
            geomComponent.addDrawable(navMeshBuilderHelper.m_extraWall!!)
        }

        if (navMeshBuilderHelper.m_navMeshPreview != null) {
            geomComponent.addDrawable(navMeshBuilderHelper.m_navMeshPreview!!)
        }

        if (navMeshBuilderHelper.m_pathPreview != null) {
            geomComponent.addDrawable(navMeshBuilderHelper.m_pathPreview!!)
        }

        otherDrawables.forEach { geomComponent.addDrawable(it) }

    }



    fun clear() {
        geomComponent.clear()
    }



}
