/*
 * Shows an invitation or coupon banner card built from a HomeBean.mInviation. The constructor
 * inflates the layout and looks up its child views. setItems then stores the invitation and binds
 * both content and click handlers, so no tap does anything until setItems runs. Tapping the shadow
 * text or the button goes through a login check and then routes on the invitation type. Tapping
 * close first notifies the listener. It then either asks the server to delete the notification,
 * when logged in, or stores a local flag that shouldShowByLocal reads to keep the banner hidden
 * for logged-out users.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.bean.HomeBean;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.myApp;
import com.ralvonex.net.netbeans.HomeDeleteNotificationBean;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.account_external.service.IAccountService;
import com.ralvonex.utils.MixpanelUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请好友样式视图
 */
public class InviteView extends LinearLayout {
    private ImageView backgroundView;
    private TextView shadowView;
    private TextView nameView;
    private TextView subnameView;
    private KButton inviteButton;
    private ImageButton closeButton;
    /**
     * Set only by setItems, and read by the content binding, the click routing and the delete
     * request, so it stays null until setItems is called.
     */
    private HomeBean.mInviation invitation;//邀请好友信息
    /**
     * Optional; the close handler checks it for null before calling it.
     */
    private OnColose closeListener;

    public InviteView(Context context) {
        this(context, null);
    }

    public InviteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children become children of this layout, and
        // bindViews can find them with findViewById on this view.
        LayoutInflater.from(context).inflate(R.layout.view_inviteview, this, true);
        bindViews();
    }

    /**
     * The callback runs only once LoginChecker reports a successful login. Only the exact type "5"
     * opens the invite page. Every other type, "4" included, opens the coupons page with the
     * invitation code as an extra.
     */
    private void checkLoginAndOpen() {
        LoginChecker.with(getContext())
                .onLoginSuccess(new OnLoginSuccess() {
                    @Override
                    public void onLoginSuccess(boolean isLoggedIn) {
                        if (invitation.type.equals("5")) {
                            Cable.get().openInternal(getContext(), "dravoro-native://account/invite");
                            //GA统计点击邀请好友magazine
                            GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Invitation Banner Clicked");
                        } else {
                            // The router receives the code under the "code" key.
                            Map<String, Object> params = new HashMap<>();
                            params.put("code", invitation.code);
                            Cable.get().openInternal(new RouterRequest.Builder(getContext(), "dravoro-native://account/coupons")
                                    .extraParams(params)
                                    .build());
                            //GA统计点击10月10magazine
                            GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Mobile 10 Banner Clicked");

                            // Records the sign-up or login entrance path for Mixpanel on the
                            // coupon route only.
                            MixpanelUtil.saveSignupLoginEntrancePath("Mobile10 Redemption");
                        }
                    }
                })
                .startCheck();
    }

    /**
     * Loads the background image, picks the text layout by language, and then picks the button
     * label and text size from the login state and the invitation type.
     */
    private void bindContent() {

        ImageLoaderWrapper.displayImage(invitation.image_url, backgroundView);
        // In a non-English language, name and subname sit in separate views. In English, the two
        // strings are joined into nameView with no separator and the subname view is removed from
        // the layout.
        if (LanguageUtils.isNotEnLanguage()) {
            nameView.setText(invitation.name);
            subnameView.setText(invitation.subname);
            subnameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setText(invitation.name + invitation.subname);
            subnameView.setVisibility(View.GONE);
        }

        // The login state comes from the account service that KRouter looks up under the name
        // "AccountServiceImpl". The same lookup is repeated in the close handler and in
        // shouldShowByLocal.
        boolean isLoggedIn = KRouter.get().<IAccountService>getService(IAccountService.class, "AccountServiceImpl")
                .isLoggedIn();
        // When logged in, only types "4" and "5" change the label and the size or push an
        // appearance event; any other type keeps the layout defaults. When logged out, the coupon
        // label is used whatever the type.
        if (isLoggedIn) {
            //判断是否是十月十日的活動
            if (invitation.type.equals("4")) {
                inviteButton.setText(getResources().getString(R.string.inviteview_bt_coupon));
                // Sizes are given in scaled pixels, so the 20 follows the user's font scale.
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                subnameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Mobile 10 Banner Appeared", true);
            } else if (invitation.type.equals("5")) {
                inviteButton.setText(getResources().getString(R.string.inviteview_bt_invite));
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                subnameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Invitation Banner Appeared", true);
            }
        } else {
            inviteButton.setText(getResources().getString(R.string.inviteview_bt_coupon));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            subnameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Mobile 10 Banner Appeared", true);
        }
    }

    /**
     * Both the shadow text and the invite button lead to checkLoginAndOpen. Calling this again
     * through setItems replaces the earlier listeners instead of adding new ones.
     */
    private void bindListeners() {

        shadowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginAndOpen();
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the network request or the cache write, so the
                // host can hide the banner straight away.
                if (closeListener != null) {
                    closeListener.onClose();
                }

                boolean isLoggedIn = KRouter.get().<IAccountService>getService(IAccountService.class, "AccountServiceImpl")
                        .isLoggedIn();
                // A logged-in close is recorded on the server. A logged-out close is recorded only
                // in the local cache.
                if (isLoggedIn) {
                    deleteNotification(HMApi.deleteNotification());
                } else {
                    KvCache cache = KvCache.getInstance(myApp.getApplication());
                    // Writing true here makes shouldShowByLocal return false for as long as the
                    // user stays logged out.
                    cache.putBoolean(KvCache.LAST_GET_INVITEVIEW_VISIBLE, true);
                }
            }
        });

        inviteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginAndOpen();
            }
        });
    }

    /**
     * Static check for hosts that decide whether to show the banner. It always returns true while
     * logged in. Logged out, it returns true until a close has stored the flag; a missing flag
     * reads as false, so the banner shows.
     */
    public static boolean shouldShowByLocal() {
        boolean isLoggedIn = KRouter.get().<IAccountService>getService(IAccountService.class, "AccountServiceImpl")
                .isLoggedIn();
        if (isLoggedIn) {
            return true;
        }

        return !KvCache.getInstance(myApp.getApplication())
                .getBoolean(KvCache.LAST_GET_INVITEVIEW_VISIBLE, false);
    }

    /**
     * Content is bound before listeners. This must be called before any tap or close, because
     * those handlers read the stored invitation.
     */
    public void setItems(HomeBean.mInviation inviation) {
        this.invitation = inviation;

        bindContent();
        bindListeners();
    }

    /**
     * Replaces any earlier listener; passing null stops the close notification.
     */
    public void setOnColose(OnColose listener) {
        this.closeListener = listener;
    }

    private void bindViews() {
        backgroundView = (ImageView) findViewById(R.id.inviteview_iv_background);
        nameView = (TextView) findViewById(R.id.inviteview_tx_name);
        shadowView = (TextView) findViewById(R.id.inviteview_tx_shadow);
        closeButton = (ImageButton) findViewById(R.id.inviteview_iv_del);
        inviteButton = (KButton) findViewById(R.id.inviteview_bt_invite);
        LinearLayout mll = (LinearLayout) findViewById(R.id.inviteview_ll_name);
        subnameView = (TextView) findViewById(R.id.inviteview_tx_subname);
        // Name and subname share the same typeface from FontFacade.
        subnameView.setTypeface(FontFacade.get65STypeface());
        nameView.setTypeface(FontFacade.get65STypeface());
    }

    private void onNotificationDeleted(HomeDeleteNotificationBean bean) {
    }

    /**
     * Posts a form-encoded body with id "6" to the URL passed in. The type parameter is "4" or "5"
     * to match the invitation; any other type sends no type parameter.
     */
    private void deleteNotification(String notifyType) {
        RequestParams params = new RequestParams();
        params.setContentType("application/x-www-form-urlencoded;charset=utf-8");
        params.addBodyParameter("id", "6");
        if (invitation.type.equals("4")) {
            params.addBodyParameter("type", "4");
        } else if (invitation.type.equals("5")) {
            params.addBodyParameter("type", "5");
        }

        // The view's context is cast to BaseActivity, so this path needs the view to be hosted in
        // a BaseActivity; any other context throws ClassCastException.
        DravoroHttpUtils.post(notifyType, params, new DravoroResponse<HomeDeleteNotificationBean>(HomeDeleteNotificationBean.class, (BaseActivity) getContext()) {

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return true;
            }

            @Override
            public void onSuccess(HomeDeleteNotificationBean result) {
                onNotificationDeleted(result);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
            }
        });
    }

    /**
     * Fired when the close button is tapped, before the delete request or the local flag write.
     */
    public interface OnColose {
        void onClose();
    }
}
