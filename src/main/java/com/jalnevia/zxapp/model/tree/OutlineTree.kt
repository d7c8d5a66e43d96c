/*
 * Keeps a navigation tree in step with the domain's entities. It holds a fixed list of top-level
 * group nodes and a map from each entity to its tree item. addEntityItem picks an item class by
 * entity type and hangs the item under a behaviour, an elevator, a sub-group or a top-level node;
 * removal, re-parenting, visibility and selection all look items up through that map. UI messages
 * carry 3D selection and visibility into the tree, and getSceneGeometry flattens the
 * import-geometry branch into exportable geometry units. initialize(rsTreeState) must run before
 * getSelectEntity or a 3D selection message is handled, because the tree state is lateinit.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.engine.engine
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.MatrixUtils
import com.jalnevia.io.export.GeometryUnit
import com.jalnevia.io.export.ResultData
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MultiEventMessage
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.control.PickupController
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.IVisibleEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.door.LevelDoorEntity
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.model.entity.geometry.CADMesh
import com.jalnevia.zxapp.model.entity.geometry.DwgShape
import com.jalnevia.zxapp.model.entity.geometry.IfcShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.group.GroupEntity
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.peopleSource.PeopleSourceEntity
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity
import com.jalnevia.zxapp.ui.window.ZXTreeState

class OutlineTree(domain: Domain) : BaseManager(domain) {

    /**
     * Left empty: the tree state is bound through the overload that takes a ZXTreeState.
     */
    override fun initialize() {
    }

    /**
     * Only addEntityItem writes here, and removeEntityItem and clear remove entries. An entity
     * that never went through addEntityItem has no item, so it cannot be selected, hidden or
     * re-parented in the tree.
     */
    private val entityToItemMap = mutableMapOf<BaseEntity, BaseItem>()

    /**
     * Holds one root per type, in display order. Lookups pick a root by type with first(), so an
     * item with no parent group whose type matches none of these roots makes first() throw
     * NoSuchElementException.
     */
    val listOfTreeNodes = listOf(
        GroupItem(this, BaseItem.Type.ImportGeometry),
        GroupItem(this, BaseItem.Type.PeopleProfile),
        GroupItem(this, BaseItem.Type.VehicleShape),
        GroupItem(this, BaseItem.Type.SaveTeam),
        GroupItem(this, BaseItem.Type.Behavior),
        GroupItem(this, BaseItem.Type.PeopleSource),
        GroupItem(this, BaseItem.Type.Occupant),
        GroupItem(this, BaseItem.Type.PeopleTarget),
        GroupItem(this, BaseItem.Type.Elevator),
        GroupItem(this, BaseItem.Type.Floor),
    )

    /**
     * Returns the SubGroupItem of the entity's parentGroup when that group already has an item.
     * Otherwise it returns the top-level node of the item's type, which is also the fallback when
     * the group is added after its child.
     */
    fun findGroupItem(item: EntityItem): BaseItem {
        val parent = item.entity.parentGroup ?: return listOfTreeNodes.first { it.type == item.type }
        return entityToItemMap[parent] ?: listOfTreeNodes.first { it.type == item.type }
    }

    /**
     * Searches only under the Behavior root, using findChild with a predicate on the wrapped
     * entity. It returns null when the behaviour has no item yet.
     */
    fun findBehaviourItem(behaviour: BehaviourEntity) : BehaviourItem? {
        val behaviourTreeNode = listOfTreeNodes.filter { it.type == BaseItem.Type.Behavior }
        for (treeNode in behaviourTreeNode) {
            val found = treeNode.findChild { treeItem ->
                treeItem is BehaviourItem && treeItem.entity == behaviour
            }
            if (found != null) {
                println("findBehaviourItem: $found")
                return found as BehaviourItem
            }
        }
        return null
    }

    /**
     * Matches the entity by its raw id.id against each elevator's doorSet and levelSet rather than
     * by reference, and returns the first elevator item that lists it.
     */
    private fun findElevatorItem(entity: BaseEntity) : ElevatorItem? {
        val elevatorTreeNode = listOfTreeNodes.filter { it.type == BaseItem.Type.Elevator }
        for (treeNode in elevatorTreeNode) {
            treeNode.getAllChildren().forEach {
                val item = it as? ElevatorItem
                val elevatorEntity = item?.entity as? ElevatorEntity
                if (elevatorEntity?.doorSet?.any { d -> d.id.id == entity.id.id } == true || elevatorEntity?.levelSet?.any { l -> l.id.id == entity.id.id } == true) {
                    return item
                }
            }
        }
        return null
    }

    fun addEntityItem(entity: BaseEntity) : EntityItem {
        // The branches are tried top to bottom, so a LevelDoorEntity gets a LevelDoorItem even if
        // it would also match the DoorEntity branch. Any type not listed throws
        // IllegalArgumentException before anything is attached or mapped.
        var item = when (entity) {
            is LevelEntity -> LevelItem(this, entity)
            is RoomEntity -> RoomItem(this, entity)
            is LevelDoorEntity -> LevelDoorItem(this, entity)
            is DoorEntity -> DoorItem(this, entity)
            is PeopleEntity -> PeopleItem(this, entity)
            is PeopleTargetEntity -> PeopleTargetItem(this, entity)
            is SaveTeamEntity -> SaveTeamItem(this, entity)
            is StairEntity -> StairItem(this, entity)
            is RampEntity -> RampItem(this, entity)
            is PeopleProfileEntity -> PeopleProfileItem(this, entity)
            is PeopleSourceEntity -> PeopleSourceItem(this, entity)
            is BehaviourEntity -> BehaviourItem(this, entity)
            is BehaviourActionEntity -> BehaviourActionItem(this, entity)
            is ImportGeometry -> ImportGeometryItem(this, entity)
            is GroupEntity -> {
                // The new group item is filled at once from the group's childrenList. The private
                // overload takes the item directly because the group itself is not in the map yet,
                // and it pulls in only children that are already mapped.
                SubGroupItem(this, entity).also {
                    updateSubGroup(it)
                }
            }
            is ElevatorEntity -> ElevatorItem(this, entity)
            is VehicleShapeEntity -> VehicleItem(this, entity)
            else -> throw IllegalArgumentException("Can NOT find the item of $entity !!")
        }
        // Action items are inserted at the action's position in behaviour.actions, and level doors
        // and levels move under the elevator that lists them. If no behaviour or elevator item is
        // found, the item stays unattached but is still stored in the map below.
        when (entity) {
            is BehaviourActionEntity -> findBehaviourItem(entity.behaviour)?.addChild(entity.behaviour.actions.indexOf(entity), item)
            is ElevatorEntity -> findGroupItem(item).addChild(item)
            is LevelDoorEntity -> findElevatorItem(entity)?.let {item.replaceParent(it)}
            is LevelEntity -> findElevatorItem(entity)?.let {item.replaceParent(it)}
            else -> findGroupItem(item).addChild(item)
        }
        // The map entry is written only after attaching, so the lookups above never see this
        // entity.
        entityToItemMap[entity] = item
        return item
    }

    /**
     * Re-syncs the item of a group entity and does nothing when the group has no item or its item
     * is not a SubGroupItem.
     */
    fun updateSubGroup(group: GroupEntity){
        val groupItem = (entityToItemMap[group] as? SubGroupItem)
        groupItem?.let { updateSubGroup(it) }
    }

    /**
     * Picks the parent and the children by raw id among mapped non-group entities; group entities
     * are skipped in both roles. A modelItem passed in takes the place of the parent lookup.
     * Example: parent 7 and children [3, 4] move the items of entities 3 and 4 under the item of
     * entity 7. If no parent is found, nothing moves.
     */
    private fun resetEntityItemParent(parent: Long, children: List<Long>, modelItem: BaseItem? = null){
        var parentItem = modelItem
        val items = mutableListOf<BaseItem>()
        entityToItemMap.forEach {
            if (it.key is GroupEntity) return@forEach
            if (it.key.id.id == parent && parentItem == null) parentItem = it.value
            if (children.contains(it.key.id.id)) items.add(it.value)
        }
        if (parentItem != null) {
            items.forEach {
                // parentItem is a captured var, so the compiler does not smart-cast it here even
                // after the null check.
                it.replaceParent(parentItem!!)
            }
        }
    }

    /**
     * The item must wrap a GroupEntity; the !! and the cast throw otherwise.
     */
    private fun updateSubGroup(item: SubGroupItem) {

        // 1.根据 group 实体中孩子id列表的顺序，以排列整个孩子列表
        val array = ArrayList<BaseItem>()
        (item.entity!! as GroupEntity).childrenList.forEach {
            // Children without an item are skipped, so the synced list can be shorter than
            // childrenList.
            entityToItemMap[it]?.let { entity -> array.add(entity) }
        }

        // 2.重新组织 item 的孩子节点
        item.syncChildren(array)
    }

    /**
     * An entity with no item only removes a missing key, so nothing happens.
     */
    fun removeEntityItem(entity: BaseEntity) {
        entityToItemMap[entity]?.let {
            it.parent?.removeChild(it)
        }
        entityToItemMap.remove(entity)
    }

    fun removeEntityItem(entityList: List<BaseEntity>) {
        entityList.forEach {
            removeEntityItem(it)
        }
    }

    fun getEntityItem(entity: BaseEntity): BaseItem? {
        return entityToItemMap[entity]
    }

    /**
     * Set by initialize(ZXTreeState); reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rsTreeState: ZXTreeState

    fun initialize(rsTreeState: ZXTreeState) {
        this.rsTreeState = rsTreeState
    }

    /**
     * Only EntityItem selections count, so selected group nodes are left out of the result.
     */
    fun getSelectEntity(): List<BaseEntity> {
        return rsTreeState.getSelectedItems().filterIsInstance<EntityItem>().map {
            it.entity
        }
    }

    /**
     * Calls collapse() on the top-level nodes only; how far down that reaches depends on collapse.
     */
    fun collapseAll() {
        listOfTreeNodes.forEach { it.collapse() }
    }

    /**
     * Walks each ImportGeometry root depth-first, starting with the root itself.
     */
    fun getSceneGeometry(): List<GeometryUnit> {
        val geomList = mutableListOf<GeometryUnit>()
        val importList = listOfTreeNodes.filter { it.type == BaseItem.Type.ImportGeometry}
        importList.forEach { item ->
            getAllGeometryUnit(item, geomList)
        }
        return geomList
    }

    /**
     * Adds two GeometryUnits per item. Both carry the item's name, its index and its parent's
     * index, with -1 for a root. Items that are not ImportGeometryItems, such as group nodes,
     * still get two units with empty buffers and default values.
     */
    private fun getAllGeometryUnit(rsItem: RSTreeItem, geomList: MutableList<GeometryUnit>){
        val index = rsItem.getIndex()
        val parentIndex = rsItem.parent?.getIndex() ?: -1
        val ltName = (rsItem as BaseItem).itemName()
        var vertices = BufferUtils.createFloatBuffer(0)
        var indices = BufferUtils.createIntBuffer(0)
        // shared by both units added below
        val color = floatArrayOf(0f,0f,0f)
        var alpha = 1.0f
        var hidden = false
        // Set to 0 for triangle mesh data and to 1 for line data by the branches below.
        var geomKind = 0
        var cullMode = 0
        // first unit: mesh data (IFC) or line data (DWG)
        if (rsItem is ImportGeometryItem) {
            val geom = rsItem.entity as ImportGeometry
            when(geom.type){
                ImportGeometry.GeomType.IFC -> {
                    val ifc = geom.geometry as IfcShape
                    // Only meshes[0] is exported. With no meshes, the empty defaults stay in
                    // place.
                    if (ifc.meshes.isNotEmpty()) {
                        color[0] = ifc.colorRGBA.r
                        color[1] = ifc.colorRGBA.g
                        color[2] = ifc.colorRGBA.b
                        alpha = ifc.colorRGBA.a
                        // IFC counts any alpha below 1 as hidden, while DWG counts only alpha
                        // exactly 0.
                        hidden = ifc.colorRGBA.a < 1.0f
                        geomKind = 0
                        indices = ifc.meshes[0].indices
                        vertices = ifc.meshes[0].vertices
                        cullMode = ifc.meshes[0].culMode
                    }
                }
                ImportGeometry.GeomType.DWG -> {
                    val dwg = geom.geometry as DwgShape
                    color[0] = dwg.colorRGBA.r
                    color[1] = dwg.colorRGBA.g
                    color[2] = dwg.colorRGBA.b
                    alpha = dwg.colorRGBA.a
                    hidden = dwg.colorRGBA.a == 0f
                    geomKind = 1
                    var offset = 0
                    val lineV = mutableListOf<Float>()
                    val lineI = mutableListOf<Int>()
                    // Merges all line drawables into one vertex list and one index list. offset is
                    // the running vertex count at 3 floats per vertex; for example, a first
                    // drawable with 12 floats makes the second drawable's index 0 become 4. A loop
                    // drawable with 4 indices emits the pairs 0-1, 1-2, 2-3 and 3-0, which is 8
                    // indices; indices of an open drawable are copied unchanged.
                    dwg.allDrawables.filterIsInstance<LineDrawable>().forEach { lineDrawable ->
                        for (i in 0..<lineDrawable.vertices.capacity()) {
                            lineV.add(lineDrawable.vertices.get(i))
                        }
                        val indexCount = lineDrawable.indices.capacity()
                        if (lineDrawable.isLoop) {
                            for (i in 0..<indexCount) {
                                lineI.add(offset + lineDrawable.indices.get(i))
                                lineI.add(offset + lineDrawable.indices.get((i + 1) % indexCount))
                            }
                        } else {
                            for (i in 0..<indexCount) {
                                lineI.add(offset + lineDrawable.indices.get(i))
                            }
                        }
                        offset += lineDrawable.vertices.capacity() / 3
                    }
                    // The buffer is sized exactly to the list, so its limit equals the float count
                    // that the transform loop reads.
                    vertices = BufferUtils.createFloatBuffer(lineV.size)
                    lineV.forEach {
                        vertices.put(it)
                    }
                    indices = BufferUtils.createIntBuffer(lineI.size)
                    lineI.forEach {
                        indices.put(it)
                    }
                }
                // ASSIMP geometry keeps the empty defaults, and the transform loop below then runs
                // zero times.
                ImportGeometry.GeomType.ASSIMP -> {}
            }
            //transForm
            val transformComp = (geom.geometry!!.node.components.firstOrNull { it is TransformComponent } as TransformComponent?)!!
            val worldMat = transformComp.matrixWorldSpace
            // An identity matrix skips the copy. Otherwise each xyz triple at i, i+1 and i+2 is
            // read and written with absolute get and put into a new buffer; for example, a
            // translation by (10, 0, 0) turns (1, 2, 3) into (11, 2, 3).
            if(!MatrixUtils.isIdentity(worldMat)){
                val tmpV = Vector3f()
                val tmpC = FloatArray(3)
                val vFloatBuffer = BufferUtils.createFloatBuffer(vertices.limit())
                for(i in 0..<vertices.limit() step 3){
                    vertices.get(i, tmpC)
                    tmpV.set(tmpC[0], tmpC[1], tmpC[2])
                    worldMat.mult(tmpV, tmpV)
                    tmpC[0] = tmpV.get(0)
                    tmpC[1] = tmpV.get(1)
                    tmpC[2] = tmpV.get(2)
                    vFloatBuffer.put(i, tmpC)
                }
                vertices = vFloatBuffer
            }
        }
        // This first unit is added for every item, including those with empty data.
        geomList.add(GeometryUnit(ltName, index.toLong(), parentIndex.toLong(), ResultData(geomKind, vertices, indices, color, alpha, hidden, cullMode, 2)))

        // second unit: outline lines of IFC geometry
        if (rsItem is ImportGeometryItem) {
            val geom = rsItem.entity as ImportGeometry
            val type = geom.type
            if (type == ImportGeometry.GeomType.IFC) {
                val ifc = geom.geometry as IfcShape
                color[0] = ifc.colorRGBA.r
                color[1] = ifc.colorRGBA.g
                color[2] = ifc.colorRGBA.b
                alpha = ifc.colorRGBA.a
                hidden = ifc.colorRGBA.a < 1.0f
                geomKind = 1
                // With no meshes, the line lists are not built, so the vertices and indices left
                // by the first unit stay in use.
                if (ifc.meshes.isNotEmpty()) {
                    var offset = 0
                    val lineV = mutableListOf<Float>()
                    val lineI = mutableListOf<Int>()
                    ifc.lineDrawable.forEach { lineDrawable ->
                        for (i in 0..<lineDrawable.vertices.capacity()) {
                            lineV.add(lineDrawable.vertices.get(i))
                        }
                        val indexCount = lineDrawable.indices.capacity()
                        if (lineDrawable.isLoop) {
                            for (i in 0..<indexCount) {
                                lineI.add(offset + lineDrawable.indices.get(i))
                                lineI.add(offset + lineDrawable.indices.get((i + 1) % indexCount))
                            }
                        } else {
                            for (i in 0..<indexCount) {
                                lineI.add(offset + lineDrawable.indices.get(i))
                            }
                        }
                        offset += lineDrawable.vertices.capacity() / 3
                    }
                    vertices = BufferUtils.createFloatBuffer(lineV.size)
                    lineV.forEach {
                        vertices.put(it)
                    }
                    indices = BufferUtils.createIntBuffer(lineI.size)
                    lineI.forEach {
                        indices.put(it)
                    }
                }
            }
            //transForm
            val transformComp = (geom.geometry!!.node.components.firstOrNull { it is TransformComponent } as TransformComponent?)!!
            val worldMat = transformComp.matrixWorldSpace
            // The transform runs only for IFC here. DWG vertices carried over from the first block
            // were already moved to world space there, and transforming them again would apply the
            // matrix twice.
            if(type == ImportGeometry.GeomType.IFC && !MatrixUtils.isIdentity(worldMat)){
                val tmpV = Vector3f()
                val tmpC = FloatArray(3)
                val vFloatBuffer = BufferUtils.createFloatBuffer(vertices.limit())
                for(i in 0..<vertices.limit() step 3){
                    vertices.get(i, tmpC)
                    tmpV.set(tmpC[0], tmpC[1], tmpC[2])
                    worldMat.mult(tmpV, tmpV)
                    tmpC[0] = tmpV.get(0)
                    tmpC[1] = tmpV.get(1)
                    tmpC[2] = tmpV.get(2)
                    vFloatBuffer.put(i, tmpC)
                }
                vertices = vFloatBuffer
            }
        }
        geomList.add(GeometryUnit(ltName, index.toLong(), parentIndex.toLong(), ResultData(geomKind, vertices, indices, color, alpha, hidden, cullMode, 2)))

        // Children are visited in tree order after both units of their parent, which keeps parent
        // indices ahead of child indices in the list.
        for (child in rsItem.getChildren()) {
            getAllGeometryUnit(child, geomList)
        }
    }

    /**
     * Empties each root and the map; the root nodes themselves stay in listOfTreeNodes.
     */
    override fun clear() {
        listOfTreeNodes.forEach { it.clear() }
        entityToItemMap.clear()
    }

    override fun handlerMessageInUI(message: Message) {
        super.handlerMessageInUI(message)
        if (message is EventMessage) {
            when (message.eventName) {
                "onNodeSelect", "onNodeUnSelect" -> {
                    // customData must hold a Boolean under "from3D", or the cast throws. Only
                    // selections that come from the 3D view are carried into the tree.
                    val from3D = message.customData["from3D"] as Boolean
                    if (from3D) {
                        val mainScene = engine.runningScene as MainScene
                        val sceneDomain = mainScene.domain
                        // Requires the running scene to be a MainScene with a PickupController; it
                        // throws IllegalArgumentException otherwise.
                        val selectNodeList =
                            mainScene.run {
                                controllers.firstOrNull { it is PickupController }
                                    ?.let {
                                        (it as PickupController).currentSelectedNodeList
                                    } ?: throw IllegalArgumentException("${PickupController::class} don't exist!")
                            }
                        // Nodes without a ModelShapeComponent, or whose shape maps to no entity,
                        // are dropped.
                        val selectedObj =
                            selectNodeList.mapNotNull {node ->
                                node.components.filterIsInstance<ModelShapeComponent>().firstOrNull()?.modelShape?.let { sceneDomain.getEntityByModelShape(it) }
                            }

                        // Entities without an item are dropped. The tree selection is reset to the
                        // rest and scrolled to the first of them.
                        val rsItems = selectedObj.mapNotNull { entityToItemMap[it] }
                        rsTreeState.resetSelectedItem(rsItems, from3D)
                        rsTreeState.scrollToFirst(rsItems)
                    }
                }

                "onEntityNoneModelShapeVisibleChange" -> {
                    // Handles entities whose visibility has no model shape behind it by copying
                    // entity.visible onto their item directly.
                    val entity = message.customData["entity"] as BaseEntity
                    if (entity is IVisibleEntity) {
                        val item = entityToItemMap[entity]
                        item?.visible = entity.visible
                    }
                }

                "resetEntityParentEvent" -> {
                    // Each pair holds a parent id and its child ids, and the pairs are applied in
                    // list order.
                    val parentChildrenIds = message.customData["parentChildrenIds"] as List<Pair<Long, List<Long>>>
                    parentChildrenIds.forEach {
                        resetEntityItemParent(it.first, it.second)
                    }
                }
            }
        } else if (message is MultiEventMessage) {
            if (message.eventName == "onModelShapeNodeVisibleChange") {
                // The set removes repeated shapes across the batched events, so each shape is
                // handled once per message.
                val set = mutableSetOf<ModelShape>()
                message.events.forEach {
                    val modelShape = it.customData["modelShape"] as ModelShape
                    if (set.add(modelShape)) {
                        domain.getEntityByModelShape(modelShape)?.let { entity ->
                            entityToItemMap[entity]?.let {node ->
                                if (node.visible != modelShape.visible) {
                                    // The item changes only when its visible flag differs from the
                                    // shape's, and then it goes through show() or hide() rather
                                    // than a plain flag assignment.
                                    if (modelShape.visible) {
                                        node.show()
                                    } else {
                                        node.hide()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does no restore work.
     */
    override fun onRestore() {
    }

    /**
     * Does no post-restore work.
     */
    override fun onRestoreFinish() {
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        TODO("Not yet implemented")
    }

    override fun deserializer(reader: ElementReader) {
        TODO("Not yet implemented")
    }
}
