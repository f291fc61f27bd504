/*
 * Picks the Action class for a link by its scheme prefix. The match is case-sensitive and is tried
 * in the order tel, mailto, sms.
 */
package com.dravoro.base.business.widget.markdownview.action;

import android.content.Context;

public class NativeActionBiz {

    /**
     * 按前缀（tel:、mailto:、sms:）返回对应的 Action，不匹配时返回 null
     */
    public static Action getCallNativeIntentAction(String matchString, Context context) {
        // matchString must not be null, or startsWith throws.
        if (matchString.startsWith(Action.CALL_PHONE)) {
            return new CallPhoneAction(context, matchString);
        } else if (matchString.startsWith(Action.MAIL_TO)) {
            return new MailAction(context, matchString);
        } else if (matchString.startsWith(Action.SMS)) {
            return new SmsAction(context, matchString);
        }
        return null;
    }
}
