/*
 * Provides the bottom action bar on the activity detail screen, with a wish button, add-to-cart,
 * book-now and sold-out areas. init inflates the layout into this vertical LinearLayout and looks
 * up the child views, so every other method depends on it having run. Callers either use the fixed
 * presets (showNormal, showNormalBook, showSoldOut) or pass an IBottomOperationStatus to
 * setOperationStatus, which chooses the visible areas and labels from the status and the activity
 * template id. Click listeners go on the text views, not on their frames.
 */
package com.ralvonex.modules.activity_detail.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;

/**
 * Activity详情底部操作区域
 * 加入购物车    立即预定
 * 立即预定
 * 售罄
 */
public class ActivityBottomOperationView extends LinearLayout {


    /**
     * 阴影
     */
    public View shadowView;
    /**
     * 添加心愿
     */
    public ImageButton addWishIb;
    /**
     * 添加到购物车
     */
    public FrameLayout addShoppingCartFl;
    /**
     * 添加到购物车文案
     */
    public TextView addShoppingCartTv;
    /**
     * 立即预定
     */
    public FrameLayout bookNowFl;
    /**
     * 预定文案
     */
    public TextView bookNowTv;
    /**
     * 售罄
     */
    public FrameLayout soldOutFl;
    /**
     * 售罄文案
     */
    public TextView soldOutTv;

    public ActivityBottomOperationView(@NonNull Context context) {
        // Both constructors run init, so the child fields are set before any other method can be
        // called.
        super(context);
        init(context);
    }

    public ActivityBottomOperationView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with attachToRoot true adds the layout's views directly under this view; the
        // findViewById calls below depend on this.
        LayoutInflater.from(context).inflate(R.layout.view_activity_detail_bottom_booking, this, true);
        shadowView = findViewById(R.id.shadowView);
        addWishIb = findViewById(R.id.addWishIb);
        addShoppingCartFl = findViewById(R.id.addShoppingCartFl);
        addShoppingCartTv = findViewById(R.id.addShoppingCartTv);
        bookNowFl = findViewById(R.id.bookNowFl);
        bookNowTv = findViewById(R.id.bookNowTv);
        soldOutFl = findViewById(R.id.soldOutFl);
        soldOutTv = findViewById(R.id.soldOutTv);
        // Click tracking is attached to the two text views, the same views that receive the click
        // listeners set later.
        KTracker.trackModule(addShoppingCartTv, "AddToCartBtn").trackClick();
        KTracker.trackModule(bookNowTv, "BookNowBtn").trackClick();
    }


    public void setShadowVisible(boolean visible) {
        shadowView.setVisibility(visible ? VISIBLE : GONE);
    }


    /**
     * 显示加入购物车的点击
     *
     * @param listener
     */
    public void setAddShoppingCardClickListener(OnClickListener listener) {
        // The listener goes on the text view, so the click area is the text view rather than the
        // whole frame.
        addShoppingCartTv.setOnClickListener(listener);
    }

    /**
     * 显示立即预定
     *
     * @param listener
     */
    public void setBookNowClickListener(OnClickListener listener) {
        bookNowTv.setOnClickListener(listener);
    }

    /**
     * 显示售罄的点击
     *
     * @param listener
     */
    public void setSoldOutClickListener(OnClickListener listener) {
        soldOutTv.setOnClickListener(listener);
    }


    public ImageButton getAddWishIb() {
        return addWishIb;
    }

    /**
     * 设置收藏的点击监听器
     *
     * @param listener
     */
    public void setAddWishClickListener(OnClickListener listener) {
        addWishIb.setOnClickListener(listener);
    }


    /**
     * 显示 普通的样式  收藏按钮 添加心愿单 加入购物车  立即预定
     */
    public void showNormal() {
        // Shows cart and book together and hides sold-out; the wish button's visibility is not
        // changed.
        soldOutFl.setVisibility(GONE);
        bookNowFl.setVisibility(VISIBLE);
        addShoppingCartFl.setVisibility(VISIBLE);
    }


    /**
     * 显示 普通的样式  只显示立即预定
     */
    public void showNormalBook() {
        soldOutFl.setVisibility(GONE);
        bookNowFl.setVisibility(VISIBLE);
        addShoppingCartFl.setVisibility(GONE);
    }


    /**
     * 显示售罄
     */
    public void showSoldOut(@StringRes int res) {
        soldOutFl.setVisibility(VISIBLE);
        bookNowFl.setVisibility(GONE);
        addShoppingCartFl.setVisibility(GONE);
        // The resource id is looked up at once, so it must name a string resource.
        soldOutTv.setText(getResources().getString(res));
    }

    public void setOperationStatus(IBottomOperationStatus status, int templateId) {
        // Branches on the status value from ViewStatus; DEFAULT and any unknown value fall to the
        // default branch, which shows the book button alone.
        switch (status.getViewStatus()) {
            case ViewStatus.ADDCART:
                // For WiFi, YSIM and SIM card templates the cart frame is not made visible here,
                // so it keeps whatever visibility it already had.
                if (!ActivityTemplateIdConstants.isWifiYsimSimCard(templateId)) {
                    addShoppingCartFl.setVisibility(VISIBLE);
                }
                bookNowFl.setVisibility(GONE);
                soldOutFl.setVisibility(GONE);
                // The cart text is set even when the frame stays hidden.
                addShoppingCartTv.setText(status.getAddCartText());
                break;
            case ViewStatus.BOOK:
                showBookStatus(status);
                break;
            case ViewStatus.ADDCART_BOOK:
                if (!ActivityTemplateIdConstants.isWifiYsimSimCard(templateId)) {
                    addShoppingCartFl.setVisibility(VISIBLE);
                }
                //只显示预定按钮
                if (ActivityTemplateIdConstants.isHotelVoucher(templateId)) {
                    addShoppingCartFl.setVisibility(GONE);
                }
                bookNowFl.setVisibility(VISIBLE);
                soldOutFl.setVisibility(GONE);
                addShoppingCartTv.setText(status.getAddCartText());
                bookNowTv.setText(status.getBookText());
                break;
            case ViewStatus.SOLDOUT:
                addShoppingCartFl.setVisibility(GONE);
                bookNowFl.setVisibility(GONE);
                soldOutFl.setVisibility(VISIBLE);
                soldOutTv.setText(status.getUnableText());
                break;
            default:
                showBookStatus(status);
                break;
        }
    }

    //显示立即付款单独按钮
    public final void showBookStatus(IBottomOperationStatus status) {
        addShoppingCartFl.setVisibility(GONE);
        bookNowFl.setVisibility(VISIBLE);
        soldOutFl.setVisibility(GONE);
        bookNowTv.setText(status.getBookText());
    }

    //隐藏收藏按钮
    public void hideAddWishButton() {
        // Nothing in this view makes the wish button visible again after this.
        addWishIb.setVisibility(GONE);
    }

    public FrameLayout getAddShoppingCartFl() {
        return addShoppingCartFl;
    }

    public TextView getAddShoppingCartTv() {
        return addShoppingCartTv;
    }

    public FrameLayout getBookNowFl() {
        return bookNowFl;
    }

    public TextView getBookNowTv() {
        return bookNowTv;
    }

    public TextView getSoldOutTv() {
        return soldOutTv;
    }
}
