/*
 * Holds the path of the saved project file and derives the output file paths from it.
 * createResultPathParam gives a PathParam only for a non-empty path to an existing file ending in
 * "zx", and null otherwise; clear resets the path.
 */
package com.jalnevia.zxapp.model

import com.jalnevia.io.FileOperations
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.model.entity.BaseManager
import java.io.File

class PathManager(domain: Domain) : BaseManager(domain) {

    var saveFilePath: String? = null

    fun createResultPathParam(): PathParam? {
        // A null path is treated as empty, so a single test rejects both.
        val saveFilePath = saveFilePath ?: ""
        if (saveFilePath.isNotEmpty() && FileOperations.checkFileExists(saveFilePath) && saveFilePath.endsWith("zx")) {
            val file = File(saveFilePath)
            // absoluteFile resolves a bare file name against the working directory, so parentFile
            // is not null; for /data/run1.zx this gives dir /data and name run1.
            return PathParam(file.absoluteFile.parentFile.absolutePath, file.nameWithoutExtension)
        }
        return null
    }

    override fun initialize() {}

    override fun clear() {
        saveFilePath = null
    }

    override fun onRestore() {
    }

    override fun onRestoreFinish() {
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        TODO("Not yet implemented")
    }

    override fun deserializer(reader: ElementReader) {
        TODO("Not yet implemented")
    }

    /**
     * Each output path is built once at construction from dir, separator, name and suffix, for
     * example /data/run1.zxr and /data/run1_rooms.csv. Equality and copy consider only dir and
     * name, because the other properties are declared in the body.
     */
    data class PathParam(val dir: String, val nameWithoutExtension: String) {
        val out_viewer_project = createWithSuffix(dir, nameWithoutExtension, ".zpfr")
        val out_summary = createWithSuffix(dir, nameWithoutExtension, "_summary.txt")
        val out_results = createWithSuffix(dir, nameWithoutExtension, ".zxr")

        val out_frame = createWithSuffix(dir, nameWithoutExtension, ".zxfr")
        val out_room_usage = createWithSuffix(dir, nameWithoutExtension, "_rooms.csv")
        val out_door_usage = createWithSuffix(dir, nameWithoutExtension, "_doors.csv")

        companion object {
            private fun createWithSuffix(dir: String, nameWithoutExtension: String, suffix: String): String {
                return dir + File.separatorChar + nameWithoutExtension + suffix
            }
        }
    }
}
