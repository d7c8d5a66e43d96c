/*
 * Collects messages from the domain on any thread and replays them on the Main dispatcher to
 * registered IMessageState listeners. The receiver appends each message to a synchronized list.
 * The loop started in init drains that list on each pass and gives every message to a snapshot of
 * the listeners, so listeners can register or unregister while dispatch is running.
 */
package com.jalnevia.zxapp.ui.window

import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MessageReceiver
import com.jalnevia.zxapp.model.Domain
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UIMessageHandler(
    val domain: Domain
) {
    private val scope = CoroutineScope(GlobalScope.coroutineContext)
    private val listOfMessage = Collections.synchronizedList(mutableListOf<Message>())
    private val listOfState = Collections.synchronizedList(mutableListOf<IMessageState>())

    init {
        // 把接收到的消息放到列表中
        domain.registerMessageReceiver(object : MessageReceiver {
            override fun receive(message: Message) {
                listOfMessage.add(message)
            }
        })
        // 启动检测列表数据的循环
        scope.launch(Dispatchers.Main) {
            this@UIMessageHandler.run()
        }
    }
    fun registerListener(state: IMessageState) {
        listOfState.add(state)
    }

    fun unregisterListener(state: IMessageState) {
        listOfState.remove(state)
    }

    private suspend fun run() {
        while (true) {
            val time = System.currentTimeMillis()

            // 取出消息列表的消息
            val list = synchronized(listOfMessage) {
                listOfMessage.toList().also {
                    listOfMessage.clear()
                }
            }
            for (message in list) {
                handleMessage(message)
            }
            val elapsedTime = System.currentTimeMillis() - time
            // Each pass takes at least about 10 ms: a 3 ms pass waits 7 ms, and a 12 ms pass
            // starts the next one at once.
            if (elapsedTime < 10) {
                delay(10 - elapsedTime)
            }
        }
    }

    private fun handleMessage(message: Message) {
        // Listeners can change the list while they are being called, because the lock is not held
        // while they run.
        val listeners = synchronized(listOfState) {
            listOfState.toList()
        }
        for (listener in listeners) {
            listener.handleMessage(message)
        }
    }

}
