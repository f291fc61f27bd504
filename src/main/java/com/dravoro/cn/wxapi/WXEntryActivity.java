/*
 * Receives the WeChat SDK callback that follows a login request, turns the result into a local
 * broadcast and closes itself. onCreate hands the launching intent to an IWXAPI created with the
 * configured WeChat app ID, and that API calls back onResp. onResp puts the auth code and a
 * success flag into an ACTION_WEXIN_LOGIN intent, which receivers in the same process pick up.
 */
package com.dravoro.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.market.MarketManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private final static String TAG = WXEntryActivity.class.getSimpleName();

    public final static String ACTION_WEXIN_LOGIN = "action_wexin_login";
    public final static String INTENT_DATA_CODE = "intent_data_code";
    public final static String INTENT_DATA_IS_SUCCESS = "intent_data_is_success";


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Orientation is left unspecified on API 26 (Android O) only; every other version is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, MarketManager.getInstance(this).getMarketConfig().wechatAppID());
        // handleIntent routes the SDK result to this activity's onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intent intent = new Intent(ACTION_WEXIN_LOGIN);
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // Only a successful SendAuth response carries the code extra; failures and other
            // response types send the flag false with no code.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                intent.putExtra(INTENT_DATA_CODE, resp.code);
                intent.putExtra(INTENT_DATA_IS_SUCCESS, true);
            } else {
                intent.putExtra(INTENT_DATA_IS_SUCCESS, false);
            }
        } else {
            intent.putExtra(INTENT_DATA_IS_SUCCESS, false);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // The activity finishes after each response, so it does not stay on screen.
        finish();
    }
}
