package com.dravoro.base_library.net.netbeans.destination;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so it can be put in an Intent or Bundle; the nested beans implement
 * Serializable as well, so a non-null button, tip or dialog serializes too.
 */
public class PayTypeAgreementMethod implements Serializable {
    public String account_info;
    public String token;
    public DeleteTokenBtnBean delete_token_btn;
    public TipsBean right_tips;
    public String name;
    public List<String> method_list;
    public String icon_url;

    public static class DeleteTokenBtnBean implements Serializable {
        public String type;
        public String content;
        public DialogBean dialog;
    }

    public static class TipsBean implements Serializable {
        public String type;
        public String content;
        public DialogBean dialog;
    }

    /**
     * Dialog text for a delete button or a tip: title, message and the two button labels.
     */
    public static class DialogBean implements Serializable {
        public String title;
        public String message;
        public String positive;
        public String negative;
    }
}
