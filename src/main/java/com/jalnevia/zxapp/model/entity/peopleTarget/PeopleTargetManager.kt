/*
 * Keeps the domain's list of people-target entities, gives out creation commands with numbered
 * default names, and turns delete selections and move or copy tool results into commands. Saving
 * and loading go through serializer and deserializer, which write and read the list under one key.
 * After loading, onRestoreFinish calls restoreEntityById on each entity, then reports them all as
 * created. Move and copy put one command per target into a UnionCommand and run it once through
 * the domain's history command manager; copy also links each copy to a room, ramp or stair found
 * at its new point.
 */
package com.jalnevia.zxapp.model.entity.peopleTarget

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.component.preview.ToolPreviewResult
import com.jalnevia.zxapp.graphic.control.operation.ToolMode
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.PeopleTargetModelShapeEntity
import com.jalnevia.zxapp.model.tree.EntityItem

class PeopleTargetManager(domain: Domain) : BaseManager(domain) {
    /**
     * Delete, clear and deserializer change this list directly, and allPeopleTargetEntity returns
     * it typed as a read-only List.
     */
    var listOfPeopleTargetEntity: MutableList<PeopleTargetEntity> = ArrayList<PeopleTargetEntity>()
    val allPeopleTargetEntity: List<PeopleTargetEntity> get() = listOfPeopleTargetEntity
    fun createPeopleTarget( template:PeopleTargetEntity): CreatePeopleTargetCommand {
        // The counter is read, then incremented: with lastCount at 3 the name ends in 3 and
        // lastCount becomes 4. Only position, direction and room come from the template.
        return CreatePeopleTargetCommand(domain,peopleTargetDefaultName+(lastCount++),template.posX,template.posY,template.posZ,template.direction,template.room)
    }
    /**
     * deserializer sets this to the number of loaded targets, so after loading 5 targets the next
     * name ends in 5.
     */
    var lastCount=0

    fun deletePeopleTarget(entity: PeopleTargetEntity) {
        listOfPeopleTargetEntity.remove(entity)
        notifyDelete(entity)

    }


    override fun initialize() {
        println("PeopleTargetManager initialize")
    }

    override fun clear() {
        // Listeners are told before the list is emptied, so they still get every entity.
        notifyMultiDelete(listOfPeopleTargetEntity)
        listOfPeopleTargetEntity.clear()
    }


    override fun onRestore() {

    }

    override fun onRestoreFinish() {
        println("BehaviourManager onRestoreFinish")
        for (peopleTargetEntity in listOfPeopleTargetEntity) {
            // This runs only after deserializer has filled the list, and every entity is restored
            // before the single create notification.
            peopleTargetEntity.restoreEntityById()
        }
        notifyMultiCreate(listOfPeopleTargetEntity)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.writeList("listOfPeopleTargetEntity", listOfPeopleTargetEntity)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // Entities already in the list are dropped here without any delete notification.
        listOfPeopleTargetEntity.clear()
        // The lambda ignores its argument and builds a new entity bound to this domain for each
        // stored element.
        val list = reader.readSerializerList("listOfPeopleTargetEntity") { c ->
            PeopleTargetEntity(
                domain
            )
        }
        listOfPeopleTargetEntity.addAll(list)
        lastCount= listOfPeopleTargetEntity.size
        println("PeopleTargetManager deserializer")

    }

    override fun createDeleteCommand(entityItems: List<EntityItem>): List<BaseDeleteCommand<*>> {

        var list=ArrayList<BaseDeleteCommand<*>>()
        // Items whose entity is not a PeopleTargetEntity are skipped, so an empty or unrelated
        // selection gives an empty list.
        entityItems.forEach {
            if (it.entity is PeopleTargetEntity){
                list.add(DeletePeopleTargetCommand(it.entity))
            }
        }
        return list
    }

    override fun createToolCommand(mode: ToolMode, result: List<ToolPreviewResult>): List<Command> {
        // Keeps only results whose source node's ModelShapeComponent holds a
        // PeopleTargetModelShapeEntity.
        var list=result.filter { it.sourceNode.components.firstOrNull{ it is ModelShapeComponent}?.let {
            it as ModelShapeComponent
        }!!.modelShape is PeopleTargetModelShapeEntity }
        // Both branches run their commands here rather than returning them, and the method always
        // returns an empty list.
        when(mode){
            ToolMode.Move -> {
                //同一批添加
                val unionCommand: UnionCommand = UnionCommand()
                list.forEach {
                    val model=it.sourceNode.components.firstOrNull{ it is ModelShapeComponent}?.let {
                        it as ModelShapeComponent
                    }!!.modelShape
                    (model!! as PeopleTargetModelShapeEntity).entity?.let { entity ->
                        unionCommand.addCommand(entity.applyTransformCmd(it.worldApply))
                    }
                }
                domain.historyCommandManager.executeCommand(unionCommand)
            }
            ToolMode.Copy -> {
                val unionCommand: UnionCommand = UnionCommand()
                list.forEach {
                    val model=it.sourceNode.components.firstOrNull{ it is ModelShapeComponent}?.let {
                        it as ModelShapeComponent
                    }!!.modelShape
                    val originMat = (model!! as PeopleTargetModelShapeEntity).entity
                    val mat=PeopleTargetEntity(domain)
                    //先把pos提出来
                    val transMat=it.worldApply.toTransformMatrix()
                    // If the shape has no entity, the point stays at the default Vector3f and the
                    // direction falls back to 0.
                    var originPoint=Vector3f()
                    originMat?.let {
                        originPoint.set(it.posX,it.posY,it.posZ)
                    }
                    var translatedPoint=transMat.mult(originPoint)
                    println("TRANS=== $transMat")
                    mat.posX=translatedPoint.x
                    mat.posY=translatedPoint.y
                    mat.posZ=translatedPoint.z
                    mat.direction=originMat?.direction ?: 0f
                    // The room is looked up at the moved point, so a copy dropped outside every
                    // room, ramp and stair gets null.
                    mat.room=findNearestRoom(translatedPoint)
                    // Each copy goes through createPeopleTarget, so it uses up one counter value
                    // and gets its own default name.
                    unionCommand.addCommand(createPeopleTarget(mat))
                }
                domain.historyCommandManager.executeCommand(unionCommand)
            }
        }
        return listOf()
    }

    override fun handlerMessageInGraphics(message: Message) {
        super.handlerMessageInGraphics(message)
        when(message){
            is EventMessage->{
                when(message.eventName) {
                }
            }
        }
    }



    /**
     * Checks rooms, then ramps, then stairs, and returns the first match in that order. A room
     * matches through isPosInRoom3D with a tolerance of 1e-3. A ramp or stair matches when
     * getVerticalOffsetByPoint gives a value below 1e-3, and a null offset never matches. Returns
     * null when nothing matches.
     */
    fun findNearestRoom(loc: Vector3f): BaseEntity? {
        domain.roomManager.allRoomEntity.forEach {
            if (it.isPosInRoom3D(loc, 1e-3f)){
                return it
            }
        }
        domain.rampManager.allRampEntity.forEach {
            if(it.getVerticalOffsetByPoint(loc)?.let { it < 1e-3f } == true)
                return it
        }
        domain.stairManager.allStairEntity.forEach {
            if(it.getVerticalOffsetByPoint(loc)?.let { it < 1e-3f } == true)
                return it
        }
        return null
    }

}
