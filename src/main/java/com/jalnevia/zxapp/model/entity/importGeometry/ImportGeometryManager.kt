package com.jalnevia.zxapp.model.entity.importGeometry

import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.cmd.DomainCommand
import com.jalnevia.zxapp.model.Domain

class ImportGeometryManager {
    private val _listOfGeometry = ArrayList<ImportGeometry>()
    val listOfGeometry: List<ImportGeometry> get() = _listOfGeometry

    // scene geometry -> owning ImportGeometry
    private val shapeGeomMap = hashMapOf<ImportGeom, ImportGeometry>()
    fun findImportGeometry(geom: ImportGeom): ImportGeometry? =
        shapeGeomMap[geom]

    abstract class InnerCreateImportGeomCommand(domain: Domain) : BaseCreateCommand<ImportGeometry>(domain) {
        abstract fun _createEntity(): ImportGeometry
        /**
         * Final so every subclass registers the entity the same way: list, create notice, then the
         * geometry-to-owner map before the geometry is notified and its body updated.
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
         * Reverses createEntity: drops the entity from the list and map and notifies deletion of
         * both geometry and entity.
         */
        final override fun undoFun() {
            domain.importGeometryManager._listOfGeometry.remove(entity)
            entity.geometry?.run(ImportGeom::notifyDelete)
            // Removing a null key is a no-op when the entity has no geometry.
            domain.importGeometryManager.shapeGeomMap.remove(entity.geometry)
            notifyDelete(entity)
        }
    }

    class ImportCreateCommand(private val importGeom: ImportGeometry) : InnerCreateImportGeomCommand(importGeom.domain) {
        val createGeom: ImportGeometry
            get() = entity

        /**
         * Reads the node's own transform and writes it back to the same node, so the geometry must
         * already exist with a TransformComponent or this throws.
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
         * Recreates a blank entity, lets restore fill it, then re-registers it exactly as
         * createEntity does.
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
         * Keeps only the id and looks the source up on each use, so redo after undo finds the
         * entity even if its object was replaced.
         */
        private val sourceId = source.id.id
        private val source get() = domain.entityManager.getEntity(sourceId)!! as ImportGeometry
        private val transform = trans.clone()

        override fun _createEntity(): ImportGeometry {
            val node = source.geometry!!.node
            val transform = (node.components.firstOrNull { it is TransformComponent }!! as TransformComponent).transform
            return source.copyAsEntity().also {
                (it.geometry!!.node.components.firstOrNull { it is TransformComponent }!! as TransformComponent)
                    .transform = transform
                // The clone stops later changes to the stored transform from reaching the copy.
                it.applyTransform(this.transform.clone())
            }
        }

    }

    class ToolMoveCommand(source: ImportGeometry, trans: Transform) : DomainCommand(source.domain) {
        private val sourceId = source.id.id
        private val source get() = domain.entityManager.getEntity(sourceId)!! as ImportGeometry
        private val doTransform = trans.clone()
        /**
         * Undo applies the inverse matrix, so execute then undo returns the node to where it
         * started; the transform must be invertible.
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
