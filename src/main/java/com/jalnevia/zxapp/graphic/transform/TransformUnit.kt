/*
 * Bundles a preview model handler and a transform into one data value with value-based equality.
 */
package com.jalnevia.zxapp.graphic.transform

import com.jalnevia.engine.math.Transform
import com.jalnevia.zxapp.graphic.component.preview.PreviewModelHandler

data class TransformUnit(val model: PreviewModelHandler, val transform: Transform)
