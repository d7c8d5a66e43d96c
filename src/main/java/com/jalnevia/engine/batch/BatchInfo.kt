/*
 * Mutable pairing of a GeomComponent with its BufferBlockV2, both null until set.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.scene.component.GeomComponent

class BatchInfo {
  var geomComponent: GeomComponent? = null
  var block: BufferBlockV2? = null
}
