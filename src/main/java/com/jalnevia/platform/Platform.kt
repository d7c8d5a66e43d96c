package com.jalnevia.platform

/**
 * osName is a lowercase per-platform identifier, separate from the raw os.name.
 */
enum class Platform(val osName: String) {
    WINDOWS("windows"),
    MACOS("macos"),
    LINUX("linux")
}
