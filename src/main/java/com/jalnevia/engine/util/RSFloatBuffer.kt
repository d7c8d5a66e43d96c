/*
 * Holds a byte buffer and exposes its remaining bytes as floats.
 */
package com.jalnevia.engine.util

import java.nio.ByteBuffer
import java.nio.FloatBuffer

class RSFloatBuffer {
	val data: ByteBuffer

	constructor(data: ByteBuffer) {
		this.data = data
	}

	/**
	 * Each read makes a new float view that shares the same bytes.
	 */
	val floatBuffer: FloatBuffer get() {
		return  data.asFloatBuffer()
	}
}
