/*
 * Shared constant values for the YSim screens: activity type keys, package states from the server,
 * top-up and bind results, card states, bind error codes and data-limit kinds.
 */
package com.ralvonex.adapter.myKsimcard;

/**
 * function: YSimCard相关的所有常量
 */
public class YSimCardConstant {

    // 购买流量包/热卖流量包 key
    public static final String ACTIVITY_TYPE_YSIM_BUY = "ysim_buy";
    // 加值 key
    public static final String ACTIVITY_TYPE_YSIM_TOP_UP = "ysim_top_up";

    // 服务端返回的流量包状态 （非激活状态，激活状态）
    public static final int PACKAGE_STATE_INACTIVE = 0;
    /**
     * MyYSimCardAdapter sorts packages on exactly these two states; a package with any other state
     * appears in neither list.
     */
    public static final int PACKAGE_STATE_ACTIVE = 1;

    // Top Up 状态：绑定iccid接口返回的加值状态
    public static final int TOP_UP_SUCCESSFUL = 0;
    public static final int TOP_UP_FAIL = 1;
    /**
     * A card's bind_status must equal this for MyYSimCardAdapter to keep and show it.
     */
    public static final int BIND_SUCCESSFUL_STATUS = 0;

    // 卡的三种状态
    public static final int CARD_STATUS_INACTIVE = 1;   // 未激活
    public static final int CARD_STATUS_ACTIVE = 2;     // 激活
    public static final int CARD_STATUS_SLEEP = 3;      // 沉睡

    // 错误码
    public static final String[] BIND_ERROR_CODES = {"041001", "041002", "041003", "041004", "041005", "041006", "041007"};

    // 限量流量
    public static final int LIMITED_FLOW = 0;

    // 无限流量
    public static final int UNLIMITED_FLOW = 1;

    public static final int CARD_STATUS_SERVER_FAIL = 100;
}
