/*
 * Converts an imported scene tree of IO nodes into import entities. parseRoot walks the IOScene,
 * mirrors each group node as an ImportGroupNode under one new top group, and turns each data node
 * into an ImportGeometry wrapped in an ImportModelNode. parse builds the geometry and picks a
 * shape type from the node's class: generic meshes, CAD primitives such as lines, arcs, splines
 * and hatches, or Assimp meshes. For mesh nodes, parseColor then sets the colour from the scene's
 * material list, while CAD primitives carry their own colour, converted by toDwgColor. Two maps on
 * the parser instance link scene nodes to the group nodes created for them during the walk.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.cadParser

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.engine.batch.toArray
import com.jalnevia.io.model.IOAssimpDataNode
import com.jalnevia.io.model.IOCAD
import com.jalnevia.io.model.IOCADDataNode
import com.jalnevia.io.model.IODataNode
import com.jalnevia.io.model.IOGroupNode
import com.jalnevia.io.model.IOMaterial
import com.jalnevia.io.model.IONode
import com.jalnevia.io.model.IOScene
import com.jalnevia.zxapp.io.importer.GeomImportResult
import com.jalnevia.zxapp.io.importer.ImportGroupNode
import com.jalnevia.zxapp.io.importer.ImportModelNode
import com.jalnevia.zxapp.io.importer.fileParser.IEntityParser
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.AssimpMesh
import com.jalnevia.zxapp.model.entity.geometry.AssimpShape
import com.jalnevia.zxapp.model.entity.geometry.CADMesh
import com.jalnevia.zxapp.model.entity.geometry.DwgShape
import com.jalnevia.zxapp.model.entity.geometry.IfcShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgArc
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgArcModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgCircle
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgCircleModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgEmptyModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgHatch
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgHatchModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgHatchPath
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgHatchPathPolyline
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgHatchPathSeg
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgLine
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgLineModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgMText
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgMTextModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPoint
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPointModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPolyline
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPolyline2D
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPolyline2DModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPolylineModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgSpline
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgSplineModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgText
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgTextModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.EmptyDwgData
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry
import com.jalnevia.io.model.IOColor
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgColor

/**
 * parse keeps no state of its own, but parseRoot fills the nodeMap and groupMap fields, so one
 * instance keeps entries from every scene it has walked.
 */
@StabilityInferred(parameters = 0)
class CADParser : IEntityParser {

    /**
     * Copies the node name only when the target is an ImportGeometry; any other entity is left
     * unchanged.
     */
    private fun parseId(data: IONode, model: BaseEntity) {
        if (model is ImportGeometry) {
            model.name = data.name
        }
    }

    /**
     * Sets model.geometry from the concrete node class, and a node of none of the three handled
     * classes leaves geometry untouched. Each branch passes the model's own domain to the shape it
     * builds.
     */
    private fun parseGeometry(
        data: IONode,
        model: BaseEntity
    ) {
        // Smart cast for the branches below; a model that is not an ImportGeometry throws
        // ClassCastException here.
        model as ImportGeometry

        when (data) {
            is IODataNode -> model.geometry = IfcShape(data.data.map {
                // Mesh fields are copied one to one, so an IODataNode with two meshes yields an
                // IfcShape holding two CADMesh entries in the same order.
                CADMesh(
                    it.vertices,
                    it.indices,
                    it.normals,
                    it.aabb,
                    it.culMode,
                    it.alpha,
                    it.type
                )
            }, model.domain)

            is IOCADDataNode -> {
                // Holding the payload in a local val lets the when below smart-cast it to each
                // IOCAD subtype.
                val cadData = data.data
                // Every CAD branch builds a Dwg data object from the payload's fields, converts
                // its IOColor with toDwgColor, and wraps the result in the matching model shape.
                model.geometry = when (cadData) {
                    is IOCAD.IOLine -> {
                        DwgLineModelShape(
                            DwgLine(cadData.start, cadData.end, cadData.color.toDwgColor()),
                            model.domain
                        )
                    }

                    is IOCAD.IOPolyline -> {
                        DwgPolylineModelShape(
                            DwgPolyline(
                                cadData.vertices,
                                cadData.isClosed,
                                cadData.color.toDwgColor()
                            ),
                            model.domain
                        )
                    }

                    is IOCAD.IOPoint -> {
                        DwgPointModelShape(DwgPoint(cadData.point, cadData.color.toDwgColor()), model.domain)
                    }

                    is IOCAD.IOText -> {
                        DwgTextModelShape(DwgText(cadData.text, cadData.position, cadData.textHeight, cadData.rotation, cadData.color.toDwgColor()), model.domain)
                    }

                    is IOCAD.IOMText -> {
                        DwgMTextModelShape(DwgMText(
                            cadData.text,
                            cadData.position,
                            cadData.xAxisDir,
                            cadData.attachment,
                            cadData.textHeight,
                            cadData.width,
                            cadData.height,
                            cadData.color.toDwgColor()
                        ), model.domain)
                    }

                    is IOCAD.IOCircle -> {
                        DwgCircleModelShape(DwgCircle(cadData.center, cadData.radius, cadData.color.toDwgColor()), model.domain)
                    }

                    is IOCAD.IOArc -> {
                        DwgArcModelShape(DwgArc(
                            cadData.center,
                            cadData.radius,
                            cadData.startAngle,
                            cadData.endAngle,
                            cadData.color.toDwgColor(),
                            cadData.fitPoints
                        ), model.domain)
                    }

                    is IOCAD.IOSpline -> {
                        DwgSplineModelShape(DwgSpline(
                            cadData.splineType,
                            cadData.controlPoints,
                            cadData.weights,
                            cadData.knots,
                            cadData.fitPoints,
                            cadData.degree,
                            cadData.isClosed,
                            cadData.isPeriodic,
                            cadData.isRational,
                            cadData.color.toDwgColor()
                        ), model.domain)
                    }

                    is IOCAD.IOHatch -> {
                        // Hatch boundaries are copied as a nested structure: each path keeps its
                        // flags, its polyline vertices with bulges and its curve segments, all in
                        // source order.
                        DwgHatchModelShape(
                           DwgHatch(
                                name = cadData.name,
                                isSolidFill = cadData.isSolidFill,
                                isAssociative = cadData.isAssociative,
                                paths = cadData.paths.map {
                                    DwgHatchPath(
                                        flag = it.flag,
                                        isPolyline = it.isPolyline,
                                        isDerived = it.isDerived,
                                        isTextbox = it.isTextbox,
                                        isOpen = it.isOpen,
                                        isTextisland = it.isTextisland,
                                        isDuplicate = it.isDuplicate,
                                        isAnnotative = it.isAnnotative,
                                        bulgesPresent = it.bulgesPresent,
                                        closed = it.closed,
                                        polylinePaths = it.polylinePaths.map { polyline ->
                                            DwgHatchPathPolyline(
                                                point = polyline.point,
                                                bulge = polyline.bulge
                                            )
                                        },
                                        segs = it.segs.map { seg ->
                                                DwgHatchPathSeg(
                                                    curveType = seg.curveType,
                                                    firstEndpoint = seg.firstEndpoint,
                                                    secondEndpoint = seg.secondEndpoint,
                                                    center = seg.center,
                                                    radius = seg.radius,
                                                    startAngle = seg.startAngle,
                                                    endAngle = seg.endAngle,
                                                    isCCW = seg.isCCW,
                                                    endPoint = seg.endPoint,
                                                    minorMajorRatio = seg.minorMajorRatio,
                                                    degree = seg.degree,
                                                    isRational = seg.isRational,
                                                    isPeriodic = seg.isPeriodic,
                                                    knots = seg.knots,
                                                    controlPoints = seg.controlPoints,
                                                    weights = seg.weights,
                                                    fitPoints = seg.fitPoints,
                                                    startTangent = seg.startTangent,
                                                    endTangent = seg.endTangent
                                                )
                                        }
                                    )
                                },
                                dwgColor = cadData.color.toDwgColor()
                            ),
                            domain = model.domain
                        )
                    }

                    is IOCAD.IOPolyline2D -> {
                        // Argument order differs from DwgPolyline above: colour comes first, then
                        // the closed flag and the fit points.
                        DwgPolyline2DModelShape(
                            DwgPolyline2D(
                                cadData.color.toDwgColor(),
                                cadData.isClosed,
                                cadData.fitPoints
                            ), model.domain
                        )
                    }

                    else -> {
                        // IOCAD subtypes without a branch above still get a geometry, an empty Dwg
                        // shape, so geometry is always set for CAD nodes.
                        DwgEmptyModelShape(EmptyDwgData(), model.domain)
                    }
                }
            }

            is IOAssimpDataNode -> {
                // Vertices and bounds pass through unchanged; each entry of indices is turned into
                // a List via toArray, so AssimpMesh receives one list per entry.
                model.geometry = AssimpShape(data.data.map {
                    AssimpMesh(
                        it.vertices,
                        it.indices.map { index ->
                            index.toArray().toList()
                        },
                        it.aabb
                    )
                }, model.domain)
            }
        }
    }

    /**
     * Colours only IODataNode and IOAssimpDataNode nodes, using the material named by the node's
     * first mesh; later meshes of the same node do not affect the colour.
     */
    private fun parseColor(
        data: IONode,
        materials: List<IOMaterial>,
        model: ImportGeometry
    ) {
        if (data is IODataNode) {
            // A node with no meshes gets no colour call at all, so it keeps whatever colour the
            // geometry had from construction.
            data.data.firstOrNull()?.let { mesh ->
                val material = materials.find { it.name == mesh.materialName }
                // Example: a material colour of (0.2, 0.4, 0.6, 0.5) gives RGB 0.2/0.4/0.6 and
                // opacity 0.5. A material name that matches nothing in the list falls back to
                // opaque white.
                if (material != null) {
                    model.setColor(
                        material.color.r,
                        material.color.g,
                        material.color.b
                    )
                    model.opacity = material.color.a.toDouble()
                } else {
                    model.setColor(1f, 1f, 1f)
                    model.opacity = 1.0
                }
            }
        }

        // Applies the same lookup and white fallback as the IODataNode branch above, here to
        // Assimp meshes.
        if (data is IOAssimpDataNode) {
            data.data.firstOrNull()?.let { mesh ->
                val material = materials.find { it.name == mesh.materialName }
                if (material != null) {
                    model.setColor(
                        material.color.r,
                        material.color.g,
                        material.color.b
                    )
                    model.opacity = material.color.a.toDouble()
                } else {
                    model.setColor(1f, 1f, 1f)
                    model.opacity = 1.0
                }
            }
        }

        if (data is DwgShape) {

        }
    }

    /**
     * Entry point from IEntityParser; data must be an IONode, or the cast throws. Geometry is
     * built before the name is copied, and the result is always an ImportGeometry, which parseRoot
     * relies on when it casts back.
     */
    override fun parse(data: Any, domain: Domain): BaseEntity {
        val model = data as IONode
        val geometry = ImportGeometry(domain)
        this.parseGeometry(
            model,
            geometry
        )
        this.parseId(model, geometry)
        return geometry
    }

    /**
     * Builds the import tree inside importResult.root, using the nodeMap and groupMap fields to
     * find where each visited node belongs.
     */
    fun parseRoot(ioScene: IOScene, importResult: GeomImportResult, domain: Domain) {
        // Top container for all root-level groups; every group created below is also typed
        // "ModelType.OBST".
        val obst = ImportGroupNode(name ="", "ModelType.OBST")
        importResult.root.addChild(obst)
        // Each node is attached to the group node created for its parent group
        ioScene.visit { node, parent ->
            if (parent != null) {
                // Requires visit to reach a parent group before its children: the parent's
                // ImportGroupNode must already be in groupMap, or the !! throws.
                val parentNode = groupMap[parent]!!
                // Records the group node that this node's entity will be attached to.
                nodeMap[node] = parentNode
            }

            // These three classes are exactly the ones parseGeometry handles, and parse's result
            // is cast back to ImportGeometry for parseColor.
            if (node is IODataNode || node is IOCADDataNode || node is IOAssimpDataNode) {
                val geo = parse(node, domain) as ImportGeometry

                parseColor(
                    node, ioScene.materials, geo
                )

                // A data node visited with a null parent has no nodeMap entry, so the !! here
                // requires every data node to sit inside a group.
                val parentNode = nodeMap[node]!!
                parentNode.addChild(ImportModelNode(geo))
            } else if (node is IOGroupNode) {
                // Top-level groups hang under obst and nested groups hang under their parent's
                // group node, mirroring the scene hierarchy.
                if (parent == null) {
                    val obstNode = ImportGroupNode( name = node.name, type = "ModelType.OBST" )
                    obst.addChild(obstNode)
                    // Registered so that children visited later can find this group.
                    groupMap[node] = obstNode
                } else {
                    val pipeNode = ImportGroupNode( name = node.name, type = "ModelType.OBST")
                    groupMap[node] = pipeNode
                    val parentNode = groupMap[parent]!!
                    parentNode.addChild(pipeNode)
                }
            }
        }
    }

    /**
     * Maps each scene node that has a parent to that parent's ImportGroupNode; this class never
     * removes entries.
     */
    private val nodeMap: MutableMap<IONode, ImportGroupNode> = mutableMapOf()
    /**
     * Maps each scene group to the ImportGroupNode created for it, filled as groups are visited.
     */
    private val groupMap: MutableMap<IOGroupNode, ImportGroupNode> = mutableMapOf()
}

/**
 * Copies the four channels r, g, b and a unchanged, with no scaling or clamping.
 */
internal fun IOColor.toDwgColor(): DwgColor {
    return DwgColor(r, g, b, a)
}
