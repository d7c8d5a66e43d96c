/*
 * Applies an undoable change to a behaviour entity. Each nullable Pair field holds an old and a
 * new value, and only the non-null ones are written. valueSetter picks first for undo and second
 * for execute, and execute and undo can wrap it in notifyInitiative before running their callback.
 * For actions, it rebuilds the entity's list from ids through the entity manager. It then sends
 * create or delete messages for the added or removed actions, inverted on undo, and finally an
 * update message for the list.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.CreateMessage
import com.jalnevia.zxapp.model.entity.DeleteMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.notifyInitiative
import kotlin.reflect.KProperty

class UpdateBehaviourCommand(
    actionEntity: BehaviourEntity,
    val isNotifyInitiative: Boolean = false
) : BaseUpdateCommand<BehaviourEntity>(actionEntity) {
    /**
     * Decides which of addActions and removeActions get create or delete messages when actions is
     * applied; the default is Add.
     */
    enum class ModifyActionsType {
        Add,
        Remove,
        Replace
    }

    var name: Pair<String, String>? = null
    var initialDelay: Pair<Float, Float>? = null
    var color: Pair<Color, Color>? = null
    /**
     * Old and new action id lists. Every id must resolve in the entity manager to a
     * BehaviourActionEntity, or the !! or the cast throws.
     */
    var actions: Pair<List<Long>, List<Long>>? = null
    var modifyActionsType = ModifyActionsType.Add
    var addActions: List<Long>? = null
    var removeActions: List<Long>? = null
    var waitTime: Pair<String, String>? = null
    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null

    /**
     * Passes the same value as both old and new, so listeners get the current state rather than a
     * before and after pair.
     */
    protected fun <T> notify(property: KProperty<T>, value: T) {
        val msg = UpdateMessage(
            entity,
            property,
            value,
            value
        )
        domain.notify(msg)
    }

    override fun valueSetter(vt: ValueType) {
        name?.let {
            val value = when (vt) {
                ValueType.Old -> {
                    it.first
                }
                ValueType.New -> {
                    it.second
                }
            }
            entity.name = value
        }

        color?.let {
            entity.color = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        actions?.let {
            val actions = when (vt) {
                ValueType.Old -> {
                    it.first
                }
                ValueType.New -> {
                    it.second
                }
            }
            // Clearing first leaves the entity with exactly the chosen list, in its order, instead
            // of appending to what it already held.
            entity.actions.clear()
            entity.actions.addAll(actions.map { domain.entityManager.getEntity(it)!! as BehaviourActionEntity })
            // On execute, Replace sends DeleteMessage for every removeActions id before
            // CreateMessage for every addActions id.
            if (vt == ValueType.New) {
                when (modifyActionsType) {
                    ModifyActionsType.Add -> {
                        addActions?.forEach {
                            domain.notify(CreateMessage(domain.entityManager.getEntity(it)!!))
                        }
                    }
                    ModifyActionsType.Remove -> {
                        removeActions?.forEach {
                            domain.notify(DeleteMessage(domain.entityManager.getEntity(it)!!))
                        }
                    }
                    ModifyActionsType.Replace -> {
                        removeActions?.forEach {
                            domain.notify(DeleteMessage(domain.entityManager.getEntity(it)!!))
                        }
                        addActions?.forEach {
                            domain.notify(CreateMessage(domain.entityManager.getEntity(it)!!))
                        }
                    }
                }
            } else {
                // Undo mirrors execute. For example, with Add and addActions [3, 4], execute
                // announced 3 and 4 as created, and undo announces them as deleted.
                when (modifyActionsType) {
                    ModifyActionsType.Add -> {
                        addActions?.forEach {
                            domain.notify(DeleteMessage(domain.entityManager.getEntity(it)!!))
                        }
                    }
                    ModifyActionsType.Remove -> {
                        removeActions?.forEach {
                            domain.notify(CreateMessage(domain.entityManager.getEntity(it)!!))
                        }
                    }
                    ModifyActionsType.Replace -> {
                        addActions?.forEach {
                            domain.notify(DeleteMessage(domain.entityManager.getEntity(it)!!))
                        }
                        removeActions?.forEach {
                            domain.notify(CreateMessage(domain.entityManager.getEntity(it)!!))
                        }
                    }
                }
            }

            // Sent after the list is rebuilt and the create and delete messages have gone out, so
            // listeners read the final list.
            notify(entity::actions, entity.actions)
        }
    }

    override fun execute() {
        if (isNotifyInitiative) {
            entity.notifyInitiative { valueSetter(ValueType.New) }
        } else {
            valueSetter(ValueType.New)
        }
        // The callback runs only after the values are set and any notifyInitiative wrapper has
        // returned.
        executeCallBack?.invoke()
    }

    override fun undo() {
        if (isNotifyInitiative) {
            entity.notifyInitiative { valueSetter(ValueType.Old) }
        } else {
            valueSetter(ValueType.Old)
        }
        undoCallBack?.invoke()
    }
}
