/*
 * Route path strings for the account-deletion page and the personal-center manual ICCID entry
 * page.
 */
package com.dravoro.account_external.router;

public class RouterPath {
    //账号子模块
    public static final String PAGE_PATH_ACCOUNT_DELETE = "account/account_delete";
    /**
     * 个人中心-添加卡流量-手动录入iccid界面
     */
    public static final String PAGE_ADD_YSIM_CARD_MANUAL_INPUT = "account/personal_center/add_ysim_card_manual_input";

}
