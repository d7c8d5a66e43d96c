/*
 * Keeps one global scene mode and switches which scene controllers are enabled to match it.
 * enterMode and exitMode record the requested SceneMode and pass the matching ModeState singleton
 * to setModeState. setModeState runs the old state's exit and then the new state's enter on the
 * running scene. Each state toggles the enabled flags of the EditController and PickupController,
 * and throws IllegalArgumentException when a controller it needs is absent.
 */
package com.jalnevia.zxapp.graphic

import com.jalnevia.engine.engine
import com.jalnevia.engine.scene.Scene
import com.jalnevia.zxapp.graphic.control.PickupController
import com.jalnevia.zxapp.model.entity.geometry.edit.EditController

internal object SceneModeHelper {
    /**
     * Set before the state switch, so currentMode already reports the new mode even if the state's
     * enter throws.
     */
    private var mode: SceneMode = SceneMode.NORMAL

    /**
     * Starts as NormalMode without NormalMode.enter ever having been run on a scene.
     */
    private var modeState: ModeState = NormalMode

    private var restoreEditState = false

    /**
     * States are singleton objects, so asking for the current state again does nothing. The old
     * state's exit runs first, so the new state's enter decides any controller they both touch:
     * going from EditMode to NormalMode, EditMode.exit enables pickup, then NormalMode.enter
     * enables it again.
     */
    private fun setModeState(value: ModeState) {
        if (this.modeState != value) {
            this.modeState.exit(engine.runningScene)

            this.modeState = value
            this.modeState.enter(engine.runningScene)
        }
    }

    /**
     * NORMAL only records the mode and leaves the controller flags as they are, whereas exitMode
     * also applies NormalMode.
     */
    fun enterMode(mode: SceneMode) {
        println("enterMode $mode")

        //当前处于NEW模式时, 忽略进入EDIT模式的请求
        if (mode == SceneMode.EDIT && this.mode == SceneMode.NEW) {
            // this.mode stays NEW here, so a later exitMode(NEW) still matches.
            return
        }

        this.mode = mode

        when (mode) {
            SceneMode.EDIT -> {
                setModeState(EditMode)
            }

            SceneMode.TOOL -> {
                setModeState(ToolMode)
            }

            SceneMode.NEW -> {
                setModeState(NewMode)
            }

            SceneMode.NORMAL -> {}
        }
    }

    /**
     * Acts only when mode is the current one, so exitMode(EDIT) while in TOOL is ignored. Leaving
     * EDIT, TOOL or NEW always returns to NORMAL.
     */
    fun exitMode(mode: SceneMode) {
        if (this.currentMode() != mode) return

        println("exitMode $mode")

        when (mode) {
            SceneMode.EDIT, SceneMode.TOOL, SceneMode.NEW -> {
                this.mode = SceneMode.NORMAL

                setModeState(NormalMode)
            }

            SceneMode.NORMAL -> {}
        }

        val scene = engine.runningScene!! as MainScene
        val domain = scene.domain
    }

    // 获取当前模式
    fun currentMode(): SceneMode {
        return mode
    }

    /**
     * Each call looks up controllers by type in the scene, taking the first match.
     */
    private abstract class ModeState {
        abstract fun enter(scene: Scene)
        abstract fun exit(scene: Scene)
    }

    /**
     * 编辑模式
     */
    private object EditMode : ModeState() {
        /**
         * Editing is enabled before the pickup lookup, so if PickupController is missing the
         * exception leaves editing already on.
         */
        override fun enter(scene: Scene) {
            val editController = scene.controllers.firstOrNull { it is EditController }
            if (editController != null) {
                editController.enabled = true

                val pickupController = scene.controllers.firstOrNull { it is PickupController }
                if (pickupController != null) {
                    pickupController.enabled = false
                } else {
                    throw IllegalArgumentException("${PickupController::class} don't exist!")
                }
            } else {
                throw IllegalArgumentException("${EditController::class} don't exist!")
            }
        }

        /**
         * Reverses enter in the same order, with the same failure cases.
         */
        override fun exit(scene: Scene) {
            val editController = scene.controllers.firstOrNull { it is EditController }
            if (editController != null) {
                editController.enabled = false

                val pickupController = scene.controllers.firstOrNull { it is PickupController }
                if (pickupController != null) {
                    pickupController.enabled = true
                } else {
                    throw IllegalArgumentException("${PickupController::class} don't exist!")
                }
            } else {
                throw IllegalArgumentException("${EditController::class} don't exist!")
            }
        }
    }

    /**
     * 正常模式, 只允许选中物体，不允许编辑物体
     */
    private object NormalMode : ModeState() {
        /**
         * EditController is neither required nor changed here.
         */
        override fun enter(scene: Scene) {
            val pickupController = scene.controllers.firstOrNull { it is PickupController }
            if (pickupController != null) {
                pickupController.enabled = true
            } else {
                throw IllegalArgumentException("${PickupController::class} don't exist!")
            }
        }

        override fun exit(scene: Scene) {
            val pickupController = scene.controllers.firstOrNull { it is PickupController }
            if (pickupController != null) {
                pickupController.enabled = false
            } else {
                throw IllegalArgumentException("${PickupController::class} don't exist!")
            }
        }
    }

    /**
     * 新建模式
     */
    private object NewMode : ModeState() {
        override fun enter(scene: Scene) {
            var pickupController = scene.controllers.firstOrNull { it is PickupController }
            if (pickupController != null) {
                // The cast gives access to unselectAll, which runs before disabling, so no
                // selection carries into NEW mode.
                val pickup = pickupController as PickupController
                pickup.unselectAll()
                pickup.enabled = false

                val editController = scene.controllers.firstOrNull { it is EditController }
                if (editController != null) {
                    editController.enabled = false
                } else {
                    throw IllegalArgumentException("${EditController::class} don't exist!")
                }
            } else {
                throw IllegalArgumentException("${PickupController::class} don't exist!")
            }
        }

        /**
         * Both controllers stay disabled; exitMode(NEW) then applies NormalMode, which re-enables
         * picking while editing stays off.
         */
        override fun exit(scene: Scene) {
        }
    }

    /**
     * 工具模式
     */
    private object ToolMode : ModeState() {
        /**
         * Same as NewMode.enter except that the selection is kept, because unselectAll is not
         * called.
         */
        override fun enter(scene: Scene) {
            val pickupController = scene.controllers.firstOrNull { it is PickupController }
            if (pickupController != null) {
                pickupController.enabled = false

                val editController = scene.controllers.firstOrNull { it is EditController }
                if (editController != null) {
                    editController.enabled = false
                } else {
                    throw IllegalArgumentException("${EditController::class} don't exist!")
                }
            } else {
                throw IllegalArgumentException("${PickupController::class} don't exist!")
            }
        }

        /**
         * Nothing is restored, so a switch from TOOL to EDIT relies on EditMode.enter alone.
         */
        override fun exit(scene: Scene) {

        }
    }
}
