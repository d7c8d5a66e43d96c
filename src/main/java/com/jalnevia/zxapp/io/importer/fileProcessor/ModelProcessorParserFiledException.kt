package com.jalnevia.zxapp.io.importer.fileProcessor

/**
 * 模型处理器解析失败异常类
 */
class ModelProcessorParserFiledException(reason: String) : Exception(reason) {
}
