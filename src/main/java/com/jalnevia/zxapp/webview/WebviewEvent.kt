/*
 * Holds event names shared with the webview's JavaScript side.
 */
package com.jalnevia.zxapp.webview

object WebviewEvent {
    val TokenExpired = "TokenExpired" // js检测到Token过期，可以进行token重置
}
