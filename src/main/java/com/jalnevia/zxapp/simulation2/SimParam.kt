/*
 * Mutable simulation settings, and mode must be assigned before it is read.
 */
package com.jalnevia.zxapp.simulation2

import com.jalnevia.zxapp.simulation2.mode.Mode

class SimParam{
    var isTimeLimited = true    //是否指定了停止时间
    var simEndTime =  60.0f * 60.0f      // 秒

    //计算逻辑
    var simTimeStep =  0.025f         // 2 / 80 = 1/40
    /**
     * With the default 0.025 s step, one CSV row comes every 10 steps.
     */
    var csvOutputFreq = 0.25f               // 每多少秒 输出1条

    //变速移动
    var congestionVelocity = 0.25f
    var congestionAveragingTime = 10.0f

    lateinit var mode: Mode    //计算起点终点时使用的模式信息
}
