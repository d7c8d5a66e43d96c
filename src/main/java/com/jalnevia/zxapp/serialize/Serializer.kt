/*
 * Saves and loads project files whose first line is a four-character version tag followed directly
 * by JSON. Loading clears the shared serializer map, checks the tag and passes the rest to the
 * processor registered for it. Saving clears the same map and asks that processor to build the
 * file. A top-level writer produces the layout: tagged JSON on line one, product type on line two.
 */
package com.jalnevia.zxapp.serialize

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.license.ProductTypeManager
import com.jalnevia.serialize.ISerializer
import com.jalnevia.serialize.TypeSerializerMap
import com.jalnevia.serialize.fileProcessor.IFileProcessor
import com.jalnevia.zxapp.model.entity.clearSerializerMap
import com.jalnevia.zxapp.serialize.fileProcessor.ZXFirstJsonFileProcessor
import com.jalnevia.zxapp.serialize.typeserializer.Vector3fTypeSerializer
import java.io.File
import java.nio.charset.Charset
import com.jalnevia.serialize.fileIOOperation.SerializeType
import com.jalnevia.serialize.json.JsonSerializerIE
import java.io.IOException
import java.nio.charset.StandardCharsets

class Serializer{
    // 用 LinkedHashMap 保持插入顺序
    private val mapOfParsers = LinkedHashMap<String, IFileProcessor>()
    init {
        mapOfParsers[SerializerVersion.firstJsonVersion] = ZXFirstJsonFileProcessor()
        // Because this runs in init, the Vector3f serializer is in the shared type map once any
        // Serializer has been constructed.
        TypeSerializerMap.registerType(Vector3f::class.java,Vector3fTypeSerializer())
    }

    fun localFileSave(serialize: ISerializer, filePath : String, productType: ProductTypeManager.ProductType) {

        clearSerializerMap()

        when (SerializerVersion.firstJsonVersion) {
            SerializerVersion.firstJsonVersion -> {
                mapOfParsers[SerializerVersion.firstJsonVersion]?.build(filePath,serialize,productType)
            }

            else -> {
                println("无法保存，没有对应版本的文件构造器")
            }
        }
    }

    fun readLocalFile(serialize: ISerializer, filePath: String) {

        // 读取文件
        val file = File(filePath)
        val charset = Charset.forName("UTF-8")

        // 读取第一行
        val firstLine = file.readLines(charset).firstOrNull() ?: ""

        // 清空SerializerMap序列化
        clearSerializerMap()

        // 读取json
        if (firstLine.isNotEmpty() && firstLine.length >= 4) {
            // Parse errors are printed and then passed on, so the caller can tell a failed read from
            // a successful one.
            try {
                // 第一行分为两部分，前4位是版本，剩下的是json
                val version = firstLine.substring(0, 4)
                // 分到对应版本去处理

                if (version == SerializerVersion.firstJsonVersion) {
                    // For a line JS01{...}, version is JS01 and the processor gets only {...};
                    // lines after the first, such as the product type, are not read here.
                    mapOfParsers[SerializerVersion.firstJsonVersion]?.parse(firstLine.substring(4, firstLine.length),serialize)
                }else{
                println("没有对应版本的文件解析器")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }

        }else{
            println("$filePath 这个文件是空的或者内容过短")
        }
    }
}

const val fileSaveVersion = SerializerVersion.firstJsonVersion
fun fileVersionSerializeWriter(
    filePath: String,
    serialize : ISerializer,
    type: SerializeType = SerializeType.Json,
    productType: ProductTypeManager.ProductType
) {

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
    
    // The tag is prefixed with no separator, giving the line that readLocalFile splits at index 4;
    // Binary yields the bare tag alone.
    nodeString = fileSaveVersion+nodeString


    val showList = mutableListOf<String>()
    showList.add(nodeString)
    showList.add(productType.type.toString())
    val file = File(filePath)
    try {
        if (!file.exists()) {
            file.createNewFile()
        }
        // writeText replaces any existing content, so the file ends up with exactly two lines, the
        // tagged payload and the product type's value.
        file.writeText(showList.joinToString("\n"), StandardCharsets.UTF_8)
        println("$filePath 文件写入成功")
    } catch (e: IOException) {
        e.printStackTrace()
        throw e
    }
}
