/*
 * Builds a machine identifier that `LicenseManager` compares with a license footprint. It formats
 * the String hash codes of the OS manufacturer, baseboard serial, hardware UUID and processor
 * identifier as eight hex digits each, then joins them with dashes together with the logical
 * processor count.
 */
package com.jalnevia.license

import oshi.SystemInfo

fun SystemInfo.getComputerIdentifier(): String {
    val operatingSystem = operatingSystem
    val hardwareAbstractionLayer = hardware
    val processor = hardwareAbstractionLayer.processor
    val baseboard = hardwareAbstractionLayer.computerSystem

    val manufacturer = operatingSystem.manufacturer
    val serialNumber = baseboard.serialNumber
    val hardwareUUID = baseboard.hardwareUUID
    val processorIdentifier = processor.processorIdentifier.identifier
    val processorCount = processor.logicalProcessorCount

    // `%08x` prints an Int's two's-complement form, so a hash code of -1 becomes "ffffffff", and
    // every field has exactly eight digits.
    return "${String.format("%08x", manufacturer.hashCode())}-${
        String.format(
            "%08x",
            serialNumber.hashCode()
        )
    }-${String.format("%08x", hardwareUUID.hashCode())}-${
        String.format(
            "%08x",
            processorIdentifier.hashCode()
        )
    }-${processorCount}"
}
