package com.jalnevia.result.domain.zxresult

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.result.occupantcontour.Vector3d

private var DEBUG = false

/**
 * Copies the x, y and z components into a Vector3d.
 */
internal fun Vector3f.toV3d(): Vector3d = Vector3d(x.toDouble(), y.toDouble(), z.toDouble())
