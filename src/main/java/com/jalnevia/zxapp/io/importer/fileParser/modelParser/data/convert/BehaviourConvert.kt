/*
 * Turns one imported Behavior scripting object into a BehaviourEntity that holds one action entity
 * for each child action it can handle. The work is split into three steps. convertToEntity builds
 * the behaviour and its actions from the object's own properties. addToDomain registers them with
 * the domain and sends create notifications. solvedReference then links each action to other
 * converted objects, such as profiles, elevators, doors, people targets, rooms, stairs, ramps and
 * teams, by looking them up in the map of converters. actionMap is the state these steps share:
 * convertToEntity fills it, so it must run before the other two steps, or they find nothing to do.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.behaviour.AbandonPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.behaviour.ChangeProfileActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.DetachFromSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToElevatorActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToWayPointActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.RemovePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.SavePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitMode
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilSimulationEndActionEntity
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.utils.clearAndAddAll

import java.util.Random

import merlin.data.AMerlinObj
import merlin.data.AssistedEvacTeam
import merlin.data.egress.agents.OccProfile
import merlin.data.egress.elevators.Elevator
import merlin.data.egress.geom.EgressDoor
import merlin.data.egress.geom.IEgressOccupiable
import merlin.data.egress.scripting.AWaitAction
import merlin.data.egress.scripting.AbandonOccTargets
import merlin.data.egress.scripting.AssistOccupants
import merlin.data.egress.scripting.Behavior
import merlin.data.egress.scripting.ChangeProfile
import merlin.data.egress.scripting.DetachAssistants
import merlin.data.egress.scripting.GotoElevators
import merlin.data.egress.scripting.GotoExits
import merlin.data.egress.scripting.GotoOccTarget
import merlin.data.egress.scripting.GotoRooms
import merlin.data.egress.scripting.GotoWaypoint
import merlin.data.egress.scripting.IWaitAction
import merlin.data.egress.scripting.IWaitUntilSrc
import merlin.data.egress.scripting.RefugeFilter
import merlin.data.egress.scripting.RemoveOcc
import merlin.data.egress.scripting.Wait
import merlin.data.egress.scripting.WaitForAssistance
import merlin.data.egress.scripting.WaitUntil
import merlin.data.egress.scripting.WaitUntilEnd

import org.jscience.physics.units.SI

import thunderheadeng.util.Predicates

class BehaviourConvert(behavior: Behavior) : ASingleMerlinObjConvert("", behavior) {

    /**
     * Stays null until convertToEntity has run; while it is null, addToDomain and solvedReference
     * do nothing.
     */
    var behaviorEntity: BehaviourEntity? = null

    /**
     * Links each source child action to the entity built for it. Only children for which
     * createAction returned an entity are added, and solvedReference walks this map to fill in
     * cross-references later.
     */
    private val actionMap = mutableMapOf<AMerlinObj, BehaviourActionEntity>()

    /**
     * Reads the object given to the base constructor back as a Behavior.
     */
    val behavior : Behavior
        get() = obj as Behavior

    /**
     * Builds the behaviour entity: its name gets the prefix, the behaviour's initial delay goes
     * into waitTime in seconds, and the action list is cleared so that it holds only the converted
     * children.
     */
    override fun convertToEntity(domain: Domain) {
        val be = BehaviourEntity(domain).apply {
            name = getNameWithPrefix(behavior.name)
            setValueSelector(waitTime, behavior.initialDelay, SI.SECOND)
            actions.clear()
            // Child order is kept. Children that are not AMerlinObj, and children for which
            // createAction returns null, are skipped, so the entity can have fewer actions than
            // the source has children.
            behavior.children.forEach { action ->
                if (action is AMerlinObj) {
                    val newAction = createAction(domain, action, this)
                    if (newAction != null) {
                        actions.add(newAction)
                        actionMap[action] = newAction
                    }
                }
            }
        }
        // The field is set only after every child has been handled, so other methods never see a
        // half-filled behaviour through it.
        behaviorEntity = be
    }

    /**
     * Maps the source wait mode onto the entity's WaitMode. Any value not listed, including a
     * missing property, falls back to AvoidOthers.
     */
    private fun convertWaitMode(action: AWaitAction): WaitMode {
        return when (action.getProperty(IWaitAction.MODE)) {
            common.data.WaitMode.AVOID -> WaitMode.AvoidOthers
            common.data.WaitMode.WAIT_IN_PLACE_COLLISIONS -> WaitMode.WaitInPlaceWithCollisions
            common.data.WaitMode.WAIT_IN_PLACE_NO_COLLISIONS -> WaitMode.WaitInPlaceWithOutCollisions
            else -> WaitMode.AvoidOthers
        }
    }

    /**
     * Builds the entity for one source action and sets only the fields that come from the action
     * itself; lists that refer to other converted objects are left for solvedReference. Returns
     * null for action types not listed here, and for room actions whose filter is neither a refuge
     * filter nor the always-true predicate.
     */
    private fun createAction(domain: Domain, action : AMerlinObj, target : BehaviourEntity) : BehaviourActionEntity? {
        return when (action) {
            is AbandonOccTargets -> {
                val bAction = AbandonPeopleTargetsActionEntity(domain, target)
                val which = action.getProperty(AbandonOccTargets.WHICH)
                // If WHICH is neither ALL nor MOST_RECENT, targetType keeps the value the entity
                // was created with.
                if (which == AbandonOccTargets.Which.ALL) {
                    bAction.targetType = AbandonPeopleTargetsActionEntity.AbandonPeopleTargetsType.All
                } else if (which == AbandonOccTargets.Which.MOST_RECENT) {
                    bAction.targetType = AbandonPeopleTargetsActionEntity.AbandonPeopleTargetsType.MostRecent
                }
                bAction
            }
            is ChangeProfile -> {
                ChangeProfileActionEntity(domain, target)
            }
            is DetachAssistants -> {
                DetachFromSaveActionEntity(domain, target)
            }
            is GotoElevators -> {
                val bAction = GoToElevatorActionEntity(domain, target)
                // An empty elevator list means any elevator may be used. A non-empty list only
                // sets the Specify mode here; solvedReference fills specifyElevators later.
                if (action.elevators.isEmpty()) {
                    bAction.goToElevatorType = GoToElevatorActionEntity.GoToElevatorType.Any
                    bAction.specifyElevators.clear()
                } else {
                    bAction.goToElevatorType = GoToElevatorActionEntity.GoToElevatorType.Specify
                }
                bAction
            }
            is GotoExits -> {
                val bAction = GoToExitsActionEntity(domain, target)
                val exits = action.getProperty(GotoExits.PROP_EXITS)
                // The exits property must not be null, or the !! throws. With no exits the action
                // targets any exit; otherwise the doors are resolved later.
                if (exits!!.isEmpty()) {
                    bAction.goToExitsType = GoToExitsActionEntity.GoToExitsType.Any
                    bAction.specifyDoors.clear()
                } else {
                    bAction.goToExitsType = GoToExitsActionEntity.GoToExitsType.Specify
                }
                bAction
            }
            is GotoOccTarget -> {
                val bAction = GoToPeopleTargetsActionEntity(domain, target)
                val distance = action.getProperty(GotoOccTarget.PROP_DIST_PREF)
                val priority = action.getProperty(GotoOccTarget.PROP_PRIORITY_PREF)
                val targets = action.getProperty(GotoOccTarget.PROP_TARGETS)
                // The same split as exits: an empty target list gives Any, and a non-empty list
                // gives Specify, with the people targets filled in solvedReference.
                if (targets!!.isEmpty()) {
                    bAction.goToPeopleTargetsType = GoToPeopleTargetsActionEntity.GoToPeopleTargetsType.Any
                    bAction.specifyPeopleTargets.clear()
                } else {
                    bAction.goToPeopleTargetsType = GoToPeopleTargetsActionEntity.GoToPeopleTargetsType.Specify
                }
                // A distance preference other than NEAREST or RANDOM leaves the entity's default
                // in place. RANDOM maps to None, meaning no distance preference.
                if (distance == GotoOccTarget.DistancePref.NEAREST) {
                    bAction.goToPeopleTargetsDistancePrefer = GoToPeopleTargetsActionEntity.GoToPeopleTargetsDistancePrefer.Closest
                } else if (distance == GotoOccTarget.DistancePref.RANDOM){
                    bAction.goToPeopleTargetsDistancePrefer = GoToPeopleTargetsActionEntity.GoToPeopleTargetsDistancePrefer.None
                }
                // A priority preference value not handled here leaves the entity's default
                // priority preference unchanged.
                if (priority == GotoOccTarget.PriorityPref.NONE) {
                    bAction.goToPeopleTargetsPriorityPrefer = GoToPeopleTargetsActionEntity.GoToPeopleTargetsPriorityPrefer.None
                } else if (priority == GotoOccTarget.PriorityPref.LOWER){
                    bAction.goToPeopleTargetsPriorityPrefer = GoToPeopleTargetsActionEntity.GoToPeopleTargetsPriorityPrefer.Lower
                } else if (priority == GotoOccTarget.PriorityPref.HIGHER){
                    bAction.goToPeopleTargetsPriorityPrefer = GoToPeopleTargetsActionEntity.GoToPeopleTargetsPriorityPrefer.Higher
                }
                bAction
            }
            is GotoRooms -> {
                // The refuge filter is checked first. Any other filter that is not the always-true
                // predicate yields null, so that room action is dropped and never enters
                // actionMap.
                if (action.filter is RefugeFilter) {
                    val bAction = GoToRefugeRoomsActionEntity(domain, target)
                    if (action.rooms.isEmpty()) {
                        bAction.goToRefugeRoomsType = GoToRefugeRoomsActionEntity.GoToRefugeRoomsType.Any
                    } else {
                        bAction.goToRefugeRoomsType = GoToRefugeRoomsActionEntity.GoToRefugeRoomsType.Specify
                    }
                    bAction
                } else if (action.filter == Predicates.alwaysTrue<Room>()) {
                    GoToRoomsActionEntity(domain, target)
                } else {
                    null
                }
            }
            is GotoWaypoint -> {
                val bAction = GoToWayPointActionEntity(domain, target)
                // Source coordinates are narrowed to float. solvedReference later uses these
                // stored floats to find the containing room.
                bAction.posX = action.location.x.toFloat()
                bAction.posY = action.location.y.toFloat()
                bAction.posZ = action.location.z.toFloat()
                // The arrival radius is converted to metres before its plain number is taken,
                // whatever unit the source used.
                bAction.reachRadius = action.arriveRadius.convert(SI.METER).valueNoUnit.toFloat()
                bAction
            }
            is RemoveOcc -> {
                RemovePeopleActionEntity(domain, target)
            }
            is AssistOccupants -> {
                SavePeopleActionEntity(domain, target)
            }
            is Wait -> {
                // The wait duration is stored as a value selector in seconds, the same way the
                // behaviour's initial delay is stored.
                WaitActionEntity(domain, target).apply {
                    setValueSelector(waitTime, action.waitTime, SI.SECOND)
                    waitMode = convertWaitMode(action)
                }
            }
            is WaitForAssistance -> {
                WaitForSaveActionEntity(domain, target).apply {
                    waitMode = convertWaitMode(action)
                    val saveTeams = action.getProperty(WaitForAssistance.TEAMS)
                    // The teams property must not be null. An empty list lets any save team
                    // respond; a non-empty list is resolved into specifySaveTeams by
                    // solvedReference.
                    if (saveTeams!!.isEmpty()) {
                        saveTeamType = WaitForSaveActionEntity.SaveTeamType.Any
                        specifySaveTeams.clear()
                    } else {
                        saveTeamType = WaitForSaveActionEntity.SaveTeamType.Specify
                    }
                }
            }
            is WaitUntil -> {
                val bAction = WaitUntilActionEntity(domain, target)
                bAction.waitMode = convertWaitMode(action)
                val source = action.source
                // Each go-time is resolved through getValue with a fresh, unseeded Random and then
                // converted to seconds. If a go-time is random rather than fixed, the stored time
                // can therefore differ from one import to the next.
                if (source is IWaitUntilSrc.ListedWaitUntilSrc) {
                    val r = Random()
                    bAction.waitUntilMode = WaitUntilActionEntity.WaitUntilMode.WaitUntilNextScheduledTime
                    bAction.waitScheduledTime.clearAndAddAll(source.d_goTimes.map { it.getValue(r).convert(SI.SECOND).valueNoUnit })
                } else if (source is IWaitUntilSrc.CycledWaitUntilSrc) {
                    bAction.waitUntilMode = WaitUntilActionEntity.WaitUntilMode.WaitUntilNextPeriodicTime
                    setValueSelector(bAction.waitPeriodicTimeOffset, source.d_initialTime, SI.SECOND)
                    setValueSelector(bAction.waitPeriodicTimeInterval, source.d_intervalTime, SI.SECOND)
                } else if (source is IWaitUntilSrc.SimpleWaitUntilSrc) {
                    bAction.waitUntilMode = WaitUntilActionEntity.WaitUntilMode.WaitUntilASpecificTime
                    setValueSelector(bAction.waitSpecificTime, source.d_waitTime, SI.SECOND)
                }
                bAction
            }
            is WaitUntilEnd -> {
                val bAction = WaitUntilSimulationEndActionEntity(domain, target)
                bAction.waitMode = convertWaitMode(action)
                bAction
            }
            else -> null
        }
    }

    /**
     * Adds the behaviour to the behaviour manager and announces it. The actions are announced in
     * one batch, and only when there is at least one. Each action, and then the behaviour, is
     * added to the entity map.
     */
    override fun addToDomain(domain: Domain) {
        if (behaviorEntity != null) {
            domain.behaviourManager.listOfBehaviourEntity.add(behaviorEntity!!)
            notifyCreate(behaviorEntity!!)
            if (behaviorEntity!!.actions.isNotEmpty()) {
                notifyMultiCreate(behaviorEntity!!.actions)
            }
            for (beaAction in behaviorEntity!!.actions) {
                domain.entityManager.addEntityToMap(beaAction)
            }
            domain.entityManager.addEntityToMap(behaviorEntity!!)
        }
    }

    /**
     * Runs after every converter has built its entities. For each pair in actionMap whose source
     * and entity types match, this method replaces the entity's reference lists with the converted
     * counterparts. Any referenced object that has no suitable converter in objEntityMap is
     * skipped without error.
     */
    override fun solvedReference(domain: Domain, objEntityMap : Map<AMerlinObj, AMerlinObjConvert>) {
        if (behaviorEntity != null) {
            for (beaAction in actionMap) {
                val originalAction = beaAction.key
                val actionEntity = beaAction.value
                if (originalAction is ChangeProfile && actionEntity is ChangeProfileActionEntity) {
                    // Each weighted pair from the profile distribution is either the "no change"
                    // share or a weight for a converted profile. For example, pairs (0.3, a
                    // no-change profile) and (0.7, profile P) give notChangeRate 0.3 and profiles
                    // {P's entity: 0.7}. If several no-change entries appear, the last one wins.
                    val profileUrn = originalAction.getProperty(ChangeProfile.PROP_PROFILE_DIST)
                    actionEntity.profiles.clear()
                    for (profilePair in convertIUrn(profileUrn!!)) {
                        val weight = profilePair.first.toDouble()
                        val profile = profilePair.second
                        if (profile.getProp(OccProfile.PROP_NO_CHANGE).get()) { //do not change
                            actionEntity.notChangeRate = weight
                        } else {
                            if (objEntityMap.containsKey(profile)) {
                                // This is a hard cast: if a profile's converter is not a
                                // ProfileConvert, it throws instead of skipping the profile.
                                val profileConvert = objEntityMap[profile] as ProfileConvert
                                actionEntity.profiles[profileConvert.profileEntity!!] = weight
                            }
                        }

                    }
                } else if (originalAction is GotoElevators && actionEntity is GoToElevatorActionEntity) {
                    val originalElevators = originalAction.elevators
                    // Elevators whose converter is not an ElevatorConvert, or whose entity is
                    // null, are dropped from the list.
                    actionEntity.specifyElevators.clearAndAddAll(originalElevators!!.mapNotNull { elevator ->
                        val sel = objEntityMap[elevator]
                        if (sel is ElevatorConvert)
                            sel.elevatorEntity
                        else
                            null
                    })
                    // The discharge floor is stored as an index, not as a reference. For example,
                    // floors with working values 3, 0 and 6 sort as 0, 3, 6, so the floor at 6
                    // gets index 2. If that floor is not in floorList, indexOf gives -1.
                    val targetDischarge = originalAction.targetDischarge
                    if (targetDischarge != null && targetDischarge in objEntityMap.keys) {
                        val floorEntity = (objEntityMap[targetDischarge] as? FloorConvert)?.floorEntity
                        if (floorEntity != null) {
                            // the target floor index refers to the floors in ascending order
                            val orderedFloor = domain.floorManager.floorList.sortedBy { it.workingValue }
                            actionEntity.targetFloorIndex.value = orderedFloor.indexOf(floorEntity)
                        }
                    }
                } else if (originalAction is GotoExits && actionEntity is GoToExitsActionEntity) {
                    val originalExits = originalAction.getProperty(GotoExits.PROP_EXITS)
                    // Only exits converted by a DoorConvert with a non-null door entity end up in
                    // specifyDoors.
                    actionEntity.specifyDoors.clearAndAddAll(originalExits!!.mapNotNull { exit ->
                        val sel = objEntityMap[exit]
                        if (sel is DoorConvert)
                            sel.doorEntity
                        else
                            null
                    })
                } else if (originalAction is GotoOccTarget && actionEntity is GoToPeopleTargetsActionEntity) {
                    // The list is cleared first so repeated resolution does not add the same
                    // targets twice. The targets property must not be null.
                    actionEntity.specifyPeopleTargets.clear()
                    val originalTargets = originalAction.getProperty(GotoOccTarget.PROP_TARGETS)
                    for (originalTarget in originalTargets!!) {
                        if (originalTarget in objEntityMap.keys) {
                            val peopleTarget = objEntityMap[originalTarget]
                            if (peopleTarget is PeopleTargetConvert)
                                actionEntity.specifyPeopleTargets += peopleTarget.peopleTargetEntity!!
                        }
                    }
                } else if (originalAction is GotoRooms) {
                    // Each room, stair or ramp is looked up through its matching converter.
                    // Entries that are not AMerlinObj, have no converter, or have a converter of
                    // another type are skipped.
                    val specifyRooms = originalAction.rooms
                    val convertedRooms = specifyRooms.mapNotNull { egressRoom ->
                        val room = egressRoom
                        if (room is AMerlinObj && room in objEntityMap.keys) {
                            val roomObj = objEntityMap[room]
                            when (roomObj) {
                                is RoomConvert -> roomObj.roomEntity
                                is StairConvert -> roomObj.stairEntity
                                is RampConvert -> roomObj.rampEntity
                                else -> null
                            }
                        } else {
                            null
                        }
                    }
                    // For refuge actions, the resolved spaces are sorted by entity type into the
                    // separate room, ramp and stair lists. For always-true filters, they go
                    // straight into the rooms list.
                    if (originalAction.filter is RefugeFilter && actionEntity is GoToRefugeRoomsActionEntity) {
                        actionEntity.specifyRamps.clear()
                        actionEntity.specifyStairs.clear()
                        actionEntity.specifyRooms.clear()
                        for (specificTarget in convertedRooms) {
                            if (specificTarget is RoomEntity) {
                                actionEntity.specifyRooms += specificTarget
                            } else if (specificTarget is RampEntity) {
                                actionEntity.specifyRamps += specificTarget
                            } else if (specificTarget is StairEntity) {
                                actionEntity.specifyStairs += specificTarget
                            }
                        }
                    } else if (originalAction.filter == Predicates.alwaysTrue<Room>()) {
                        (actionEntity as GoToRoomsActionEntity).rooms.clearAndAddAll(convertedRooms)
                    }

                } else if (originalAction is GotoWaypoint && actionEntity is GoToWayPointActionEntity) {
                    // The room is found from the stored coordinates. If the result is not a
                    // RoomEntity, the room is set to null.
                    val wp = domain.roomManager.findRoomByPos(Vector3f(actionEntity.posX, actionEntity.posY, actionEntity.posZ))
                    actionEntity.room = wp as? RoomEntity
                } else if (originalAction is AssistOccupants && actionEntity is SavePeopleActionEntity) {
                    val team = originalAction.getProperty(AssistOccupants.TEAM)
                    if (team in objEntityMap.keys) {
                        val teamObj = objEntityMap[team]
                        // The team is assigned only when the converter is a SaveTeamConvert and
                        // has an entity; otherwise the action keeps its current team.
                        if (teamObj is SaveTeamConvert && teamObj.saveTeamEntity != null)
                            actionEntity.team = teamObj.saveTeamEntity!!
                    }
                } else if (originalAction is WaitForAssistance && actionEntity is WaitForSaveActionEntity) {
                    // Entries that are not AssistedEvacTeam, or that are absent from the map, are
                    // skipped. The cast to SaveTeamConvert is unchecked, so a converter of another
                    // type throws.
                    actionEntity.specifySaveTeams.clear()
                    val teams = originalAction.getProperty(WaitForAssistance.TEAMS)
                    for (originalTeam in teams!!) {
                        if (originalTeam is AssistedEvacTeam && originalTeam in objEntityMap.keys) {
                            val team = objEntityMap[originalTeam] as SaveTeamConvert
                            if (team.saveTeamEntity != null) {
                                actionEntity.specifySaveTeams += team.saveTeamEntity!!
                            }
                        }
                    }
                }
            }
        }
    }
}
