/*
 * Groups hold a synchronized list of child entities and push visibility and enabled state down to
 * them. Each setter only applies when its matching "changeable" check passes, and that check
 * depends on the children, recursively through nested groups. Adding or removing children updates
 * each child's parentID and raises an "onGroupChildChange" domain event. Children are saved as
 * ids: deserializer keeps them in childrenReference, and restoreEntityById must run afterwards,
 * once the entityManager can resolve those ids, to rebuild the list.
 */
package com.jalnevia.zxapp.model.entity.group

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.IEnableEntity
import com.jalnevia.zxapp.model.entity.IVisibleEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.tree.BaseItem
import java.util.Collections

class GroupEntity(domain: Domain, type: BaseItem.Type) : BaseEntity(domain), IEnableEntity, IVisibleEntity {
    var type: BaseItem.Type = type
        private set

    var name: String by Observable(this,I18NUtil.currentSetting.defaultGroup)

    /**
     * Guarded by its own monitor; callers iterate the snapshot from childrenList rather than this
     * live list.
     */
    private val children = Collections.synchronizedList(mutableListOf<BaseEntity>())

    override var visible: Boolean = true
        set(value) {
            // Example: a visible group whose children include no IVisibleEntity (and which is not
            // a Floor with a mapped floor) is not changeable, so setting visible = false is
            // silently ignored.
            if (visibleChangeable) {
                field = value
                val floorEntity = domain.floorManager.groupToFloor(this)
                if (floorEntity != null) {
                    floorEntity.setSwitchOn(value)
                }

                for (child in childrenList) {
                    if (child is IVisibleEntity) {
                        child.visible = value
                    }
                }

            }
        }

    override val visibleChangeable: Boolean
        get() {
            // A Floor group that maps to a floor entity can always toggle, whatever its children
            // allow.
            if (type == BaseItem.Type.Floor) {
                if (domain.floorManager.groupToFloor(this) != null) {
                    return true
                }
            }
            return childrenVisibleChangeable
        }

    private val childrenVisibleChangeable: Boolean
        get() {
            // A hidden group can always be shown again without asking its children.
            if (!visible) return true
            val childrenVisibleEntity = childrenList.filterIsInstance<IVisibleEntity>()
            if (childrenVisibleEntity.isEmpty()) {
                return false
            }

            // For a child group this recurses into that group's own children.
            return childrenVisibleEntity.any { it.visibleChangeable }
        }


    override var enabled: Boolean = true
        set(value) {
            if (enabledChangeable) {
                field = value

                for (child in childrenList) {
                    if (child is IEnableEntity) {
                        child.enabled = value
                    }
                }
            }
        }

    override val enabledChangeable: Boolean
        get() {
            // A disabled group can always be re-enabled; otherwise at least one child must allow
            // the change.
            if (!enabled) return true

            val childrenEnableEntity = childrenList.filterIsInstance<IEnableEntity>()
            if (childrenEnableEntity.isEmpty()) {
                return false
            }

            return childrenEnableEntity.any { it.enabledChangeable }
        }

    val childrenList: List<BaseEntity>
        get() {
            // Copies under the list's lock, so the returned list does not change as children are
            // added or removed.
            synchronized(children) {
                return children.toList()
            }
        }


    fun rename(newName: String) {
        this.notifyInitiative {
            this.name = newName
        }
    }


    /**
     * 是否存在child实体
     *
     * @param entity child
     * @param includeChild 当child是GroupEntity时，是否检索child的children
     */
    fun exist(entity: BaseEntity, includeChild: Boolean = false): Boolean {
        // Breadth-first search: with includeChild, nested groups' children are appended to the
        // queue and checked level by level.
        val entityQueue = ArrayList<BaseEntity>()
        entityQueue.addAll(childrenList)

        while (entityQueue.isNotEmpty()) {
            val ei = entityQueue.removeFirst()
            if (ei == entity) {
                return true
            }

            if (ei is GroupEntity && includeChild) {
                entityQueue.addAll(ei.childrenList)
            }
        }

        return false
    }

    fun addChild(baseEntity: BaseEntity) {
        // An entity already in the list is ignored. Otherwise it must first be detached (parentID
        // -1), which the assert checks only when JVM assertions are enabled.
        if (children.indexOf(baseEntity) == -1) {
            assert(baseEntity.parentID == -1L) {
                "节点在加入新父节点时，必须从原父节点移除"
            }

            children.add(baseEntity)
            baseEntity.parentID = this.id.id

            domain.notifyEvent("onGroupChildChange", "group" to this)
        }
    }

    fun addChildren(entityList: List<BaseEntity>) {
        // A batch raises a single event, and only if at least one new entity was added.
        var hasChange = false
        for (entity in entityList) {
            if (children.indexOf(entity) != -1) {
                continue
            }

            assert(entity.parentID == -1L) {
                "节点在加入新父节点时，必须从原父节点移除"
            }

            children.add(entity)
            entity.parentID = this.id.id
            hasChange = true
        }

        if (hasChange) {
            domain.notifyEvent("onGroupChildChange", "group" to this)
        }
    }

    fun removerChild(baseEntity: BaseEntity) {
        // parentID is reset and the event fires only if the entity was actually a child.
        if (children.remove(baseEntity)) {
            baseEntity.parentID = -1L

            domain.notifyEvent("onGroupChildChange", "group" to this)
        }
    }

    //
    //serializer
    //
    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).also {
            it.write("name", name)
            it.write("type", type.ordinal)
            // Children are written as ids, not nested elements; restoreEntityById resolves them
            // later.
            it.writeList("children", childrenList.map { e -> e.id.id })
        }
    }

    private var childrenReference: List<Long> = listOf()
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)

        name = reader.read("name", "")
        // The type is stored as an enum ordinal, so it is tied to the declaration order of
        // BaseItem.Type.
        val typeint: Number = reader.read("type", BaseItem.Type.Floor.ordinal)
        type = BaseItem.Type.entries[typeint.toInt()]

        childrenReference = reader.readList("children", -1L)

    }

    override fun restoreEntityById() {
        synchronized(children) {
            // Ids that the entityManager cannot resolve are skipped. The event fires even if
            // nothing was restored.
            for (ci in childrenReference) {
                domain.entityManager.getEntity(ci)?.also {
                    children.add(it)
                    it.parentID = this.id.id
                }
            }
            domain.notifyEvent("onGroupChildChange", "group" to this)
        }
    }

}
