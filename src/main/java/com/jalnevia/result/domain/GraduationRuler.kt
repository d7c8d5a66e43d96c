/*
 * Builds a 3D graduated ruler: three axes from an origin point out to a maximum on each axis, with
 * a long tick at each whole unit, optional short ticks between them, and numeric labels. update()
 * is the single builder. It rounds and corrects the six bounds, collects line segments into
 * indexed vertex groups, and turns each group into a white line Drawable. It stores the results in
 * linedrawableList and textList, and in edit mode also in cricleDrawable and circlePosMap. It then
 * posts an event carrying this ruler so the UI can redraw, so changes to the public fields only
 * show after update() runs.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.graphic.engine.drawable.PointsDrawable as PointDrawable
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.PointsMaterial as PointMaterial
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import java.util.Locale
import kotlin.math.abs

class GraduationRuler(domain: Domain):BaseEntity(domain),ISerializer {
    /**
     * 当前是否选择了标尺
     */
    var isActive:Boolean by Observable(false)
    /**
     * Origin and max values are rounded to one decimal by update(), and each max is forced above
     * its origin there.
     */
    var xOrigin: Float = 0f//X轴坐标原点
    var yOrigin: Float = 0f//Y轴坐标原点
    var zOrigin: Float = 0f// Z轴坐标原点
    var xMax: Float = 10f//X轴坐标最大值
    var yMax: Float = 10f//Y轴坐标最大值
    var zMax: Float = 10f//Z轴坐标最大值
    var isEdit = false//判断是否进入编辑模式
    var isVisible = true//是否显示
    /**
     * When false, only the axes, the unit ticks and the closing tick at each max are drawn.
     */
    var drawShortLine: Boolean = true //true=绘制小格子 false=绘制大格子
    /**
     * Number of short ticks intended between two long ticks; update() divides each unit into
     * spaceLineCount + 1 steps, so the default 4 gives steps of 0.2.
     */
    var spaceLineCount = 4//短线个数
    var shortScaleLineLength = 0.4f//短线长度
    var longSpaceLineLength = 0.8f//长线长度
    var textPositionLength = 0.5f//文字偏移距离
    /**
     * Outputs of update(); they are replaced on each call and read by whoever handles the update
     * event.
     */
    var linedrawableList: List<Drawable> = emptyList()
    var textList : List<textData> = emptyList()
    var cricleDrawable: List<PointDrawable> = listOf()//各轴端点及原点的圆球
    /**
     * Filled only in edit mode, keyed "xAxis", "yAxis", "zAxis" and "originAxis"; emptied
     * otherwise.
     */
    var circlePosMap: MutableMap<String, Vector3f> = mutableMapOf()
    /**
     * A fresh vector is built on every read from the current origin fields.
     */
    val originCoordinates: Vector3f
        get() = Vector3f(xOrigin, yOrigin, zOrigin)
    /**
     * Endpoint of the X axis, with the other two coordinates taken from the origin; yAxis and
     * zAxis follow the same pattern.
     */
    val xAxis:Vector3f
        get() = Vector3f(xMax, yOrigin, zOrigin)
    val yAxis:Vector3f
        get() = Vector3f(xOrigin, yMax, zOrigin)
    val zAxis:Vector3f
        get() = Vector3f(xOrigin, yOrigin, zMax)
    fun update() {
        // Rounding through "%.1f" with Locale.ROOT keeps a dot as the decimal separator so
        // toFloat() parses it; for example 3.14 becomes 3.1.
        xOrigin = String.format(Locale.ROOT, "%.1f", xOrigin).toFloat()
        xMax =  String.format(Locale.ROOT, "%.1f", xMax).toFloat()
        yOrigin = String.format(Locale.ROOT, "%.1f", yOrigin).toFloat()
        yMax = String.format(Locale.ROOT, "%.1f", yMax).toFloat()
        zOrigin = String.format(Locale.ROOT, "%.1f", zOrigin).toFloat()
        zMax = String.format(Locale.ROOT, "%.1f", zMax).toFloat()
        // A max that is not above its origin is pushed 1.5 past it: origin 5 with max 4 gives max
        // 6.5.
        if(xOrigin >= xMax)
            xMax = xOrigin + 1.5f
        if(yOrigin >= yMax)
            yMax = yOrigin + 1.5f
        if(zOrigin >= zMax)
            zMax = zOrigin + 1.5f
        val spaseNum = spaceLineCount + 1 //格子数
        val lineGroups = mutableListOf(
            Pair(mutableSetOf<Vector3f>(), mutableListOf<Int>())
        )

        // 封装添加点的逻辑，每组最多10000个索引
        fun addLine(pos1:Vector3f, pos2:Vector3f) {
            // Segments go into the last group until it holds 10000 indices, then a new group
            // starts. Each point set keeps insertion order, so indexOf matches the order in which
            // vertices are written later. A repeated point that the set already holds reuses its
            // earlier index, as far as Vector3f equality allows.
            var group = lineGroups[lineGroups.size - 1]
            if(group.second.size >= 10000) {
                group = Pair(mutableSetOf(), mutableListOf())
                lineGroups.add(group)
            }
            val (uniquePoints, indices) = group
            uniquePoints.add(pos1)
            uniquePoints.add(pos2)
            indices.addAll(listOf(uniquePoints.indexOf(pos1), uniquePoints.indexOf(pos2)))
        }
        //绘制3轴
        addLine(originCoordinates, xAxis)
        addLine(originCoordinates, yAxis)
        addLine(originCoordinates, zAxis)

        var lines = mutableListOf<textData>()
        // X and Z ticks hang below the axis along -y, and Y ticks extend along -x, so all labels
        // sit beyond the long tick by textPositionLength.
        val longLinePos1 = yOrigin - longSpaceLineLength
        val shortLineXPos = yOrigin - shortScaleLineLength
        //在长格子上添加短格子偏移
        val longStepLineDiff = 1f / (spaseNum)
        var spaceLineEndX = xOrigin
        var showLonglineDiff = 0f
        val txtPosy1 = yOrigin - longSpaceLineLength - textPositionLength
        // Unit counts truncate toward zero, so a range of 10.5 gives 10 long ticks and a range
        // under 1 gives none, leaving that axis label at "0.0" on a default Vector3f.
        val xCount = abs(xOrigin - xMax).toInt()
        val yCount = abs(yOrigin - yMax).toInt()
        val zCount = abs(zOrigin - zMax).toInt()
        //X
        var xAxisText = textData(String.format("%.1f", 0f), Vector3f())
        for (index in 1..xCount) {
            // xPosFront starts one unit behind the new long tick, and the inner loop steps it up
            // to that tick: with 5 steps from 0 it visits 0.2, 0.4, 0.6, 0.8 and 1.0.
            var xPosFront = spaceLineEndX
            spaceLineEndX += 1f
            addLine(Vector3f(spaceLineEndX, yOrigin, zOrigin), Vector3f(spaceLineEndX, longLinePos1, zOrigin))
            //是否需要绘制短线
            if(drawShortLine) {
                for (sindex in 1..spaseNum) {
                    xPosFront += longStepLineDiff
                    addLine(Vector3f(xPosFront, yOrigin, zOrigin), Vector3f(xPosFront, shortLineXPos, zOrigin))
                }
            }
            //文字
            val txtPos = Vector3f(spaceLineEndX,txtPosy1,zOrigin)
            // The last unit labels the real max instead of a whole number. With origin 0 and max
            // 10.5, the label "10.5" goes at x = 10.5 with a short tick there. The remaining short
            // ticks continue from 10.0 at 10.2 and 10.4, and stop once they reach the max.
            if(index == xCount) { //最后一格：标注到最大值
                xAxisText = textData(String.format("%.1f",abs(xOrigin - xMax)), Vector3f(xMax, txtPos.y, txtPos.z))
                addLine(Vector3f(xMax, yOrigin, zOrigin), Vector3f(xMax, shortLineXPos, zOrigin))
                //继续绘制短线直到最大值
                if(drawShortLine) {
                    for (sindex in 1..spaseNum) {
                        xPosFront += longStepLineDiff
                        if(xPosFront < xMax)
                            addLine(Vector3f(xPosFront, yOrigin, zOrigin), Vector3f(xPosFront, shortLineXPos, zOrigin))
                    }
                }
            } else {
                // Labels show the distance from the origin, not the absolute coordinate: the first
                // long tick reads "1.0" whatever xOrigin is.
                lines.add(textData(String.format("%.1f",showLonglineDiff + 1),  txtPos))
            }
            showLonglineDiff += 1f
        }
        //Z
        var zWidthOffset = zOrigin
        //长线终点
        val longLinePos2 = yOrigin - longSpaceLineLength
        // The counter is reset so each axis labels from 1 again.
        showLonglineDiff = 0f
        val txtPosy2 = yOrigin - longSpaceLineLength - textPositionLength
        var zAxisText = textData(String.format("%.1f", 0f),Vector3f())
        // Same scheme as X, but stepping along z from zOrigin, with ticks still dropped along -y
        // at x = xOrigin.
        for(index in 1..zCount) {
            var zPosFront = zWidthOffset
            zWidthOffset += 1f
            val gridLine2 = Vector3f(xOrigin, longLinePos2, zWidthOffset)
            addLine(Vector3f(xOrigin, yOrigin, zWidthOffset), gridLine2)
            //绘制短线
            if(drawShortLine) {
                for (sindex in 1..spaseNum) {
                    zPosFront += longStepLineDiff
                    addLine(Vector3f(xOrigin, yOrigin, zPosFront), Vector3f(xOrigin, shortLineXPos, zPosFront))
                }
            }
            val txtPos = Vector3f(xOrigin, txtPosy2, zWidthOffset)
            if(index == zCount) {//最后一格：标注到最大值
                zAxisText = textData(String.format("%.1f",abs(zOrigin - zMax)), Vector3f(txtPos.x, txtPos.y, zMax))
                addLine(Vector3f(xOrigin, yOrigin, zMax), Vector3f(xOrigin, shortLineXPos, zMax))
                if(drawShortLine) {
                    for (sindex in 1..spaseNum) {
                        zPosFront += longStepLineDiff
                        if (zPosFront < zMax)
                            addLine(Vector3f(xOrigin, yOrigin, zPosFront), Vector3f(xOrigin, shortLineXPos, zPosFront))
                    }
                }
            } else {
                lines.add(textData(String.format("%.1f", showLonglineDiff + 1), txtPos))
            }
            showLonglineDiff += 1f
        }

        //Y
        var yWidthOffset = yOrigin
        //长线终点
        val longLinePos3 = xOrigin - longSpaceLineLength
        val shortLinePos3 = xOrigin - shortScaleLineLength
        showLonglineDiff = 0f
        val txtPosy3 = xOrigin - longSpaceLineLength - textPositionLength
        var yAxisText = textData(String.format("%.1f", 0f),Vector3f())
        // Same scheme again along y, with ticks and labels offset along -x from xOrigin.
        for(index in 1..yCount) {
            var yPosFront = yWidthOffset
            yWidthOffset += 1f
            val gridLine3 = Vector3f(longLinePos3, yWidthOffset, zOrigin)
            addLine(Vector3f(xOrigin, yWidthOffset, zOrigin), gridLine3)
            //绘制短线
            if(drawShortLine) {
                for (sindex in 1..spaseNum) {
                    yPosFront += longStepLineDiff
                    addLine(Vector3f(xOrigin, yPosFront, zOrigin), Vector3f(shortLinePos3, yPosFront, zOrigin))
                }
            }
            val txtPos = Vector3f(txtPosy3, yWidthOffset, zOrigin)
            if(index == yCount) {//最后一格：标注到最大值
                yAxisText = textData(String.format("%.1f",abs(yOrigin - yMax)), Vector3f(txtPos.x, yMax, txtPos.z))
                addLine(Vector3f(xOrigin, yMax, zOrigin), Vector3f(shortLinePos3, yMax, zOrigin))
                if(drawShortLine) {
                    for (sindex in 1..spaseNum) {
                        yPosFront += longStepLineDiff
                        if (yPosFront < yMax)
                            addLine(Vector3f(xOrigin, yPosFront, zOrigin), Vector3f(shortLinePos3, yPosFront, zOrigin))
                    }
                }
            } else {
                lines.add(textData(String.format("%.1f", showLonglineDiff + 1), txtPos))
            }
            showLonglineDiff += 1f
        }

        // The three end-of-axis labels are appended last, after all whole-unit labels.
        lines.add(xAxisText)
        lines.add(yAxisText)
        lines.add(zAxisText)
        //创建网格对象
        val drawables = lineGroups.map { (uniquePoints, indices) ->
            val vertices = BufferUtils.createFloatBuffer(uniquePoints.size * 3)
            uniquePoints.forEach { point ->
                vertices.put(point.x)
                vertices.put(point.y)
                vertices.put(point.z)
            }
            val indexBuffer = BufferUtils.createIntBuffer(indices.size)
            indexBuffer.put(indices.toIntArray())
            val mesh = Mesh().apply {
                setBuffer(VertexBuffer.Type.POSITION, vertices, VertexBuffer.BufferUsage.GL_DYNAMIC_DRAW)
                setBuffer(VertexBuffer.Type.INDEX, indexBuffer, VertexBuffer.BufferUsage.GL_DYNAMIC_DRAW)
                drawMode = Mesh.DrawMode.GL_LINES
            }
            Drawable().apply {
                this.mesh = mesh
                // 定义材质的颜色
                val color = ColorRGBA(1f, 1f, 1f, 1f)
                material = ColorMaterial(color)
            }
        }
        linedrawableList = drawables
        textList = lines
        // In edit mode, blue points of size 3 mark the origin and the three axis ends. Depth test
        // and depth write are off so they draw on top of other geometry. circlePosMap exposes the
        // same positions by name.
        if(isEdit) {
            originCoordinates.x = xOrigin
            originCoordinates.y = yOrigin
            originCoordinates.z = zOrigin
            xAxis.x = xMax
            xAxis.y = yOrigin
            xAxis.z = zOrigin
            yAxis.x = xOrigin
            yAxis.y = yMax
            yAxis.z = zOrigin
            zAxis.x = xOrigin
            zAxis.y = yOrigin
            zAxis.z = zMax
            val xAxis = this.xAxis
            val yAxis = this.yAxis
            val zAxis = this.zAxis
            //构建轴端点及原点的圆球
            val vecPoints = listOf<Vector3f>(
                xAxis,
                yAxis,
                zAxis,
                originCoordinates
            )
            circlePosMap = mutableMapOf(
                "xAxis" to xAxis,
                "yAxis" to yAxis,
                "zAxis" to zAxis,
                "originAxis" to originCoordinates
            )
            val cData = PointDrawable(vecPoints)
            cData.material = PointMaterial(3f, ColorRGBA.blue)
            cData.material.renderState.depthTest = false
            cData.material.renderState.depthWrite = false
            cricleDrawable = listOf(cData)
        } else {
            // Outside edit mode both handle outputs are cleared, so stale handles from an earlier
            // edit session are not drawn.
            circlePosMap = mutableMapOf()
            cricleDrawable =  listOf()
        }
        updateUI()
    }
    private fun updateUI() {
        // Carries this ruler under "onUpdateGraduationUI"; update() sends it on every rebuild.
        val msg = EventMessage("onUpdateGraduationUI")
        msg.addData("onUpdateUI", this)
        domain.notify(msg)
    }
    fun sendMsg() {
        // A separate event, "onUpdateGraduationRuler", sent only when callers invoke sendMsg().
        val msg = EventMessage("onUpdateGraduationRuler")
        msg.addData("UpdateGraduationRuler", this)
        domain.notify(msg)
    }
    /**
     * Resets the bounds to 0 and 10 on each axis and rebuilds. update() runs before isEdit is
     * cleared, so if the ruler was in edit mode the rebuilt handles are kept. The ruler is then
     * hidden and marked inactive.
     */
    fun initData() {
        xOrigin = 0f//X轴坐标原点
        yOrigin = 0f//Y轴坐标原点
        zOrigin =  0f// Z轴坐标原点
        xMax = 10f//X轴坐标最大值
        yMax = 10f//Y轴坐标最大值
        zMax = 10f//Z轴坐标最大值
        update()
        isEdit = false
        isVisible = false
        isActive = false
    }
    override fun serializer(exporter: IExporter): ElementWriter {
        // Writing is delegated entirely to the exporter's writer for this object.
        return  exporter.getWriter(this)
    }
    override fun deserializer(reader: ElementReader) {
    }
}
//屏幕文字
data class textData(
    val txt: String,
    val pos: Vector3f
)
