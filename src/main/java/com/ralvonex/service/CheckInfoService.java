/*
 * Background service that, for each intent it handles, sends a GET request for account check info
 * and passes the user part of a successful reply to checkinfos. checkinfos syncs the cached
 * account entity and broadcasts any change. After that it always publishes notification status,
 * stores the latest notification id and refreshes email, mobile and creation time in the account
 * cache. The intent itself is never read, and a failed request triggers nothing here.
 */
package com.ralvonex.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;
import com.ralvonex.biz.AccountBiz;
import com.ralvonex.data.AccountCacheCenter;
import com.ralvonex.data.XmlDB;
import com.ralvonex.dbentity.AccountInfoEntity;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.CheckInfoBean;
import com.lidroid.xutils.exception.HttpException;

public class CheckInfoService extends IntentService {
    private static final String TAG = CheckInfoService.class.getSimpleName();

    public CheckInfoService(){
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = HMApi.CHECK_INFO;
        DravoroHttpUtils.get(url, new DravoroResponse<CheckInfoBean>(CheckInfoBean.class,null) {

            @Override
            protected void onSuccess(CheckInfoBean result) {
                checkinfos(result.result.user);
            }

            @Override
            protected void onFailed(HttpException error, String msg) {

            }

            // Both error hooks return true and do no other work; what that return value changes is
            // decided in the response base class.
            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }
        });
    }

    /**
     * A change in credits, coupons or avatar triggers a save plus a "com.dravoro.coupons" broadcast;
     * otherwise nothing is written for those fields.
     */
    private void checkinfos(CheckInfoBean.mUser user){
        AccountInfoEntity accountInfoEntity = AccountBiz.getAccountInfoEntity(this);
        // TextUtils.equals treats two nulls as equal. Example: server credits "120" against cached
        // "100" makes this condition true, so the entity is updated, saved and the coupons
        // broadcast is sent; when all three strings match, the block is skipped.
        if(!TextUtils.equals(user.credits,accountInfoEntity.credits) || !TextUtils.equals(user.valid_coupons,accountInfoEntity.valid_coupons) || !TextUtils.equals(user.avatar_url,accountInfoEntity.avatar_url)){
            accountInfoEntity.credits = user.credits;
            accountInfoEntity.valid_coupons = user.valid_coupons;
            // An empty avatar from the server keeps the cached one, although the broadcast below
            // still sends the raw server value.
            if(!TextUtils.isEmpty(user.avatar_url)) {
                accountInfoEntity.avatar_url = user.avatar_url;
            }

            AccountBiz.saveAccountInfoEntity(this, accountInfoEntity);
            Intent intent = new Intent();
            intent.setAction("com.dravoro.coupons");
            // Restricting the broadcast to this app's package keeps it from reaching receivers in
            // other apps.
            intent.setPackage(getPackageName());
            intent.putExtra("valid_coupons",user.valid_coupons);
            intent.putExtra("credits",user.credits);
            intent.putExtra("username",user.username);
            intent.putExtra("avatar_url",user.avatar_url);
            sendBroadcast(intent);
        }
        // Sent after every successful check, whether or not anything changed, carrying the unread
        // state and the newest notification id.
        Intent intent = new Intent("com.dravoro.notification");
        intent.putExtra("has_unread",user.has_unread);
        intent.putExtra("last_id",user.latest_id);
        XmlDB.getInstance(getApplication()).saveKeyIntValue("last_notification_id",user.latest_id);
        sendBroadcast(intent);
        AccountCacheCenter.getInstance().updateEmail(user.email);
        AccountCacheCenter.getInstance().updateMobile(user.mobile);
        AccountCacheCenter.getInstance().updateCreateTime(user.create_time);
    }
}
