package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * 用于序列化 “模拟人” 的数据结构
 * @property id 模拟人的id
 * @property pos 模拟人的位置
 * @property visible 模拟人是否可视
 * @property rotate 模拟人的旋转角度
 * @property height 模拟人的高度
 * @property radius 模拟人的半径
 * @property speed 模拟人的速度
 * @property state 模拟人的状态
 * @property animType 模拟人的动画类型
 * @property animTime 模拟人的动画时间
 * @property tSlowMaxContinuous 模拟人的tSlowMaxContinuous
 * @property model3D 模拟人模型的id
 * @property vehicleModel3D 模拟人的车辆模型
 * @property color 模拟人的颜色
 */
@Serializable
class PeopleData {

    /**
     * 模拟人的Id
     */
    @ProtoNumber(1)
    var id: Long = -1

    /**
     * 模拟人的位置
     */
    @ProtoNumber(2)
    var pos: Vector3f = Vector3f()

    /**
     * 模拟人是否可视
     */
    @ProtoNumber(3)
    var visible: Boolean = true

    /**
     * 模拟人的朝向角度
     */
    @ProtoNumber(4)
    var rotate: Float = 0f

    /**
     * 模拟人的高度
     */
    @ProtoNumber(5)
    var height: Float = 0f

    /**
     * 模拟人的半径
     */
    @ProtoNumber(6)
    var radius: Float = 0f

    /**
     * 模拟人的速度
     */
    @ProtoNumber(7)
    var speed: Float = 0f

    /**
     * 模拟人的状态
     */
    @ProtoNumber(8)
    var state: Int = 1

    /**
     * 模拟人的动画类型
     */
    @ProtoNumber(9)
    var animType: String = "默认"

    /**
     * 模拟人的动画时间
     */
    @ProtoNumber(10)
    var animTime: Float = 0f

    /**
     * 模拟人的tSlowMaxContinuous
     */
    @ProtoNumber(11)
    var tSlowMaxContinuous: Float = 0f

    /**
     * 模拟人的模型id
     */
    @ProtoNumber(12)
    var model3D: Int = 0

    /**
     * 模拟人的车辆模型
     */
    @ProtoNumber(13)
    var vehicleModel3D: Int = -1

    /**
     * 模拟人的颜色
     */
    @ProtoNumber(14)
    var color: Int = 0
}
