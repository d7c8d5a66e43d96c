// Members of another version of class ImportGeometry (src/main/java/.../importGeometry/ImportGeometry.kt):
// nothing in the tree calls them, and they need types and members the tree lacks (ExportGeometry,
// ExportType, CUVillageB32, LCCEFloor10, ImportGeom.getGeometryLoop, a constructible ImportGeom,
// Domain.cameraPortManager). Kept here with their lines unchanged; no build compiles this folder.
package com.jalnevia.zxapp.model.entity.importGeometry

    fun copy(): ImportGeometry =
        ImportGeometry(domain).also {
            it.copyReset(this)
            // The copy gets a fresh ImportGeom whose node transform is set from the source node's
            // TransformComponent; if either node lacks one, the new node keeps its default
            // transform.
            it.geometry = geometry?.run {
                ImportGeom().also { geom ->
                    geom.copyReset(this)
                    geom.node.apply {
                        val sourceTransform =
                            geometry!!.node.components.firstOrNull { it is TransformComponent } as? TransformComponent
                        sourceTransform?.let { source ->
                            components.firstOrNull { it is TransformComponent }?.let { target ->
                                (target as TransformComponent).transform = source.transform
                            }
                        }
                    }
                }
            }
        }

    fun getExportGeometry(): List<ExportGeometry> {
        // No geometry loop means nothing is exported, not even the entry for this item.
        val loop = geometry?.getGeometryLoop() ?: return emptyList()
        val geometries = ArrayList<ExportGeometry>().apply {
            // The first entry always carries this item's own name and its mapped type, with no
            // building.
            add(ExportGeometry(name, null, importType.toExportType, loop))
        }
        when (name) {
            CUVillageB32, LCCEFloor10 -> {
                // Only names matching one of these two constants get a second Floor entry;
                // takeLast(2) keeps the last two non-blank parts split on "-", and destructuring
                // throws if fewer than two remain.
                val (floor, building) = "-"
                    .toRegex()
                    .split(name)
                    .filter { it.isNotBlank() }
                    .takeLast(2)
                geometries.add(ExportGeometry(floor, building, ExportType.Floor, loop))
            }
        }
        return geometries
    }

    /**
     * Hidden when either this item is hidden or the current camera port hides all imported
     * geometry.
     */
    fun isVisible(): Boolean =
        visible && domain.cameraPortManager.currentCameraPort.showImportGeometries.value

/**
 * One-to-one mapping kept in step with ExportType, so adding an ImportType needs a branch here
 * too.
 */
private val ImportType.toExportType: ExportType
    get() = when (this) {
        ImportType.Ignore -> ExportType.Ignore
        ImportType.Obstruction -> ExportType.Obstruction
        ImportType.Building -> ExportType.Building
        ImportType.Door -> ExportType.Door
        ImportType.Escalator -> ExportType.Escalator
        ImportType.Floor -> ExportType.Floor
        ImportType.MovingWalkway -> ExportType.MovingWalkway
        ImportType.Ramp -> ExportType.Ramp
        ImportType.Room -> ExportType.Room
        ImportType.Stair -> ExportType.Stair
    }
