/*
 * Manages entities for a Domain: subclasses implement initialization, clearing and the two restore
 * hooks, and may handle messages routed to the canvas or to the UI. Creation and deletion are
 * announced by posting one CreateMessage or DeleteMessage per entity to the domain, so a list of
 * three entities produces three separate notifications. The delete and tool command factories
 * return an empty list unless a subclass overrides them.
 */
package com.jalnevia.zxapp.model.entity

import com.jalnevia.serialize.ISerializer
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.component.preview.ToolPreviewResult
import com.jalnevia.zxapp.graphic.control.operation.ToolMode
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.tree.EntityItem

abstract class BaseManager(val domain: Domain) : ISerializer {
    abstract fun initialize()

    /**
     * 消息在画布中
     */
    open fun handlerMessageInGraphics(message: Message) {}

    /**
     * 消息在界面中
     */
    open fun handlerMessageInUI(message: Message) {}

    abstract fun clear()

    abstract fun onRestore()

    abstract fun onRestoreFinish()

    protected fun notifyCreate(entity: BaseEntity) {
        val msg = CreateMessage(entity)
        domain.notify(msg)
    }

    protected fun notifyMultiCreate(entities: List<BaseEntity>) {
        entities.forEach {
            val msg = CreateMessage(it)
            domain.notify(msg)
        }
    }

    protected fun notifyDelete(entity: BaseEntity) {
        val msg = DeleteMessage(entity)
        domain.notify(msg)
    }

    protected fun notifyMultiDelete(entities: List<BaseEntity>) {
        entities.forEach {
            val msg = DeleteMessage(it)
            domain.notify(msg)
        }
    }

    open fun createDeleteCommand(entityItems: List<EntityItem>): List<Command> {
        return listOf()
    }

    open fun createToolCommand(mode: ToolMode, result: List<ToolPreviewResult>): List<Command> {
        return listOf()
    }
}
