/*
 * Keeps the imported geometries: a list of ImportGeometry entities, plus a map from each one's
 * scene shape back to its entity. Both collections are changed together by the create, delete,
 * undo, clear and load paths here. Only the list is serialized; the map is rebuilt from it on
 * load, and onRestore announces entities and shapes to the scene again. Tool previews become move
 * or copy commands by looking up the previewed shape in the map. Query helpers walk the outline
 * tree to find an import root and collect visible, non-ignored shapes, either by an elevation band
 * for solid shapes or by plan position for the rest. A graphics event starts geometry extraction.
 */
package com.jalnevia.zxapp.model.entity.importGeometry

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.engine.util.calculateMinAndMax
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
import com.jalnevia.zxapp.model.entity.geometry.AssimpShape
import com.jalnevia.zxapp.model.entity.geometry.DwgShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.utils.GeomExtractor
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.model.tree.EntityItem
import com.jalnevia.zxapp.model.tree.GroupItem
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.cmd.DomainCommand

/**
 * 导入几何管理器
 *
 */
class ImportGeometryManager(domain: Domain) : BaseManager(domain) {
    /**
     * Ordered entities; this is the collection that gets serialized.
     */
    private val _listOfGeometry = ArrayList<ImportGeometry>()
    /**
     * Maps each shape to its owning entity; entities without a geometry have no entry.
     * LinkedHashMap keeps insertion order for the walk in onRestore.
     */
    private val shapeGeomMap = LinkedHashMap<ImportGeom, ImportGeometry>()

    /**
     * 获取所有导入几何
     */
    val listOfGeometry: List<ImportGeometry> get() = _listOfGeometry

    /**
     * 获得导入几何
     * @param shape ModelShape
     */
    fun findGeometry(shape: ModelShape): ImportGeometry? {
        // Returns null for shapes that no entity here owns.
        return shapeGeomMap[shape]
    }

    /**
     * 获得与高程区间相交的几何体
     * @param shape ImportGeom
     * @param loc Vector3f
     * @param lowerZ Float
     * @param upperZ Float
     * @return List<ImportGeom>
     */
    fun getRelativeGeometry(
        shape: ImportGeom?,
        loc: Vector3f,
        lowerZ: Float,
        upperZ: Float,
    ): List<ImportGeom> {
        // 实体几何按高程筛选，其余按位置取所在导入根下的全部几何
        if (shape != null && shape !is DwgShape && (shape !is AssimpShape || shape.constPrimitiveData.isEmpty())) {
            // Solid path: non-DWG shapes, except Assimp shapes that carry primitive data, are
            // matched by the elevation band under the shape's own import root.
            val importRoot = getSolidImportRoot(shape)
            if (importRoot != null) {
                return getNeededExtractGeometry(importRoot, lowerZ, upperZ)
            }
        } else {
            // Wire path, taken for a null shape, DWG shapes and Assimp shapes with primitive data.
            // The root is chosen by plan position, and all its usable shapes are returned
            // regardless of height.
            val importRoot = getWireImportRoot(loc)
            if (importRoot != null) {
                return getAllGeometryOfImportRoot(importRoot)
            }
        }
        // Also reached when no root is found on either path.
        return listOf()
    }

    override fun initialize() {
    }

    /**
     * Shapes and entities are announced as deleted before both collections are emptied, because
     * notifyMultiDelete receives the live list.
     */
    override fun clear() {
        for (g in _listOfGeometry) {
            g.geometry?.notifyDelete()
        }
        notifyMultiDelete(_listOfGeometry)
        _listOfGeometry.clear()
        shapeGeomMap.clear()
    }

    /**
     * Matrices are pushed to the nodes first, then entities are announced, then each shape is
     * announced again and its body rebuilt.
     */
    override fun onRestore() {
        for (g in _listOfGeometry) {
            g.restoreEntityById()
        }
        notifyMultiCreate(_listOfGeometry)
        for (entry in shapeGeomMap.keys) {
            entry.notifyCreate()
            entry.updateBody()
        }
    }

    override fun onRestoreFinish() {
    }

    /**
     * Only the entity list is written; each entity writes its own geometry.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.writeList("geometryList", _listOfGeometry)
        return writer
    }

    /**
     * 反序列化
     * @param reader ElementReader
     */
    override fun deserializer(reader: ElementReader) {
        _listOfGeometry.clear()
        shapeGeomMap.clear()

        // Each element is created as a blank entity bound to this domain and filled by its own
        // deserializer. The map is then rebuilt from the loaded geometries.
        for (g in reader.readSerializerList("geometryList") { ImportGeometry(domain) }) {
            g.geometry?.let { shapeGeomMap[it] = g }
            _listOfGeometry.add(g)
        }
    }

    /**
     * Items whose entity is not an ImportGeometry produce no command.
     */
    override fun createDeleteCommand(entityItems: List<EntityItem>): List<BaseDeleteCommand<*>> {
        val commands = mutableListOf<BaseDeleteCommand<*>>()
        for (item in entityItems) {
            val entity = item.entity
            if (entity is ImportGeometry) {
                commands.add(DeleteImportGeomCommand(entity))
            }
        }
        return commands
    }

    override fun createToolCommand(mode: ToolMode, result: List<ToolPreviewResult>): List<Command> {
        val commands = mutableListOf<Command>()
        // Keeps only results whose shape is an ImportGeom. Every source node must carry a
        // ModelShapeComponent, or the !! throws.
        val previewResult = result.filter {
            val shapeC = it.sourceNode.components.firstOrNull { c -> c is ModelShapeComponent } as ModelShapeComponent?
            shapeC!!.modelShape is ImportGeom
        }

        when (mode) {
            ToolMode.Move -> {
                for (r in previewResult) {
                    val modelShapeC = r.sourceNode.components.firstOrNull { c -> c is ModelShapeComponent } as ModelShapeComponent?
                    val shape = modelShapeC!!.modelShape!! as ImportGeom
                    // Shapes not registered in the map are skipped without a command.
                    val geom = shapeGeomMap[shape]
                    if (geom != null) {
                        val command = ToolMoveCommand(geom, r.worldApply)
                        commands.add(command)
                    }
                }
            }
            // Copy creates one new entity per result through ToolCopyCreateCommand, whereas Move
            // changes the existing entity in place.
            ToolMode.Copy -> {
                for (r in previewResult) {
                    val modelShapeC = r.sourceNode.components.firstOrNull { c -> c is ModelShapeComponent } as ModelShapeComponent?
                    val shape = modelShapeC!!.modelShape!! as ImportGeom
                    val geom = shapeGeomMap[shape]
                    if (geom != null) {
                        val command = ToolCopyCreateCommand(geom, r.worldApply)
                        commands.add(command)
                    }
                }
            }
        }
        return commands
    }

    override fun handlerMessageInGraphics(message: Message) {
        if (message is EventMessage && message.eventName == "extractGeometryFromAImportGeom") {
            // The event must supply geometry, maxHeadHeight and maxSlope under these keys with
            // these types, or the casts throw.
            val geometry = message.customData["geometry"] as ImportGeometry
            val headHeight = message.customData["maxHeadHeight"] as Float
            val slope = message.customData["maxSlope"] as Float

            val geom = geometry.geometry
            if (geom != null) {
                val node = geom.node
                val bodyBV = node.components.firstOrNull { c -> c is BoundingVolumeComponent } as BoundingVolumeComponent?
                val bodyBox = bodyBV?.boundingVolume
                if (bodyBox != null) {
                    // Cloned so that raising z does not write into the vector returned by
                    // center().
                    val initLoc = bodyBox.center().clone()
                    // extent() is the full size (the helpers below halve it to get half-sizes), so
                    // this moves the start to the top face. For example, a center z of 2 with an
                    // extent z of 4 gives 4.
                    initLoc.z += (bodyBox.extent()).z * 0.5f
                    // The entity's importType is passed along with the head-height and slope
                    // limits.
                    GeomExtractor(domain, initLoc, headHeight,slope, 0f, geom).extract(geometry.importType)
                }
            }
        }
    }

    /**
     * 获取 body 根节点
     * @param importGeom ImportGeom
     * @return BaseItem?
     */
    private fun getSolidImportRoot(importGeom: ImportGeom): BaseItem? {
        // Returns null when the shape has no owning entity or when the climb does not end on a
        // BaseItem.
        val geometry = findGeometry(importGeom) ?: return null
        var item: RSTreeItem? = domain.outlineTree.getEntityItem(geometry)

        // Climbs until the item's great-grandparent is missing, which ends at depth 2 counted from
        // the top node. An entity at depth 4 moves to depth 3, then to depth 2, and stops there.
        // An item already at depth 2 or above is returned as is.
        while (item?.parent?.parent?.parent != null) {
            item = item.parent
        }

        return item as? BaseItem
    }

    /**
     * 获取 wire 根节点
     * @param loc Vector3f
     * @return BaseItem?
     */
    private fun getWireImportRoot(loc: Vector3f): BaseItem? {
        // Only the first top-level node of type ImportGeometry is searched.
        val treeNodes = domain.outlineTree.listOfTreeNodes

        val item = treeNodes.firstOrNull { n ->
            n.type == BaseItem.Type.ImportGeometry
        }

        if (item != null) {
            val childBases = item.getChildren().filterIsInstance(BaseItem::class.java)

            for (b in childBases) {
                val bv = getImportGeomTreeBV(b)
                val min = bv.aabb.min
                val max = bv.aabb.max

                // Strict test on x and y only. A point on a box edge, or outside every child's
                // box, yields no root, and the first matching child wins.
                if (loc.x < max.x && loc.x > min.x && loc.y < max.y && loc.y > min.y) {
                    return b
                }
            }
        }
        return null
    }

    /**
     * 获取需要提取的几何
     * @param importRoot BaseItem
     * @param lowerZ Float
     * @param upperZ Float
     * @return List<ImportGeom>
     */
    private fun getNeededExtractGeometry(importRoot: BaseItem, lowerZ: Float, upperZ: Float): List<ImportGeom> {
        // Only visible entity items that hold an ImportGeometry are considered.
        val geometries = importRoot.getAllChildren().filterIsInstance(EntityItem::class.java)
            .filter { item ->
                item.entity is ImportGeometry && item.visible
            }
            .mapNotNull { item ->
                item.entity as? ImportGeometry
            }

        val result = mutableListOf<ImportGeom>()
        for (g in geometries) {
            // Ignore entities never take part.
            if (g.importType == ImportGeometry.ImportType.Ignore) continue

            val geometry = g.geometry
            if (geometry != null) {
                val bv = geometry.node
                    .components
                    .find { c -> c is BoundingVolumeComponent } as BoundingVolumeComponent?

                val bvolume = bv?.boundingVolume

                if(bvolume != null){
                    val bodyExtent = bvolume.extent()

                    val half = bodyExtent * 0.5f
                    val bodyMax = bvolume.center() + half
                    val bodyMin = bvolume.center() - half

                    // Worked example: a body spanning z 0..10 gives a delta of 0.1 and a band of
                    // −0.1..10.1. A query of 10.05..12 overlaps and keeps it, while 10.2..12 drops
                    // it. A zero-height body gets no margin.
                    val height = bodyMax.z - bodyMin.z
                    // 上下各放宽 1% 高度
                    val delta = height * 0.01f
                    val maxZ = bodyMax.z + delta
                    val minZ = bodyMin.z - delta

                    // Skipped only when the padded band lies wholly below lowerZ or wholly above
                    // upperZ; touching counts as overlap.
                    if (maxZ < lowerZ || minZ > upperZ) continue

                    result.add(geometry)
                }

            }
        }

        return result

    }

    /**
     * 获取导入树下所有几何的包围盒
     * @param importRoot BaseItem
     * @return BoundingBox
     */
    private fun getImportGeomTreeBV(importRoot: BaseItem): BoundingBox {
        // Unlike the extraction queries, hidden and Ignore entities count toward the box here.
        val geometries = importRoot.getAllChildren().filterIsInstance(EntityItem::class.java)
            .filter { item -> item.entity is ImportGeometry }
            .mapNotNull { item -> item.entity as? ImportGeometry }

        // Cloned so that calculateMinAndMax writes into fresh vectors rather than into MIN_INIT
        // and MAX_INIT.
        val min = Vector3f.MIN_INIT.clone()
        val max = Vector3f.MAX_INIT.clone()
        for (g in geometries) {
            val geometry = g.geometry
            if(geometry != null){
                val bv = geometry.node
                    .components
                    .find { c -> c is BoundingVolumeComponent } as BoundingVolumeComponent?

                val bvolume = bv?.boundingVolume

                if(bvolume != null) {
                    val halfExtent = bvolume.extent() * 0.5f
                    val upperAABB = bvolume.center() + halfExtent
                    val lowerAABB = bvolume.center() - halfExtent

                    // Both corners of each body widen the running min and max.
                    calculateMinAndMax(min , max,lowerAABB)
                    calculateMinAndMax(min , max,upperAABB)
                }
            }

        }

        // If no entity has a bounding volume, the box keeps the initial values.
        return BoundingBox(min, max)
    }

    /**
     * 获取 wire 所有几何
     * @param importRoot BaseItem
     * @return List<ImportGeom>
     */
    private fun getAllGeometryOfImportRoot(importRoot: BaseItem): List<ImportGeom> {
        val geometries = importRoot.getAllChildren().filterIsInstance(EntityItem::class.java)
            .filter { item ->
                item.entity is ImportGeometry
            }
            .mapNotNull { item ->
                item.entity as? ImportGeometry
            }

        val result = mutableListOf<ImportGeom>()
        for(geom in geometries){
            // Same exclusions as the elevation query (hidden, Ignore, no bounding volume), but
            // without any height test.
            if(geom.importType != ImportGeometry.ImportType.Ignore && geom.visible){
                val bv = geom.geometry?.node
                    ?.components
                    ?.firstOrNull {it is BoundingVolumeComponent}
                if ((bv as? BoundingVolumeComponent)?.boundingVolume == null) continue

                val shape = geom.geometry

                if(shape != null){
                    result.add(shape)
                }
            }
        }
        return result
    }

    // scene geometry -> owning ImportGeometry
    fun findImportGeometry(geom: ImportGeom): ImportGeometry? =
        shapeGeomMap[geom]

    /**
     * Base for commands that add an entity. Subclasses only supply the entity, while createEntity
     * and undoFun keep the list and the map in step.
     */
    abstract class InnerCreateImportGeomCommand(domain: Domain) : BaseCreateCommand<ImportGeometry>(domain) {
        abstract fun _createEntity(): ImportGeometry
        /**
         * Order: list, entity notification, map entry, shape notification, body rebuild. An entity
         * without a geometry is listed but not mapped.
         */
        final override fun createEntity(): ImportGeometry {
            val result = _createEntity()
            domain.importGeometryManager._listOfGeometry.add(result)
            notifyCreate(result)
            result.geometry?.let {
                domain.importGeometryManager.shapeGeomMap.put(it, result)
                it.notifyCreate()
                it.updateBody()
            }
            return result
        }

        /**
         * Mirrors createEntity in reverse and matches DeleteImportGeomCommand.deleteEntity step
         * for step.
         */
        final override fun undoFun() {
            domain.importGeometryManager._listOfGeometry.remove(entity)
            entity.geometry?.run(ImportGeom::notifyDelete)
            domain.importGeometryManager.shapeGeomMap.remove(entity.geometry)
            notifyDelete(entity)
        }
    }

    /**
     * Registers an entity that was built elsewhere. Its geometry and the node's TransformComponent
     * must exist, or the !! calls throw.
     */
    class ImportCreateCommand(private val importGeom: ImportGeometry) : InnerCreateImportGeomCommand(importGeom.domain) {
        val createGeom: ImportGeometry
            get() = entity

        /**
         * The transform is read from the node and written back to the same node before the entity
         * is returned for registration.
         */
        override fun _createEntity(): ImportGeometry {
            val node = importGeom.geometry!!.node
            val transform = (node.components.firstOrNull { it is TransformComponent }!! as TransformComponent).transform
            (importGeom.geometry!!.node.components.firstOrNull { it is TransformComponent }!! as TransformComponent)
                .transform = transform
            return importGeom
        }
    }

    class DeleteImportGeomCommand(geom: ImportGeometry) : BaseDeleteCommand<ImportGeometry>(geom) {

        override fun deleteEntity() {
            domain.importGeometryManager._listOfGeometry.remove(entity)
            entity.geometry?.notifyDelete()
            domain.importGeometryManager.shapeGeomMap.remove(entity.geometry)
            notifyDelete(entity)
        }

        /**
         * A blank entity is handed to restore, and whatever restore returns is registered exactly
         * as createEntity does.
         */
        override fun restoreEntity(restore: (ImportGeometry) -> ImportGeometry): ImportGeometry =
            restore(ImportGeometry(domain)).also {
                domain.importGeometryManager._listOfGeometry.add(it)
                notifyCreate(it)
                it.geometry?.let { geom ->
                    domain.importGeometryManager.shapeGeomMap.put(geom, it)
                    geom.notifyCreate()
                    geom.updateBody()
                }
            }
    }

    class ToolCopyCreateCommand(source: ImportGeometry, trans: Transform) : InnerCreateImportGeomCommand(source.domain) {
        /**
         * Only the id is kept; the source is looked up on each use, and a missing entity throws.
         */
        private val sourceId = source.id.id
        private val source get() = domain.entityManager.getEntity(sourceId)!! as ImportGeometry
        /**
         * Cloned so that later changes to the caller's Transform do not alter this command.
         */
        private val transform = trans.clone()

        /**
         * The copy starts from the source node's current transform and then receives the tool
         * transform on top of it.
         */
        override fun _createEntity(): ImportGeometry {
            val node = source.geometry!!.node
            val transform = (node.components.firstOrNull { it is TransformComponent }!! as TransformComponent).transform
            return source.clone().also {
                (it.geometry!!.node.components.firstOrNull { it is TransformComponent }!! as TransformComponent)
                    .transform = transform
                // A fresh clone on each call keeps the stored transform unchanged across repeated
                // runs.
                it.applyTransform(this.transform.clone())
            }
        }

    }

    /**
     * Moves the existing entity in place, holding it by id like the copy command.
     */
    class ToolMoveCommand(source: ImportGeometry, trans: Transform) : DomainCommand(source.domain) {
        private val sourceId = source.id.id
        private val source get() = domain.entityManager.getEntity(sourceId)!! as ImportGeometry
        private val doTransform = trans.clone()
        /**
         * The inverse matrix is computed once, at construction. For example, a move of +2 along x
         * is undone by −2 along x.
         */
        private val undoTransform = Transform(trans.toTransformMatrix().invertLocal())
        override fun execute() {
            source.applyTransform(doTransform)
        }

        override fun undo() {
            source.applyTransform(undoTransform)
        }
    }
}
