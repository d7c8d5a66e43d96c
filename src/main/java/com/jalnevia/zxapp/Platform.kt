/*
 * Classifies the running OS from the os.name property, which is read once, and derives the path
 * separator from it; isRelease separately checks the buildType property, ignoring case.
 */
package com.jalnevia.zxapp

enum class Platform(val osName: String) {
    WINDOWS("windows"), MACOS("macos"), LINUX("linux");
}

private val osName = System.getProperty("os.name")

val currentPlatform: Platform
    get() {
        // "Mac" is tested first; any other name, such as "FreeBSD", falls through to LINUX.
        return if (osName.contains("Mac")) {
            Platform.MACOS
        } else if (osName.contains("Win")) {
            Platform.WINDOWS
        } else {
            Platform.LINUX
        }
    }

val platformSeparator: String
    get() {
        return if (currentPlatform == Platform.WINDOWS) "\\" else "/"
    }

/**
 * 根据系统属性`buildType`判断是否为release构建
 */
fun isRelease(): Boolean {
    val buildType = System.getProperties().getProperty("buildType", null)
    println("buildType $buildType")
    return buildType?.lowercase() == "release"
}
