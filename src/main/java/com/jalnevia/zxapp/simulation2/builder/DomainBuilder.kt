/*
 * Turns the editable domain model into a runnable Simulation: simulation parameters first, then
 * the environment (floors with their rooms, ramps and stairs, then doors, people targets and
 * elevators), then the crowd (agents, assistant teams, behaviours and agent sources). The order
 * matters because later steps look up objects created earlier through the builder's maps from
 * entity to simulation object. Doors, targets, elevators, agents and goals all resolve rooms
 * through roomMap, and behaviours resolve teams through assistantTeamMap. The maps stay filled
 * after build(), so the getXxx methods can map simulation objects back to the entities they came
 * from. Top-level `to` extensions translate domain enums and people profiles into their simulation
 * counterparts.
 */
package com.jalnevia.zxapp.simulation2.builder

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.IRoom
import com.jalnevia.zxapp.model.entity.TriangulateType
import com.jalnevia.zxapp.model.entity.behaviour.AbandonPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.behaviour.ChangeProfileActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.DetachFromSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToElevatorActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToElevatorActionEntity.GoToElevatorType
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity.GoToExitsType
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsDistancePrefer
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsPriorityPrefer
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsType
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity.GoToRefugeRoomsType
import com.jalnevia.zxapp.model.entity.behaviour.GoToRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToWayPointActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.RemovePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.SavePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity.SaveTeamType
import com.jalnevia.zxapp.model.entity.behaviour.WaitMode
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilSimulationEndActionEntity
import com.jalnevia.zxapp.model.entity.common.RateLimitingEntity
import com.jalnevia.zxapp.model.entity.common.VelocityCorrectionEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity.ElevatorType
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity.SavePriorityType
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.simulation2.SimParam
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.AgentParam
import com.jalnevia.zxapp.simulation2.agent.AgentSource
import com.jalnevia.zxapp.simulation2.agent.AssistantTeam
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.agent.Vehicle
import com.jalnevia.zxapp.simulation2.behavior.AbandonOccTarget
import com.jalnevia.zxapp.simulation2.behavior.AssistOccupants
import com.jalnevia.zxapp.simulation2.behavior.Behaviour
import com.jalnevia.zxapp.simulation2.behavior.ChangeProfile
import com.jalnevia.zxapp.simulation2.behavior.DetachFromAssistants
import com.jalnevia.zxapp.simulation2.behavior.Goal
import com.jalnevia.zxapp.simulation2.behavior.GotoElevator
import com.jalnevia.zxapp.simulation2.behavior.GotoExit
import com.jalnevia.zxapp.simulation2.behavior.GotoOccTarget
import com.jalnevia.zxapp.simulation2.behavior.GotoRefugeRooms
import com.jalnevia.zxapp.simulation2.behavior.GotoRooms
import com.jalnevia.zxapp.simulation2.behavior.GotoWaypoint
import com.jalnevia.zxapp.simulation2.behavior.IdleGoal
import com.jalnevia.zxapp.simulation2.behavior.RemoveOccupants
import com.jalnevia.zxapp.simulation2.behavior.Wait
import com.jalnevia.zxapp.simulation2.behavior.WaitForAssistance
import com.jalnevia.zxapp.simulation2.behavior.WaitUntil
import com.jalnevia.zxapp.simulation2.behavior.WaitUntilSimEnd
import com.jalnevia.zxapp.simulation2.env.Boundary
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Elevator
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Floor
import com.jalnevia.zxapp.simulation2.env.OccTarget
import com.jalnevia.zxapp.simulation2.env.Ramp
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.env.Stair
import com.jalnevia.zxapp.simulation2.env.Waypoint
import com.jalnevia.zxapp.simulation2.math.Polygon2f
import com.jalnevia.zxapp.simulation2.mode.SFPEMode
import com.jalnevia.zxapp.simulation2.mode.SteeringMode
import com.jalnevia.zxapp.ui.license.ZxCheckPoint
import com.jalnevia.zxapp.utils.clearAndAddAll
import java.util.Collections
import kotlin.math.min

/**
 * Builds a Simulation from one Domain and keeps the maps from entity to simulation object that
 * build() fills. Those maps are used twice: forward while wiring doors, targets, elevators and
 * goals, and in reverse by the lookup methods. Call build() before any lookup method, since only
 * build() fills the maps.
 */
class DomainBuilder(val domain: Domain) : Builder() {
    /**
     * Filled by setupDoors for doors wide enough to pass validDoor. Read by GotoExit goals and by
     * getDoorEntityByDoor.
     */
    private val doorMap = mutableMapOf<DoorEntity, Door>()
    /**
     * Keyed by IRoom and filled by setupFloors with every room, ramp and stair. Doors, targets,
     * elevator levels, agent start rooms, waypoints and refuge or room goals all look their room
     * up here, so it must be complete before any of them are built.
     */
    private val roomMap = Collections.synchronizedMap(mutableMapOf<IRoom, Room>())
    /**
     * Filled by buildCrowd before any team or behaviour is created, because save-team orders
     * resolve people to agents through it.
     */
    private val agentMap = mutableMapOf<PeopleEntity, Agent>()
    /**
     * Holds the Behaviour name, which is the entity id as a string, so
     * getBehaviourEntityByBehaviourName can match on that name.
     */
    private val behaviourMap = mutableMapOf<BehaviourEntity, String>()
    private val behaviourActionMap = mutableMapOf<BehaviourActionEntity, String>()
    /**
     * Maps a profile to the name of the AgentParam built from it, which is the profile id as a
     * string. Written both when an agent is created and when a ChangeProfile goal is built.
     */
    private val profileMap = mutableMapOf<PeopleProfileEntity, String>()
    /**
     * Filled after agents exist and before behaviours are created, so AssistOccupants and
     * WaitForAssistance goals can resolve their teams.
     */
    private val assistantTeamMap = mutableMapOf<SaveTeamEntity, AssistantTeam>()
    /**
     * Filled for every people target, including targets with no room or whose room is not in
     * roomMap, so GotoOccTarget goals can still resolve them.
     */
    private val occTargetMap = mutableMapOf<PeopleTargetEntity, OccTarget>()
    /**
     * Filled by setupElevators and read by GotoElevator goals.
     */
    private val elevatorMap = mutableMapOf<ElevatorEntity, Elevator>()
    /**
     * Points the other way from the other maps, from simulation Floor back to FloorEntity, for the
     * getFloorEntityBy methods.
     */
    private val floorMap = mutableMapOf<Floor, FloorEntity>()

    /**
     * Assembles the simulation in dependency order: parameters, then the environment (which fills
     * the room, door, target and elevator maps), then the crowd, which needs those maps. Finally
     * it decides the worker count.
     */
    override fun build(): Simulation {
        val simParam = SimParam()
        buildSimParam(simParam = simParam)
        val environment = Environment()
        buildEnv(environment)
        val crowd = Crowd(environment, simParam)
        buildCrowd(crowd, environment)
        // Starts from the machine's processor count. The license check below may only lower it,
        // never raise it. For example, 16 processors with a limit of 4 gives 4, while 16
        // processors with a limit of 32 stays 16.
        var cpuCount = Runtime.getRuntime().availableProcessors()
        // The lambda clamps cpuCount only when it is invoked with true.
        domain.productTypeManager.check(ZxCheckPoint.RUN_CPU_LIMIT, {
            if (it) {
                cpuCount = min(domain.productTypeManager.cpuLimits, cpuCount)
            }
        })
        // The worker count passed here is whatever value cpuCount holds once check has returned.
        return Simulation(simParam, environment, crowd, cpuCount)
    }

    /**
     * Copies the time settings and then chooses exactly one movement mode. Only the chosen mode's
     * settings are copied; the other mode's fields in the domain are ignored.
     */
    override fun buildSimParam(simParam: SimParam) {
        val dsp = domain.simulationParams
        simParam.isTimeLimited = dsp.isTimeLimited
        simParam.simEndTime = dsp.limitTime
        simParam.simTimeStep = dsp.timeIntervalSize
        simParam.csvOutputFreq = domain.simulationParams.csvOutputFreq
        
        // A behaviourMode of 0 selects steering. Any other value selects the SFPE mode.
        if (dsp.behaviourMode == 0) {
            val steeringMode = SteeringMode()
            steeringMode.updateInterval = dsp.steeringUpdateInterval
            steeringMode.minimumFlowRateFactor = dsp.minFlowRate
            steeringMode.isCollisionHandling = dsp.isCollisionControl
            steeringMode.enableForcedSeparation = dsp.isForceSplit
            steeringMode.isLimitDoorFlowRate = dsp.isDoorFlowRateLimited
            // The stored boundary layer is divided by 100 before use. The SFPE branch applies the
            // same scaling.
            steeringMode.boundaryLayer = dsp.steeringBoundaryLayer / 100
            steeringMode.specificFlow = dsp.specifyFlow
            simParam.mode = steeringMode
        } else {
            val sfpeMode = SFPEMode()
            sfpeMode.maxRoomDensity = dsp.maxRoomDensity
            sfpeMode.minimumSpeedFraction = dsp.minSpeedFactor
            sfpeMode.boundaryLayer = dsp.sfpeBoundaryLayer / 100
            // True only when doorFlowRatesAtHighDensity is exactly 0. Any other value turns the
            // calculated specific flow off.
            sfpeMode.doorFlowRatesAtHighDensityUseCalculatedSpecificFlow = dsp.doorFlowRatesAtHighDensity == 0
            simParam.mode = sfpeMode
        }
    }

    /**
     * Floors must be set up first, because setupDoors, setupOccTargets and setupElevators all
     * resolve rooms through roomMap, which setupFloors fills.
     */
    override fun buildEnv(env: Environment) {
        // One triangulation setting is shared by every room, ramp and stair on every floor.
        val triangulateType = TriangulateType.Area(1.0)
        val list = env.listOfFloors
        // Floors are appended in the order they appear in floorList.
        list.addAll(setupFloors(triangulateType, env))
        setupDoors()
        setupOccTargets()
        setupElevators(env)
    }

    /**
     * Builds one Floor per floor entity. Each floor gets its id string, its position in floorList
     * as its index, and its working value as its height. Rooms, ramps and stairs in the floor's
     * working range are added to listOfRooms in that order, and each one is registered in roomMap.
     * This index follows list order; setupElevators instead orders floors by working value.
     */
    private fun setupFloors(triangulateType: TriangulateType, env: Environment): List<Floor> {
        return domain.floorManager.floorList.mapIndexed { index, floorEntity ->
            val floor = Floor(floorEntity.id.toString(), index, floorEntity.workingValue.toFloat(), env)
            // Floor is the key here, so the reverse lookup gets the entity back in a single step.
            floorMap[floor] = floorEntity
            //setup simple rooms
            floor.listOfRooms.addAll(
                floorEntity.entityInWorkingRange.filterIsInstance<RoomEntity>().map { room ->
                    val entityBaseType = room.velocitySelectList.entityBaseType
                    // Converts the entity's chart pairs into a map from Float to Float. With
                    // associate, a repeated first value keeps the last pair: (0.5, 1.0) followed
                    // by (0.5, 0.8) gives {0.5 to 0.8}.
                    val chart = entityBaseType.chart.associate {
                        it.first.toFloat() to it.second.toFloat()
                    }
                    // A velocity-correction type scales speed and a rate-limiting type caps it.
                    // Any other type still passes its chart along, wrapped in NoneModifier.
                    val modifier = when (entityBaseType) {
                        is VelocityCorrectionEntity -> Room.Modifier.SpeedModifier(chart)
                        is RateLimitingEntity -> Room.Modifier.SpeedLimit(chart)
                        else -> Room.Modifier.NoneModifier(chart)
                    }
                    // The boundary is built from border lines with door openings culled. The
                    // triangles come from the shared triangulation setting.
                    Room(
                        room.id.toString(), Boundary().apply {
                            // Only the culled lines are added, so the gaps in the boundary at
                            // doors are the passages agents can use.
                            addLines(room.getBorderInfoCullDoor())
                        }, room.getTriangles(triangulateType), room, modifier
                    ).apply {
                        // The refuge flag is copied after construction. The room is registered in
                        // roomMap under its entity so that later steps can find it.
                        isRefuge = room.isRefuge
                        roomMap[room] = this
                    }
                })
            //setup ramps
            floor.listOfRooms.addAll(
                floorEntity.entityInWorkingRange.filterIsInstance<RampEntity>().map { ramp ->
                    val entityBaseType = ramp.velocitySelectList.entityBaseType
                    // Uses the same chart conversion as rooms, so repeated keys again keep the
                    // last value.
                    val chart = entityBaseType.chart.associate {
                        it.first.toFloat() to it.second.toFloat()
                    }
                    // Uses the same modifier choice as rooms.
                    val modifier = when (entityBaseType) {
                        is VelocityCorrectionEntity -> Room.Modifier.SpeedModifier(chart)
                        is RateLimitingEntity -> Room.Modifier.SpeedLimit(chart)
                        else -> Room.Modifier.NoneModifier(chart)
                    }
                    // Ramps go into the same listOfRooms and roomMap as plain rooms.
                    Ramp(
                        ramp.id.toString(), Boundary().apply {
                            addLines(ramp.getBorderInfoCullDoor())
                        }, ramp.getTriangles(triangulateType), ramp, modifier
                    ).apply {
                        isRefuge = ramp.isRefuge
                        roomMap[ramp] = this
                    }
                })
            //setup stairs
            floor.listOfRooms.addAll(
                floorEntity.entityInWorkingRange.filterIsInstance<StairEntity>().map { stairs ->
                    val entityBaseType = stairs.velocitySelectList.entityBaseType
                    // Uses the same chart conversion as rooms.
                    val chart = entityBaseType.chart.associate {
                        it.first.toFloat() to it.second.toFloat()
                    }
                    // Uses the same modifier choice as rooms.
                    val modifier = when (entityBaseType) {
                        is VelocityCorrectionEntity -> Room.Modifier.SpeedModifier(chart)
                        is RateLimitingEntity -> Room.Modifier.SpeedLimit(chart)
                        else -> Room.Modifier.NoneModifier(chart)
                    }
                    // Stairs also receive the entity's threadRise and threadRun, in that order,
                    // after the source entity.
                    Stair(
                        stairs.id.toString(), Boundary().apply {
                            addLines(stairs.getBorderInfoCullDoor())
                        }, stairs.getTriangles(triangulateType), stairs,
                        stairs.threadRise, stairs.threadRun, modifier
                    ).apply {
                        isRefuge = stairs.isRefuge
                        roomMap[stairs] = this
                    }
                })
            // The floor back-reference is set only after all three groups are in the list, so
            // every room, ramp and stair on this floor gets it.
            floor.listOfRooms.forEach {
                it.belongFloor = floor
            }
            // The floor becomes this entry of the list that mapIndexed returns.
            floor
        }
    }

    /**
     * Creates one Door per valid door entity and attaches that same Door instance to every room
     * that owns it. Rooms that share a door therefore share one object.
     */
    private fun setupDoors() {
        // Doors whose width is below 0.01 are skipped completely. They are not attached to any
        // room and not put in doorMap.
        domain.doorManager.allDoors.filter { it.validDoor() }.forEach {
            val door = Door(it.id.toString(), Vector3f().set(it.doorStart), Vector3f().set(it.doorEnd))
            // Every owner room must already be in roomMap. A missing room throws a
            // NullPointerException at the !! operator.
            it.allOwnerRooms.forEach { room ->
                roomMap[room]!!.addDoor(door)
            }
            // Only doors that passed the filter are recorded here, so a door skipped above is
            // never added to doorMap.
            doorMap[it] = door
        }
    }

    private fun setupOccTargets() {
        // Builds one OccTarget per people target, with a position, a facing direction in the XY
        // plane and a priority. A target is attached to its room only when it has one.
        domain.peopleTargetManager.allPeopleTargetEntity.forEach {
            // The direction is stored in degrees and converted to radians first. For example, 90
            // becomes π/2.
            val vec2 = Vector2f.fromAngle(Math.toRadians(it.direction.toDouble()).toFloat())
            // The 2D facing vector is placed in x and y, with z set to 0.
            val occTarget = OccTarget(
                it.id.toString(), Vector3f(it.posX, it.posY, it.posZ),
                Vector3f(vec2.x, vec2.y, 0f), it.priority
            )
            // The target is registered before the room check, so targets without a room are still
            // resolvable by goals.
            occTargetMap[it] = occTarget
            // When the room is not found in roomMap, the safe call skips the attach without an
            // error.
            it.room?.also { room ->
                roomMap[room as IRoom]?.addOccTarget(occTarget)
            }
        }
    }

    /**
     * Builds one Elevator per elevator entity. Each elevator gets the rooms of its level shafts,
     * their base heights and per-floor timing. Floor references are translated between two index
     * spaces: the elevator's own floorSet order and the global order by elevation in allFloors.
     */
    private fun setupElevators(env: Environment) {
        // floors ordered by elevation, used to map global floor indices to elevator floor indices
        val allFloors = domain.floorManager.floorList.sortedBy { it.workingValue }
        // Each iteration must finish before the next, because env.listOfElevators and elevatorMap
        // are appended to in entity order.
        domain.elevatorManager.allElevatorEntity.forEach {
            // Every level must already be in roomMap as a room, ramp or stair. Otherwise !!
            // throws.
            val listOfRooms = it.levelSet.map {
                roomMap[it]!!
            }
            // Takes the lowest z of each level, in the same order as listOfRooms, so the two lists
            // line up.
            val listOfBase = it.levelSet.map { level: LevelEntity ->
                level.zScopeMin
            }
            // FloorInfo takes the position in floorSet and the position in allFloors. For example,
            // with allFloors [F0, F1, F2, F3] and floorSet [F1, F3], it gives (0, 1) and (1, 3). A
            // floor missing from allFloors gets -1. A floor missing from floorData throws at !!.
            val listOfFloorInfo = it.floorSet.mapIndexed { index, floorEntity ->
                Elevator.FloorInfo(
                    index, allFloors.indexOf(floorEntity), floorEntity.workingValue.toFloat(),
                    it.floorData[floorEntity]!!.delay, it.floorData[floorEntity]!!.openCloseTime
                )
            }

            // The nominal load is truncated to an Int, and the elevator type is translated by
            // ElevatorType.to().
            val elevator = Elevator(
                it.id.toString(), listOfRooms, listOfBase,
                listOfFloorInfo, it.nominalLoad.toInt(), it.type.to()
            )
            // The discharge floor, the initial floor and every priority floor go through the same
            // conversion from global to elevator index. A null result throws at !!.
            elevator.dischargeFloorIndexOfElevator = elevator.convertFloorIndexFromAllToElevator(
                allFloors.indexOf(it.dischargeFloor))!!
            elevator.initialFloorIndexOfElevator = elevator.convertFloorIndexFromAllToElevator(
                allFloors.indexOf(it.initialFloor))!!
            elevator.callDistance = it.callDistance
            // Replaces the contents of the existing floorPriority collection in place, keeping the
            // entity's priority order.
            elevator.floorPriority.clearAndAddAll(it.floorPriority.map {
                elevator.convertFloorIndexFromAllToElevator(allFloors.indexOf(it))!!
            })
            // Elevators are appended to the environment in the order of allElevatorEntity.
            env.listOfElevators.add(elevator)
            elevatorMap[it] = elevator
        }
    }

    /**
     * Runs in three passes over the domain. First it creates all agents, then assistant teams
     * (whose save orders refer to agents), then behaviours (whose goals may refer to teams). Agent
     * sources come last and receive this builder and their source entity.
     */
    override fun buildCrowd(crowd: Crowd, env: Environment) {
        // The first pass only creates agents, so agentMap is complete before any team looks people
        // up.
        domain.peopleManager.getAllPeople().forEach {
            //setup agent
            val agent = createAgent(it, crowd)
            // Agents join the crowd in the order returned by getAllPeople.
            crowd.listOfAgents.add(agent)
            agentMap[it] = agent
        }
        /**
         * 计算搜救顺序
         */
        domain.saveTeamManager.allSaveTeamEntity.forEach {
            // Maps saveOrders to agents while keeping their order. A person who is not in agentMap
            // throws at !!.
            val assistantTeam = AssistantTeam(
                it.id.toString(), it.savePriorityType.to(),
                it.saveOrders.map {
                    agentMap[it]!!
                })
            crowd.addAssistantTeam(assistantTeam)
            assistantTeamMap[it] = assistantTeam
        }
        // Behaviours are created in a second pass over the same people, after all teams exist.
        domain.peopleManager.getAllPeople().forEach {
            val agent = agentMap[it]!!
            // Goals draw from agent.random, so these draws happen after the profile draws made in
            // createAgent.
            createBehaviour(it.behaviour, agent, crowd)
        }
        
        // Each source gets the crowd and this builder, so it can reach the public createAgent and
        // createBehaviour methods.
        domain.peopleSourceManager.allPeopleSourceEntity.forEach {
            crowd.listOfAgentSource.add(AgentSource(it.id.toString(), crowd, this, it))
        }
    }

    /**
     * Creates an agent in the room that owns the person. The agent's parameters come from the
     * person's profile, and then any per-person overrides are applied. Finally the agent's current
     * color, model and vehicle indices are set to point at the entries that match the final
     * parameters.
     */
    fun createAgent(peopleEntity: PeopleEntity, crowd: Crowd): Agent {
        val agent = Agent(
            peopleEntity.id.toString(), peopleEntity.name, peopleEntity.location.clone(),
            roomMap[peopleEntity.peopleOwnerRoom]!!, peopleEntity.orientation
        )
        // The profile conversion also appends the profile's color and model to the agent's lists.
        val agentParam = peopleEntity.profile.to(
            agent, peopleEntity.randomSeed, peopleEntity.model3D,
            peopleEntity.speed.toFloat(), peopleEntity.diameter, peopleEntity.height
        )
        // Records the AgentParam name, which is the profile id, so the profile can be found again
        // later.
        profileMap[peopleEntity.profile] = agentParam.name
        // Each override applies only when its use flag is set. Otherwise the value from the
        // profile stays.
        if (peopleEntity.useCustomSpeed) {
            agentParam.maxSpeed = peopleEntity.customSpeed.toFloat()
        }
        if (peopleEntity.useCustomPriority) {
            agentParam.priority = peopleEntity.customPriority
        }
        // A custom color overwrites the parameter color and appends a second list entry. The
        // profile's color stays at index 0.
        if (peopleEntity.useCustomColor) {
            agentParam.color.set(
                peopleEntity.customColor.red, peopleEntity.customColor.green,
                peopleEntity.customColor.blue, peopleEntity.customColor.alpha
            )
            // Appends a clone so that later changes to agentParam.color do not alter the stored
            // entry.
            agent.listOfColor.add(agentParam.color.clone())
        }
        // A custom diameter and height apply only when the shape type is Cylinder as well as the
        // custom flag being set.
        if (peopleEntity.useCustomShape && peopleEntity.shapeType == ShapeType.Cylinder) {
            agentParam.diameter = peopleEntity.customDiameter
            agentParam.height = peopleEntity.customHeight
        }
        agent.agentParam = agentParam
        // Keeps the last index whose color equals the parameter color, compared with ==. For
        // example, with [red profile, blue custom] and a blue parameter color the result is 1. If
        // the custom color equals the profile color, both entries match and 1 still wins.
        agent.listOfColor.forEachIndexed { i, color ->
            if (agent.agentParam.color == color) {
                agent.currentColorIndex = i
            }
        }
        // Gives -1 if the model name is not in the list.
        agent.currentModel3DIndex = agent.listOfModel3D.indexOf(agentParam.modelName)
        // Changes the vehicle index only when the parameter has a vehicle model. Otherwise the
        // value set in updateAgentParam stays.
        agent.agentParam.vehicleModelName?.let {
            agent.currentVehicleModelIndex = agent.listOfVehicleModel3D.indexOf(it)
        }
        // Animation state is set up last, after all parameter overrides have been applied.
        agent.initAnimState(peopleEntity.animationFrame)
        return agent
    }

    /**
     * Creates the agent's Behaviour and turns the entity's actions into goals in their listed
     * order. Actions that createGoal does not handle are left out.
     */
    fun createBehaviour(behaviourEntity: BehaviourEntity, agent: Agent, crowd: Crowd) {
        // The behaviour's waitTime is sampled once, here, from the agent's own random generator.
        agent.behaviour = Behaviour(behaviourEntity.id.toString(), agent, behaviourEntity.waitTime.getValue(agent.random).toFloat())
        behaviourMap[behaviourEntity] = agent.behaviour.name
        // Goals are created in action order, so the random draws in Wait, WaitUntil and
        // ChangeProfile happen in that order too. Reordering the actions changes the values an
        // agent samples.
        behaviourEntity.actions.forEach {
            val goal = createGoal(it, agent, crowd)
            // A null goal, which comes from an unhandled action type, is skipped rather than
            // added.
            goal?.also { goal ->
                agent.behaviour.addGoal(goal)
            }
        }
    }

    /**
     * Maps one action entity to a goal. Each referenced room, door, target, team or elevator is
     * resolved through the builder's maps, and !! throws when an entry is missing. Returns null
     * for action types it does not handle.
     */
    private fun createGoal(it: BehaviourActionEntity, agent: Agent, crowd: Crowd): Goal? {
        return when (it) {
            is GoToWayPointActionEntity -> {
                // The waypoint's room must be set and present in roomMap, or the two !! operators
                // throw.
                GotoWaypoint(
                    it.id.toString(),
                    Waypoint(
                        "waypoint", Vector3f(it.posX, it.posY, it.posZ),
                        it.reachRadius, roomMap[it.room!!]!!
                    )
                )
            }

            is GoToExitsActionEntity -> {
                // Resolves the specified doors through doorMap. Doors skipped by validDoor are not
                // in doorMap.
                GotoExit(it.id.toString(), it
                    .specifyDoors.map {
                        doorMap[it]!!
                    }, it.goToExitsType.to())
            }

            is GoToRoomsActionEntity -> {
                GotoRooms(it.id.toString(), it
                    .rooms.map {
                        roomMap[it as IRoom]!!
                    })
            }

            is GoToPeopleTargetsActionEntity -> {
                // Carries the targets together with the type and the priority and distance
                // preferences.
                GotoOccTarget(
                    it.id.toString(), it.specifyPeopleTargets.map {
                        occTargetMap[it]!!
                    }, it.goToPeopleTargetsType.to(),
                    it.goToPeopleTargetsPriorityPrefer.to(), it.goToPeopleTargetsDistancePrefer.to()
                )
            }

            is AbandonPeopleTargetsActionEntity -> {
                // The when is exhaustive over the abandon type, so a new value must be added here.
                val mode = when (it.targetType) {
                    AbandonPeopleTargetsActionEntity.AbandonPeopleTargetsType.All -> AbandonOccTarget.AbandonMode.All
                    AbandonPeopleTargetsActionEntity.AbandonPeopleTargetsType.MostRecent -> AbandonOccTarget.AbandonMode.MostRecent
                }
                AbandonOccTarget(it.id.toString(), mode)
            }

            is WaitActionEntity -> Wait(
                it.id.toString(), it.waitTime.getValue(agent.random).toFloat(), it.waitMode.to()
            )

            is WaitUntilActionEntity -> WaitUntil(
                it.id.toString(),
                it.waitUntilMode.to(it, agent), it.waitMode.to()
            )

            is ChangeProfileActionEntity -> {
                // The next profile is drawn from agent.random and may be null. In that case the
                // goal gets a null parameter and profileMap is left unchanged.
                val nextProfile = it.getNextPeopleProfileEntity(agent.random)
                // Builds the new parameter from the old one's random generator, which also appends
                // this profile's color and model to the agent's lists.
                val agentParam = nextProfile?.let {
                    it.to(agent, agent.agentParam)
                }
                // Runs only when a profile was drawn, so agentParam is not null inside this block.
                nextProfile?.also { profile ->
                    profileMap[profile] = agentParam!!.name
                }
                // The new parameter is built here, when the behaviour is created.
                ChangeProfile(it.id.toString(), agentParam)
            }

            is RemovePeopleActionEntity -> {
                RemoveOccupants(it.id.toString())
            }

            is WaitUntilSimulationEndActionEntity -> WaitUntilSimEnd(it.id.toString(), it.waitMode.to())
            is GoToRefugeRoomsActionEntity -> {
                // Concatenates rooms, then ramps, then stairs into one list. All of them must be
                // in roomMap.
                GotoRefugeRooms(it.id.toString(), (it.specifyRooms +
                        it.specifyRamps + it.specifyStairs).map {
                    roomMap[it]!!
                }, it.goToRefugeRoomsType.to())
            }
            is SavePeopleActionEntity -> {
                // The team must have been registered in buildCrowd, or !! throws.
                AssistOccupants(it.id.toString(), assistantTeamMap[it.team]!!, agent)
            }

            is WaitForSaveActionEntity -> {
                // Receives the agent and the crowd together with the listed teams.
                WaitForAssistance(it.id.toString(), it.saveTeamType.to()
                    , it.specifySaveTeams.map { assistantTeamMap[it]!! }, agent, crowd, it.waitMode.to())
            }

            is DetachFromSaveActionEntity -> {
                DetachFromAssistants(it.id.toString())
            }

            is GoToElevatorActionEntity -> {
                // The target floor index is converted with toInt.
                GotoElevator(
                    it.id.toString(), it.goToElevatorType.to(),
                    it.specifyElevators.map {
                        elevatorMap[it]!!
                    }, it.targetFloorIndex.value.toInt()
                )
            }

            else -> null
        }
    }

    /**
     * 根据生成Goal 来获取原始行为动作
     */
    fun getBehaviourActionEntityByGoal(goal: Goal): BehaviourActionEntity? {
        // Scans the entries one by one and returns the first entry whose value matches the goal's
        // name, or null.
        return behaviourActionMap.entries.firstOrNull {
            it.value == goal.name
        }?.key
    }

    /**
     * 根据生成behaviour 来获取原始行为集
     */
    fun getBehaviourEntityByBehaviourName(name: String): BehaviourEntity? {
        // Scans the entries one by one. Because the stored name is the behaviour entity's id, two
        // agents that share one behaviour entity produce a single entry.
        return behaviourMap.entries.firstOrNull {
            it.value == name
        }?.key
    }

    /**
     * 根据生成AgentParam 来获取原始画像
     */
    fun getPeopleProfileEntityByAgentParamName(name: String): PeopleProfileEntity? {
        // Returns the first profile whose stored name matches, or null.
        return profileMap.entries.firstOrNull {
            it.value == name
        }?.key
    }

    /**
     * 根据生成Agent 来获取人
     */
    fun getPeopleEntityByAgent(agent: Agent): PeopleEntity? {
        // Compares agents with ==, scanning every entry.
        return agentMap.entries.firstOrNull {
            it.value == agent
        }?.key
    }

    /**
     * 根据生成door 来获取门
     */
    fun getDoorEntityByDoor(door: Door): DoorEntity? {
        // Returns null for doors that were never built, such as doors that failed validDoor.
        return doorMap.entries.find { it.value == door }?.key
    }

    /**
     * 根据生成Room 来获取房间
     */
    fun getRoomEntityByRoom(room: Room): IRoom? {
        // roomMap is a synchronized map, but this scan iterates over its entries.
        return roomMap.entries.find { it.value == room }?.key
    }

    /**
     * Takes the floor from the door's first room. first() throws if arrayOfRooms is empty, and a
     * null room or a missing floor gives null.
     */
    fun getFloorEntityByDoor(door: Door): FloorEntity? {
        // Only the first room is checked, so a door between rooms on different floors reports the
        // first room's floor.
        return door.arrayOfRooms.first()?.belongFloor?.let {
            floorMap[it]
        }
    }

    /**
     * Returns null when the room has no floor set.
     */
    fun getFloorEntityByRoom(room: Room): FloorEntity? {
        return room.belongFloor?.let {
            floorMap[it]
        }
    }

    /**
     * Used only by setupDoors to drop doors whose width is below 0.01.
     */
    private fun DoorEntity.validDoor(): Boolean {
        return width >= 0.01f
    }
}

/**
 * Specify maps to Choose. An exhaustive when means a new enum value will not compile until it is
 * added here.
 */
fun GoToRefugeRoomsType.to() = when (this) {
    GoToRefugeRoomsType.Any -> GotoRefugeRooms.Type.Any
    GoToRefugeRoomsType.Specify -> GotoRefugeRooms.Type.Choose
}

/**
 * Builds parameters for a newly created agent from values given per person. The profile id becomes
 * the parameter name. The shared profile settings are then applied, which also appends the
 * profile's color and model to the agent's lists.
 */
fun PeopleProfileEntity.to(
    agent: Agent,
    randomSeed: Long,
    modelName: String,
    maxSpeed: Float,
    diameter: Float,
    height: Float
): AgentParam {
    // Speed, diameter and height come from the person's own values, not from the profile's
    // characteristic.
    val agentParam = AgentParam(id.toString(),randomSeed,modelName,maxSpeed,diameter,height)
    updateAgentParam(agent, this, agentParam)
    return agentParam
}

/**
 * Builds parameters for a profile change. Model, speed, diameter and height are sampled from the
 * profile, and the generator is reused so the agent's random sequence continues instead of
 * restarting.
 */
fun PeopleProfileEntity.to(
    agent: Agent,
    oldAgentParam: AgentParam
): AgentParam {
    // The parameter name is the new profile's id.
    val agentParam = AgentParam(id.toString())
    // The old generator must be copied before any draw. Every draw below, and the draw of initial
    // orientation in updateAgentParam, uses it.
    agentParam.random = oldAgentParam.random
    // The draw order is model, speed, diameter, height. Changing this order changes the values
    // each draw yields.
    agentParam.modelName = getRandom3DModel(agentParam.random)
    agentParam.maxSpeed = characteristic.speed.getValue(agentParam.random).toFloat()
    agentParam.diameter = characteristic.diameter.getValue(agentParam.random).toFloat()
    agentParam.height = characteristic.height.getValue(agentParam.random).toFloat()
    updateAgentParam(agent, this, agentParam)
    return agentParam
}

/**
 * Applies the settings shared by both profile conversions. It copies color, narrow-passage and
 * assistance flags, vehicle geometry and initial orientation, and appends the resulting color,
 * model and vehicle model to the agent's lists. Every call appends, so the lists grow with each
 * profile change.
 */
private fun updateAgentParam(agent: Agent, peopleProfileEntity: PeopleProfileEntity, agentParam: AgentParam) {
    // Overwrites any color the parameter already had. Per-person custom colors are applied
    // afterwards in createAgent.
    agentParam.color.set(
        peopleProfileEntity.color.red,
        peopleProfileEntity.color.green,
        peopleProfileEntity.color.blue,
        peopleProfileEntity.color.alpha
    )
    // The minimum diameter is copied together with the flag that allows shrinking to pass narrow
    // geometry.
    agentParam.isReduceDiameterToMoveThrowNarrowGeometry = peopleProfileEntity.characteristic.reduceToMoveThroughNarrow
    agentParam.minimumDiameter = peopleProfileEntity.characteristic.minimumDiameter
    // A Vehicle exists only when the profile has a vehicle shape. Its attach points and outline
    // points are converted to 2D, and its pivot is the shape center.
    agentParam.vehicle = peopleProfileEntity.characteristic.vehicleShapeEntity?.run {
        Vehicle(
            name = id.toString(),
            owner = agent,
            listOfPositions = attachPoints.run {
                map { it.toVector2f() }
            },
            outline = Polygon2f(fitsPoints.map { it.toVector2f() }),
            pivot = Vector2f(centerX, centerY)
        )
    }
    // Initial orientation is the last value drawn from agentParam.random in this function.
    agentParam.initialOrientation =
        peopleProfileEntity.movement.initialOrientation.getValue(agentParam.random)
    agentParam.isRequiresAssistanceToMove = peopleProfileEntity.movement.requireAssistanceToMove
    // Appends rather than replaces, so repeated colors can appear. createAgent then takes the last
    // matching index.
    agent.listOfColor.add(agentParam.color.clone())
    agent.listOfModel3D.add(agentParam.modelName)
    // Each call resets the parameter's vehicle state, so a profile without a vehicle shape leaves
    // vehicleModelName null even if an earlier profile of the same agent had one.
    if (agent.listOfVehicleModel3D.isEmpty()) agent.currentVehicleModelIndex = -1
    // Cleared first so that the let block below is the only thing that can set it.
    agentParam.vehicleModelName = null
    // A vehicle model is appended to the agent's list even if the same model is already there.
    peopleProfileEntity.characteristic.vehicleShapeEntity?.let { vehicleShapeEntity ->
        agent.listOfVehicleModel3D.add(vehicleShapeEntity.model3D)
        agentParam.vehicleModelName = vehicleShapeEntity.model3D
        agentParam.animation = vehicleShapeEntity.animation
    }
}

/**
 * The domain value spelled WithOut maps to the simulation value spelled Without.
 */
fun WaitMode.to() = when (this) {
    WaitMode.AvoidOthers -> IdleGoal.WaitMode.AvoidOthers
    WaitMode.WaitInPlaceWithCollisions -> IdleGoal.WaitMode.WaitInPlaceWithCollisions
    WaitMode.WaitInPlaceWithOutCollisions -> IdleGoal.WaitMode.WaitInPlaceWithoutCollisions
}

/**
 * Specify maps to Choose, as it does in the other selection enums below.
 */
fun GoToPeopleTargetsType.to() = when (this) {
    GoToPeopleTargetsType.Any -> GotoOccTarget.Type.Any
    GoToPeopleTargetsType.Specify -> GotoOccTarget.Type.Choose
}

fun GoToPeopleTargetsPriorityPrefer.to() = when (this) {
    GoToPeopleTargetsPriorityPrefer.None -> GotoOccTarget.PriorityPreference.None
    GoToPeopleTargetsPriorityPrefer.Higher -> GotoOccTarget.PriorityPreference.Higher
    GoToPeopleTargetsPriorityPrefer.Lower -> GotoOccTarget.PriorityPreference.Lower
}

fun GoToPeopleTargetsDistancePrefer.to() = when (this) {
    GoToPeopleTargetsDistancePrefer.None -> GotoOccTarget.DistancePreference.None
    GoToPeopleTargetsDistancePrefer.Closest -> GotoOccTarget.DistancePreference.Nearest
}

/**
 * Both team priority types keep their names in the simulation enum.
 */
fun SavePriorityType.to() = when (this) {
    SavePriorityType.Distance -> AssistantTeam.AssistantTeamType.Distance
    SavePriorityType.Specify -> AssistantTeam.AssistantTeamType.Specify
}

fun SaveTeamType.to() = when (this) {
    SaveTeamType.Any -> WaitForAssistance.WaitAssistingTeamType.Any
    SaveTeamType.Specify -> WaitForAssistance.WaitAssistingTeamType.Choose
}

fun GoToElevatorType.to() = when (this) {
    GoToElevatorType.Any -> GotoElevator.Type.Any
    GoToElevatorType.Specify -> GotoElevator.Type.Choose
}

/**
 * The blank line before the closing brace does not change the mapping; both types keep their
 * names.
 */
fun ElevatorType.to() = when (this) {
    ElevatorType.EVAC -> Elevator.Type.EVAC
    ElevatorType.SCAN -> Elevator.Type.SCAN

}

/**
 * Specify maps to Choose.
 */
fun GoToExitsType.to() = when (this) {
    GoToExitsType.Any -> GotoExit.Type.Any
    GoToExitsType.Specify -> GotoExit.Type.Choose
}

// 需要额外的 waitUntilActionEntity
fun WaitUntilActionEntity.WaitUntilMode.to(
    waitUntilActionEntity: WaitUntilActionEntity,
    agent: Agent,
) = when (this) {
    // The specific time is sampled once, from the agent's generator.
    WaitUntilActionEntity.WaitUntilMode.WaitUntilASpecificTime -> WaitUntil.UntilTimeMode.SpecificTimeMode(
        untilTime = waitUntilActionEntity.waitSpecificTime.getValue(agent.random).toFloat()
    )

    // Every scheduled time is converted to Float and kept in the original order.
    WaitUntilActionEntity.WaitUntilMode.WaitUntilNextScheduledTime -> WaitUntil.UntilTimeMode.ScheduledTimeMode(
        listOfTimes = waitUntilActionEntity.waitScheduledTime.run {
            map { it.toFloat() }
        }
    )

    // The offset is drawn before the interval, both from the agent's generator, so swapping them
    // changes the sampled values.
    WaitUntilActionEntity.WaitUntilMode.WaitUntilNextPeriodicTime -> WaitUntil.UntilTimeMode.PeriodicTimeMode(
        offset = waitUntilActionEntity.waitPeriodicTimeOffset.getValue(agent.random)
            .toFloat(),
        interval = waitUntilActionEntity.waitPeriodicTimeInterval.getValue(agent.random)
            .toFloat()
    )
}
