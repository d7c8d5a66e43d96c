/*
 * Converts a result file into a form for the destination directory. It reads JSON from the .zxr
 * file beside the source, decodes it into a SimulationResult and writes it back as protobuf into a
 * .bin file. It then copies the source and its .zxfr sibling next to that .bin. The .bin is
 * written before either copy runs.
 */
@file:JvmName("ZpfrConvertorKt")

package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert

import com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model.SimulationResult
import com.jalnevia.serialize.json.JsonSerializerIE
import java.io.File
import java.nio.charset.Charset
import kotlinx.serialization.protobuf.ProtoBuf

class ZpfrConvertor : Convertor {
    override fun convert(from: String, to: String) {
        val file = File(from)
        // For from "/d/111.zxr" this resolves to /d/111.zxr itself and /d/111.zxfr, and the output
        // is named 111.bin.
        val authenticationFile = File(file.parentFile, file.nameWithoutExtension + ".zxr")
        val infoFile = File(file.parentFile, file.nameWithoutExtension + ".zxfr")
        // The JSON payload follows a 4-character prefix on the first line
        val binJson = authenticationFile.readLines(charset = Charset.forName("UTF-8"))[0].substring(4)
        val simulationResult = SimulationResult()
        JsonSerializerIE().import(binJson, simulationResult)
        File(to, authenticationFile.nameWithoutExtension + ".bin").also { binFile ->
            binFile.writeBytes(ProtoBuf.encodeToByteArray(SimulationResult.serializer(), simulationResult))
        }
        // copyTo without overwrite throws if the target already exists, and the .bin written above
        // stays in place.
        file.copyTo(File(to, file.name))
        infoFile.copyTo(File(to, infoFile.name))
    }
}

fun main() {
    ZpfrConvertor().convert(
        "/Users/sampleuser/Downloads/111.zxr",
        "/Users/sampleuser/Downloads/"
    )
}
