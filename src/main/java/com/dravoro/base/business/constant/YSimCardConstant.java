/*
 * Holds YSim product types, card and package states, and bind and top-up result codes as plain
 * constants compared by value.
 */
package com.dravoro.base.business.constant;

/**
 * YSim卡 常量参数
 */
public class YSimCardConstant {
    /**
     * isYSimBuy and isYSimTopUp compare productType against these exact, case-sensitive strings,
     * so changing one changes which screens and labels YSim products get.
     */
    public static final String ACTIVITY_TYPE_YSIM_BUY = "ysim_buy";
    public static final String ACTIVITY_TYPE_YSIM_TOP_UP = "ysim_top_up";

    /**
     * 100 lies outside the 1 to 3 range of the card states below, so it cannot be mistaken for one
     * of them.
     */
    public static final int CARD_STATUS_SERVER_FAIL = 100;   //后台获取卡最新状态失败返回数据
    public static final int CARD_STATUS_INACTIVE = 1; //未激活
    public static final int CARD_STATUS_ACTIVE = 2; //激活
    public static final int CARD_STATUS_SLEEP = 3;     //暂停

    /**
     * 卡的绑定状态 0 绑定成功
     **/
    public static final int BIND_SUCCESSFUL_STATUS = 0;

    /**
     * 绑定错误码
     */
    public static final String[] BIND_ERROR_CODES = {"041001", "041002", "041003", "041004", "041005", "041006", "041007"};

    /*********充值结果*****/
    public static final int TOP_UP_SUCCESSFUL = 0;
    public static final int TOP_UP_FAIL = 1;

    /****卡的不同type状态****/
    //流量限制
    public static final int LIMITED_FLOW = 0;
    //流量没有限制
    public static final int UNLIMITED_FLOW = 1;
    /**
     * Package states reuse 0 and 1, which also appear in the card, flow, bind and top-up values,
     * so compare a value only with the group it came from.
     */
    public static final int PACKAGE_STATE_ACTIVE = 1;//有效
    public static final int PACKAGE_STATE_INACTIVE = 0;//无效
}
