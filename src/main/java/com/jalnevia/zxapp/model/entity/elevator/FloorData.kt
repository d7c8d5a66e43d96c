/*
 * Holds a floor's delay and open-close time, defaulting to 0 and 7.
 */
package com.jalnevia.zxapp.model.entity.elevator

data class FloorData(var delay: Float =0f, var openCloseTime : Float = 7f){
}
