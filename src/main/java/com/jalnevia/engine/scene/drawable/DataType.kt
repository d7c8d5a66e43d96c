/*
 * Kinds of component storage: byte or float values.
 */
package com.jalnevia.engine.scene.drawable

enum class DataType {
  Byte,
  Float
}
