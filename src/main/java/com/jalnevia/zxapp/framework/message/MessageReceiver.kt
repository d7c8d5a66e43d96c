/*
 * A single callback that accepts any Message, whether it is a single event or a merged batch.
 */
package com.jalnevia.zxapp.framework.message

interface MessageReceiver {

    fun receive(message: Message);

}
