/*
 * Keeps the domain's group entities in a synchronized list and sends create or delete
 * notifications whenever a group is added or removed. Undoable create and delete commands call
 * back into domain.groupManager's addGroup and deleteGroup, so running or undoing a command
 * updates both the list and the notifications. Serialization takes a snapshot of the list under
 * its lock. Deserialization only replaces the list contents; the later onRestore call notifies
 * each group and restores its references by id. Deletion checks for floor groups are passed to the
 * floor manager.
 */
package com.jalnevia.zxapp.model.entity.group

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.DeleteMessage
import com.jalnevia.zxapp.model.tree.BaseItem.Type
import com.jalnevia.zxapp.model.tree.EntityItem
import com.jalnevia.zxapp.utils.clearAndAddAll
import java.util.Collections

class GroupManager(domain: Domain) : BaseManager(domain) {
    /**
     * The wrapper makes single calls such as add and remove thread-safe, but iteration and
     * multi-step reads must lock on the list itself, as findGroup, clear, onRestore and serializer
     * do.
     */
    private val listOfGroup = Collections.synchronizedList(mutableListOf<GroupEntity>())

    fun findGroup(entity: BaseEntity): GroupEntity? = synchronized(listOfGroup) {
        // Returns the first group whose id.id equals the entity's parentID, or null when no group
        // matches.
        listOfGroup.firstOrNull { it.id.id == entity.parentID }
    }

    fun createGroupCommand(name: String, type: Type) = CreateGroupCommand(domain, name, type)

    /**
     * 创建分组实体，但不加入 listOfGroup
     */
    fun createGroup(name: String, type: Type) =
        GroupEntity(domain, type).apply { this.name = name }

    fun createFloorGroup(name: String): GroupEntity {
        // Unlike createGroup, this registers the group and sends the create notification before
        // returning it.
        return createGroup(name, Type.Floor).also {
            addGroup(it)
        }
    }

    fun deleteGroup(group: GroupEntity) {
        // The group is first dropped from the list, then detached from its parent, and only then
        // announced as deleted.
        listOfGroup.remove(group)
        group.removeFromParent()
        notifyDelete(group)
    }

    fun addGroup(groupEntity: GroupEntity) {
        listOfGroup.add(groupEntity)
        notifyCreate(groupEntity)
    }

    fun deleteVerify(groupEntity: GroupEntity): Boolean {
        when (groupEntity.type) {
            Type.Floor -> {
                // A floor group with a matching floor takes the floor manager's verdict. A floor
                // group with no matching floor, or a group of any other type, may be deleted.
                domain.floorManager.groupToFloor(groupEntity)?.let {
                    return domain.floorManager.deleteVerify(it)
                }
                return true
            }

            else -> return true
        }
    }

    override fun createDeleteCommand(entityItems: List<EntityItem>): List<BaseDeleteCommand<*>> {
        return mutableListOf<BaseDeleteCommand<*>>().apply {
            // Selected entities that are not groups are skipped, and each group gets one
            // DeleteGroupCommand.
            entityItems.map { it.entity }.filterIsInstance<GroupEntity>().onEach {
                this.add(DeleteGroupCommand(it))
            }
        }
    }

    override fun handlerMessageInGraphics(message: Message) {
        when (message) {
            is DeleteMessage<*> -> {
                val entity = message.owner
                entity.removeFromParent()
            }

            is EventMessage -> {
                message.eventName
            }
        }
    }

    override fun initialize() {

    }

    override fun clear() {
        synchronized(listOfGroup) {
            listOfGroup.clear()
        }
    }

    override fun onRestore() {
        synchronized(listOfGroup) {
            for (entity in listOfGroup) {
                // For each group, notifyCreate runs before restoreEntityById, all while holding
                // the list lock.
                notifyCreate(entity)
                entity.restoreEntityById()
            }
        }
    }

    override fun onRestoreFinish() {

    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).also { writer ->
            writer.writeList("listOfGroup", synchronized(listOfGroup) { listOfGroup.toList() })
        }
    }

    override fun deserializer(reader: ElementReader) {
        // The factory lambda supplies a fresh Floor-typed GroupEntity for each stored element.
        val list = reader.readSerializerList("listOfGroup") { GroupEntity(domain, Type.Floor) }
        synchronized(listOfGroup) {
            // No notifications are sent here; onRestore sends them afterwards.
            listOfGroup.clearAndAddAll(list)
        }
    }


    class CreateGroupCommand(domain: Domain, private val name: String, private val type: Type) :
        BaseCreateCommand<GroupEntity>(domain) {
        override fun createEntity(): GroupEntity {
            // Registering through addGroup means undoFun's deleteGroup reverses both the list
            // entry and the notification.
            return GroupEntity(domain, type).also {
                it.name = name
                domain.groupManager.addGroup(it)
            }
        }

        override fun undoFun() {
            domain.groupManager.deleteGroup(entity)
        }
    }

    class DeleteGroupCommand(groupEntity: GroupEntity) :
        BaseDeleteCommand<GroupEntity>(groupEntity) {
        override fun deleteEntity() {
            domain.groupManager.deleteGroup(entity)
        }

        override fun restoreEntity(restore: (GroupEntity) -> GroupEntity): GroupEntity {
            // The restore callback receives a fresh Floor-typed entity, and whatever it returns is
            // registered again.
            return restore.invoke(GroupEntity(domain, Type.Floor)).also {
                domain.groupManager.addGroup(it)
            }
        }
    }
}
