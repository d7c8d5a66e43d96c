/*
 * File processor for JSON. parse takes file text that is already loaded, not a path, and imports
 * it into the given serializer through a new JsonSerializerIE, so the caller must read the file
 * first. build writes through fileVersionSerializeWriter with SerializeType.Json.
 */
package com.jalnevia.zxapp.serialize.fileProcessor

import com.jalnevia.license.ProductTypeManager.ProductType
import com.jalnevia.serialize.ISerializer
import com.jalnevia.serialize.fileIOOperation.SerializeType
import com.jalnevia.serialize.fileProcessor.IFileProcessor
import com.jalnevia.serialize.json.JsonSerializerIE
import com.jalnevia.zxapp.serialize.fileVersionSerializeWriter

/**
 * 文心SerializeProcessor实现
 * 以json格式输出文件
 */
class ZXFirstJsonFileProcessor : IFileProcessor {

    override fun parse(fileContent: String, serialize: ISerializer) {
        JsonSerializerIE().import(fileContent, serialize)
    }

    override fun build(filePath: String, serialize: ISerializer, productType: ProductType) {
        fileVersionSerializeWriter(filePath, serialize, SerializeType.Json, productType)
    }
}
