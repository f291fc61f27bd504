/*
 * Contract for a contact action that starts an intent from a context and exposes a number and a
 * description, plus shared URI scheme prefixes and a slash constant.
 */
package com.ralvonex.view;

import android.content.Context;

public interface Action {
    public static final String SMS = "sms:";
    public static final String CALL_PHONE = "tel:";
    public static final String REDUNDANT_CHARACTER = "/";
    public static final String MAIL_TO = "mailto:";

    public void actionStartIntent(Context mContext);
    /**
     * 获取号码
     * @return
     */
    public String getActionNumber();
    /**
     * 获取描述
     * @return
     */
    public String getActionDescription();
}
