/*
 * Classifies the host OS from the os.name property, read once at load, and derives its path
 * separator.
 */
package com.jalnevia.platform

enum class Platform(val osName: String) {
    WINDOWS("windows"),
    MACOS("macos"),
    LINUX("linux")
}

private val osName = System.getProperty("os.name")

fun getCurrentPlatform(): Platform = when {
    osName.contains("Mac") -> Platform.MACOS
    osName.contains("Win") -> Platform.WINDOWS
    else -> Platform.LINUX
}

fun getPlatformSeparator(): String = if(getCurrentPlatform() == Platform.WINDOWS) "\\" else "/"
