package com.jalnevia.serialize.fileProcessor

import com.jalnevia.license.ProductTypeManager.ProductType
import com.jalnevia.serialize.ISerializer

/**
 * 自定义文件类型处理器接口。
 */
interface IFileProcessor {

    /**
     * 文件流读取内存
     */
    fun parse(fileContent: String, serialize: ISerializer)

    /**
     * 内存写入文件流
     */
    fun build(filePath: String, serialize: ISerializer, productType: ProductType)
}
