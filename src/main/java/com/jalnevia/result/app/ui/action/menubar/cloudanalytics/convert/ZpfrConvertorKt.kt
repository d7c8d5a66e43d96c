@file:JvmName("ZpfrConvertorKt")

package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert

fun main() {
    // The second argument is the output directory, not a file path.
    ZpfrConvertor().convert(
        "/Users/sampleuser/Downloads/111.zxr",
        "/Users/sampleuser/Downloads/"
    )
}
