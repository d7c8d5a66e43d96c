/*
 * Common base of all commands: it adds a creation timestamp, a display name and a clear hook that
 * does nothing by default.
 */
package com.jalnevia.zxapp.cmd

abstract class Command : ICommand {
    val createTime = System.currentTimeMillis()
    var cmdName = ""
    open fun clear() {
    }

}
