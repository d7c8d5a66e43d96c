/*
 * Checks lerp for Double and Float: the ends are exact at t = 0 and 1, and on 0 to 10 the value t
 * = 1.5 gives 15 while −0.5 gives −5.
 */
package com.jalnevia.math

import kotlin.test.Test
import kotlin.test.assertEquals

class LerpTest {
    @Test
    fun `ends are exact and fractions outside 0 to 1 extrapolate`() {
        assertEquals(2.0, lerp(2.0, 7.0, 0.0))
        assertEquals(7.0, lerp(2.0, 7.0, 1.0))
        assertEquals(15f, lerp(0f, 10f, 1.5f))
        assertEquals(-5f, lerp(0f, 10f, -0.5f))
    }
}
