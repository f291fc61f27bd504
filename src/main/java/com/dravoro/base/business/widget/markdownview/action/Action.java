package com.dravoro.base.business.widget.markdownview.action;

import android.content.Context;

public interface Action {

    /**
     * Prefixes that NativeActionBiz matches with startsWith, so the case must match the link
     * exactly.
     */
    String MAIL_TO = "mailto:";
    String SMS = "sms:";
    String CALL_PHONE = "tel:";

    /**
     * 動作開始
     *
     * @param context context
     */
    void actionStartIntent(Context context);

    /**
     * 動作對應描述
     *
     * @return 該動作所表達的具體內容
     */
    String getActionDescription();

    /**
     * 每個Action都包含的一个uri string
     *
     * @return 类似"tel:/110"或sms:/120"或"mailTo:/xxx@126.com" 最主要的還是"/"後面的字符
     */
    String getActionNumber();

    /**
     * Stripped from the text after the scheme, so "tel:/110" and "tel:110" both yield 110.
     */
    String REDUNDANT_CHARACTER = "/";
}
