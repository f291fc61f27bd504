/*
 * Maps a web link's scheme to a native action: tel:, mailto: and sms: each yield an action built
 * from the context and the full link, and any other link yields null.
 */
package com.ralvonex.biz;

import android.content.Context;

import com.ralvonex.fragment.CallPhoneAction;
import com.ralvonex.fragment.MailAction;
import com.ralvonex.fragment.SmsAction;
import com.ralvonex.view.Action;

public class NativeActionBiz {

    public static Action getCallNativeIntentAction(String h5Url, Context context) {
        if (h5Url.startsWith("tel:")) {
            return new CallPhoneAction(context, h5Url);
        } else if (h5Url.startsWith("mailto:")) {
            return new MailAction(context, h5Url);
        } else if (h5Url.startsWith("sms:")) {
            return new SmsAction(context, h5Url);
        }
        return null;
    }
}
