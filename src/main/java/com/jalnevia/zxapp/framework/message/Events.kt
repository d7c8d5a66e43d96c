/*
 * Plain string constants used as EventMessage.eventName values, so sender and receiver match
 * events by comparing these strings. Six of them are registered as mergeable in EventMessage.init.
 * All other names make EventMessage.mergeEvent throw if they reach it.
 */
package com.jalnevia.zxapp.framework.message

object Events {


    /**
     * Each value equals its constant name, so toString output shows the constant directly. The one
     * exception is onModelShapeEditFinish.
     */
    const val onImportEnd = "onImportEnd";


    //camera
    const val onViewModeChange = "onViewModeChange";
    const val onCameraResetView = "onCameraResetView";
    const val onCameraStateChange = "onCameraStateChange"
    const val onCameraViewChange = "onCameraViewChange";


    const val updateStateMessage = "updateStateMessage"
    const val cleanOperation = "cleanOperation"

    const val startOperate = "startOperate"
    const val resetOperate = "resetOperate"
    const val endOperate = "endOperate"
    const val finishOperate = "finishOperate"
    const val cancelOperate = "cancelOperate"
    const val enableOperate = "enableOperate"

    const val uiToListener = "uiToListener"
    const val listenerToUI = "listenerToUI"


    /**
     * All four model shape events are registered as mergeable, so bursts of creates, updates,
     * deletes or visibility changes can arrive as one MultiEventMessage per name.
     */
    const val onModelShapeCreate = "onModelShapeCreate"
    const val onModelShapeUpdate = "onModelShapeUpdate"
    const val onModelShapeDelete = "onModelShapeDelete"
    const val onModelShapeNodeVisibleChange = "onModelShapeNodeVisibleChange"


    const val onNodeSelect = "onNodeSelect"
    const val onNodeUnSelect = "onNodeUnSelect"

    const val onMagneticStateChange = "onMagneticStateChange"

    const val onItemSelect = "onItemSelect"
    const val onItemDelete = "onItemDelete"

    /**
     * Also registered as mergeable in EventMessage.init.
     */
    const val onGroupChildChange = "onGroupChildChange"



    /**
     * Mergeable, unlike createFloor and activeFloorChange below, which make mergeEvent throw.
     */
    const val onFloorModify = "onFloorModify"
    const val createFloor = "createFloor"
    const val activeFloorChange = "activeFloorChange";

    const val onTransformToolFinish = "onTransformToolFinish";

    //wayPoint action
    const val onWayPointActionCreateStart = "onWayPointActionCreateStart"
    const val onWayPointActionCreateCancel = "onWayPointActionCreateCancel";
    const val onWayPointActionCreateSuccess = "onWayPointActionCreateSuccess";
    const val onWayPointActionSelected = "onWayPointActionSelected";
    const val onWayPointActionSelectedCancel = "onWayPointActionSelectedCancel";
    const val onWayPointActionCreateCancelBy3DScene = "onWayPointActionCreateCancelBy3DScene";
    /**
     * The value ends in "Finished" while the constant name does not, so string literals compared
     * against it must use the value.
     */
    const val onModelShapeEditFinish = "onModelShapeEditFinished";

    const val onPeopleProfileChange = "onPeopleProfileChange";

    const val onSimulationCreated = "onSimulationCreated";
    const val onSimulationRecordUpdate = "onSimulationRecordUpdate";
    const val onSimulationTimeUpdate = "onSimulationTimeUpdate";
    const val onSimulationCostTimeUpdate = "onSimulationCostTimeUpdate";
    const val onSimulationFinish = "onSimulationFinish";
    const val onSimulationOccsRem = "onSimulationOccsRem";
    const val onSimulationOccsTotal = "onSimulationOccsTotal";
    const val onSimulationPause = "onSimulationPause";


    const val onFinishNav = "onFinishNav";



    const val extractGeometryFromAImportGeom = "extractGeometryFromAImportGeom";


    const val onRoomEditOrTransformFinish = "onRoomEditOrTransformFinish";
    const val onRoomFinishCreate = "onRoomFinishCreate";

    const val onDoorShapeChange = "onDoorShapeChange";

    const val resetEntityParentEvent = "resetEntityParentEvent"

    const val onVehicleShapeChange = "onVehicleShapeChange"

    const val cleanOptionEvent = "cleanOptionEvent"

    const val onEntityNoneModelShapeVisibleChange =  "onEntityNoneModelShapeVisibleChange"
}
