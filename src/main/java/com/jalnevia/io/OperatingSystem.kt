/*
 * Platform categories that FileOperations derives from os.name to choose base folders.
 */
package com.jalnevia.io

//操作系统
enum class OperatingSystem {
    windows,
    mac,
    linux,
    otherOS
}
