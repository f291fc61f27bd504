/*
 * Finishes the activity held in the static OrderReviewActivity.instance on every broadcast this
 * receiver gets, doing nothing when that reference is null; the intent's contents are never read.
 */
package com.ralvonex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvonex.userinfo.OrderReviewActivity;

public class RefreshReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(null!=OrderReviewActivity.instance) {
			OrderReviewActivity.instance.finish();
		}
	}

}
