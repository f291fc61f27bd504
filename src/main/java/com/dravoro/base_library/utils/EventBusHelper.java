/*
 * Thin wrappers over the default EventBus. The isRegistered checks keep register and unRegister
 * from acting twice, and null subscribers are ignored.
 */
package com.dravoro.base_library.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的注册、注销与发送（默认总线）
 */
public class EventBusHelper {

    private EventBusHelper() {
    }

    /**
     * 注册订阅者；已注册时不重复注册
     */
    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 注销订阅者；未注册时忽略
     */
    public static void unRegister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送事件
     */
    public static void postEvent(Object event) {
        // Posts to the same default bus that register uses.
        EventBus.getDefault().post(event);
    }
}
