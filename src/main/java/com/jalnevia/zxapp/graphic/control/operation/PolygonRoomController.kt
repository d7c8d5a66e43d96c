/*
 * Builds a polygon room from points the user clicks or the UI sends, showing a preview at a
 * working height before it commits anything. Left clicks add cursor-snapped points at zValue. UI
 * messages can also add points, change the height, cancel, close the outline, or arm a one-shot
 * height pick from the scene. Closing the outline or a right click creates the room in one
 * undoable union command, which first subtracts the new outline from each overlapping room. The
 * vertex list, preview component and beginCreate flag are shared state, and resetProperty clears
 * them together.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolSettingController
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.PolygonRoomPreviewComponent
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.getRoomRandomColor

class PolygonRoomController : CreatingOperationController(),IToolSettingListener{
    override val type: ToolType = ToolType.Room

    /**
     * Vertices in the order they were added. After a "zValue" message they all share zValue.
     * createPolygon needs at least three.
     */
    private val verticesInput = mutableListOf<Vector3f>()
    private var previewNode = Node("polygonRoomPreview")
    private var previewComp = PolygonRoomPreviewComponent(previewNode)
    /**
     * Set by the first left click, which attaches the preview node. It gates cursor tracking and
     * decides whether createPolygon ends the operation.
     */
    private var beginCreate = false
    /**
     * While true, the next mouse press reads a height from the scene instead of adding a vertex,
     * and mouse moves stop driving the cursor preview.
     */
    private var pickupZValue = false

    private var zValue:Float = 0f

    override fun uiSend(name: String, data: Any) {
        when(name){
            "point"->{
                // The cast throws ClassCastException if the payload is not a Vector3f.
                data as Vector3f
                previewComp.addPoint(data)
                verticesInput.add(data)
            }
            "zValue"->{
                data as Float
                this.zValue = data
                previewComp.setZValue(data)
                // Existing vertices are changed in place so the whole outline stays on one plane.
                verticesInput.forEach {
                    it.z = data
                }
            }
            "cancel"->{
                // A cancel before the first click does nothing.
                if(beginCreate){
                    resetProperty()
                    finishOperate()
                }
            }
            "close"->{
                createPolygon()
            }
            "pickupZValue"->{
                pickupZValue = true
            }
        }
    }

    override fun onStart() {
        // Starts at the floor manager's working height, which resetProperty then echoes to the UI.
        zValue = (scene as MainScene).domain.floorManager.workingValueFloat
        resetProperty()
    }

    override fun onEnd() {
        resetProperty()
    }

    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)
        if(!pickupZValue){
            val smartCursor = scene.controllers.firstOrNull { it is SmartCursorController } as? SmartCursorController
                ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
            // Makes the smart cursor resolve its intersection at this height, so the previewed
            // point lies on the working plane.
            smartCursor.valueAlongPositiveAxis = zValue

            val newPoint = smartCursor.currentPoint.intersectionPoint.clone()

            if(beginCreate){
                previewComp.updateControlPosition(Vector3f(newPoint.x,newPoint.y,zValue))
            }
        }
    }

    override fun onMousePressed(event: MouseEvent) {
        if(pickupZValue){
            val point = pickUpInfoFromScene(event).first
            // Cleared before returning, so this press neither adds a vertex nor reaches
            // super.onMousePressed.
            pickupZValue = false
            zValue = point.z
            previewComp.updateControlPosition(Vector3f(point.x,point.y, zValue))
            previewComp.setZValue(zValue)
            val toolSettingController = scene.controllers.firstOrNull { it is ToolSettingController } as? ToolSettingController
                ?: throw IllegalArgumentException("${ToolSettingController::class} don't exist!")
            // Pushes the picked height back so the UI field matches it.
            toolSettingController.sendToUI(ToolType.Room,"zValue",zValue)
            return
        } else {
            if(event.button == MouseEvent.Button.LEFT){
                if(!beginCreate){
                    val sceneController = (scene as MainScene).controllers.firstOrNull { it is SceneController } as? SceneController
                        ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
                    sceneController.previewRoot.addChild(previewNode)
                    beginCreate = true
                }
                val smartCursor = scene.controllers.firstOrNull { it is SmartCursorController } as? SmartCursorController
                    ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
                smartCursor.valueAlongPositiveAxis = zValue

                val newPoint = smartCursor.currentPoint.intersectionPoint.clone()
                previewComp.updateControlPosition(Vector3f(newPoint.x,newPoint.y,zValue))
                // The same cursor point goes to both the vertex list and the preview, which keeps
                // them in step.
                verticesInput.add(Vector3f(newPoint.x, newPoint.y, zValue))
                previewComp.addPoint(Vector3f(newPoint.x, newPoint.y, zValue))
            }
            if(event.button == MouseEvent.Button.RIGHT){
                // Counted before createPolygon, which may reset and clear the preview. For
                // example, with two points clicked the count is 2, no room is made, and the
                // operation is finished and then cancelled.
                val count = previewComp.outBoundary.size
                createPolygon()
                resetProperty()
                finishOperate()
                if(count < 3){
                    cancelOperate()
                }
            }
        }
        super.onMousePressed(event)
    }

    override fun onReset() {
        resetProperty()
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        if(message is EventMessage){
            if(message.eventName == "onCameraStateChange"){
                val cameraController = scene.controllers.firstOrNull { it is CameraController } as? CameraController
                    ?: throw IllegalArgumentException("${CameraController::class} don't exist!")
                // Disabled in the four side 2D views (Right, Left, Front and Back) and enabled in
                // every other view mode.
                enableOperate(
                    !(
                        cameraController.viewMode == CameraController.ViewMode.Right2D ||
                            cameraController.viewMode == CameraController.ViewMode.Left2D ||
                            cameraController.viewMode == CameraController.ViewMode.Front2D ||
                            cameraController.viewMode == CameraController.ViewMode.Back2D
                    )
                )
            }
        }
    }

    private fun createPolygon(){
        // Fewer than three vertices enclose no area, so nothing is created or recorded.
        if(verticesInput.size < 3)
            return
        val unionCommand = UnionCommand()
        val domain = (scene as MainScene).domain
        // A temporary room used only for overlap tests. The vertices are cloned, so later edits to
        // verticesInput don't reach it.
        val room = Room(domain,verticesInput.map { it.clone() }, emptyList())
        //add contain hole cmd
        (scene as MainScene).domain.roomManager.listOfRoomEntity.forEach {
            // Each overlapping existing room contributes subtraction commands, which carve the new
            // outline out of it before the new room is added.
            if((it as Room).isOverlapWith(room)){
               val listOfCmd = it.subtractCmd(room)
               listOfCmd.forEach {cmd->
                   unionCommand.addCommand(cmd)
               }
            }
        }
        val createRoomCmd = (scene as MainScene).domain.roomManager.createRoomByLoops(verticesInput.map { it.clone() }, emptyList(), getRoomRandomColor())
        unionCommand.addCommand(createRoomCmd)
        (scene as MainScene).domain.historyCommandManager.executeCommand(unionCommand)
        // On "close" before any click, beginCreate is false, so the operation stays active.
        if(beginCreate){
            resetProperty()
            finishOperate()
        }
    }

    private fun resetProperty(){
        beginCreate = false
        pickupZValue = false
        // Sends the current height on every reset so the UI field reflects zValue.
        sendToUI("zValue",zValue)
        verticesInput.clear()
        previewComp.clear()
        // Detaches the preview from previewRoot. The next first left click attaches it again.
        previewNode.removeFromParent()
    }
}
