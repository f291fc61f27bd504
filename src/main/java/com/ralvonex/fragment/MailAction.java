/*
 * Wraps a mailto: URI string as an Action that opens a mail app addressed by it, and derives the
 * address and a localized label from the same string.
 */
package com.ralvonex.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralvonex.R;
import com.dravoro.base_library.utils.AppUtil;
import com.ralvonex.view.Action;

import java.text.MessageFormat;

public class MailAction implements Action {

    private Context mContext;
    private String uriDataString;

    public MailAction(Context context, String uriDataString){
        this.mContext=context;
        this.uriDataString=uriDataString;
    }

    @Override
    public void actionStartIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(uriDataString));
        AppUtil.startActivityCheckIntent(context, intent);
    }

    @Override
    public String getActionNumber() {
        String mailText=uriDataString.substring("mailto:".length(),uriDataString.length());
        if(mailText.contains("/")){
            return mailText.replace("/","");
        }
        return mailText;
    }

    @Override
    public String getActionDescription() {
        return MessageFormat.format("{0} {1}",mContext.getString(R.string.clip_mail_to),getActionNumber());
    }
}
