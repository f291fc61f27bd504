/*
 * Wraps an sms: URI string as an Action that can open a view intent for the URI, extract the phone
 * number from it, and build a label from that number.
 */
package com.ralvonex.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralvonex.R;
import com.dravoro.base_library.utils.AppUtil;
import com.ralvonex.view.Action;

import java.text.MessageFormat;

public class SmsAction implements Action {

    private Context mContext;
    private String uriDataString;

    public SmsAction(Context mContext,String uriDataString) {
        this.mContext = mContext;
        this.uriDataString = uriDataString;
    }

    @Override
    public void actionStartIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uriDataString));
        AppUtil.startActivityCheckIntent(context , intent);
    }

    @Override
    public String getActionNumber() {
        String number = uriDataString.substring("sms:".length(),uriDataString.length());
        if(number.contains("?")){
            number = number.substring(0,number.indexOf('?'));
        }
        if(number.contains("/")){
            number = number.replace("/","");
        }
        return number;
    }

    @Override
    public String getActionDescription() {
        // Uses the context given to the constructor, not the one passed to actionStartIntent.
        return MessageFormat.format("{0} {1}",mContext.getString(R.string.clip_send_message),getActionNumber());
    }
}
