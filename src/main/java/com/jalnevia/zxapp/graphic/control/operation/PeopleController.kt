/*
 * Lets the user place a people entity, showing a preview of it under the cursor; a left click or a
 * "create" message from the UI then creates it through a history command. onStart builds a
 * transient PeopleEntity and collects the room (excluding LevelEntity), stair and ramp nodes used
 * for ray picking. Each mouse move or "point" message picks a location, checks that it lies inside
 * a room, stair or ramp, and shows or hides the preview, storing an accepted point in attachLoc.
 * Orientation, profile and behaviour choices from the UI are applied to the preview and passed on
 * at creation. resetProperty restores the defaults and requires a SmartCursorController in the
 * scene.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity

class PeopleController : CreatingOperationController(), IToolSettingListener {

    // The crosshair location
    private var loc: Vector3f? = null

    // A flag to tell if operation has been started
    private var start = false

    // transient people entity
    private var tempPeople: PeopleEntity? = null

    // A flag to tell if people has a custom orientation
    private var useCustomOrientation = false

    // The temporary selected profile
    private var profile: PeopleProfileEntity? = null

    // The temporary selected behaviour
    private var behaviour: BehaviourEntity? = null

    /**
     * Nodes the picking ray is tested against; filled in onStart, and while empty every pick falls
     * back to the ground plane.
     */
    private var filteredNode: List<Node> = emptyList()

    override fun cleanup() {}

    override val type: ToolType = ToolType.People

    override fun onStart() {
        tempPeople = PeopleEntity((scene as MainScene).domain)
        // LevelEntity rooms are left out, so the ray never stops on them.
        val roomList = (scene as MainScene).domain.roomManager.listOfRoomEntity.filter { it !is LevelEntity }
            .map { it.node }
        val stairList = (scene as MainScene).domain.stairManager.listOfStairEntity.map { it.node }
        val rampList = (scene as MainScene).domain.rampManager.listOfRampEntity.map { it.node }
        filteredNode = roomList + stairList + rampList
        resetProperty()
    }

    override fun onEnd() {
        resetProperty()
    }

    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)

        if (!start) {
            start = true
        }

        getIntersectedInfo(event)?.let {
            loc = it

            // loc keeps every picked point, valid or not, but attachLoc keeps only valid ones, so
            // a click outside any room, stair or ramp creates nothing.
            attachLoc = if (checkValidPosition(it)) {
                tempPeople?.visible = true
                tempPeople?.setLocation(it.x, it.y, it.z)
                it
            } else {
                tempPeople?.visible = false
                null
            }
            sendToUI("point", loc!!)
        } ?: run {
            tempPeople?.visible = false
        }


        // put after updating people location
        update()
        // Sent after update so the UI learns whether the preview, and so a creation, is currently
        // possible.
        sendToUI("creatable", tempPeople?.visible ?: false)
    }

    override fun onMousePressed(event: MouseEvent) {
        if (event.button == MouseEvent.Button.LEFT) {
            createPeople()
        }
        // A right click restores the defaults and then ends and cancels the tool.
        if (event.button==MouseEvent.Button.RIGHT){
            resetProperty()
            finishOperate()
            cancelOperate()
        }
        super.onMousePressed(event)
    }

    override fun onReset() = Unit

    override fun uiSend(name: String, data: Any) {
        when (name) {
            "orientation" -> {
                // Throws ClassCastException unless the UI sends a Float; after it, data is
                // smart-cast for setOrient.
                data as Float
                // Makes createPeople pass the preview's orientation instead of null.
                useCustomOrientation = true
                tempPeople?.setOrient(data)
                update()
            }
            "create" -> createPeople()
            "behaviour" -> {
                behaviour = data as BehaviourEntity
                tempPeople?.setPeopleBehaviour(data)
                update()
            }
            "profile" -> {
                profile = data as PeopleProfileEntity
                tempPeople?.setPeopleProfile(data)
                update()
            }
            "point" -> {
                // Same validity logic as onMouseMoved, but for a point chosen in the UI; update
                // runs only when the point is accepted.
                this.loc = data as Vector3f
                val it = loc!!
                attachLoc = if (checkValidPosition(it)) {
                    tempPeople?.visible = true
                    tempPeople?.setLocation(it.x, it.y, it.z)
                    update()
                    loc
                } else {
                    tempPeople?.visible = false
                    null
                }
                sendToUI("creatable", tempPeople?.visible ?: false)
            }
        }
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        // Operation is disabled in the four side 2D views and enabled in every other view mode; a
        // scene without a CameraController throws.
        if (message is EventMessage && message.eventName == "onCameraStateChange") {
            enableOperate(
                !(scene
                    .controllers
                    .firstOrNull { it is CameraController }
                    ?.let { it as CameraController }
                    ?.run {
                        viewMode == CameraController.ViewMode.Right2D ||
                        viewMode == CameraController.ViewMode.Left2D ||
                        viewMode == CameraController.ViewMode.Front2D ||
                        viewMode == CameraController.ViewMode.Back2D
                    } ?: throw IllegalArgumentException("${CameraController::class} don't exist!"))
            )
        }
    }

    /**
     * Accept loc to be valid location if loc is inside a room, a stair or a ramp
     * @param loc location to check
     * @return a flag indicate whether the given point is valid
     */
    private fun checkValidPosition(loc: Vector3f): Boolean {
        // Moves the preview as a side effect, even when the point is then rejected.
        tempPeople?.setLocation(loc.x, loc.y, loc.z)
        if (!(scene as MainScene).domain.roomManager.isPosInAnyRoom(loc,true) &&
            !(scene as MainScene).domain.stairManager.isPeopleInAnyStair(loc) &&
            !(scene as MainScene).domain.rampManager.isPeopleInAnyRamp(loc)
        ) return false
        return true
    }

    private fun getIntersectedInfo(event: MouseEvent): Vector3f? {
        // Receives the result of the plane intersection when nothing in filteredNode is hit.
        var intersectedPoint: Vector3f = Vector3f()

        val ray = createRayByMousePosition(event)
        val resultList = arrayListOf<Vector3f>()
        // ray trace
        filteredNode
            .mapNotNull { scene.intersect(ray, it).takeIf { list -> list.isNotEmpty() } }
            .forEach { list ->
                resultList.addAll(list.map { it.second })
            }
        // Hits from all nodes are pooled and the one nearest the ray origin wins; for example,
        // with a room floor 5 units away and a stair 3 units away, sorting by squared distance (25
        // against 9) picks the stair point.
        val isValid = if (resultList.isEmpty()) {
            // Use default plane test
            val plane = Plane(Vector3f(0f, 0f, 1f), Vector3f())
            ray.intersectWithPlane(plane, intersectedPoint)
        } else {
            true.also {
                if (resultList.size > 1) {
                    resultList.sortBy { p -> p.distanceSquared(ray.origin) }
                }
                intersectedPoint = resultList.first()
            }
        }
        return if (isValid) {
            intersectedPoint
        } else null
    }

    private fun createPeople() {
        // Does nothing while no valid location has been accepted.
        attachLoc?.let {
            start = false
            val domain = (scene as MainScene).domain
            val command = domain.peopleManager.createPeople(
                it,
                if (useCustomOrientation) {
                    // The custom orientation is used for one creation only, then the flag is
                    // cleared.
                    useCustomOrientation = false
                    tempPeople?.orientation
                } else null,
                profile,
                behaviour
            )
            // The command is run through the history manager rather than by adding the entity
            // directly.
            domain.historyCommandManager.executeCommand(command)
            // auto quit
            finishOperate()
        }
    }

    // The location a people is created at, null if the crosshair position is not valid
    private var attachLoc : Vector3f? = null

    private fun resetProperty() {
        start = false
        tempPeople?.visible = false
        tempPeople?.setOrient(0f)
        // first() throws if the profile or behaviour list is empty, so at least one of each must
        // exist before the tool starts.
        profile = (scene as MainScene).domain.peopleProfileManager.getAllPeopleProfileEntity().first()
        behaviour = (scene as MainScene).domain.behaviourManager.allBehaviourEntity.first()
        update()

        // The magnet of the smart cursor is switched off whenever the tool resets.
        scene.controllers
            .firstOrNull { it is SmartCursorController }
            ?.let { it as SmartCursorController }
            ?.turnOffMagnet() ?:  throw IllegalArgumentException("${SmartCursorController::class} don't exist!")

    }

    private fun update() {
        tempPeople?.let {
            it.onPeopleDisplayChanged()
            // All preview handles are removed first and added back only when the preview is
            // visible, so a hidden preview leaves no handles in the scene.
            it.cacheHandles.forEach { ctrl ->
                ctrl.handle.remove()
            }
            if (it.visible) {
                it.cacheHandles.forEach { ctrl ->
                    ctrl.handle.add()
                }
            }
        }
    }
}
