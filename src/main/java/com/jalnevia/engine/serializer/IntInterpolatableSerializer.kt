/*
 * Binds the interpolatable serializer to Kotlin's built-in Int serializer.
 */
package com.jalnevia.engine.serializer

import kotlinx.serialization.builtins.serializer

object IntInterpolatableSerializer : InterpolatableSerializer<Int>(Int.serializer())
