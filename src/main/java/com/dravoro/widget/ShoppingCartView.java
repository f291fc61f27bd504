package com.dravoro.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.base_platform.log.LogUtil;

/**
 * 购物车ImageButton(带数量角标)
 *
 */
public class ShoppingCartView extends FrameLayout {
    /**
     * Cart button with a count badge; the count is a process-wide static shared by all instances.
     */
    private static final String TAG = "ShoppingCartView";

    private ImageView mIbtnGo;
    private TextView mTvCount;
    private Context mContext;
    public static final String ACTION_SHOPPING_CART_REFRESH = "action_shopping_cart_refresh";
    public static final String ACTION_SHOPPING_CART_COUNT_REFRESH = "action_shopping_cart_count_refresh";
    public static final String DATA_SHOPPING_CART_COUNT = "data_shopping_cart_count";

    /**
     * Only signals a cart refresh; nothing here registers for this action. The toast shows for any
     * non-empty msg, but its text is a fixed string resource.
     */
    public static void refreshShoppingCart(Context context, String msg) {
        Intent intentShoppingCartRefresh = new Intent(ACTION_SHOPPING_CART_REFRESH);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentShoppingCartRefresh);
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, R.string.shopc_edited, Toast.LENGTH_SHORT).show();
        }
    }

    public static void refreshCountView(ShoppingCartView view) {
        view.initShoppingCartCount();
    }


    /**
     * ShoppingCart-Count-BroadcastReceiver
     */
    private BroadcastReceiver mShoppingCartCountRefreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCountView(ShoppingCartView.this);
        }
    };
    /**
     * cart-count
     */
    private static int COUNT_OF_SHOPPING_CART_ITEMS = -1;

    public static void addShoppingCartItemsCount(Context context, int count) {
        // Adds to the current value, so adding before the count was set starts from -1; e.g.
        // adding 3 gives 2.
        COUNT_OF_SHOPPING_CART_ITEMS += count;
        Intent intent = new Intent(ACTION_SHOPPING_CART_COUNT_REFRESH);
        intent.putExtra(DATA_SHOPPING_CART_COUNT, COUNT_OF_SHOPPING_CART_ITEMS);
        // The same count also goes out under a second action with its own extra key, for listeners
        // outside this class.
        LocalBroadcastManager.getInstance(context).
                sendBroadcast(new Intent("update_flutter_shopping_card_count").
                        putExtra("shopping_card_count", COUNT_OF_SHOPPING_CART_ITEMS));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    public static void setShoppingCartItemsCount(Context context, int count) {
        COUNT_OF_SHOPPING_CART_ITEMS = count;
        Intent intent = new Intent(ACTION_SHOPPING_CART_COUNT_REFRESH);
        intent.putExtra(DATA_SHOPPING_CART_COUNT, COUNT_OF_SHOPPING_CART_ITEMS);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("update_flutter_shopping_card_count").
                        putExtra("shopping_card_count", COUNT_OF_SHOPPING_CART_ITEMS));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static int getShoppingCartCount() {
        return COUNT_OF_SHOPPING_CART_ITEMS;
    }

    public ShoppingCartView(Context context) {
        this(context, null);
    }

    public ShoppingCartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_shopping_cart, this, true);
        initView();
    }

    private void initView() {
        // 0、找到IMageButton
        mIbtnGo = (ImageView) findViewById(R.id.shopc_ibtn_go_shopc);
        mTvCount = (TextView) findViewById(R.id.shopc_tv_shopc_count);
        initShoppingCartCount();
    }

    private void initShoppingCartCount() {
        // Guards calls made before the views are found or when the layout lacks the count view.
        if (mTvCount == null) {
            return;
        }

        // The layout editor has no real cart state, so the default badge is left as is.
        if (isInEditMode()) {
            return;
        }

        if (COUNT_OF_SHOPPING_CART_ITEMS < 1) {
            mTvCount.setVisibility(View.GONE);

        } else {
            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(String.valueOf(COUNT_OF_SHOPPING_CART_ITEMS));
        }
    }

    public void hidenCount() {
        mTvCount.setVisibility(View.GONE);
    }

    public void showCount() {
        mTvCount.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAttachedToWindow() {
        // Registered only while attached so a detached view is not kept alive by the broadcast
        // manager or updated off screen.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mShoppingCartCountRefreshReceiver,
                new IntentFilter(ACTION_SHOPPING_CART_COUNT_REFRESH));
        initShoppingCartCount();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Must pair with the register in onAttachedToWindow; unregistering twice or without
        // registering is allowed by LocalBroadcastManager.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mShoppingCartCountRefreshReceiver);
        initShoppingCartCount();

        super.onDetachedFromWindow();
    }

    /**
     * Keeps the measured width and takes the height from the given height spec: its size when
     * exact, else the content height (within the size when at most).
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    public void setShoppingCartOnClickedListener(OnClickListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (listener == null) {
            return;
        }
        mIbtnGo.setOnClickListener(listener);
    }


    public void changIcon(int resId){
        try{
            mIbtnGo.setImageResource(resId);
        }catch (Exception e){
            LogUtil.e(TAG,e);
        }
    }

    /**
     * show scaleAnimation for add-shoppingCart-Items-count
     */
    public void showAddAnim() {
        if (mTvCount == null) {
            return;
        }

        PropertyValuesHolder scaleXHolder = PropertyValuesHolder
                .ofFloat("scaleX", 1f, 0, 1.4f, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder
                .ofFloat("scaleY", 1f, 0, 1.4f, 1f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                mTvCount, scaleXHolder, scaleYHolder).setDuration(1000);

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setStartDelay(300);
        animator.start();
    }
}
