/*
 * File processor for the binary format. build passes the target path, serializer and product type
 * to fileVersionSerializeWriter with SerializeType.Binary, so output goes through the same helper
 * as the JSON processor and differs only in serialize type.
 */
package com.jalnevia.zxapp.serialize.fileProcessor

import com.jalnevia.license.ProductTypeManager.ProductType
import com.jalnevia.serialize.ISerializer
import com.jalnevia.serialize.fileIOOperation.SerializeType
import com.jalnevia.serialize.fileProcessor.IFileProcessor
import com.jalnevia.zxapp.serialize.fileVersionSerializeWriter

/**
 * 文心SerializeProcessor实现
 * 以Binary格式输出文件
 */
class ZXFirstBinaryFileProcessor : IFileProcessor {

    override fun parse(fileContent: String, serialize: ISerializer) {
        //todo:binary反序列化
    }

    override fun build(filePath: String, serialize: ISerializer, productType: ProductType) {
        fileVersionSerializeWriter(filePath, serialize, SerializeType.Binary, productType)
    }

}
