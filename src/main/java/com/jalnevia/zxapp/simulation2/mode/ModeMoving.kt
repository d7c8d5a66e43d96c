/*
 * Defines the movement strategies an agent can use. seeking moves the agent toward a planned
 * path's target each frame, and idling handles a frame without one, returning a flag whose meaning
 * each subclass sets. debugListOfDrawables supplies shapes for drawing. The shared processZ is
 * called after x and y change, to put the agent's height onto the navmesh face beneath it.
 */
package com.jalnevia.zxapp.simulation2.mode

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.util.calculateNormal
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.misc.Path

sealed class ModeMoving {
    abstract fun seeking(frameInfo: FrameInfo, planPath: Path, agent: Agent, env: Environment, crowd: Crowd)
    abstract fun idling(frameInfo: FrameInfo, agent: Agent, env: Environment, crowd: Crowd): Boolean
    protected fun processZ(agent: Agent, env: Environment) {
        // When no face contains the agent's position, the height is left unchanged.
        val currentFace = env.navMesh.findFace(agent.position)
        if (currentFace != null) {
            // 获取当前face的平面
            val p0 = currentFace.v0.point
            val p1 = currentFace.v1.point
            val p2 = currentFace.v2.point
            val faceNormal = calculateNormal(p0, p1, p2)
            val faceDist = p0
            val facePlane = Plane(faceNormal, faceDist)

            // This is a vertical line from one unit above to one unit below the agent. Only z
            // differs between its ends, so the intersection keeps x and y and replaces z with the
            // face height.
            val ray = Line(
                agent.position.clone().apply { this.z += 1f }!!,
                agent.position.clone().apply { this.z -= 1f }!!
            )
            // Borrow a temporary vector for the intersection point and give it back afterwards
            val pool = Simulation.vector3fPool.pool
            val borrowed = pool.borrow1(1)
            try {
                val tmp = borrowed[0]
                // The borrowed vector is zeroed first, so no value from an earlier use of the pool
                // can leak into the result.
                tmp.set(0f, 0f, 0f)
                if (ray.intersectWithPlane(facePlane, tmp)) {
                    agent.position.set(tmp)
                }
            } finally {
                pool.recycle1(borrowed)
            }
        }
    }
    abstract fun debugListOfDrawables(agent: Agent): List<Drawable>
}
