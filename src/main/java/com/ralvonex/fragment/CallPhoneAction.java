/*
 * Wraps a tel: URI string as an Action that opens the dialer prefilled with it, and derives a
 * display number and a localized label from the same string.
 */
package com.ralvonex.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralvonex.R;
import com.dravoro.base_library.utils.AppUtil;
import com.ralvonex.view.Action;

import java.text.MessageFormat;

public class CallPhoneAction implements Action{

    private Context mContext;
    private String uriDataString;

    public CallPhoneAction(Context context, String uriDataString){
        this.mContext=context;
        this.uriDataString=uriDataString;
    }

    @Override
    public void actionStartIntent(Context context) {
        Intent i=new Intent();
        i.setAction(Intent.ACTION_DIAL);
        Uri data= Uri.parse(uriDataString);
        i.setData(data);
        AppUtil.startActivityCheckIntent(context, i);
    }

    @Override
    public String getActionNumber() {
        String number=uriDataString.substring("tel:".length(),uriDataString.length());
        if(number.contains("/")){
            return number.replace("/","");
        }
        return number;
    }

    @Override
    public String getActionDescription() {
        return MessageFormat.format("{0} {1}",mContext.getString(R.string.clip_call),getActionNumber());
    }
}
