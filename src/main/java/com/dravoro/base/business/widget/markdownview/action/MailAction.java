/*
 * Wraps a "mailto:" uri string. It opens a mail app through ACTION_SENDTO with that uri, and pulls
 * out the bare address to build a localized label.
 */
package com.dravoro.base.business.widget.markdownview.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.dravoro.base.business.R;
import com.dravoro.base_library.utils.AppUtil;

import java.text.MessageFormat;

public class MailAction implements Action {

    private final String uriDataString;
    private final Context mContext;

    public MailAction(Context context, @NonNull String uriString) {
        mContext = context;
        uriDataString = uriString;
    }

    @Override
    public void actionStartIntent(Context context) {
        Intent emailAction = new Intent(Intent.ACTION_SENDTO);
        emailAction.setData(Uri.parse(uriDataString));
        AppUtil.startActivityCheckIntent(context, emailAction);
    }

    @Override
    public String getActionNumber() {
        try {
            String actionNumber = uriDataString.substring(7);
            if (actionNumber.contains(REDUNDANT_CHARACTER))
                actionNumber = actionNumber.replace(REDUNDANT_CHARACTER, "");
            return Uri.parse(actionNumber).getPath();
        } catch (Exception e) {
            // If any step above throws, the full uri string is returned, prefix included.
            return uriDataString;
        }
    }

    @Override
    public String getActionDescription() {
        String mailTo = getActionNumber();
        // The label is the clip_mail_to string, one space, then the address.
        return MessageFormat.format("{0} {1}", mContext.getString(R.string.clip_mail_to), mailTo);
    }
}
