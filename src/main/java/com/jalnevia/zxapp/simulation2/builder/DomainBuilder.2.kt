package com.jalnevia.zxapp.simulation2.builder

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.zxapp.model.entity.behaviour.GoToElevatorActionEntity.GoToElevatorType
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity.GoToExitsType
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsDistancePrefer
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsPriorityPrefer
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsType
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity.GoToRefugeRoomsType
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity.SaveTeamType
import com.jalnevia.zxapp.model.entity.behaviour.WaitMode
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilActionEntity
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity.ElevatorType
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity.SavePriorityType
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.AgentParam
import com.jalnevia.zxapp.simulation2.agent.AssistantTeam
import com.jalnevia.zxapp.simulation2.agent.Vehicle
import com.jalnevia.zxapp.simulation2.behavior.GotoElevator
import com.jalnevia.zxapp.simulation2.behavior.GotoExit
import com.jalnevia.zxapp.simulation2.behavior.GotoOccTarget
import com.jalnevia.zxapp.simulation2.behavior.GotoRefugeRooms
import com.jalnevia.zxapp.simulation2.behavior.IdleGoal
import com.jalnevia.zxapp.simulation2.behavior.WaitForAssistance
import com.jalnevia.zxapp.simulation2.behavior.WaitUntil
import com.jalnevia.zxapp.simulation2.env.Elevator
import com.jalnevia.zxapp.simulation2.math.Polygon2f

fun GoToRefugeRoomsType.to() = when (this) {
    GoToRefugeRoomsType.Any -> GotoRefugeRooms.Type.Any
    GoToRefugeRoomsType.Specify -> GotoRefugeRooms.Type.Choose
}

fun PeopleProfileEntity.to(
    agent: Agent,
    randomSeed: Long,
    modelName: String,
    maxSpeed: Float,
    diameter: Float,
    height: Float
): AgentParam {
    // Builds the parameters from values already chosen by the caller, then applies the profile's
    // shared settings.
    val agentParam = AgentParam(id.toString(),randomSeed,modelName,maxSpeed,diameter,height)
    updateAgentParam(agent, this, agentParam)
    return agentParam
}

/**
 * Rebuilds the parameters for an existing agent from this profile, drawing new size, speed and
 * model values.
 */
fun PeopleProfileEntity.to(
    agent: Agent,
    oldAgentParam: AgentParam
): AgentParam {
    // Reuses the old random source so that the new draws for model, speed, diameter and height
    // continue the agent's existing random sequence.
    val agentParam = AgentParam(id.toString())
    agentParam.random = oldAgentParam.random
    // These draws happen in a fixed order on the shared random source; reordering them changes
    // every sampled value for the same seed.
    agentParam.modelName = getRandom3DModel(agentParam.random)
    agentParam.maxSpeed = characteristic.speed.getValue(agentParam.random).toFloat()
    agentParam.diameter = characteristic.diameter.getValue(agentParam.random).toFloat()
    agentParam.height = characteristic.height.getValue(agentParam.random).toFloat()
    updateAgentParam(agent, this, agentParam)
    return agentParam
}

private fun updateAgentParam(agent: Agent, peopleProfileEntity: PeopleProfileEntity, agentParam: AgentParam) {
    agentParam.color.set(
        peopleProfileEntity.color.red,
        peopleProfileEntity.color.green,
        peopleProfileEntity.color.blue,
        peopleProfileEntity.color.alpha
    )
    agentParam.reduceDiameterToMoveThrowNarrowGeometry = peopleProfileEntity.characteristic.reduceToMoveThroughNarrow
    agentParam.minimumDiameter = peopleProfileEntity.characteristic.minimumDiameter
    // The vehicle is null when the profile has no vehicle shape; attach points and outline are
    // converted to Vector2f with the shape center as offset.
    agentParam.vehicle = peopleProfileEntity.characteristic.vehicleShapeEntity?.run {
        Vehicle(
            id = id.toString(),
            agent = agent,
            attachPoints = attachPoints.run {
                map { it.toVector2f() }
            },
            model = Polygon2f(fitsPoints.map { it.toVector2f() }),
            offset = Vector2f(centerX, centerY)
        )
    }
    // Orientation is drawn from the same random source after the size values, so it depends on the
    // draw order in both builders.
    agentParam.initialOrientation =
        peopleProfileEntity.movement.initialOrientation.getValue(agentParam.random)
    agentParam.requiresAssistanceToMove = peopleProfileEntity.movement.requireAssistanceToMove
    // The color is cloned because agentParam.color is a mutable object changed in place by set, so
    // each profile applied to this agent leaves its own entry in listOfColor.
    agent.listOfColor.add(agentParam.color.clone())
    agent.listOfModel3D.add(agentParam.modelName)
    // Each call resets the vehicle state, so a profile without a vehicle shape leaves
    // vehicleModelName null even if an earlier profile of the same agent had one.
    agent.currentVehicleModelIndex = -1
    agentParam.vehicleModelName = null
    // The vehicle model is appended to listOfVehicleModel3D only when a shape exists, so that list
    // can be shorter than listOfModel3D.
    peopleProfileEntity.characteristic.vehicleShapeEntity?.let { vehicleShapeEntity ->
        agent.listOfVehicleModel3D.add(vehicleShapeEntity.model3D)
        agentParam.vehicleModelName = vehicleShapeEntity.model3D
        agentParam.animation = vehicleShapeEntity.animation
    }
}

fun WaitMode.to() = when (this) {
    WaitMode.AvoidOthers -> IdleGoal.WaitMode.AvoidOthers
    WaitMode.WaitInPlaceWithCollisions -> IdleGoal.WaitMode.WaitInPlaceWithCollisions
    WaitMode.WaitInPlaceWithOutCollisions -> IdleGoal.WaitMode.WaitInPlaceWithoutCollisions
}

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

fun ElevatorType.to() = when (this) {
    ElevatorType.EVAC -> Elevator.Type.EVAC
    ElevatorType.SCAN -> Elevator.Type.SCAN

}

fun GoToExitsType.to() = when (this) {
    GoToExitsType.Any -> GotoExit.Type.Any
    GoToExitsType.Specify -> GotoExit.Type.Choose
}

// 需要额外的 waitUntilActionEntity
fun WaitUntilActionEntity.WaitUntilMode.to(
    waitUntilActionEntity: WaitUntilActionEntity,
    agent: Agent,
) = when (this) {
    // Each call draws a new value, so repeated conversions for one agent can give different wait
    // times.
    WaitUntilActionEntity.WaitUntilMode.WaitUntilASpecificTime -> WaitUntil.UntilTimeMode.SpecificTimeMode(
        waitSpecificTime = waitUntilActionEntity.waitSpecificTime.getValue(agent.random).toFloat()
    )

    // Scheduled times are converted as given, with no sampling, so the list keeps its order and
    // any duplicates.
    WaitUntilActionEntity.WaitUntilMode.WaitUntilNextScheduledTime -> WaitUntil.UntilTimeMode.ScheduledTimeMode(
        waitScheduleTime = waitUntilActionEntity.waitScheduledTime.run {
            map { it.toFloat() }
        }
    )

    // Offset is drawn before interval; swapping them changes the values produced for the same
    // random state.
    WaitUntilActionEntity.WaitUntilMode.WaitUntilNextPeriodicTime -> WaitUntil.UntilTimeMode.PeriodicTimeMode(
        waitPeriodicTimeOffset = waitUntilActionEntity.waitPeriodicTimeOffset.getValue(agent.random)
            .toFloat(),
        waitPeriodicTimeInterval = waitUntilActionEntity.waitPeriodicTimeInterval.getValue(agent.random)
            .toFloat()
    )
}
