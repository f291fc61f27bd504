package com.ralvonex.modules.china_rail.common.event;

/**
 * 国内铁路添加购物车完成事件
 */
public class CloseRailChinaAddShopEvent {
}
