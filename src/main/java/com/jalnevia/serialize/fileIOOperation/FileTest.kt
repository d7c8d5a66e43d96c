/*
 * Moves an ISerializer's state to and from a UTF-8 text file. The writer has the object serialize
 * itself through a Binary or Json IE, exports the result to one string and writes it. The reader
 * reads the whole file and passes the text and the target object to the matching IE's import. Use
 * the same SerializeType for both calls so that the matching IE handles the text.
 */
package com.jalnevia.serialize.fileIOOperation

import com.jalnevia.serialize.ISerializer
import com.jalnevia.serialize.binary.BinarySerializerIE
import com.jalnevia.serialize.json.JsonSerializerIE

import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 *    需要序列化的对象需要实现[ISerializer]，将其序列化后以UTF-8写入[filePath]文件中<p></p>
 */
fun fileSerializeWriter(filePath: String, serialize: ISerializer, type: SerializeType = SerializeType.Json) {
    var result = ""
    // Both IEs export a String, so Binary output is also stored as UTF-8 text.
    if (type == SerializeType.Binary) {
        val bIE = BinarySerializerIE()
        result = bIE.export(serialize.serializer(bIE))
    } else if (type == SerializeType.Json) {
        val jIE = JsonSerializerIE()
        result = jIE.export(serialize.serializer(jIE))
    }
    val file = File(filePath)

    try {
        if (!file.exists()) {
            file.createNewFile()
        }
        // The file is overwritten in full. An IOException is printed and then passed on to the
        // caller.
        file.writeText(result, charset = StandardCharsets.UTF_8)
        val textWrote: String = "$filePath 文件写入成功"
        println(textWrote)
    } catch (e: IOException) {
        e.printStackTrace()
        throw e
    }
}

/**
 * 读取[filePath]文件内容并反序列化到[serialize]中，内容为空时不做处理。<p></p>
 */
fun fileSerializeReader(filePath: String, serialize: ISerializer, type: SerializeType = SerializeType.Json) {
    val file = File(filePath)

    // Throws if the file cannot be read. UTF-8 matches the charset the writer uses.
    val data = file.readText(charset = Charset.forName("UTF-8"))
    // An empty file skips the import, so serialize keeps its current values.
    if (data != "") {
        if (type == SerializeType.Binary) {
            val bIE = BinarySerializerIE()
            bIE.import(data, serialize)
        } else if (type == SerializeType.Json) {
            val iEJson = JsonSerializerIE()
            iEJson.import(data, serialize)
        }

    }
}
