/*
 * Waits until the simulation clock meets a time rule. checkAchieveCondition only asks the chosen
 * UntilTimeMode, and each mode reads passedSimTime and deltaTime from FrameInfo.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

/**
 * 规定时间的等待
 */
class WaitUntil: IdleGoal {

  // 时间选项
  sealed class UntilTimeMode {
    abstract fun check(frameInfo: FrameInfo) : Boolean
    // 到达特定时刻
    class SpecificTimeMode(private val untilTime: Float): UntilTimeMode() {
      override fun check(frameInfo: FrameInfo): Boolean {
        return frameInfo.passedSimTime >= untilTime
      }
    }
    // 到达特定的时刻列表中的任意时刻，记住，后一个时刻必须要比前一个时刻大
    class ScheduledTimeMode(private val listOfTimes: List<Float>): UntilTimeMode() {
      override fun check(frameInfo: FrameInfo): Boolean {
        // last() needs a non-empty list, and once the clock passes the last time this check stays
        // true.
        val lastTime = listOfTimes.last()
        if (frameInfo.passedSimTime >= lastTime) {
          return true
        } else {
          for (time in listOfTimes) {
            // A time matches when it lies in the frame just stepped, (passedSimTime - deltaTime,
            // passedSimTime]; with deltaTime 0.5 at 10.3, time 10 is in (9.8, 10.3].
            if ((time > frameInfo.passedSimTime - frameInfo.deltaTime) && (time <= frameInfo.passedSimTime)) {
              return true
            }
          }
          return false
        }
      }
    }
    // 循环周期时刻，参数为周期时间与初时刻offset
    class PeriodicTimeMode(private val offset: Float, private val interval: Float): UntilTimeMode() {
      override fun check(frameInfo: FrameInfo): Boolean {
        // Offset 2, interval 5, deltaTime 0.5: at 7.2 tmp1 is 1 and tmp2 is 0.2, so true; at 2.2
        // tmp1 is 0, so the first tick at offset is skipped.
        val tmp1 = ((frameInfo.passedSimTime - offset) / interval).toInt()
        val tmp2 = (frameInfo.passedSimTime - offset) % interval
        return (tmp1 > 0) && (tmp2 >= 0) && (tmp2 < frameInfo.deltaTime)
      }
    }
  }

  // 等待时间的模式
  private val untilTimeMode: UntilTimeMode

  constructor(name: String,  // 行为名
              untilTimeMode: UntilTimeMode,  // 等待到何时
              waitMode: WaitMode = WaitMode.AvoidOthers  // 等待期间的状态
  ) : super(name, waitMode) {
    this.untilTimeMode = untilTimeMode
  }

  override fun checkAchieveCondition(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd): Boolean {
    return untilTimeMode.check(frameInfo)
  }
}
