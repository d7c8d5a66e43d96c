/*
 * Builds the FDS quantity list and the smoke presets for the domain, and keeps each quantity's
 * colour-map ranges current as result entities are switched on and off. A range comes in two
 * kinds: FDS-side bounds read from the entities, and buffer bounds taken by calculateMinMax from
 * merged histograms at the 1% and 99% marks. Each kind also has a version rounded to nice values
 * by calcNiceRange. 2D slices, 3D slices, vector slices and boundaries store their results per
 * mesh in separate FdsQuantityMinMaxCache instances, which merge the results across meshes. Plot3D
 * merges over its active data per component, and iso surfaces take their levels directly. When an
 * update produces ranges, it writes eight fields on the FdsQuantity found by long label and then
 * posts "onInitMinMaxEnd", so initData must already have registered that label.
 */
package com.jalnevia.result.domain.colormapmanage

import com.jalnevia.engine.util.RSFloatBuffer
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.result.domain.BoundaryData
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.ISOGData
import com.jalnevia.result.domain.Mesh
import com.jalnevia.result.domain.Plot3DData
import com.jalnevia.result.domain.Slcf3DData
import com.jalnevia.result.domain.SlcfData
import com.jalnevia.result.domain.VectorSliceData
import com.jalnevia.result.domain.colormapmanage.colormap.ColorMap
import com.jalnevia.result.domain.colormapmanage.colormap.ColorMapStruct
import com.jalnevia.result.domain.colormapmanage.fds.FDSProperties
import com.jalnevia.result.domain.colormapmanage.fds.FdsQuantity
import com.jalnevia.result.domain.colormapmanage.smoke.Smoke3dProperties
import com.jalnevia.result.domain.colormapmanage.smoke.SmokePresetValue
import com.jalnevia.result.i18n.I18NUtil
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import kotlin.math.max
import kotlin.math.min

private const val nHistBuckets: Int = 10000
/**
 * Returns weight 1 for every sample, whatever its index, count or value.
 */
private val defaultProcess = object : IWeightDataProcess {
    override fun toWeightData(
        index: Int,
        count: Int,
        inNumber: Float
    ): Float {
        return 1f
    }
}

/**
 * Reads the histogram values at 1% and 99%. If they are equal, for example 5 and 5, it widens them
 * to (4.99, 5.01), so the range never has zero width.
 */
private fun floatHistogramToMinMax(
    map: RsFloatBufferHistogram
): Pair<Float, Float> {
    val minValue = map.getHistogramValue(0.01f)
    val maxValue = map.getHistogramValue(0.99f)
    if (minValue == maxValue) {
        return (minValue - 0.01f) to (maxValue + 0.01f)
    }
    return minValue to maxValue
}

/**
 * Merges one histogram per data provider into the first and reads the 1%–99% range from it. Each
 * provider is called with the buffer the previous one returned so it can reuse it, and a null
 * result throws through !!. Histograms are built over gMin..gMax with weight 1 per sample. Equal
 * gMin and gMax return gMin±0.01 without reading any data, and an empty provider list returns
 * (gMin, gMax) unchanged.
 */
fun calculateMinMax(
    dataProviderList: List<(RSFloatBuffer?) -> RSFloatBuffer?>,
    gMin: Float,
    gMax: Float
): Pair<Float, Float> {
    var floatBuffer: RSFloatBuffer? = null
    var minMaxPair: Pair<Float, Float>? = null
    var histogram: RsFloatBufferHistogram? = null
    if (gMin == gMax) {
        return (gMin - 0.01f) to (gMin + 0.01f)
    }
    for (function in dataProviderList) {
        val buffer = function(floatBuffer)!!
        floatBuffer = buffer
        val floatHistogram = RsFloatBufferHistogram(buffer, 0f, defaultProcess, gMin, gMax)
        floatHistogram.calculateHistogram()
        if (histogram == null) {
            histogram = floatHistogram
        } else {
            histogram!!.mergeHistogram(floatHistogram)
        }
    }
    if (histogram == null) {
        return (gMin) to (gMax)
    }
    minMaxPair = floatHistogramToMinMax(histogram)
    return minMaxPair
}

/**
 * Fallback (-0.01, 0.01) that FdsQuantityMinMaxCache.getMinMax returns when it has nothing to
 * merge.
 */
internal val defaultMinMax = -0.01f to 0.01f

// Rounds x to 1, 2, 5 or 10 times a power of ten.
private fun NiceNum(x: Double, round: Boolean): Double {
    // With round=true the nearest nice mantissa is chosen, using cut-offs at 1.5, 3 and 7. With
    // round=false the smallest of 1, 2, 5 and 10 that is not below the mantissa is taken. Example:
    // x=0.23 gives exp=-1 and f=2.3, so round gives 0.2 and not-round gives 0.5. x must be
    // positive for log10 to give a finite exponent.
    val exp = Math.floor(Math.log10(x))
    val f = x / 10.0.pow(exp)
    var nf = 10.0
    if (round) {
        nf = if (f < 1.5) {
            1.0
        } else if (f < 3.0) {
            2.0
        } else if (f < 7.0) {
            5.0
        } else {
            10.0
        }
    } else {
        nf = if (f <= 1.0) {
            1.0
        } else if (f <= 2) {
            2.0
        } else if (f <= 5) {
            5.0
        } else {
            10.0
        }
    }
    return nf * 10.0.pow(exp)
}

/**
 * Rounds both ends to multiples of a nice tick d sized for the given number of steps. Example:
 * min=3, max=97, steps=10 gives a span of 94, and NiceNum(94,false)=100. Then
 * d=NiceNum(100/9≈11.1,true)=10, and the ends are round(0.3)*10=0 and round(9.7)*10=100, giving
 * (0,100). Each end goes to the nearest multiple, with ties to even, so a bound can move inward:
 * min 6 with d 10 becomes 10. Equal bounds are returned unchanged, because a zero span has no
 * finite log10.
 */
internal fun calcNiceRange(min: Double, max: Double, steps: Int): Pair<Double, Double> {
    if (max == min) {
        return min to max
    }
    val range = NiceNum(max - min, false)
    val d = NiceNum(range / (steps - 1), true)
    val graphLow = kotlin.math.round(min / d) * d
    val graphHigh = kotlin.math.round(max / d) * d

    val nfrac = kotlin.math.max(-floor(log10(d)), 0.0).toInt()
    val numTicks = ((graphHigh + 0.5 * d - graphLow) / d).toInt()
    return graphLow to graphHigh
}

class ColorMapManage(val domain: Domain) : ISerializer {

    var smoke3dProperties = Smoke3dProperties(domain)
    var fdsProperties = FDSProperties(domain)

    /**
     * These three HRRPUV values are the only state that serializer writes and deserializer
     * restores.
     */
    var smoke3dMinHrrpuv = 0f
    var smoke3dMaxHrrpuv = 0f
    var smoke3dHrrpuvCutoff = 0f

    /**
     * Holds the long labels that already have a quantity. addFdsQuantity checks it to skip
     * duplicates, and initFdsQuantityData sorts it.
     */
    val quantityLabel = mutableListOf<String>()

    /** 每个 Plot3DData 各分量的激活状态 */
    private val plot3dDataActiveMap = mutableMapOf<Plot3DData, MutableList<Boolean>>()

    /**
     * Plot3D per-component buffer 范围缓存（无 Mesh 维度）
     * Key = plot3DData.id.id，Value = Map<componentIndex, Pair<min, max>>
     */
    private val plot3dDataBufferMinMaxCache = mutableMapOf<Long, MutableMap<Int, Pair<Float, Float>>>()

    /**
     * 通用条目级 buffer 范围缓存（按 entity id 的 Pair<min, max>）
     */
    private val entityBufferMinMaxCache = mutableMapOf<Long, Pair<Float, Float>>()

    /**
     * 4 个 entity 类型的 FDS/SMV 两档范围缓存（按 (Mesh, Quantity) 维度）
     * 注意：Plot3D 不走 cache
     */
    private val slice2DCache = FdsQuantityMinMaxCache()
    /**
     * There is one cache per entity kind, so clearing a mesh for one kind leaves the ranges of the
     * other kinds alone.
     */
    private val slice3DCache = FdsQuantityMinMaxCache()
    private val sliceVectorCache = FdsQuantityMinMaxCache()
    private val boundaryCache = FdsQuantityMinMaxCache()


    // 名称重复时返回最后一个匹配项
    fun getFdsQuantityEntity(desc: String): FdsQuantity? =
        fdsProperties.fdsQuantityList.lastOrNull { it.name == desc }

    /**
     * Drops the quantities, the labels and all range caches, so the next update recomputes the
     * buffer histograms. The smoke presets and the HRRPUV fields are kept.
     */
    fun clear() {
        fdsProperties.fdsQuantityList.clear()
        quantityLabel.clear()
        plot3dDataActiveMap.clear()
        plot3dDataBufferMinMaxCache.clear()
        entityBufferMinMaxCache.clear()
        slice2DCache.clear()
        slice3DCache.clear()
        sliceVectorCache.clear()
        boundaryCache.clear()
    }

    fun getSmokePresetValueEntity(): SmokePresetValue {
        return smoke3dProperties.current
    }


    /**
     * Presets are built first, then quantities. "onFdsQuantityInited" is posted only after the
     * quantity list is complete and sorted, so listeners can look up any label.
     */
    fun initData() {
        initSmoke3dData()
        initFdsQuantityData()

        domain.notify(EventMessage("onFdsQuantityInited"))
    }

    /**
     * Appends four presets in the order default, pre-6.4.4, SMV default, custom, without emptying
     * the list first; three of the names come from the current I18N setting. Default and custom
     * start with the same values. The two SMV-style presets also match each other and set
     * transparencyDistance in place of smokeOpacity.
     */
    private fun initSmoke3dData() {
        val defaultPreset = SmokePresetValue(domain, I18NUtil.currentSetting.default).apply {
            isUseRadiantFireRender = true
            samplingFactor = 2.0f
            fireBrightness = 1.0f
            smokeOpacity = 1.0f
            smokeDeterminesFireTransparency = true
            colorMapValue = ColorMap.redToYello
            isAddFireToSmoke = true
            minHRRPUV = 0f
            maxHRRPUV = 4000f
            hrrpuvCutoff = 94.7956f
        }
        val pre644Preset = SmokePresetValue(domain, "SmokeView(Pre-6.4.4)").apply {
            isUseRadiantFireRender = false
            samplingFactor = 2.0f
            fireBrightness = 1.0f
            transparencyDistance = 2.0f
            colorMapValue = ColorMap.redToYello
            isAddFireToSmoke = true
            minHRRPUV = 0f
            maxHRRPUV = 1200f
            hrrpuvCutoff = 94.7956f
        }
        val smvDefaultPreset = SmokePresetValue(domain, I18NUtil.currentSetting.smvDefault).apply {
            isUseRadiantFireRender = false
            samplingFactor = 2.0f
            fireBrightness = 1.0f
            transparencyDistance = 2.0f
            colorMapValue = ColorMap.redToYello
            isAddFireToSmoke = true
            minHRRPUV = 0f
            maxHRRPUV = 1200f
            hrrpuvCutoff = 94.7956f
        }
        val customPreset = SmokePresetValue(domain, I18NUtil.currentSetting.custom).apply {
            isUseRadiantFireRender = true
            samplingFactor = 2.0f
            fireBrightness = 1.0f
            smokeOpacity = 1.0f
            smokeDeterminesFireTransparency = true
            colorMapValue = ColorMap.redToYello
            isAddFireToSmoke = true
            minHRRPUV = 0f
            maxHRRPUV = 4000f
            hrrpuvCutoff = 94.7956f
        }
        smoke3dProperties.smokePresetList.add(defaultPreset)
        smoke3dProperties.smokePresetList.add(pre644Preset)
        smoke3dProperties.smokePresetList.add(smvDefaultPreset)
        smoke3dProperties.smokePresetList.add(customPreset)
    }

    /**
     * Sources are scanned in this order, and addFdsQuantity keeps the first entry per long label,
     * so an earlier source decides the short label and unit. Afterwards both lists are sorted in
     * natural string order.
     */
    private fun initFdsQuantityData() {
        initPlot3dData()
        initSlcf3D()
        initSlcf2D()
        initIsog()
        initVecSlcf2D()
        initBoundary()

        if (fdsProperties.fdsQuantityList.size > 1) {
            fdsProperties.fdsQuantityList.sortWith(compareBy<FdsQuantity> { it.name })
        }
        if (quantityLabel.size > 1) {
            quantityLabel.sortWith(compareBy<String> { it })
        }
    }

    /**
     * Units are matched by substring in this order: any unit containing "C" takes the current
     * temperature unit, then "mol/mol" takes the concentration unit and "kg/kg" the mass unit.
     * Other units are kept as given, and every new quantity starts with the colour map passed in.
     */
    private fun addFdsQuantity(longLabel: String, shortLabel: String, unit: String, map: ColorMapStruct) {
        if (!quantityLabel.contains(longLabel)) {
            val quantity = FdsQuantity(domain, longLabel, shortLabel)
            quantity.unit = when {
                unit.contains("C") -> domain.unitManager.tempUnitConverter.currentUnit
                unit.contains("mol/mol") -> domain.unitManager.concUnitConverter.currentUnit
                unit.contains("kg/kg") -> domain.unitManager.massUnitConverter.currentUnit
                else -> unit
            }
            quantity.colorMapValue = map
            fdsProperties.fdsQuantityList.add(quantity)
            quantityLabel.add(longLabel)
        }
    }

    /**
     * Adds one quantity per component label of every frame of each mesh's Plot3D data; meshes
     * without Plot3D data are skipped.
     */
    private fun initPlot3dData() {
        if (domain.meshes.isNotEmpty()) {
            domain.meshes.forEach { mesh ->
                mesh.plot3DData?.let { plot3dData ->
                    plot3dData.plot3DFrames.forEach { frame ->
                        frame.classDataList.forEach { classData ->
                            addFdsQuantity(classData.longLabel, classData.shortLabel, classData.unit, ColorMap.rainbow)
                        }
                    }
                }
            }
        }
    }

    private fun initSlcf3D() {
        if (domain.slcf3Ds.isNotEmpty()) {
            domain.slcf3Ds.forEach { slcfData ->
                addFdsQuantity(slcfData.longLabel, slcfData.shortLabel, slcfData.unit, ColorMap.rainbow)
            }
        }
    }

    private fun initSlcf2D() {
        if (domain.slcfs.isNotEmpty()) {
            domain.slcfs.forEach { slcfData ->
                addFdsQuantity(slcfData.longLabel, slcfData.shortLabel, slcfData.unit, ColorMap.rainbow)
            }
        }
    }

    /**
     * Drops the text after the last colon, so "A:B" becomes "A". updateIsoSurfaceColorMap cuts at
     * the first colon, so the two agree when the label holds at most one colon.
     */
    private fun initIsog() {
        if (domain.isogs.isNotEmpty()) {
            domain.isogs.forEach { isoSurfaceData ->
                addFdsQuantity(
                    isoSurfaceData.longLabel.substringBeforeLast(":"),
                    isoSurfaceData.shortLabel,
                    isoSurfaceData.unit,
                    ColorMap.rainbow
                )
            }
        }
    }

    private fun initVecSlcf2D() {
        if (domain.vecSlices.isNotEmpty()) {
            domain.vecSlices.forEach { vectorSliceData ->
                addFdsQuantity(
                    vectorSliceData.longLabel,
                    vectorSliceData.shortLabel,
                    vectorSliceData.unit,
                    ColorMap.rainbow
                )
            }
        }
    }


    private fun initBoundary() {
        if (domain.boundarys.isNotEmpty()) {
            domain.boundarys.forEach { boundaryData ->
                addFdsQuantity(
                    boundaryData.longLabel,
                    boundaryData.shortLabel,
                    boundaryData.unit,
                    ColorMap.rainbow
                )
            }
        }
    }



    // ================== 4 类 entity 的取最大合并 color map 更新 ==================

    /**
     * 把 cache 中该标签的合并结果写到 FdsQuantity 的 4 组范围字段并广播
     */
    private fun applyCacheToQuantity(
        cache: FdsQuantityMinMaxCache,
        quantityLabel: String
    ) {
        // Throws if no quantity has this long label. Total ranges come from the FDS-side values
        // and percent ranges from the buffer histograms, as the update methods store them through
        // setMinMax; the round variants are derived inside the cache.
        val fdsQuantity = getFdsQuantityEntity(quantityLabel)!!

        val totalMM = cache.getMinMax(quantityLabel, MinMaxCacheUnit.Type.TotalMinMax)
        val totalRound = cache.getMinMax(quantityLabel, MinMaxCacheUnit.Type.TotalRoundMinMax)
        val percentMM = cache.getMinMax(quantityLabel, MinMaxCacheUnit.Type.PercentMinMax)
        val percentRound = cache.getMinMax(quantityLabel, MinMaxCacheUnit.Type.PercentRoundMinMax)

        fdsQuantity.minValueTotal = totalMM.first.toFloat()
        fdsQuantity.maxValueTotal = totalMM.second.toFloat()
        fdsQuantity.minValueTotalRound = totalRound.first.toFloat()
        fdsQuantity.maxValueTotalRound = totalRound.second.toFloat()
        fdsQuantity.minValuePercent = percentMM.first.toFloat()
        fdsQuantity.maxValuePercent = percentMM.second.toFloat()
        fdsQuantity.minValuePercentRound = percentRound.first.toFloat()
        fdsQuantity.maxValuePercentRound = percentRound.second.toFloat()

        sendInitMinMaxEnd(quantityLabel)
    }

    /**
     * 当前 mesh 上没有任何激活条目：清空当前 mesh 在该维度的范围缓存。
     * 若 cache label 集合恰好只剩一个标签，就把结果推送给 quantity。
     */
    private fun recalculateCacheByMesh(cache: FdsQuantityMinMaxCache, mesh: Mesh) {
        // With zero or several labels left, no quantity is changed and no event is posted.
        cache.clearMesh(mesh)
        val labels = cache.getLabelSet()
        if (labels.size == 1) {
            applyCacheToQuantity(cache, labels.first())
        }
    }

    /**
     * Every entity in activeSet is taken to share the first one's long label. Each entity's
     * histogram range is computed once per entity id and reused until clear(). FDS bounds merge as
     * the min of the mins and the max of the maxes, so (0,300) and (20,500) give (0,500). The
     * result replaces this mesh's entry for the label, and applyCacheToQuantity then merges over
     * all meshes.
     */
    fun updateSlices2dColorMap(activeSet: Set<SlcfData>, mesh: Mesh) {
        val fdsRangeList = mutableListOf<Pair<Float, Float>>()
        val bufferRangeList = mutableListOf<Pair<Float, Float>>()

        if (activeSet.isNotEmpty()) {
            val label = activeSet.first().longLabel
            activeSet.forEach { entity ->
                val smv = entityBufferMinMaxCache.getOrPut(entity.id.id) {
                    calculateMinMax(entity.frameBufferList.map { it.dataProvider }, entity.minVal, entity.maxVal)
                }
                fdsRangeList.add(Pair(entity.minValFDS, entity.maxValFDS))
                bufferRangeList.add(smv)
            }

            val fdsRange = Pair(
                fdsRangeList.minOf { it.first },
                fdsRangeList.maxOf { it.second }
            )
            val bufferRange = Pair(
                bufferRangeList.minOf { it.first },
                bufferRangeList.maxOf { it.second }
            )
            slice2DCache.setMinMax(mesh, label, fdsRange, bufferRange)
            applyCacheToQuantity(slice2DCache, label)
        } else {
            recalculateCacheByMesh(slice2DCache, mesh)
        }
    }

    /**
     * Same flow as updateSlices2dColorMap, using slice3DCache.
     */
    fun updateSlices3dColorMap(activeSet: Set<Slcf3DData>, mesh: Mesh) {
        val fdsRangeList = mutableListOf<Pair<Float, Float>>()
        val bufferRangeList = mutableListOf<Pair<Float, Float>>()

        if (activeSet.isNotEmpty()) {
            val label = activeSet.first().longLabel
            activeSet.forEach { entity ->
                val smv = entityBufferMinMaxCache.getOrPut(entity.id.id) {
                    calculateMinMax(entity.frameBufferList.map { it.dataProvider }, entity.minVal, entity.maxVal)
                }
                fdsRangeList.add(Pair(entity.minValFDS, entity.maxValFDS))
                bufferRangeList.add(smv)
            }

            val fdsRange = Pair(
                fdsRangeList.minOf { it.first },
                fdsRangeList.maxOf { it.second }
            )
            val bufferRange = Pair(
                bufferRangeList.minOf { it.first },
                bufferRangeList.maxOf { it.second }
            )
            slice3DCache.setMinMax(mesh, label, fdsRange, bufferRange)
            applyCacheToQuantity(slice3DCache, label)
        } else {
            recalculateCacheByMesh(slice3DCache, mesh)
        }
    }


    /**
     * Sets all eight fields from the first and last level, treating levels as ascending. For
     * example, levels 100, 300, 600 give 100..600 for raw and round pairs alike, with no nice
     * rounding. Empty levels throw on first(), and the lookup throws if no quantity has the label.
     */
    fun updateIsoSurfaceColorMap(isogData: ISOGData) {
        val label = isogData.longLabel.split(":").first()
        val fdsQuantity = getFdsQuantityEntity(label)!!

        fdsQuantity.minValueTotal = isogData.levels.first().toFloat()
        fdsQuantity.maxValueTotal = isogData.levels.last().toFloat()
        fdsQuantity.minValueTotalRound = isogData.levels.first().toFloat()
        fdsQuantity.maxValueTotalRound = isogData.levels.last().toFloat()
        fdsQuantity.minValuePercent = isogData.levels.first().toFloat()
        fdsQuantity.maxValuePercent = isogData.levels.last().toFloat()
        fdsQuantity.minValuePercentRound = isogData.levels.first().toFloat()
        fdsQuantity.maxValuePercentRound = isogData.levels.last().toFloat()


        sendInitMinMaxEnd(label)
    }

    /**
     * Same flow as updateSlices2dColorMap, using sliceVectorCache.
     */
    fun updateSlcfVectorColorMap(activeSet: Set<VectorSliceData>, mesh: Mesh) {
        val fdsRangeList = mutableListOf<Pair<Float, Float>>()
        val bufferRangeList = mutableListOf<Pair<Float, Float>>()

        if (activeSet.isNotEmpty()) {
            val label = activeSet.first().longLabel
            activeSet.forEach { entity ->
                val smv = entityBufferMinMaxCache.getOrPut(entity.id.id) {
                    calculateMinMax(entity.frameBufferList.map { it.dataProvider }, entity.minVal, entity.maxVal)
                }
                fdsRangeList.add(Pair(entity.minValFDS, entity.maxValFDS))
                bufferRangeList.add(smv)
            }

            val fdsRange = Pair(
                fdsRangeList.minOf { it.first },
                fdsRangeList.maxOf { it.second }
            )
            val bufferRange = Pair(
                bufferRangeList.minOf { it.first },
                bufferRangeList.maxOf { it.second }
            )
            sliceVectorCache.setMinMax(mesh, label, fdsRange, bufferRange)
            applyCacheToQuantity(sliceVectorCache, label)
        } else {
            recalculateCacheByMesh(sliceVectorCache, mesh)
        }
    }

    /**
     * Differs from the slice variants only in how buffers are read: one provider per time step
     * calls frameProvider with that index. The histogram bounds are minValSMV and maxValSMV.
     */
    fun updateBoundaryColorMap(activeSet: Set<BoundaryData>, mesh: Mesh) {
        val fdsRangeList = mutableListOf<Pair<Float, Float>>()
        val bufferRangeList = mutableListOf<Pair<Float, Float>>()

        if (activeSet.isNotEmpty()) {
            val label = activeSet.first().longLabel
            activeSet.forEach { entity ->
                val smv = entityBufferMinMaxCache.getOrPut(entity.id.id) {
                    // Three times give three lambdas for indices 0, 1 and 2, and calculateMinMax
                    // hands each one the previous buffer.
                    calculateMinMax(
                        entity.timeList.mapIndexed { index, _ ->
                            { buffer: RSFloatBuffer? ->
                                entity.frameProvider(index, buffer)
                            }
                        },
                        entity.minValSMV,
                        entity.maxValSMV
                    )
                }
                fdsRangeList.add(Pair(entity.minValFDS, entity.maxValFDS))
                bufferRangeList.add(smv)
            }

            val fdsRange = Pair(
                fdsRangeList.minOf { it.first },
                fdsRangeList.maxOf { it.second }
            )
            val bufferRange = Pair(
                bufferRangeList.minOf { it.first },
                bufferRangeList.maxOf { it.second }
            )
            boundaryCache.setMinMax(mesh, label, fdsRange, bufferRange)
            applyCacheToQuantity(boundaryCache, label)
        } else {
            recalculateCacheByMesh(boundaryCache, mesh)
        }
    }


    /**
     * Plot3D per-component 范围：按当前激活的 Plot3DData 在该分量上重新计算，
     * 仅缓存 buffer 侧 min/max 计算。
     */
    fun updatePlot3dColorMap(plot3DData: Plot3DData, selectIndex: Int, active: Boolean) {
        // Each Plot3DData gets six activity flags, so selectIndex must be 0..5, and the label is
        // read from the first frame, which must exist. Merging covers every Plot3DData active at
        // this index on any mesh. If none is active, nothing is written or posted.
        val activeList = plot3dDataActiveMap.getOrPut(plot3DData) {
            MutableList(6) { false }
        }
        activeList[selectIndex] = active

        val label = plot3DData.plot3DFrames.first().classDataList[selectIndex].longLabel
        val fdsQuantity = getFdsQuantityEntity(label)!!

        val equippedPlot3DList = mutableListOf<Plot3DData>().apply {
            plot3dDataActiveMap.entries.forEach {
                if (it.value[selectIndex]) {
                    add(it.key)
                }
            }
        }

        if (equippedPlot3DList.isNotEmpty()) {
            val fdsRangeList = mutableListOf<Pair<Float, Float>>()
            val bufferRangeList = mutableListOf<Pair<Float, Float>>()

            equippedPlot3DList.forEach {
                var fdsMinVal = Float.MAX_VALUE
                var fdsMaxVal = -Float.MAX_VALUE
                // The FDS bounds of one data set are the min of minValFDS and the max of maxValFDS
                // over all of its frames.
                it.plot3DFrames.forEach { frame ->
                    val classData = frame.classDataList[selectIndex]
                    fdsMinVal = min(fdsMinVal, classData.minValFDS)
                    fdsMaxVal = max(fdsMaxVal, classData.maxValFDS)
                }
                val eachRange = Pair(fdsMinVal, fdsMaxVal)
                fdsRangeList.add(eachRange)

                // The buffer range is cached per data id and component. Its histogram bounds are
                // the min and max SMV values over the frames, with one provider per frame taken
                // from dataProviderArray.
                val byPlot3d = plot3dDataBufferMinMaxCache.getOrPut(it.id.id) { mutableMapOf() }
                val bufferRange = byPlot3d.getOrPut(selectIndex) {
                    var minVal = Float.MAX_VALUE
                    var maxVal = -Float.MAX_VALUE
                    it.plot3DFrames.forEach { frame ->
                        val classData = frame.classDataList[selectIndex]
                        minVal = min(minVal, classData.minValSMV)
                        maxVal = max(maxVal, classData.maxValSMV)
                    }
                    calculateMinMax(it.plot3DFrames.map { frame -> frame.dataProviderArray[selectIndex] }, minVal, maxVal)
                }
                bufferRangeList.add(bufferRange)
            }

            fdsQuantity.minValueTotal = fdsRangeList.minOf { it.first }
            fdsQuantity.maxValueTotal = fdsRangeList.maxOf { it.second }

            // Rounded with 10 ticks, the same as the cache's round types.
            val totalMMRound =
                calcNiceRange(fdsQuantity.minValueTotal.toDouble(), fdsQuantity.maxValueTotal.toDouble(), 10)
            fdsQuantity.minValueTotalRound = totalMMRound.first.toFloat()
            fdsQuantity.maxValueTotalRound = totalMMRound.second.toFloat()

            fdsQuantity.minValuePercent = bufferRangeList.minOf { it.first }
            fdsQuantity.maxValuePercent = bufferRangeList.maxOf { it.second }

            val percentMMRound =
                calcNiceRange(fdsQuantity.minValuePercent.toDouble(), fdsQuantity.maxValuePercent.toDouble(), 10)
            fdsQuantity.minValuePercentRound = percentMMRound.first.toFloat()
            fdsQuantity.maxValuePercentRound = percentMMRound.second.toFloat()

            println("label - $label Buffer[max - ${fdsQuantity.maxValuePercent} min - ${fdsQuantity.minValuePercent}] FDS[max - ${fdsQuantity.maxValueTotal} min - ${fdsQuantity.minValueTotal}]")
            sendInitMinMaxEnd(label)
        }
    }

    /**
     * Listeners get only the long label and read the ranges from the quantity, so the fields must
     * be written before this is called.
     */
    private fun sendInitMinMaxEnd(longLabel: String) {
        val event = EventMessage("onInitMinMaxEnd")
        event.addData("longLabel", longLabel)
        domain.notify(event)
    }

    /**
     * Only the three HRRPUV floats are written; quantities and ranges are not.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("smoke3dMinHrrpuv", smoke3dMinHrrpuv)
        writer.write("smoke3dMaxHrrpuv", smoke3dMaxHrrpuv)
        writer.write("smoke3dHrrpuvCutoff", smoke3dHrrpuvCutoff)
        return writer
    }

    /**
     * Missing keys read as 0.
     */
    override fun deserializer(reader: ElementReader) {
        smoke3dMinHrrpuv = reader.read("smoke3dMinHrrpuv", 0F).toFloat()
        smoke3dMaxHrrpuv = reader.read("smoke3dMaxHrrpuv", 0F).toFloat()
        smoke3dHrrpuvCutoff = reader.read("smoke3dHrrpuvCutoff", 0F).toFloat()
    }
}
