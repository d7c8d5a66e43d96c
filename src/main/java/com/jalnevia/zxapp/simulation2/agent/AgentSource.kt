/*
 * Releases groups of agents into a crowd at predefined simulation times. Each frame, update
 * compares the elapsed simulation time with the next trigger time. When that time is reached,
 * update asks the source entity for people, passing the positions, radii and vehicle outlines of
 * the currently active agents. It then builds each person into an agent and appends it to the
 * crowd's list. Trigger times are consumed strictly in list order.
 */
package com.jalnevia.zxapp.simulation2.agent

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.peopleSource.PeopleSourceEntity
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.builder.DomainBuilder
import com.jalnevia.zxapp.simulation2.mode.ModeMoving

/**
 * 代理来源
 */
class AgentSource(
    name: String,
    private val crowd: Crowd,
    private val domainBuilder: DomainBuilder,
    private val peopleSourceEntity: PeopleSourceEntity
) : Element(name) {

    //代理源预定义时间列表
    private val listOfTriggerTime: MutableList<Float> = mutableListOf<Float>().apply {
        // Copied once at construction; later changes on the entity are not seen.
        addAll(peopleSourceEntity.getPeopleTimeMap())
    }

    //当前下标
    private var currentIndex = 0

    fun update(frameInfo: FrameInfo) {
        // At most one trigger fires per call. With times 1 and 2 and a jump to time 3, the second
        // group appears on the following frame.
        if (currentIndex < listOfTriggerTime.size && frameInfo.passedSimTime >= listOfTriggerTime[currentIndex]) {
            currentIndex += 1
            action(frameInfo.passedSimTime)
        }
    }

    private fun action(currentSimTime: Float) {
        generateAgents().forEach {
            crowd.listOfAgents.add(it)
        }
    }

    /**
     * 生成代理
     */
    private fun generateAgents(): List<Agent> {

        // Pairs each active agent's position with its radius and, if it has a vehicle, that
        // vehicle's collision outline as vectors; the outline is null when the agent has no
        // vehicle.
        val runningAgentList = crowd.listOfActiveAgents
        val collect = runningAgentList
            .map { agent ->
                agent.position to Pair(
                    agent.radius,
                    agent.vehicle?.collisionShape?.listOfPoints?.map { it.toVector3f() }
                )
            }
        val peopleEntities = mutableListOf<PeopleEntity>()
        // A null result yields no agents for this trigger.
        peopleSourceEntity.getPeopleEntity(collect)?.apply {
            peopleEntities += this
        }
        val agents = arrayListOf<Agent>()
        peopleEntities.forEach {
            val agent = domainBuilder.createAgent(it, crowd)
            // Each agent gets its own moving mode from the crowd's factory before its behaviour is
            // created.
            agent.modeMoving = crowd.modeMovingCreator()
            domainBuilder.createBehaviour(it.behaviour, agent, crowd)
            agents += agent
        }

        return agents
    }

    override fun debugListOfDrawables(): List<Drawable> {
        return listOf()
    }

}
