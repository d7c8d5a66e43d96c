/*
 * Lists slice vector components, each tied to a fixed integer value.
 */
package com.jalnevia.smvLib.data

/**
 * Vector component.
 */
enum class SliceVecComp(val value: Int){
    NO_VEC(0),
    U_VEL(1),
    V_VEL(2),
    W_VEL(3)
}
