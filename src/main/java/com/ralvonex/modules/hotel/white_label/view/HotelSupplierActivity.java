/*
 * Shows a supplier's search page in the shared web view screen, with a sliding panel over it that
 * displays the supplier's rebate code. start passes the search URL and a parcelable Argument in
 * the intent. initData reads the Argument back, fills the panel, may show a description dialog and
 * records a page event. The panel is added in initView and slides fully in once when the page is
 * ready. It slides back on a drag in the web view or after a copy. Every path that moves it shares
 * the expanded flag.
 */
package com.ralvonex.modules.hotel.white_label.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierEntranceBean;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.KHorizontalExpandView;
import com.luck.picture.lib.tools.ScreenUtils;

import com.dravoro.base_library.utils.ToastUtil;

public class HotelSupplierActivity extends WebViewActivity implements KHorizontalExpandView.KHorizontalExpandViewListener {

    private Argument argument;
    protected KHorizontalExpandView expandView;
    private boolean pendingAutoExpand = true;
    private boolean expanded;

    private int translationOffset;

    @Override
    protected String getGaScreenName() {
        return "Booking Platform Screen";
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Takes the first child of the content frame as a ConstraintLayout and gives it a
        // generated id, so the panel's constraints can refer to it.
        final ConstraintLayout constraintLayout = (ConstraintLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        constraintLayout.setId(View.generateViewId());

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.bottomToBottom = constraintLayout.getId();
        layoutParams.topToTop = constraintLayout.getId();
        // startToEnd places the panel's start edge at the layout's end edge, just outside the
        // visible area. The top and bottom constraints with vertical bias 1 pin it to the bottom,
        // with a 24 dp margin.
        layoutParams.startToEnd = constraintLayout.getId();
        layoutParams.bottomMargin = CommonUtil.dip2px(this, 24);
        layoutParams.verticalBias = 1;

        expandView = new KHorizontalExpandView(this);
        expandView.setId(View.generateViewId());
        expandView.setLayoutParams(layoutParams);
        // Shifts the off-screen panel back by 48 dp so only that much of it shows while collapsed.
        translationOffset = -ScreenUtils.dip2px(this, 48);
        expandView.setTranslationX(translationOffset);
        expandView.setVisibility(View.VISIBLE);
        expandView.setKHorizontalExpandViewClick(this);
        constraintLayout.addView(expandView);
    }

    @Override
    protected void onPageReady() {
        super.onPageReady();
        // Runs at most once, and only if the panel has not already been expanded some other way.
        if (pendingAutoExpand && !expanded) {
            pendingAutoExpand = false;
            toggleExpandView();
        }
    }

    /**
     * Collapsed rests at translationOffset; expanded sits at minus the panel's width, so the whole
     * panel is in view. With a 300 px wide panel and a 144 px offset, expanding animates from -144
     * to -300 over 200 ms, and collapsing reverses it. The flag flips before the animation runs,
     * so a second call starts the opposite move.
     */
    private void toggleExpandView() {
        ObjectAnimator animation;
        int goneOffset = -expandView.getWidth();
        if (expanded) {
            animation = ObjectAnimator.ofFloat(expandView, "translationX", goneOffset, translationOffset);
        } else {
            animation = ObjectAnimator.ofFloat(expandView, "translationX", translationOffset, goneOffset);
        }
        expanded = !expanded;
        animation.setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();
    }

    @Override
    protected void applyTitle(String url) {
        titleView.setTitleName(R.string.hotel_white_label_entrance_hotel);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {
        super.bindEvent();
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any drag over the page collapses an expanded panel. Returning false leaves the
                // touch for the web view to handle, so scrolling still works.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    if (expanded) {
                        toggleExpandView();
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        argument = getIntent().getParcelableExtra("com.dravoro.extra.ARGUMENT");
        // The screen closes at once when the argument or its entrance result is missing.
        if (argument == null || argument.supplierEntranceBean == null) {
            finish();
        } else {

            expandView.setRebateCode(String.format(" %s", argument.supplierEntranceBean.getPromotionCode()));

            // Supplier 1 uses one rebate-code description string and suppliers 2 and 3 use
            // another; any other id sets none.
            if (argument.supplierId == 1) {
                expandView.setRebateCodeDes(R.string.hotel_white_label_service_provider_booking_rebate_code);
            } else if (argument.supplierId == 2 || argument.supplierId == 3) {
                expandView.setRebateCodeDes(R.string.hotel_white_label_service_provider_agoda_rebate_code);
            }

            // Records the entered state for this supplier before showing the description dialog.
            if (DataCacheCenter.getInstance().isSupplierPageEnteredInFirstTime(argument.supplierId)) {
                DataCacheCenter.getInstance().updateSupplierPageEnteredState(argument.supplierId);
                HotelSupplierDescriptionFragment
                        .newInstance(argument)
                        .show(getSupportFragmentManager(), "HotelSupplierDescriptionFragment.java");
            }
            MixpanelUtil.trackHotelTransferPage("Hotel White Label Page", "Hotel White Label", argument.supplierId);
        }
    }

    /**
     * Starts the screen only when both the argument and its entrance result are present; otherwise
     * the call does nothing. The search URL goes in as the web link extra, and the Argument goes
     * under the key that initData reads. FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start
     * it.
     */
    public static void start(Context activity, Argument argument) {
        Intent intent = new Intent(activity, HotelSupplierActivity.class);
        if (argument != null && argument.supplierEntranceBean != null) {
            intent.putExtra("intent_data_weblink", argument.supplierEntranceBean.getSearchUrl());
            intent.putExtra("com.dravoro.extra.ARGUMENT", argument);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCopyClick() {
        // Any failure here, such as a missing clipboard service, is logged, and the toast, panel
        // toggle and event are skipped.
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", argument.supplierEntranceBean.getPromotionCode());
            clipboard.setPrimaryClip(clip);
            ToastUtil.showToast(this, R.string.hotel_white_label_service_provider_copied);
            toggleExpandView();
            GaEventTracker.pushEvent("Copy Code", "Click Copy Button", "Click Copy Button");
        } catch (Exception e) {
            LogUtil.e("HotelSupplierActivity", "onCopyClick function is error");
        }
    }

    @Override
    public void onShowClock() {
        toggleExpandView();
    }

    public static final class Argument implements Parcelable {
        public SupplierEntranceBean.Result supplierEntranceBean;
        public int supplierId;

        public Argument(SupplierEntranceBean.Result supplierEntranceBean, int supplierId) {
            this.supplierEntranceBean = supplierEntranceBean;
            this.supplierId = supplierId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the entrance result and then the supplier id; the Parcel constructor must read
         * them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.supplierEntranceBean, flags);
            dest.writeInt(this.supplierId);
        }

        protected Argument(Parcel in) {
            // Uses SupplierEntranceBean's class loader so the nested Result parcelable can be
            // recreated.
            this.supplierEntranceBean = in.readParcelable(SupplierEntranceBean.class.getClassLoader());
            this.supplierId = in.readInt();
        }

        public static final Creator<Argument> CREATOR = new Creator<Argument>() {
            @Override
            public Argument createFromParcel(Parcel source) {
                return new Argument(source);
            }

            @Override
            public Argument[] newArray(int size) {
                return new Argument[size];
            }
        };
    }
}
