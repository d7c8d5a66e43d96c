/*
 * Demo entry point that saves an empty SimulationResult to a local file with an unknown product
 * type, then reads that same file back into the same object.
 */
package com.jalnevia.zxapp.serialize.example

import com.jalnevia.common.result.SimulationResult
import com.jalnevia.license.ProductTypeManager.ProductType
import com.jalnevia.zxapp.serialize.Serializer

fun main() {
    val s = Serializer()
    val simulationResult = SimulationResult()
    val filePath = "C:\\Users\\demo\\Desktop\\test.txt"
    s.localFileSave(simulationResult,filePath, ProductType.UNKNOWN)
    s.readLocalFile(simulationResult,filePath)
}
