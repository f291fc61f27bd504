/*
 * Applies the app-wide effects of logging in and logging out. dealAccountLogin compares the
 * incoming globalId with the stored one and persists the new token and id. It then starts push,
 * language, special-terms and account-info work and announces success through a local broadcast,
 * the event bus, login status, analytics and experiments. logoutAndNotify undoes that state by
 * clearing in-memory and stored user data, web cookies and analytics ids, then broadcasts the
 * logout. Both methods are static and share state only through the caches and singletons they
 * call.
 */
package com.dravoro.account_implementation.common.biz;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.account_external.bean.LoginActionStatus;
import com.dravoro.account_external.bean.account.UserInfoBean;
import com.dravoro.account_external.eventbus.LoginSuccessEvent;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter;
import com.dravoro.account_implementation.common.cache.LoginActionStatusManager;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base.business.bg_service.SpecialTermsService;
import com.dravoro.base.business.bg_service.UploadCurLanService;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.base.business.push.IPushService;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base.business.util.WebViewUtil;
import com.dravoro.base_library.event.LogoutEvent;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.net.netbeans.account.AccountPersistenceInfoEntity;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_flutter.events.PassFlutterLoginSuccessEvent;
import com.dravoro.cs_kepler.KeplerHelper;
import com.dravoro.cs_kepler.service.KeplerExperimentParams;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.galileo.core.Galileo;
import com.dravoro.network.data.TokenStatus;
import com.dravoro.widget.ShoppingCartView;

import java.util.HashMap;
import java.util.Map;

public class AccountBiz {

    /**
     * Expects the token and globalId from a completed login. The comparison with the stored id
     * must happen before the stored entity is overwritten.
     */
    public static void dealAccountLogin(Context context, String token, String globalId) {
        // 清除对应状态
        TokenStatus.sIsBackendTokenExpired = false;

        // 获取当前货币字段并重新写入
        String cacheKey = KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey();
        KRouter.get().getService(KCurrencyService.class, "KCurrencyService").setAppCurrencyKey(cacheKey);

        AccountPersistenceInfoEntity loginedUserPersistenceInfo = UserKvCache.getInstance(context).getAccountPersistenceInfo();

        String loginedGlobalId = loginedUserPersistenceInfo.globalId;
        // True only when an id was stored and it differs from the new one. Stored A with new B
        // gives true, stored A with new A gives false, and nothing stored gives false. The result
        // is saved in CommonKvCache for later readers.
        boolean isChangeAccountWhenLogin = !TextUtils.isEmpty(loginedGlobalId) && !loginedGlobalId.equals(globalId);
        CommonKvCache.getInstance(context).putBoolean(CommonKvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, isChangeAccountWhenLogin);

        // The entity read above is changed in place and written back, so its other persisted
        // fields are kept.
        loginedUserPersistenceInfo.token = token;
        loginedUserPersistenceInfo.globalId = globalId;

        // 1. 进行持久化
        UserKvCache.getInstance(context).updateUserAccountInfo(loginedUserPersistenceInfo);

        // 2. 临时变量进行更新
        UserInfoBean.UserInfo userInfo = UserAccountCacheCenter.getInstance().getUserInfo();
        UserAccountCacheCenter.getInstance().updateUserInfo(userInfo);

        // 3. 开启推送服务
        KRouter.get().getService(IPushService.class, "PushServiceImpl").startPushService(context);

        // 4. 上传当前的语言环境
        UploadCurLanService.start(context);

        // 5. 刷新购物车
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_shopping_cart_refresh"));

        // 6. saving Cookie into webView
        Map<String, String> params = new HashMap<>();
        // The login token reaches web pages as the _pt cookie for the mobile web base URL.
        params.put("_pt", token);
        WebViewUtil.setCookie(UrlUtils.getMobileWebBaseUrl(), params);  // set cookies for web view

        // 7. notify
        LoginActionStatusManager.getInstance().updateLoginStatus(LoginActionStatus.LoginSuccess.INSTANCE);

        // 8. 开启特殊条款服务
        SpecialTermsService.start(true);

        // Account info is requested only when the context is a FragmentActivity; any other context
        // skips this step.
        if (context instanceof FragmentActivity) {
            KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").requestUserAccountInfo((FragmentActivity) context, null, null);
        }

        // 10. 保存用户登录过的历史记录
        UserKvCache.getInstance(context).putBoolean(UserKvCache.IS_LOGGED_IN_HISTORY, true);
        // globalId also becomes the AppsflyerUtils customer id and the Galileo user_global_id
        // value, and Kepler experiment info is requested for it.
        AppsflyerUtils.setCustomerUserId(globalId);
        EventBusHelper.postEvent(new LoginSuccessEvent());
        EventBusHelper.postEvent(new PassFlutterLoginSuccessEvent());
        Galileo.set("user_global_id", globalId);
        KeplerHelper.getExperimentInfo(new KeplerExperimentParams(globalId));
    }

    /**
     * The in-memory user and the stored login cache are both cleared before LogoutEvent is posted.
     */
    public static void logoutAndNotify(Context context) {
        UserAccountCacheCenter.getInstance().updateUserInfo(null);

        UserKvCache.getInstance(context).clearLoggedCachedInfo();

        EventBusHelper.postEvent(new LogoutEvent());

        sendLogoutBrc(context);
        WebViewUtil.clearCookie();
        // The customer id and the Galileo keys are reset to an empty string and null, undoing what
        // dealAccountLogin set, and the stored residence key is removed.
        AppsflyerUtils.setCustomerUserId("");
        CommonKvCache.getInstance(context).removeValueForKey("residence_key");
        Galileo.set("user_global_id", null);
        Galileo.set("user_confirmed_residence", null);
        LoginActionStatusManager.getInstance().updateLoginStatus(LoginActionStatus.LoginOut.INSTANCE);
        // Experiment info is fetched again with the default params in place of a user id.
        KeplerHelper.getExperimentInfo(KeplerExperimentParams.DEFAULT);
    }

    /**
     * Sends the local com.dravoro.settingact broadcast, which reaches only receivers registered
     * with LocalBroadcastManager in this process, then sets the cart badge count to -1.
     */
    private static void sendLogoutBrc(Context context) {
        Intent i = new Intent();
        i.setAction("com.dravoro.settingact");
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        ShoppingCartView.setShoppingCartItemsCount(context, -1);
    }
}
