package com.ralvonex.modules.china_rail.common.event;

/**
 * 关闭 PayActivity
 */
public class ClosePayActivityEvent {
}
