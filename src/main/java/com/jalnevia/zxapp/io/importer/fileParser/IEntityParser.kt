package com.jalnevia.zxapp.io.importer.fileParser

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity

/**
 * 将自定义数据类型转换为 [BaseEntity] 的解析器
 * 不同源的数据需要实现本接口将其适配为本模块架构的数据类型
 */
interface IEntityParser {
    /**
     * 将 [data] 转换为 [BaseEntity]
     */
    fun parse(data: Any, domain: Domain): BaseEntity
}
