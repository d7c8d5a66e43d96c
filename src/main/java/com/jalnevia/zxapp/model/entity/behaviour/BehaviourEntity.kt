/*
 * Stores one behaviour as a name, a colour, an ordered list of action entities and a wait-time
 * value selector, each held through an Observable delegate. addAction and removeAction change the
 * action list in place and then pass it to notify. serializer writes the fields under fixed keys,
 * and deserializer reads those same keys back. While reading, deserializer rebuilds each stored
 * action by matching its recorded class to a concrete action type, built with this behaviour as
 * its owner. After loading, restoreEntityById sets each action's back-reference to this behaviour
 * and lets the action restore its own references.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import androidx.compose.ui.graphics.Color
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.common.ConstantValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.DiscreteValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.LogNormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.NormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.UniformValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.ValueSelector

class BehaviourEntity(domain: Domain) : BaseEntity(domain) {

    /**
     * The default name is read from the i18n setting that is current when the entity is built, so
     * a later language change does not rename existing behaviours.
     */
    var name: String
        by Observable(I18NUtil.getCurrentSetting().behavior)
    var color: Color
        by Observable(Color.Green)
    /**
     * The list reference never changes and only its contents do, which is why addAction and
     * removeAction call notify explicitly after each change.
     */
    val actions: MutableList<BehaviourActionEntity>
        by Observable(mutableListOf<BehaviourActionEntity>())


    // Define the wait time in behaviour
    var waitTime: ValueSelector
        by Observable(
            ValueSelector(
                domain,
                I18NUtil.getCurrentSetting().initialDelay,
                "s",
                mutableListOf(
                    ConstantValueProviderEntity(domain).apply { verifier = { it >= 0 } },
                    UniformValueProviderEntity(domain).apply { verifier = { it >= 0 } },
                    NormalValueProviderEntity(domain).apply { verifier = { it >= 0 } },
                    LogNormalValueProviderEntity(domain).apply { verifier = { it >= 0 } },
                    DiscreteValueProviderEntity(domain).apply { verifier = { it >= 0 } },
                )
            )
        )

    /**
     * Non-final actions go to the front when no target is given, or directly after the target. For
     * example, with [A, B, F] and target A, indexOf gives 0, so X is inserted at 1 and the list
     * becomes [A, X, B, F]. If the target is absent, indexOf returns -1 and the insert lands at
     * index 0. Final actions are always appended at the end, and any final action already in the
     * list is not removed here.
     */
    fun addAction(action: BehaviourActionEntity, targetActionEntity: BehaviourActionEntity? = null) {
        if (!action.isFinal) {
            if (targetActionEntity == null) {
                actions.add(0, action)
            } else {
                actions.indexOf(targetActionEntity).let {
                    actions.add(it + 1, action)
                }
            }
        } else {
            actions.add(action)
        }
        println("addAction")
        notify(::actions, actions)
    }

    /**
     * If the action is not in the list, remove returns false and the list stays the same, but
     * notify is still sent.
     */
    fun removeAction(action: BehaviourActionEntity) {
        actions.remove(action)
        notify(::actions, actions)
    }


    /**
     * Each action's back-reference is set before its own restore runs, so the action already has
     * its owner when it resolves its references.
     */
    override fun restoreEntityById() {
        actions.forEach {
            it.behaviour = this
            it.restoreEntityById()
        }
    }

    //region serailize
    override fun serializer(exporter: IExporter): ElementWriter {
        // The base fields are written first. The keys used here must match the ones that
        // deserializer reads.
        return super.serializer(exporter).also {
            it.write("name", name)
            it.writeList("actions", actions)
            it.write("waitTime", waitTime)
            it.write("color", color)
        }
    }

    override fun deserializer(reader: ElementReader) {
        // The list is cleared first, so deserializing into an entity that already has actions
        // replaces them instead of adding to them.
        actions.clear()
        super.deserializer(reader)
        // A missing name becomes an empty string, while a missing colour keeps the current value.
        name = reader.read("name", "")
        // The stored wait time is read into the existing selector object, which keeps its five
        // providers and their "value >= 0" verifiers.
        reader.readSerializer("waitTime", waitTime as ISerializer)
        color = reader.read("color", color)

        // isAssignableFrom(X) is true when clazz is X or a supertype of X. Because the first
        // matching branch wins, a recorded class that is a common supertype would build a
        // GoToExitsActionEntity. A class that matches no branch throws, which aborts the whole
        // read.
        reader.readSerializerList("actions") { clazz ->
            when {
                clazz.isAssignableFrom(GoToExitsActionEntity::class.java) -> GoToExitsActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(GoToRoomsActionEntity::class.java) -> GoToRoomsActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(GoToWayPointActionEntity::class.java) -> GoToWayPointActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(GoToPeopleTargetsActionEntity::class.java) -> GoToPeopleTargetsActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(AbandonPeopleTargetsActionEntity::class.java) -> AbandonPeopleTargetsActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(WaitActionEntity::class.java) -> WaitActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(WaitUntilActionEntity::class.java) -> WaitUntilActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(ChangeProfileActionEntity::class.java) -> ChangeProfileActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(RemovePeopleActionEntity::class.java) -> RemovePeopleActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(SavePeopleActionEntity::class.java) -> SavePeopleActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(WaitForSaveActionEntity::class.java) -> WaitForSaveActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(WaitUntilSimulationEndActionEntity::class.java) -> WaitUntilSimulationEndActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(GoToRefugeRoomsActionEntity::class.java) -> GoToRefugeRoomsActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(GoToElevatorActionEntity::class.java) -> GoToElevatorActionEntity(
                    domain,
                    this
                )

                clazz.isAssignableFrom(DetachFromSaveActionEntity::class.java) -> DetachFromSaveActionEntity(
                    domain,
                    this
                )

                else -> throw Exception("imposible deserializer $clazz")
            }
        }.apply {
            // Since the list was cleared at the start, it ends up holding exactly the loaded
            // actions in their stored order.
            actions.addAll(this)
        }
    }
    //endregion
}
