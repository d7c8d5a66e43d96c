/*
 * Selects which IE the file reader and writer functions use.
 */
package com.jalnevia.serialize.fileIOOperation

/**
 * 写入文件的内容格式。<p></p>
 * [Json]文件内容是以利于人们阅读的纯文本格式存储数据。<p></p>
 * [Binary]文件内容是以二进制数据的形式存储数据。<p></p>
 */
enum class SerializeType {
    Json,
    Binary
}
