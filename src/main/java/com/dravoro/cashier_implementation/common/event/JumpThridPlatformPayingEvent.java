package com.dravoro.cashier_implementation.common.event;

/**
 * 跳转第三方平台支付时发送的事件
 */
public class JumpThridPlatformPayingEvent {
}
