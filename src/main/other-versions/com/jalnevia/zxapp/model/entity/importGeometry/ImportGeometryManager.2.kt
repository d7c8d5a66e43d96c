// Members of another version of class ImportGeometryManager (src/main/java/.../importGeometry/
// ImportGeometryManager.kt): getListOfGeometry (its JVM name is the getter of the class's
// listOfGeometry) and the delete, move and copy commands written for another command model that the
// tree lacks (BaseDeleteCommand over a manager with owner/obtain/entityHolder, ToolMoveEntityCommand,
// ToolCopyEntityCommand). The class uses its own DeleteImportGeomCommand, ToolMoveCommand and
// ToolCopyCreateCommand. Kept here with their lines unchanged; no build compiles this folder.
package com.jalnevia.zxapp.model.entity.importGeometry

    /**
     * 获取所有导入几何
     */
    fun getListOfGeometry(): List<ImportGeometry> {
        // Returns _listOfGeometry typed as a read-only List.
        return _listOfGeometry
    }

    /**
     * DeleteImportGeom Command
     */
    internal class DeleteImportGeomCommand(geometry: ImportGeometry) : BaseDeleteCommand<ImportGeometryManager>(geometry) {
        /**
         * Tells the base delete command which manager owns import geometry.
         */
        override fun owner(domain: Domain): ImportGeometryManager {
            return domain.importGeometryManager
        }

        override fun doCmd(domain: Domain) {
            // The base deletion runs first, and the rebuild below happens only after it.
            super.doCmd(domain)

            val obj = obtain(domain)
            // A null entity casts to null and skips the rebuild.
            val geometry = entityHolder.entity as ImportGeometry?
            if (geometry != null) {
                val shape = geometry.geometry
                if (shape != null) {
                    // After the base delete runs, the bodies of all remaining shapes are rebuilt,
                    // not only the deleted one's neighbours. Nothing is rebuilt when the deleted
                    // entity had no shape.
                    for (entry in obj.shapeGeomMap.keys) {
                        // updateBody is called on each key of shapeGeomMap; the map's values are
                        // not used here.
                        entry.updateBody()
                    }
                }
            }
        }
    }

    /**
     * Move Command
     * @property wa **FloatArray**
     * @constructor
     */
    private class ToolMoveCommand(geom: ImportGeometry, wa: FloatArray) : ToolMoveEntityCommand<ImportGeometry, ImportGeometryManager>(geom, wa) {
        /**
         * Adds only the owner lookup; geom and wa go to the base move command unchanged.
         */
        override fun owner(domain: Domain): ImportGeometryManager {
            return domain.importGeometryManager
        }
    }

    /**
     * Copy Command
     * @param wa **FloatArray**
     * @constructor
     */
    private class ToolCopyCreateCommand(geom: ImportGeometry, wa: FloatArray) : ToolCopyEntityCommand<ImportGeometry, ImportGeometryManager>(geom, wa) {
        /**
         * Follows the same pattern as the move command, with wa handed to the base copy command.
         */
        override fun owner(domain: Domain): ImportGeometryManager {
            return domain.importGeometryManager
        }
    }
