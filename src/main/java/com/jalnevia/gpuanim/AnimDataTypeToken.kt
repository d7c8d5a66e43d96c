/*
 * Gives Gson a type token that keeps AnimData for typed deserialization.
 */
package com.jalnevia.gpuanim

import com.google.gson.reflect.TypeToken

class AnimDataTypeToken: TypeToken<AnimData>() {
}
