/*
 * Models the cash wallet payload: Result holds per-currency wallets, question entries and terms as
 * markdown. Question keeps view state (expanded, top and bottom divider) next to its content, so
 * the same object serves as both data and list-row state. MyGiftCredit groups wallets under a
 * name.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.net.netbeans.MarkdownBean;

import java.util.List;

public class CashWalletBean extends DravoroBaseBean {

    public Result result;

    public static class Result {
        public List<Wallet> wallets;

        public List<Question> questions;
        public List<MarkdownBean> terms_and_conditions;

    }

    /**
     * One wallet per currency. The amounts and the colour value are strings and need parsing
     * before use.
     */
    public static class Wallet {
        public String currency;
        public String wallet_guid;
        public String color_rgb;
        public String total_money;
        public String pending_total_money;

    }

    public static class MyGiftCredit {

        public String name;

        public List<Wallet> wallets;
    }

    /**
     * The three view flags default to false on a new object and are not part of the content
     * itself.
     */
    public static class Question {
        public int id;
        public String title;
        public String content;
        //展开收起
        public boolean expand;
        //是否显示上分割线
        public boolean showTopLine;
        //是否显示下分割线
        public boolean showBottomLine;

    }

    public static class CommonQuestion {
        public String name;
    }

    public static class TermsAndCondition {
        public String name;
    }

}
