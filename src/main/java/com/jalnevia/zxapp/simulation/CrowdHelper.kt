/*
 * Wraps a Recast4j Detour crowd for the simulation. SetNavMesh builds the Crowd over a nav mesh
 * and sets four obstacle-avoidance presets. addAgentByPeople turns a PeopleEntity into a crowd
 * agent inside an AgentWrapper and records its starting size and visibility. updateAgents then
 * advances all agents by one time step. SetNavMesh must be called first, because crowd is lateinit
 * and the other methods read it.
 */
package com.jalnevia.zxapp.simulation

import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import org.recast4j.detour.DefaultQueryFilter
import org.recast4j.detour.NavMesh
import org.recast4j.detour.crowd.Crowd
import org.recast4j.detour.crowd.CrowdAgentParams
import org.recast4j.detour.crowd.CrowdConfig
import org.recast4j.detour.crowd.ObstacleAvoidanceQuery.ObstacleAvoidanceParams

class CrowdHelper {
    lateinit var crowd: Crowd
    private var navMesh: NavMesh? = null

    private var m_anticipateTurns: Boolean = true
    private var m_optimizeVis: Boolean = true
    private var m_optimizeTopo: Boolean = true
    private var m_obstacleAvoidance: Boolean = true
    private var m_separation: Boolean = true
    private var m_obstacleAvoidanceType: Int = 3
    private var m_separationWeight: Float = 0.1f

    val allAgents = mutableListOf<AgentWrapper>()
    private var m_targetRef: Long = 0


    fun SetNavMesh(nav: NavMesh) {
        navMesh = nav
        val max_agent_radius = 0.6f
        // The lambda ignores the index i, so every filter the crowd asks for has the same include
        // flags, exclude flags and six area costs.
        crowd = Crowd(CrowdConfig(max_agent_radius), nav) { i ->
            // Include flags 0xffff, exclude flags 16, per-area costs
            val filter = DefaultQueryFilter(
                0xffff, 16, floatArrayOf(
                    1.0f,
                    10.0f,
                    1.0f,
                    1.0f,
                    2.0f,
                    1.5f
                )
            )
            filter
        }
        // Setup local avoidance params to different qualities.
        var params = ObstacleAvoidanceParams(crowd.getObstacleAvoidanceParams(0))
        params.velBias = 0.5f
        params.adaptiveDivs = 5
        params.adaptiveRings = 2
        params.adaptiveDepth = 1
        crowd.setObstacleAvoidanceParams(0, params)
        params.velBias = 0.5f
        params.adaptiveDivs = 5
        params.adaptiveRings = 2
        params.adaptiveDepth = 2
        crowd.setObstacleAvoidanceParams(1, params)
        params.velBias = 0.5f
        params.adaptiveDivs = 7
        params.adaptiveRings = 2
        params.adaptiveDepth = 3
        crowd.setObstacleAvoidanceParams(2, params)
        params.velBias = 0.5f
        params.adaptiveDivs = 7
        params.adaptiveRings = 3
        params.adaptiveDepth = 3
        crowd.setObstacleAvoidanceParams(3, params)
    }

    // Builds the crowd agent update flags from the enabled options
    private fun getUpdateFlags(): Int {
        // With all five options on, as they start, the flags are 1|2|4|8|0x10 = 31.
        var updateFlags = 0
        if (m_anticipateTurns) updateFlags = updateFlags or 1
        if (m_optimizeVis) updateFlags = updateFlags or 8
        if (m_optimizeTopo) updateFlags = updateFlags or 0x10
        if (m_obstacleAvoidance) updateFlags = updateFlags or 2
        if (m_separation) updateFlags = updateFlags or 4
        return updateFlags
    }

    fun addAgentByPeople(people: PeopleEntity, frame: Int): AgentWrapper? {

        val ap = CrowdAgentParams()
        ap.radius = 0.3f
        ap.height = 0.5f
        ap.maxAcceleration = 8.0f
        ap.maxSpeed = 1.19f
        // Both ranges scale with the radius: 0.3 × 12 = 3.6 and 0.3 × 30 = 9.0.
        ap.collisionQueryRange = ap.radius * 12.0f
        ap.pathOptimizationRange = ap.radius * 30.0f
        ap.updateFlags = getUpdateFlags()
        ap.obstacleAvoidanceType = m_obstacleAvoidanceType
        ap.separationWeight = m_separationWeight


        // The entity location is converted to Recast coordinates before it is passed as the
        // agent's start position.
        val location = people.location.toRecastCoordinate()
        val agent = crowd.addAgent(floatArrayOf(location.x, location.y, location.z), ap)
        val wrapper = AgentWrapper(people, agent, this).apply {
            changeProfile(people.profile, frame, false)
            if (people.useCustomSpeed) {
                // This runs after changeProfile, so a custom speed takes the place of whatever
                // maxSpeed the profile left.
                this.agent.params.maxSpeed = people.customSpeed.toFloat()
            }
            // Sends the edited params back to the crowd so that the profile and speed changes
            // apply to this agent.
            crowd.updateAgentParameters(this.agent, this.agent.params)
            // The curves and startFrame take the values in effect at the spawn frame, after the
            // profile has been applied.
            this.peopleResult.radiusCurve.addFrame(frame, this.agent.params.radius.toDouble())
            this.peopleResult.heightCurve.addFrame(frame, this.agent.params.height.toDouble())
            this.peopleResult.startFrame = frame
            this.addVisibleFrame(frame, true)
        }
        allAgents.add(wrapper)
        return wrapper
    }

    fun addObstacles() {

    }

    fun updateAgents(deltaTime: Float) {
        // 更新Crowd
        crowd.update(deltaTime, null)
    }

}
