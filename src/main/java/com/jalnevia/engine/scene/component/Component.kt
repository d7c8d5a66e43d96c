/*
 * Base type for node components. It keeps a dirty flag that spreads to the owning node. It also
 * records components in two shared, insertion-ordered sets: one for dirty components and one for
 * components awaiting initialization. Subclasses override the empty lifecycle hooks and call
 * super.updateData, so the flag is cleared after their own work.
 */
package com.jalnevia.engine.scene.component

import com.jalnevia.engine.scene.IDirty
import com.jalnevia.engine.scene.Node
import java.util.Collections
import java.util.LinkedHashSet

open class Component(val owner : Node) : IDirty {

    override var isDirty:Boolean = false
        set(value) {
            field = value
            // Only a true value spreads; setting false leaves the owner's flag and the dirty set
            // untouched.
            if(value){
                owner.isDirty = true
                if(owner.isOnTree()){
                    setOfDirty.add(this)
                }
            }
        }
    var inited:Boolean = false

    /**
     * A component built for a node that is not yet on the tree is not queued here for
     * initialization.
     */
    init {
        if(owner.isOnTree()){
            setOfInit.add(this)
        }
    }

    /**
     * 在每次渲染帧中更新数据
     */
    override fun updateData() {
        isDirty = false
    }

    /**
     * 组件初始化时调用
     */
    open fun initialize(){

    }

    /**
     * 节点首次执行更新时调用
     */
    open fun onStart(){

    }

    /**
     * 节点首次激活时调用
     */
    open fun onEnable(){

    }

    /**
     * 节点失活时调用
     */
    open fun onDisable(){

    }

    /**
     * 节点销毁时调用
     */
    open fun onDestroy(){

    }
    companion object {
        //脏组件的集合
        val setOfDirty: MutableSet<Component> = Collections.synchronizedSet(LinkedHashSet<Component>())
        //待执行初始化的集合
        val setOfInit: MutableSet<Component> = Collections.synchronizedSet(LinkedHashSet<Component>())
    }
}
