/*
 * Wraps an "sms:" uri string. It opens a messaging app with ACTION_VIEW, and builds a localized
 * label from the number alone, leaving out any message body in the uri.
 */
package com.dravoro.base.business.widget.markdownview.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravoro.base.business.R;
import com.dravoro.base_library.utils.AppUtil;

import java.text.MessageFormat;

public class SmsAction implements Action {

    private String uriDataString;

    private Context mContext;

    /**
     * The context stored here is used only to look up the label string; actionStartIntent uses the
     * context passed to it.
     */
    public SmsAction( Context mContext, String uriDataString ) {
        this.mContext = mContext;
        this.uriDataString = uriDataString;
    }

    @Override
    public void actionStartIntent( Context context ) {
        Intent smsAction = new Intent( Intent.ACTION_VIEW );
        // The full uri is set on the intent unchanged, so any "?body=" part stays in it.
        smsAction.setData( Uri.parse( uriDataString ) );
        AppUtil.startActivityCheckIntent( context, smsAction );
    }

    @Override
    public String getActionDescription() {
        String smsNumber = getActionNumber();
        return MessageFormat.format( "{0} {1}", mContext.getString( R.string.clip_send_message ), smsNumber );
    }

    @Override
    public String getActionNumber() {
        // Skips the four characters of "sms:", drops any query part such as "?body=...", then
        // removes every slash, so "sms:/120" gives "120".
        String actionNumber = uriDataString.substring( 4, uriDataString.length() );
        if ( actionNumber.contains( "?" ) ) {
            // Cuts at the first '?', so "sms:120?body=hi" keeps "120".
            actionNumber = actionNumber.substring( 0, actionNumber.indexOf( '?' ) );
        }
        return actionNumber.contains( REDUNDANT_CHARACTER ) ? actionNumber.replace( REDUNDANT_CHARACTER, "" ) : actionNumber;
    }
}
