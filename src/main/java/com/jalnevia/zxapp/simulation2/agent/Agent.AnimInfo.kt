package com.jalnevia.zxapp.simulation2.agent

data class AnimInfo(
    // 状态，1，idling，2，walking
    var state: Int,
    var animType: String,
    // 上一次状态改变的时间
    var lastChangeTime: Float
){
    /**
     * Either a state change or an animation type change resets lastChangeTime; if both change, the
     * same time is kept.
     */
    fun changeState(state: Int,animType:String, time: Float){
        if(state == this.state){
            // 状态未改变
        }else{
            // 状态改变
            this.state = state
            lastChangeTime = time
        }
        if(animType == this.animType){
            // 动画类型未改变
        }else{
            // 动画类型改变
            this.animType = animType
            lastChangeTime = time
        }
    }
}
