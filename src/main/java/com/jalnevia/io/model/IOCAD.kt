/*
 * Models the entities a CAD import produces, one subclass per kind, each passing its IOColor to
 * the sealed base. Because the class is sealed, an exhaustive when over IOCAD can cover every kind
 * without an else branch. Geometry is held in flat DoubleArrays rather than point objects.
 * IOHatchPath and the two classes after it are nested here but do not extend IOCAD: they make up
 * an IOHatch and carry no colour.
 */
package com.jalnevia.io.model

/**
 * The entities of a CAD drawing; points are xyz triples, angles in radians.
 */
sealed class IOCAD(val color: IOColor) {
    /**
     * start and end are single points, three doubles each.
     */
    class IOLine(val start: DoubleArray, val end: DoubleArray, color: IOColor) : IOCAD(color)

    /**
     * The points follow one another, so n vertices take 3n doubles.
     */
    class IOPolyline(val vertices: DoubleArray, val isClosed: Boolean, color: IOColor) : IOCAD(color)

    class IOPolyline2D(val isClosed: Boolean, val fitPoints: DoubleArray, color: IOColor) : IOCAD(color)

    class IOPoint(val point: DoubleArray, color: IOColor) : IOCAD(color)

    class IOText(
        val text: String, val position: DoubleArray, val textHeight: Double, val rotation: Double, color: IOColor
    ) : IOCAD(color)

    class IOMText(
        val text: String,
        val position: DoubleArray,
        val xAxisDir: DoubleArray,
        val attachment: Int,
        val textHeight: Double,
        val width: Double,
        val height: Double,
        color: IOColor
    ) : IOCAD(color)

    class IOCircle(val center: DoubleArray, val radius: Double, color: IOColor) : IOCAD(color)

    class IOArc(
        val center: DoubleArray,
        val radius: Double,
        val startAngle: Double,
        val endAngle: Double,
        val fitPoints: DoubleArray,
        color: IOColor
    ) : IOCAD(color)

    /**
     * weights, knots, controlPoints and fitPoints are stored as given, with no check of their
     * lengths against degree or each other.
     */
    class IOSpline(
        val splineType: Int,
        val controlPoints: DoubleArray,
        val weights: DoubleArray,
        val knots: DoubleArray,
        val fitPoints: DoubleArray,
        val degree: Int,
        val isClosed: Boolean,
        val isPeriodic: Boolean,
        val isRational: Boolean,
        color: IOColor
    ) : IOCAD(color)

    class IOHatch(
        val name: String,
        val isSolidFill: Boolean,
        val isAssociative: Boolean,
        val paths: List<IOHatchPath>,
        color: IOColor
    ) : IOCAD(color)

    /**
     * One boundary of a hatch; both polylinePaths and segs are held, and nothing here requires
     * either list to be empty.
     */
    class IOHatchPath(
        val flag: Long,
        val isPolyline: Boolean,
        val isDerived: Boolean,
        val isTextbox: Boolean,
        val isOpen: Boolean,
        val isTextisland: Boolean,
        val isDuplicate: Boolean,
        val isAnnotative: Boolean,
        val bulgesPresent: Boolean,
        val closed: Boolean,
        val polylinePaths: List<IOHatchPathPolyline>,
        val segs: List<IOHatchPathSeg>,
    )

    class IOHatchPathPolyline(val point: DoubleArray, val bulge: Double)

    /**
     * One boundary edge: a single class holds the fields for lines, arcs, ellipses and splines
     * alike, with curveType stored beside them.
     */
    class IOHatchPathSeg(
        val curveType: Int,
        val firstEndpoint: DoubleArray,
        val secondEndpoint: DoubleArray,
        val center: DoubleArray,
        val radius: Double,
        val startAngle: Double,
        val endAngle: Double,
        val isCCW: Boolean,
        val endPoint: DoubleArray,
        val minorMajorRatio: Double,
        val degree: Int,
        val isRational: Boolean,
        val isPeriodic: Boolean,
        val knots: DoubleArray,
        val controlPoints: DoubleArray,
        val weights: DoubleArray,
        val fitPoints: DoubleArray,
        val startTangent: DoubleArray,
        val endTangent: DoubleArray,
    )
}
