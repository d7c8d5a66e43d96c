package com.jalnevia.zxapp.simulation2.env

class Elevator {

  enum class State {
    Idle, // 停靠在某层
    OpenStart, // 开门信号
    Opening, // 正在开门
    Closing, // 正在关门
    CloseStart, // 关门信号
    Moving, // 正在移动
    Seeking // 寻找下一个目标楼层
  }

  enum class MovingState {
    None,
    Up,
    Down
  }

  enum class Type {
    EVAC, SCAN
  }

  data class FloorInfo(
      val indexOfElevator: Int,
      val indexOfAll: Int,
      val height: Float,
      val delay: Float = 0.0f,
      val openCloseTime: Float = 7.0f
  )
}
