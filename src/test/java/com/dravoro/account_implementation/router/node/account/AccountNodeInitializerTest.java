package com.dravoro.account_implementation.router.node.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.net.netbeans.account.AccountPersistenceInfoEntity;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.router.Cable;
import com.dravoro.router.KLCableLifecycleListener;
import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.crouter.page.IPageInterceptor;
import com.dravoro.router.crouter.page.internal.PageInfo;
import com.ralvonex.init.CableConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountNodeInitializerTest {

    private static final String WEB = "https://www.tripsite.example/";
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    @Before
    public void onlyTheAccountNodes() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        new AccountNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        for (String page : new String[]{"dravoro-native://account/login", "dravoro-native://account/giftcard",
                "dravoro-native://account/invite", "dravoro-native://account/ysim", "dravoro-h5://webview"}) {
            CRouter.registerPage(page, new PageInfo(Activity.class, new IPageInterceptor[0]));
        }
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });
    }

    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    /** Web sign-in links open the login page with its three flags as "true"/"false". */
    @Test
    public void signinLinkOpensTheLoginPageWithItsFlags() {
        Map<String, Object> p = open(WEB + "signin?is_token_expired=TRUE&is_need_show_bind=yes",
                "dravoro-native://account/login");
        assertEquals("true", p.get("is_token_expired"));
        assertEquals("false", p.get("is_need_show_bind"));
        assertEquals("false", p.get("is_need_show_change_currency"));
    }

    /** The email magic link carries rid and token; both QR paths open the scan result. */
    @Test
    public void passwordlessLinksOpenEmailLinkLoginAndQrResult() {
        Map<String, Object> p = open("https://www.tripsite-cn.example/email-link-login?rid=r9&token=t7",
                "dravoro-flutter://account/email_link_login");
        assertEquals("r9", p.get("rid"));
        assertEquals("t7", p.get("token"));
        assertEquals("", open(WEB + "email-link-login?rid=r1", "dravoro-flutter://account/email_link_login").get("token"));
        open(WEB + "app-qr-login-upgrade?code=1", "dravoro-flutter://account/qr_scan_result_page");
    }

    /** The reset-password link opens the Flutter reset page with only rid and token. */
    @Test
    public void resetPasswordLinkOpensTheEmailResetPage() {
        Map<String, Object> p = open(WEB + "reset-pwd?rid=r2&token=t2&lang=en", "dravoro-flutter://account/email_reset_pwd_page");
        assertEquals("r2", p.get("rid"));
        assertEquals("t2", p.get("token"));
        assertFalse(p.containsKey("lang"));
    }

    /** Profile links, with auto_open_edit forwarded only when given. */
    @Test
    public void profileLinksOpenThePersonalInfoPages() {
        assertEquals("1", open(WEB + "edit_profile?auto_open_edit=1", "dravoro-flutter://account/personal_info_v2").get("auto_open_edit"));
        assertFalse(open(WEB + "edit_profile?auto_open_edit=", "dravoro-flutter://account/personal_info_v2").containsKey("auto_open_edit"));
        open("dravoro://account/edit_account_info?x=1", "dravoro-flutter://account/profile");
    }

    /** Saved travellers, on the travelers tab unless another tab is named. */
    @Test
    public void managePassengersLinkOpensFrequentInfoOnItsTab() {
        assertEquals("travelers", open(WEB + "manage_passengers", "dravoro-flutter://platform/frequent_info_v2").get("tab"));
        Map<String, Object> p = open(WEB + "manage_passengers?tab=addresses&x=1", "dravoro-flutter://platform/frequent_info_v2");
        assertEquals("addresses", p.get("tab"));
        assertFalse(p.containsKey("x"));
    }

    /** Coupon links open the coupon list with the code they carry. */
    @Test
    public void couponLinksOpenTheCouponListWithTheirCode() {
        assertEquals("WELCOME10", open("dravoro://coupons?code=WELCOME10", "dravoro-flutter://account/coupon_list").get("code"));
        assertEquals("SUMMER", open(WEB + "coupons?code=SUMMER", "dravoro-flutter://account/coupon_list").get("code"));
    }

    /** The web account/security link opens the login-method manager. */
    @Test
    public void accountSecurityLinkOpensTheLoginMethodManager() {
        open(WEB + "account/security?from=mail", "dravoro-flutter://account/login_method_manage_page");
    }

    /** The notice link opens the notification inbox. */
    @Test
    public void allNoticeLinkOpensTheInbox() {
        open("dravoro://all_notice_message", "dravoro-flutter://account/notice");
    }

    /** Credits open my credits; the credits landing opens in the web view with its own URL. */
    @Test
    public void creditsLinksOpenMyCreditsOrTheLandingPage() {
        open("dravoro://credits", "dravoro-flutter://consume_platform/account/my_credits");
        String landing = WEB + "credits/landing?lang=en";
        assertEquals(landing, open(landing, "dravoro-h5://webview").get("url"));
    }

    /** Gift-card links open the native gift-card page. */
    @Test
    public void giftcardLinkOpensTheGiftCardPage() {
        open(WEB + "giftcard", "dravoro-native://account/giftcard");
    }

    /** An invite link with a code sends a signed-out user to login with that code; without one, the invite page. */
    @Test
    public void inviteLinksOpenLoginWithTheCodeOrTheInvitePage() {
        assertEquals("AB12", open(WEB + "invite/AB12", "dravoro-native://account/login").get("invite_code"));
        open("dravoro://invite", "dravoro-native://account/invite");
    }

    /** A signed-in user's invite link with a code opens the invite page. */
    @Test
    public void inviteLinkWithACodeOpensTheInvitePageWhenSignedIn() {
        AccountPersistenceInfoEntity session = new AccountPersistenceInfoEntity();
        session.token = "t-invite";
        UserKvCache.getInstance(app).updateUserAccountInfo(session);
        try {
            open(WEB + "invite/AB12", "dravoro-native://account/invite");
        } finally {
            UserKvCache.getInstance(app).clearLoggedCachedInfo();
        }
    }

    /** Travel-SIM links open the native SIM card page. */
    @Test
    public void ysimLinkOpensMySimCards() {
        open("dravoro://my_ysim", "dravoro-native://account/ysim");
    }
}
