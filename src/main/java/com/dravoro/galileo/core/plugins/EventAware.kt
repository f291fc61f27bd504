package com.dravoro.galileo.core.plugins

/**
 * 用于绑定事件监听
 *
 */
interface EventAware {

    /**
     * 绑定 [EventAwareBinding] 对象
     *
     */
    fun onAttachToEventManager(eventAwareBinding: EventAwareBinding)

    /**
     * 在 EventAware 从 EventManager 中取消绑定事件时调用
     *
     */
    fun onDetachFromEventManager()
}
