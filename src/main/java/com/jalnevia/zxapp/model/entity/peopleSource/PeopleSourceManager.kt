/*
 * Keeps the domain's list of people source entities and turns editor actions into create commands
 * or direct changes to that list. The factory methods build commands whose names come from a
 * running counter. Delete, clear, restore and load keep the list, the cube-to-source map and the
 * counter in line. Graphics messages keep each source's profile and behaviour share maps matched
 * to the entities that are created and deleted, and they refresh bounds after a cube, door or room
 * is edited. The Move and Copy tools change cube-backed sources directly and return no commands.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.component.preview.ToolPreviewResult
import com.jalnevia.zxapp.graphic.control.operation.ToolMode
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.CreateMessage
import com.jalnevia.zxapp.model.entity.DeleteMessage
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.geometry.Cube
import com.jalnevia.zxapp.model.entity.geometry.Door
import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.tree.EntityItem

class PeopleSourceManager(domain: Domain) :
    BaseManager(domain) {
    /**
     * Backing list in creation or load order; allPeopleSourceEntity returns this same mutable list
     * typed as List, so readers see later changes.
     */
    val listOfPeopleSourceEntity: MutableList<PeopleSourceEntity> = ArrayList()

    val allPeopleSourceEntity: List<PeopleSourceEntity>
        get() {
            return listOfPeopleSourceEntity
        }

    val allPeople: List<PeopleEntity>
        get() {
            // flatMap builds a new list on each access, which is empty when there are no sources
            // or none hold people.
            val list =
                listOfPeopleSourceEntity.flatMap { it.getAllPeopleEntity() }
            return list
        }

    fun clearAllPeople() {
        // Empties each source's people but keeps the sources themselves.
        listOfPeopleSourceEntity.forEach { it.clearPeopleEntity() }
    }

    /**
     * Numeric suffix for default names, post-incremented by each create method: at 2 the next name
     * ends in 2 and the counter becomes 3. clear resets it to 0 and deserializer sets it to the
     * loaded count.
     */
    var lastCount = 0


    fun createCubePeopleSource(cube_min: Vector3f, cube_max: Vector3f): CreateCubePeopleSourceCommand{
        // Only builds the command; nothing is added to the list here, but the counter has already
        // advanced.
        val cubePeopleSource =
            CreateCubePeopleSourceCommand(
                domain,
                "$peopleSourceDefaultName${lastCount++}",
                cube_min.x,
                cube_min.y,
                cube_min.z,
                cube_max.x,
                cube_max.y,
                cube_max.z)
        return cubePeopleSource
    }

    fun createDoorPeopleSource(door: DoorEntity): CreateRefPeopleSourceCommand {
        // A source tied to an existing door entity rather than to its own cube.
        val doorPeopleSource =
            CreateRefPeopleSourceCommand(
                domain,
                "$peopleSourceDefaultName${lastCount++}",
            door)
        return doorPeopleSource
    }

    fun createRoomPeopleSource(room: RoomEntity): CreateRefPeopleSourceCommand {
        // Same as the door case, tied to a room entity.
        val createRoomPeopleSource =
            CreateRefPeopleSourceCommand(
                domain,
                "$peopleSourceDefaultName${lastCount++}",
                room)
        return createRoomPeopleSource
    }

    fun deletePeopleSourceEntity(peopleSource: PeopleSourceEntity) {
        // Steps: drop from the list; then, only for cube-backed sources, announce the cube's
        // removal and drop its map entry; last, announce the entity's deletion.
        listOfPeopleSourceEntity.remove(peopleSource)
        (peopleSource.component as? Cube)?.also {
            it.notifyDelete()
            cubePeopleSourceMap.remove(it)
        }
        notifyDelete(peopleSource)
    }

    override fun initialize() {
    }

    override fun clear() {
        // Cube removals are announced first, then one multi-delete while the list is still filled,
        // since the list is what gets passed; only then are list, map and counter reset.
        listOfPeopleSourceEntity.forEach { entity ->
            (entity.component as? Cube)?.also {
                it.notifyDelete()
            }
        }
        notifyMultiDelete(listOfPeopleSourceEntity)
        listOfPeopleSourceEntity.clear()
        cubePeopleSourceMap.clear()
        lastCount = 0
    }

    override fun onRestore() {
        // Announces every listed source as created after a restore.
        notifyMultiCreate(listOfPeopleSourceEntity)
    }

    override fun onRestoreFinish() {
        // Lets each source resolve its references by id once the restore is done.
        listOfPeopleSourceEntity.forEach { it.restoreEntityById() }
    }

    override fun createDeleteCommand(entityItems: List<EntityItem>): List<BaseDeleteCommand<*>> {
        // Items whose entity is not a PeopleSourceEntity are skipped, so an input with none gives
        // an empty list.
        return entityItems.mapNotNull {
            if(it.entity is PeopleSourceEntity) DeletePeopleSourceCommand(it.entity)
            else null
        }
    }

    override fun createToolCommand(mode: ToolMode, result: List<ToolPreviewResult>): List<Command> {
        // Keeps results whose node's first ModelShapeComponent holds a Cube; !! throws if a node
        // has no such component.
        val filter =
            result.filter { it.sourceNode.components.firstOrNull { it is ModelShapeComponent }.cast<ModelShapeComponent>()!!.modelShape is Cube }
        when (mode) {
            ToolMode.Move -> {
                filter.forEach {
                    val cube =
                        it.sourceNode.components.firstOrNull { it is ModelShapeComponent }.cast<ModelShapeComponent>()!!.modelShape.cast<Cube>()!!
                    // Move transforms the original cube in place.
                    cube.applyTransform(it.localApply)
                }
            }

            ToolMode.Copy -> {
                filter.forEach {
                    val cube =
                        it.sourceNode.components.firstOrNull { it is ModelShapeComponent }.cast<ModelShapeComponent>()!!.modelShape.cast<Cube>()!!
                    // The copy is reset from the original before the same local transform is
                    // applied to it.
                    val nCube =
                        cube
                            .clone()!!
                            .cast<Cube>()!!
                            .also { nCube -> nCube.copyReset(cube) }
                            .also { nCube -> nCube.applyTransform(it.localApply) }
                    // Throws if the cube has no map entry, or if the mapped source's component is
                    // no longer this cube.
                    val peopleSource = getPeopleSourceByCube(cube)!!
                    // The clone gets the copied cube as its component. It is added to the entity
                    // map, listOfPeopleSourceEntity and cubePeopleSourceMap here, and no command is
                    // returned for it.
                    val nPeopleSource =
                        (peopleSource
                            .clone()!!
                            .cast<PeopleSourceEntity>()!!
                            .also { nSource -> nSource.copyReset(peopleSource) }
                            .also { nSource ->
                                nSource.component = nCube
                            })
                    domain.entityManager.addEntityToMap(nPeopleSource)
                    listOfPeopleSourceEntity.add(nPeopleSource)
                    addPeopleSourceCube(nCube, nPeopleSource)
                    notifyMultiCreate(listOf(nPeopleSource))
                }
            }
        }
        return emptyList()
    }

    /**
     * Each cube mapped to the source that owns it, kept in insertion order.
     */
    private val cubePeopleSourceMap = LinkedHashMap<Cube, PeopleSourceEntity>()

    override fun handlerMessageInGraphics(message: Message) {
        super.handlerMessageInGraphics(message)
        if (message is CreateMessage<*>) {
            when (message.owner) {
                is PeopleProfileEntity -> {
                    (message as? EntityMessage<*>)?.owner?.cast<PeopleProfileEntity>()
                        ?.also { profileEntity ->
                            listOfPeopleSourceEntity.forEach { sourceEntity ->
                                if ((sourceEntity.profilePortionAllocation.containsKey(profileEntity)).not()) {
                                    // A new profile gets share 0 in every source; existing entries
                                    // keep their values.
                                    sourceEntity.profilePortionAllocation[profileEntity] = 0f
                                }
                            }
                        }
                }

                is BehaviourEntity -> {
                    (message as? EntityMessage<*>)?.owner?.cast<BehaviourEntity>()
                        ?.also { behaviourEntity ->
                            listOfPeopleSourceEntity.forEach { sourceEntity ->
                                if ((sourceEntity.behaviourPortionAllocation.containsKey(behaviourEntity)).not()) {
                                    sourceEntity.behaviourPortionAllocation[behaviourEntity] = 0f
                                }
                            }
                        }
                }
            }
        } else if (message is DeleteMessage<*>) {
            // After removal, a total below 1 is made up on the first share above epsilon. For
            // example, {A:0.5, B:0.3, C:0.2} with C deleted totals 0.8, so A becomes
            // 0.5+1-0.8=0.7. If no share is above epsilon, or the map is empty, nothing changes; a
            // total of 1 or more is left as is.
            when (message.owner) {
                is PeopleProfileEntity -> {
                    (message as? EntityMessage<*>)?.owner?.cast<PeopleProfileEntity>()
                        ?.also { profileEntity ->
                            listOfPeopleSourceEntity.forEach { sourceEntity ->
                                sourceEntity.profilePortionAllocation.remove(profileEntity)
                                //分配的比例总和应该为一，因此把差额补到其他项目上，让总和为1
                                val keys = sourceEntity.profilePortionAllocation.keys.toList()
                                val values =
                                    sourceEntity.profilePortionAllocation.values.map { it.toFloat() }
                                val total = values.sum()
                                val epsilon = 1e-7f
                                if (total < 1.0f) {
                                    // 找出第一个不接近 0 的元素索引
                                    val index = values.indexOfFirst { it > epsilon }
                                    if (index != -1) {
                                        // 将缺少的精度补在这里
                                        sourceEntity.profilePortionAllocation[keys[index]] =
                                            values[index] + 1.0f - total
                                    }
                                }
                            }
                        }
                }

                is BehaviourEntity -> {
                    (message as? EntityMessage<*>)?.owner?.cast<BehaviourEntity>()
                        ?.also { behaviourEntity ->
                            listOfPeopleSourceEntity.forEach { sourceEntity ->
                                sourceEntity.behaviourPortionAllocation.remove(behaviourEntity)
                                // Same make-up rule as for profiles, applied to behaviour shares.
                                val keys = sourceEntity.behaviourPortionAllocation.keys.toList()
                                val values =
                                    sourceEntity.behaviourPortionAllocation.values.map { it.toFloat() }
                                val total = values.sum()
                                val epsilon = 1e-7f
                                if (total < 1.0f) {
                                    // 找出第一个不接近 0 的元素索引
                                    val index = values.indexOfFirst { it > epsilon }
                                    if (index != -1) {
                                        sourceEntity.behaviourPortionAllocation[keys[index]] =
                                            values[index] + 1.0f - total
                                    }
                                }
                            }
                        }
                }
            }

        }else if(message is EventMessage){
            //处理编辑模型，更新min,max
            when(message.eventName){
                "onModelShapeEditFinished"->{
                    // This cast throws if the key is missing or does not hold a ModelShape.
                    val modelShape = message.customData["modelShape"] as ModelShape
                    if(modelShape is Cube || modelShape is Door || modelShape is Room){
                        listOfPeopleSourceEntity.forEach {
                            // Matches by equality against each source's component, so door- and
                            // room-backed sources update too.
                            if(it.component== modelShape){
                                it.updateMinMax()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        // Only the list is written; the cube map and counter are rebuilt elsewhere or derived on
        // load.
        val writer = exporter.getWriter(this)
        writer.writeList("listOfPeopleSourceEntity", listOfPeopleSourceEntity)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        listOfPeopleSourceEntity.clear()
        // Each element starts as a fresh PeopleSourceEntity for this domain, which the reader then
        // fills.
        val list = reader.readSerializerList("listOfPeopleSourceEntity") {
            PeopleSourceEntity(domain)
        }
        listOfPeopleSourceEntity.addAll(list)
        // Loading three sources makes the next default name end in 3; the cube map is not rebuilt
        // here.
        lastCount = listOfPeopleSourceEntity.size
    }
    fun getPeopleSourceByCube(cube: Cube): PeopleSourceEntity? {
        // Returns null when there is no entry, or when the entry's component has since changed to
        // another shape.
        return cubePeopleSourceMap[cube]?.takeIf { it.component == cube }

    }

    fun addPeopleSourceCube(cube: Cube, sourceEntity: PeopleSourceEntity) {
        // Registers the cube and then announces it as created; a repeat call replaces the mapped
        // source.
        cubePeopleSourceMap[cube] = sourceEntity
        cube.notifyCreate()
    }

    fun removerPeopleSourceCube(cube: Cube) {
        // Announces removal before dropping the entry.
        cube.notifyDelete()
        cubePeopleSourceMap.remove(cube)
    }

    fun isPeopleSourceRegisterCube(sourceEntity: PeopleSourceEntity): Boolean {
        // Linear scan over the mapped sources.
        return cubePeopleSourceMap.values.contains(sourceEntity)
    }

}

/**
 * This value as T, or null when it is not a T.
 */
private inline fun <reified T> Any?.cast(): T? = this as? T
