/*
 * Named integer constants for blockage location, face direction and gas/solid pairings.
 */
package com.jalnevia.smvLib.jna

object SMVMacro {
    const val BLOCKlocation_grid = 5
    const val BLOCKlocation_exact = 6
    const val BLOCKlocation_cad = 7
    const val BLOCKtexture_cad = 31

    const val DOWN_Y = 0
    const val UP_X = 1
    const val UP_Y = 2
    const val DOWN_X = 3
    const val DOWN_Z = 4
    const val UP_Z = 5

    const val GAS = 1
    const val SOLID = 0

    /**
     * With GAS = 1, GASGAS is 2 and GASSOLID is 1.
     */
    const val GASGAS = GAS shl 1
    const val SOLIDSOLID = 0
    const val SOLIDGAS = 1
    const val GASSOLID = GAS shl 0
}
