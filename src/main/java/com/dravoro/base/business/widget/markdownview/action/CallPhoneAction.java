/*
 * Wraps a "tel:" uri string. It opens the dialer with that uri, and turns the uri into a bare
 * number and a localized label for display.
 */
package com.dravoro.base.business.widget.markdownview.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravoro.base.business.R;
import com.dravoro.base_library.utils.AppUtil;

import java.text.MessageFormat;

public class CallPhoneAction implements Action {

    private final Context mContext;
    private final String uriDataString;

    /**
     * The context kept here is used only to look up the label; actionStartIntent uses the context
     * passed to it.
     */
    public CallPhoneAction(Context context, String uriString) {
        mContext = context;
        uriDataString = uriString;
    }

    @Override
    public void actionStartIntent(Context context) {
        Intent callAction = new Intent();
        //僅僅只是DIAL
        callAction.setAction(Intent.ACTION_DIAL);
        //例如 tel 110
        callAction.setData(Uri.parse(uriDataString));
        AppUtil.startActivityCheckIntent(context, callAction);
    }

    @Override
    public String getActionNumber() {
        // Drops the four characters of "tel:" and then every slash, so "tel:/110" becomes "/110"
        // and then "110".
        String actionNumber = uriDataString.substring(4);
        return actionNumber.contains(REDUNDANT_CHARACTER)
                ? actionNumber.replace(REDUNDANT_CHARACTER, "")
                : actionNumber;
    }

    @Override
    public String getActionDescription() {
        String actionNumber = getActionNumber();
        // Joins the clip_call string and the number with one space, giving "<label> 110" for the
        // example above.
        return MessageFormat.format("{0} {1}", mContext.getString(R.string.clip_call), actionNumber);
    }
}
