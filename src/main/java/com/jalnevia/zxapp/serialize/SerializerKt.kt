package com.jalnevia.zxapp.serialize

import com.jalnevia.license.ProductTypeManager
import com.jalnevia.serialize.ISerializer
import com.jalnevia.serialize.fileIOOperation.SerializeType
import com.jalnevia.serialize.json.JsonSerializerIE
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets

const val fileSaveVersion = SerializerVersion.firstJsonVersion
fun fileVersionSerializeWriter(
    filePath: String,
    serialize : ISerializer,
    type: SerializeType = SerializeType.Json,
    productType: ProductTypeManager.ProductType
) {

    // Binary output is an empty body, so the file holds only the version tag.
    var nodeString = when(type){
        SerializeType.Binary->{
            // 二进制占位
            ""
        }
        SerializeType.Json->{
            // 序列化
            val ie = JsonSerializerIE()
            val exporterSource = serialize.serializer(ie)
            ie.export(exporterSource)
        }
    }
    
    // The version tag is prepended with no separator; the reader relies on it being exactly four
    // characters.
    nodeString = fileSaveVersion+nodeString


    // The file has two lines: tagged JSON first, then the product type; the reader only looks at
    // the first.
    val showList = mutableListOf<String>()
    showList.add(nodeString)
    showList.add(productType.type.toString())
    val file = File(filePath)
    try {
        if (!file.exists()) {
            file.createNewFile()
        }
        file.writeText(showList.joinToString("\n"), StandardCharsets.UTF_8)
        println("$filePath 文件写入成功")
    } catch (e: IOException) {
        e.printStackTrace()
        throw e
    }
}
