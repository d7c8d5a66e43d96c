/*
 * Holds the tunable settings for one kind of agent: model names, speed, size, collision and
 * spacing values, and a seeded random generator. Setting randomSeed replaces the generator, so
 * random always follows the seed last assigned. The radius is derived from the diameter on every
 * read.
 */
package com.jalnevia.zxapp.simulation2.agent

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.Element
import kotlin.random.Random

/**
 * 代理参数
 */
class AgentParam(
    name: String
) : Element(name) {

    //代理随机种子
    var randomSeed = 0L
        set(value) {
            // Builds a fresh generator, so assigning the same seed again restarts its sequence
            // from the beginning.
            field = value
            this.random = Random(value)
        }

    //代理随机
    var random: Random = Random(this.randomSeed)

    //人的模型
    var modelName: String = ""

    //车的名字
    var vehicleModelName: String? = null

    //车的动画名
    var animation: String? = null

    //颜色
    val color: ColorRGBA = ColorRGBA()

    //优先级
    var priority: Int = 0

    //最大速度
    var maxSpeed: Float = 1.19f

    //直径
    var diameter: Float = 0.4558f

    //高度
    var height: Float = 1.8288f

    /**
     * Computed on each read, so it tracks later diameter changes. The default diameter of 0.4558
     * gives 0.2279.
     */
    val radius: Float
        get() = diameter / 2f

    //是否减小直径以解决碰撞
    var isReduceDiameterToResolveCollision: Boolean = true

    //减小因子
    var reductionFactor: Float = 0.7f

    //是否减少直径以穿过狭窄的地理区域
    var isReduceDiameterToMoveThrowNarrowGeometry: Boolean = false

    //可协商的最小直径
    var minimumDiameter: Float = 0.33f

    //脱离车之后执行车
    var vehicle: Vehicle? = null

    //初始方向
    var initialOrientation: Double = 0.0

    //是否需要协助移动
    var isRequiresAssistanceToMove: Boolean = false

    //达到最大速度的时间
    var maxAccelerationTime: Float = 1.1f

    //到达最大速度的持续时间
    var persistTime: Float = 1.0f

    //对碰撞做出反应的时间
    var timeOfReactToCollision: Float = 0.0f

    //代理 车 遇到拥挤时的减速因子
    var slowFactor: Float = 0.2f

    //墙边界层深度
    var wallBoundaryLayer: Float = 0.15f

    //代理的舒适距离（与墙边的最小距离）
    var comfortDistance: Float = 0.0f

    //代理的个人距离（代理与其他代理之间的最小距离）
    var personalDistance: Float = 0.0f

    /**
     * The primary constructor's initializers run first with seed 0. The assignments below then
     * override them; speed is stored as maxSpeed.
     */
    constructor(
        name: String,
        randomSeed: Long,
        modelName: String,
        speed: Float,
        diameter: Float,
        height: Float
    ) : this(name) {
        // Goes through the setter, so the generator built from seed 0 is replaced by one for this
        // seed.
        this.randomSeed = randomSeed
        this.modelName = modelName
        this.maxSpeed = speed
        this.diameter = diameter
        this.height = height
    }


    /**
     * Contributes nothing to debug drawing.
     */
    override fun debugListOfDrawables(): List<Drawable> {
        return listOf()
    }
}
