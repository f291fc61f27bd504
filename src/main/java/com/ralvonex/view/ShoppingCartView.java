/*
 * Shows a shopping-cart button with a count badge and opens the cart screen when tapped. The badge
 * number comes from the shared DataCacheCenter count. It is shown only when the user is logged in
 * and that count is at least 1. While the view is attached, two local broadcast receivers re-run
 * refreshCount, so other screens can update the badge by sending
 * ACTION_SHOPPING_CART_COUNT_REFRESH. A tap goes through LoginChecker first. On success it starts
 * ShoppingCartActivity and pushes tracking events chosen by which screen hosts the view.
 */
package com.ralvonex.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.activity.CityActivityNew;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.myApp;
import com.ralvonex.utils.AppUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.dravoro.base.business.account.OnLoginSuccess;

import com.dravoro.account_implementation.common.cache.UserKvCache;

public class ShoppingCartView extends FrameLayout {

    private static final String TAG = ShoppingCartView.class.getSimpleName();
    private ImageButton cartButton;
    private KTextView countView;
    /**
     * Kept from the constructor and used to register receivers, start the cart activity and check
     * for the destination screen in trackCartClick.
     */
    private Context context;
    /**
     * Local broadcast action that any sender can use to make an attached view re-read the cached
     * count.
     */
    public static final String ACTION_SHOPPING_CART_COUNT_REFRESH = "action_shopping_cart_count_refresh";

    public ShoppingCartView(Context context) {
        this(context, null);
    }

    public ShoppingCartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Listens on a fixed settings action and does the same refresh as countRefreshReceiver.
     */
    private BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCount();
        }
    };

    private BroadcastReceiver countRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCount();
        }
    };

    /**
     * The layout must be inflated before initViews looks up its children, and initViews must run
     * before setupClickListener, which dereferences cartButton.
     */
    public ShoppingCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_shopping_cart, this, true);
        initViews();
        setupClickListener();
    }

    /**
     * Any exception from setImageResource, such as a bad resource id, is logged and swallowed, so
     * the old icon stays.
     */
    public void changIcon(int icon) {
        try {
            cartButton.setImageResource(icon);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    private void initViews() {
        cartButton = (ImageButton) findViewById(R.id.shopc_ibtn_go_shopc);
        countView = (KTextView) findViewById(R.id.shopc_tv_shopc_count);
        // This first refresh is the earliest point where countView is set, so the null guard in
        // refreshCount lets it run.
        refreshCount();
    }

    /**
     * Only changes visibility, so the next refreshCount, on attach or on a broadcast, can show the
     * badge again.
     */
    public void hidenCount() {
        countView.setVisibility(GONE);
    }

    public void showCount() {
        countView.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registering here and unregistering in onDetachedFromWindow pairs each registration with
        // a removal, so repeated attach and detach does not stack receivers.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                        countRefreshReceiver,
                        new IntentFilter(ShoppingCartView.ACTION_SHOPPING_CART_COUNT_REFRESH));

        LocalBroadcastManager.getInstance(context).registerReceiver(settingReceiver, new IntentFilter("com.dravoro.settingact"));
        // Broadcasts sent while the view was detached were not received, so the count is re-read
        // on every attach.
        refreshCount();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(countRefreshReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);
        refreshCount();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width that the FrameLayout measure produced and only recomputes the height.
        int width = getMeasuredWidth();
        // The height follows the spec: its size when exact, else the content height (within the
        // size when at most).
        setMeasuredDimension(width, resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    /**
     * Pops the badge: it scales from 1.0 to 0 to 1.4 and back to 1.0 over 1000 ms, starting after
     * a 300 ms delay. It does nothing if called before the views are bound.
     */
    public void showAddAnim() {
        if (countView == null) {
            return;
        }
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f, 1.4f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f, 1.4f, 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(countView, pvhX, pvhY).setDuration(1000);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setStartDelay(300);
        objectAnimator.start();
    }

    private void setupClickListener() {
        cartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // startCheck returns whether the user is already logged in. The callback opens the
                // cart and records the click.
                boolean success = LoginChecker.with(context, true).onLoginSuccess(new OnLoginSuccess() {
                    @Override
                    public void onLoginSuccess(boolean loginSuccess) {

                        context.startActivity(new Intent(context, ShoppingCartActivity.class));
                        trackCartClick();
                    }
                }).startCheck();

                if (!success) {
                    //未登录时点击购物车,Mixpanel需保存Shopping Cart Page
                    MixpanelUtil.saveSignupLoginEntrancePath("Shopping Cart Page");
                }
            }
        });
    }

    /**
     * 在Activity Detail界面或Destination界面购物车点击数进行统计埋点
     */
    private void trackCartClick() {
        // The first branch finds the activity from the view, but the second branch uses the
        // context field, so it relies on the view's context being that activity.
        if (AppUtil.getActivityFromView(this) instanceof ActivityDetailActivity) {
            // The category pushed comes from the template id of the hosting activity detail
            // screen.
            GTMUtils.pushEvent(GTMBiz.getActivityCategory(((ActivityDetailActivity) AppUtil.getActivityFromView(this)).getTemplateId()), "Activity Screen Shopping Cart Clicked");
            GTMUtils.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Shopping Cart Top Button Clicked", "Activity Page");
            // Only the activity-detail path records the within-checkout flag. The destination path
            // pushes its event alone.
            MixpanelUtil.saveWithinCheckout();
        } else if (context instanceof CityActivityNew) {
            GTMUtils.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Shopping Cart Top Button Clicked", "Destination Page");
        }
    }

    /**
     * Skips work before views are bound and in the layout editor, where the app singletons are not
     * used.
     */
    private void refreshCount() {
        if (countView == null) {
            return;
        }

        if (isInEditMode()) {
            return;
        }

        // The login check comes first, so a logged-out user never sees a cached count.
        if (!UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            countView.setVisibility(GONE);
            return;
        }

        // A count of 0 or a negative count hides the badge. A count of 3 shows the text "3".
        if (DataCacheCenter.getInstance().shoppingCartCount < 1) {
            countView.setVisibility(GONE);
        } else {
            countView.setVisibility(VISIBLE);
            String c = String.valueOf(DataCacheCenter.getInstance().shoppingCartCount);
            countView.setText(c);
        }
    }

}
