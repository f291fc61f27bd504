/*
 * Response model for the wallet page: Result carries the wallets, the terms as markdown blocks,
 * the question entries and the e-gift card entry, and the activity treats a non-empty wallets list
 * from a logged-in user as having a wallet, which decides its layout.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.bean;

import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

/**
 * 用于Cash Credit页面展示钱包基本信息
 */
public class CashWalletBean extends BaseResponseBean {
    public Result result;

    public static class Result {
        public List<Wallet> wallets;

        public List<MarkdownBean> terms_and_conditions;

        public List<Question> questions;

        public EGiftCardEntry egift_card_entry;
    }

    public static class Wallet {
        public String currency;
        public String total_money;
        public String pending_total_money;
        //钱包颜色
        public String color_rgb;
        public String wallet_guid;
    }

    /**
     * Mixes server text with list display state: expand and the two divider flags default to false
     * and id to 0, and nothing in this class sets them.
     */
    public static class Question {
        public String title;
        public String content;

        //当前问题详情是否展开
        public boolean expand;
        //问题列表中是否显示上方分割线
        public boolean showTopLine = false;
        //问题列表中是否显示下方分割线
        public boolean showBottomLine = false;
        //用于问题列表中，每个问题的排序
        public int id;
    }

    public static class TermsAndCondition {
        public String name;
    }

    public static class CommonQuestion {
        public String name;
    }

    public static class EGiftCardEntry {
        public boolean show_entry;
        public String deep_link;

    }

    public static class MyGiftCredit {
        public String name;
        public List<Wallet> wallets;
    }
}
