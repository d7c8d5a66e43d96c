/*
 * Binds the interpolatable serializer to the generated ColorRGBA serializer.
 */
package com.jalnevia.engine.serializer

import com.jalnevia.engine.math.ColorRGBA

object ColorRGBAInterpolatableSerializer : InterpolatableSerializer<ColorRGBA>(ColorRGBA.serializer())
