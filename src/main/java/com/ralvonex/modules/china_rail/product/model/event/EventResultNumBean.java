package com.ralvonex.modules.china_rail.product.model.event;

/**
 * Count of matching trains sent back to the filter page; -1 means the request failed.
 */
public class EventResultNumBean {
    //当点击filter鞥时 获取到的对应结果发消息到这里 如果大于0 显示有数据状况   反之等于0，显示无数据状态
    public int resultNum;
}
