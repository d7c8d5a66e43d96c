/*
 * Runs the loaded model from the simulation menu, in three gated stages. First checkModelToRun
 * must accept the model, then the model must be saved to an existing file, and the user is asked
 * to save if it is not. Then popupSimulation checks rooms, exits, behaviours, occupant sources,
 * stairs, ramps, occupants and doors, and collects localized messages. Any error opens the check
 * dialog and stops the run; with no messages, startSimulation opens the progress dialog, and its
 * afterOpen hook launches SimulationController. The isOpen flag spans all three stages: it is set
 * on entry and cleared on the cancel and rejection paths, and again once startSimulate has been
 * called.
 */
package com.jalnevia.zxapp.ui.action.simulationMenu

import com.jalnevia.component.ico.icons.toolbar
import com.jalnevia.component.ico.icons.toolbar.runGreen
import com.jalnevia.io.FileOperations
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.PathManager.PathParam
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.RemovePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilSimulationEndActionEntity
import com.jalnevia.zxapp.model.entity.common.DiscreteValueProviderEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.ShapeType
import com.jalnevia.zxapp.simulation.SimulationCancelToken
import com.jalnevia.zxapp.simulation2.SimulationController
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.action.fileMenu.checkModelToRun
import com.jalnevia.zxapp.ui.dialog.SimulationCheckDialogState
import com.jalnevia.zxapp.ui.dialog.SimulationDialogState
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlin.math.abs

class RunAction(mainWindowState: MainWindowState) :
    Action(mainWindowState) {

    /**
     * Guard against starting twice: while true, performAction returns at once, so repeated clicks
     * during checking, saving or dialog setup are ignored.
     */
    var isOpen = false
    init {
        name = I18NUtil.currentSetting.run
        desc = I18NUtil.currentSetting.runZhixingSimulation
        icon = com.jalnevia.component.ico.Icons.toolbar.runGreen
    }

    override fun performAction() {
        if (isOpen) return
        isOpen = true
        // The first callback given to checkModelToRun only releases the guard; the second carries
        // on toward the run.
        checkModelToRun(mainWindowState,
            {
                isOpen = false
            },
            {
                // A null save path becomes "" so that one isNotEmpty test covers both the
                // never-saved and the empty-path case before the file is checked on disk.
                val saveFilePath = mainWindowState.domain.pathManager.saveFilePath ?: ""
                if (saveFilePath.isNotEmpty()
                    && FileOperations.checkFileExists(saveFilePath)
                ) {
                    popupSimulation()
                } else {
                    // With no usable save file the user is asked to save first. On success
                    // popupSimulation runs and reads the path again; the other callback releases
                    // the guard so a later run can start.
                    mainWindowState.save(
                        {
                            popupSimulation()
                        },
                        {
                            isOpen = false
                        }
                    )
                }
            }
        )

    }

    private fun popupSimulation() {
        // createResultPathParam may return null, and that case, like a missing or wrongly named
        // save file, goes to the branch that releases the guard.
        val pathParam = mainWindowState.domain.pathManager.createResultPathParam()
        val saveFilePath = mainWindowState.domain.pathManager.saveFilePath ?: ""
        val isFileExists = saveFilePath.isNotEmpty() && FileOperations.checkFileExists(
            saveFilePath
        )

        // Proceeds only with a result path, an existing save file and a name ending in "zx".
        // Otherwise the guard is released so another run can be started.
        if (pathParam != null && isFileExists
            && saveFilePath.endsWith("zx")
        ) {

            // Messages in errorList block the run, while tipsList entries are only shown in the
            // check dialog.
            val errorList = mutableListOf<String>()
            val tipsList = mutableListOf<String>()

            //检查房间数量 至少有1个房间
            if (mainWindowState.domain.roomManager.listOfRoomEntity.size == 0) {
                errorList.add(I18NUtil.currentSetting.simulationModelRequiresAtLeastOneRoom)
            }

            //检查出口数量 至少有1个出口
            val hasExit =
                mainWindowState.domain.behaviourManager.listOfBehaviourEntity.any { behaviour ->
                    behaviour.actions.lastOrNull() is GoToExitsActionEntity
                }
            // An exit door is only required when some behaviour ends with GoToExitsActionEntity,
            // so a model whose behaviours all end in refuge rooms or removal passes with no exit
            // doors.
            if (hasExit) {
                val exitList =
                    mainWindowState.domain.doorManager.listOfDoorEntity.filter { it.isExit }
                if (exitList.isEmpty()) {
                    errorList.add(I18NUtil.currentSetting.simulationModelRequiresAtLeastOneExit)
                }
            }

            //对于请救援的人员行为，只能选择多边形模型
            mainWindowState.domain.peopleManager.peopleList.forEach { people ->
                if (people.behaviour.actions.any { it is WaitForSaveActionEntity } && people.shapeType != ShapeType.Polygon) {
                    // One message per occupant, so three non-polygon occupants using
                    // WaitForSaveActionEntity give three errors.
                    errorList.add(
                        I18NUtil.currentSetting.occupantUseWaitForAssistanceMustHavePolygonShape(people.name)
                    )
                }
            }

            //行为的一个等待行为中的离散值总和必须在0到100%之间
            mainWindowState.domain.behaviourManager.listOfBehaviourEntity.forEach { behaviour ->
                val waitActionList = behaviour.actions.filter {
                    // Only wait actions whose currently selected value provider is discrete are
                    // checked; other providers in the same list are ignored.
                    it is WaitActionEntity
                            && (it.waitTime.listOfValueProvider[it.waitTime.selectedIndex]) is DiscreteValueProviderEntity
                }
                waitActionList.forEach {
                    val discreteValueProviderEntity =
                        (it as WaitActionEntity).waitTime.listOfValueProvider[it.waitTime.selectedIndex] as DiscreteValueProviderEntity
                    // Only the first element of each pair is summed. For example, pairs starting
                    // 30 and 50 give 80 and pass, while 60 and 50 give 110 and fail. The check
                    // runs per wait action, so one behaviour can be named several times.
                    var portionSum = 0.0
                    discreteValueProviderEntity.values.forEach { pair ->
                        portionSum += pair.first
                    }
                    println("----------------------------========$portionSum")
                    if (portionSum !in 0.0..100.0) {
                        errorList.add(
                            I18NUtil.currentSetting.actionWaitTimeDiscreteMustLessThanHundredPercentage(
                                behaviour.name,
                            )
                        )
                    }
                }
            }

            //检查各个源的总比例是否100%
            mainWindowState.domain.peopleSourceManager.listOfPeopleSourceEntity.forEach {
                val profileSum =
                    it.profilePortionAllocation.values.map { it.toFloat() }.sum()
                val behaviourSum =
                    it.behaviourPortionAllocation.values.map { it.toFloat() }.sum()

                // Both sums are compared to 1 with a 0.001 tolerance, so the allocations are
                // fractions. For example, 0.3 + 0.3 + 0.4 passes despite float rounding, but 0.5 +
                // 0.4 = 0.9 fails. The two checks are independent, so one source can add two
                // errors.
                if (abs(profileSum - 1f) > 0.001f) {
                    errorList.add(
                        I18NUtil.currentSetting.occupantSourceTotalProfileDistributionMustHundredPercentage(
                            it.name,
                        )
                    )
                }
                if (abs(behaviourSum - 1f) > 0.001f) {
                    errorList.add(
                        I18NUtil.currentSetting.occupantSourceTotalBehaviourDistributionMustHundredPercentage(
                            it.name,
                        )
                    )
                }
            }

            //检查楼梯连接是否成功
            mainWindowState.domain.stairManager.listOfStairEntity.forEach {
                // Two independent stair checks: both end doors must belong to some room, and
                // isConnectionValid must hold. A stair failing both reports two messages.
                if (it.startDoor.ownerRooms.isEmpty()
                    || it.endDoor.ownerRooms.isEmpty()
                ) {
                    errorList.add(
                        I18NUtil.currentSetting.stairMustConnectWithTwoRoom(
                            it.name,
                        )
                    )
                }
                if (!it.isConnectionValid()) {
                    errorList.add(
                        I18NUtil.currentSetting.invalidStairConnect(
                            it.name,
                        )
                    )
                }
            }

            //检查坡道连接是否成功
            mainWindowState.domain.rampManager.listOfRampEntity.forEach {
                // Ramps follow the same two independent rules as stairs.
                if (it.startDoor.ownerRooms.isEmpty()
                    || it.endDoor.ownerRooms.isEmpty()
                ) {
                    errorList.add(
                        I18NUtil.currentSetting.rampMustConnectWithTwoRoom(
                            it.name,
                        )
                    )
                }
                if (!it.isConnectionValid()) {
                    errorList.add(
                        I18NUtil.currentSetting.invalidRampConnect(
                            it.name,
                        )
                    )
                }
            }

            //每个人员必须有所在房间
            mainWindowState.domain.peopleManager.peopleList.forEach {
                if (it.peopleOwnerRoom == null) {
                    errorList.add(I18NUtil.currentSetting.occupantMustInRoom(it.name))
                }
            }

            //出口门的关联房间是否只有一个 其他门关联房间是否二个
            mainWindowState.domain.doorManager.listOfDoorEntity.filter {
                // Implicit doors are left out of the room-count rule.
                !it.isImplicitDoor
            }.forEach {
                // An exit door must touch exactly one room and every other checked door exactly
                // two. For example, an inner door with three owner rooms, or an exit shared by two
                // rooms, is reported.
                if (it.isExit && it.allOwnerRooms.size != 1) {
                    errorList.add(I18NUtil.currentSetting.doorMustConnectWithOneRoom(it.name))
                }
                if (!it.isExit && it.allOwnerRooms.size != 2) {
                    errorList.add(I18NUtil.currentSetting.doorMustConnectWithTwoRoom(it.name))
                }
            }

            //行为必须有一个结束节点
            mainWindowState.domain.behaviourManager.listOfBehaviourEntity.forEach {
                // A behaviour with no actions gives null here, and null fails every is test, so an
                // empty behaviour is reported as lacking an end action.
                val actionEntity = it.actions.lastOrNull()
                if (actionEntity !is GoToExitsActionEntity
                    && actionEntity !is RemovePeopleActionEntity
                    && actionEntity !is WaitUntilSimulationEndActionEntity
                    && actionEntity !is GoToRefugeRoomsActionEntity
                ) {
                    errorList.add(I18NUtil.currentSetting.behaviourMustHaveEndAction(it.name))
                }
            }


            //如果有错误信息或者提醒信息，提示用户检查
            if (errorList.size > 0 || tipsList.size > 0) {
                // The check dialog is filled whenever any message exists, and its callBack starts
                // the run. With errors, the guard is released and the method returns here; with
                // tips only, the guard stays set until the run is started through callBack.
                val simulationDialogState = SimulationCheckDialogState(mainWindowState)
                simulationDialogState.errorList.addAll(errorList)
                simulationDialogState.tipsList.addAll(tipsList)
                simulationDialogState.callBack = {
                    startSimulation(pathParam)
                }
                MainWindowState.simulationCheckDialogState.value = simulationDialogState
                //有错误时不能开始模拟
                if (errorList.size > 0) {
                    isOpen = false
                    return
                }
            } else {
                startSimulation(pathParam)
            }
        } else {
            isOpen = false
        }

    }

    /**
     * Each run gets a new cancel token, and the same token is handed to SimulationController. The
     * controller is started from afterOpen rather than here, and the guard is cleared only after
     * startSimulate has been called, so isOpen stays true until then.
     */
    fun startSimulation(pathParam: PathParam) {
        println("开始模拟")
        val simulationCancelToken = SimulationCancelToken()
        val simulationState = SimulationDialogState(mainWindowState).apply {
            this.pathParam.value = pathParam
            afterOpen = {
                SimulationController(mainWindowState.domain).startSimulate(
                    pathParam,
                    simulationCancelToken
                )
                isOpen = false
            }
        }
        MainWindowState.simulationDialogState.value = simulationState
    }
}
