/*
 * Bottom bar of a package page that shows the price, a struck-through retail price when it is
 * higher, and a "more" entry that opens package details. The bar starts hidden, and the first
 * setPrice shows it either at once or through two chained animations: the price row slides up,
 * then the more entry slides up, and the shadow state is applied at the end. Later setPrice calls,
 * while expanded, only refresh the values and can show a short progress animation in place of the
 * more entry. packageDetailEnabled and packageDetailHidden together decide the fixed height, the
 * price top margin and whether the more entry is shown.
 */
package com.ralvonex.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.base.business.access_control.AccessController;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

/**
 * 套餐详情底栏，显示价格及查看更多入口
 */
public class PackageDetailsView extends FrameLayout {

    /**
     * Receives the package id and name stored by the most recent setPrice.
     */
    public interface ClickListener{
        void onPackageClick(String packageId, String packageName);
    }

    public View shadowView;

    //加载进度动画
    public LinearLayout progressLayout;
    public ImageView progressImage;

    //价格底部分割线
    public View dividerView;
    //价格 + 个性化标签 + 背景的集合
    public LinearLayout priceLayout;
    //套餐价格
    public PriceView priceView;
    //零售价
    public PriceView retailPriceView;
    //获赠积分
    public TextView creditView;

    //套餐跳转
    public LinearLayout moreLayout;

    public ObjectAnimator priceAnimator;

    public ObjectAnimator moreAnimator;

    /**
     * Distance in pixels (35dp) the price row starts below its resting place before sliding up.
     */
    public int priceOffset;

    /**
     * Distance in pixels (40dp) the more entry starts below its resting place.
     */
    public int moreOffset;

    /**
     * True after either show method and false after hidden. setPrice uses it to choose between
     * first display and a refresh.
     */
    public boolean expanded;

    /**
     * 0 means visible, 1 means invisible, and any other value means gone. It comes from the
     * shadow_show attribute, defaults to 0, and is kept in step by the three shadow setters.
     */
    public int shadowState;
    //是否显示套餐详情入口
    public boolean packageDetailEnabled = true;
    //是否隐藏更多详情的显示
    public boolean packageDetailHidden = false;

    public String packageId;
    public String packageName;

    public String trackingName;

    public ClickListener clickListener;

    public PackageDetailsView(Context context) {
        this(context, null);
    }

    public PackageDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PackageDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_package_detail, this, true);

        shadowView = findViewById(R.id.pd_shadow);

        progressLayout = (LinearLayout) findViewById(R.id.pd_ll_progress);
        progressImage = (ImageView) findViewById(R.id.pd_imv_progress);

        dividerView = findViewById(R.id.pd_divider);

        priceLayout = (LinearLayout) findViewById(R.id.pb_ll_price);
        priceView = (PriceView) findViewById(R.id.pd_pv);
        retailPriceView = (PriceView) findViewById(R.id.pd_retails_price);
        creditView = (TextView) findViewById(R.id.pd_tv_credit);

        moreLayout = (LinearLayout) findViewById(R.id.view_package_detail_click);

        // Both offsets must be set before initAnimators, because ofFloat captures the start values
        // when the animator is created; otherwise both would start at 0.
        moreOffset = CommonUtil.dip2px(context, 40);
        priceOffset = CommonUtil.dip2px(context, 35);

        retailPriceView.setNumberStrike();

        initAnimators();

        // Without XML attributes the shadow state stays at its default of 0.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PackageDetailsView);
            shadowState = a.getInt(R.styleable.PackageDetailsView_shadow_show, 0);
            applyShadowState();
            a.recycle();
        }

        //默认底栏是隐藏的.
        hidden();
    }

    /**
     * 初始化动画
     */
    public final void initAnimators() {

        // Moves translationY from priceOffset to 0 over 400 ms with an accelerating curve.
        priceAnimator = ObjectAnimator.ofFloat(priceLayout, "translationY", priceOffset, 0).setDuration(400);
        priceAnimator.setInterpolator(new AccelerateInterpolator());
        priceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Chains the second step: the divider and more entry appear and slide in only when
                // details are enabled and not hidden. Otherwise the shadow is applied at this
                // point.
                if(packageDetailEnabled && !packageDetailHidden){//打开套餐介绍时
                    dividerView.setVisibility(VISIBLE);
                    moreLayout.setVisibility(VISIBLE);
                    moreAnimator.start();
                }else {//否则只更新阴影状态
                    applyShadowState();
                }

            }
        });

        moreAnimator = ObjectAnimator.ofFloat(moreLayout, "translationY", moreOffset, 0).setDuration(400);
        moreAnimator.setInterpolator(new AccelerateInterpolator());
        moreAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The shadow is applied only after the whole chain finishes, so it doesn't appear
                // while the views are still moving.
                applyShadowState();
            }
        });
    }

    public final void applyShadowState() {
        // Calling a setter also rewrites shadowState, so the value stays the same after
        // reapplying.
        if (shadowState == 0) {
            setShadowVisible();
        } else if (shadowState == 1) {
            setShadowInvisible();
        } else {
            setShadowGone();
        }
    }

    public String getPriceBeforeFormat(){
        return priceView.getPriceBeforeFormat();
    }

    public String getPriceWithCurrencyAfterFormat(){
        return priceView.getPriceWithCurrencyAfterFormat();
    }

    public void setShadowGone() {
        shadowView.setVisibility(GONE);
        shadowState = 2;
    }

    public void setShadowInvisible() {
        shadowView.setVisibility(INVISIBLE);
        shadowState = 1;
    }

    public void setShadowVisible() {
        shadowView.setVisibility(VISIBLE);
        shadowState = 0;
    }

    /**
     * Leaves shadowState unchanged, so a later applyShadowState brings back the same shadow mode.
     */
    public void hidden() {
        expanded = false;
        moreLayout.setVisibility(GONE);
        dividerView.setVisibility(GONE);
        priceLayout.setVisibility(GONE);

        shadowView.setVisibility(GONE);
        progressLayout.setVisibility(GONE);
    }

    /**
     * 带动画的显示
     */
    public final void showWithAnimation() {
        // Resets the more entry, divider and shadow first, so they reappear only through the
        // animation chain.
        hidden();
        expanded = true;
        priceLayout.setVisibility(VISIBLE);
        priceAnimator.start();
    }

    /**
     * 不带动画的显示
     */
    public final void showWithoutAnimation() {
        expanded = true;
        priceLayout.setVisibility(VISIBLE);
        progressLayout.setVisibility(GONE);

        // Applies the shadow at once, since no animation end will do it.
        applyShadowState();
        if(packageDetailEnabled && !packageDetailHidden) {
            dividerView.setVisibility(VISIBLE);
            moreLayout.setVisibility(VISIBLE);
        }else {
            dividerView.setVisibility(GONE);
            moreLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces an exact height whatever the parent asks for: 80dp when the more entry can show,
        // otherwise 41dp. For example, when details are disabled the bar is 41dp tall.
        int height = MeasureSpec.makeMeasureSpec(CommonUtil.dip2px(getContext(), 41), MeasureSpec.EXACTLY);
        if(this.packageDetailEnabled && !packageDetailHidden) {
            height = MeasureSpec.makeMeasureSpec(CommonUtil.dip2px(getContext(), 80), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, height);
    }

    public void setPrice(String packageId, String packageName, String trackingName, String price, long rewardPoint, boolean needAnimation, boolean animation) {
        // Delegates with "0" as the retail price.
        setPrice(packageId, packageName, trackingName, price, "0", rewardPoint, needAnimation, animation);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A 6dp top margin when hidden, or 45dp otherwise to leave room for the more entry. This
     * method does not look at packageDetailEnabled.
     */
    public void setHidenPackageDetail(boolean hiden){
        this.packageDetailHidden = hiden;
        FrameLayout.LayoutParams lpPriceLayout = (FrameLayout.LayoutParams) priceLayout.getLayoutParams();
        if(packageDetailHidden){//隐藏套餐详情时
            lpPriceLayout.topMargin = CommonUtil.dip2px(getContext(), 6);
        }else{//反之即显示
            lpPriceLayout.topMargin = CommonUtil.dip2px(getContext(), 45);
        }
        priceLayout.setLayoutParams(lpPriceLayout);
        requestLayout();
    }
    /**
     * 为WiFi/SIM卡商品时，按ERP开关决定是否显示套餐详情入口
     */
    public void setIsWifiYsimSimCard(boolean check){
        // For WiFi or SIM products the entry follows the ERP access switch; for other products it
        // is always enabled. The new value changes the margin and height right away, but the more
        // entry's visibility only changes at the next show or refresh.
        if(check) {
            packageDetailEnabled = AccessController.getInstance().isErpOpen();
        }else{
            packageDetailEnabled = true;
        }
        FrameLayout.LayoutParams lpPriceLayout = (FrameLayout.LayoutParams) priceLayout.getLayoutParams();
        if(packageDetailEnabled && !packageDetailHidden){
            lpPriceLayout.topMargin = CommonUtil.dip2px(getContext(), 45);
        }else {
            lpPriceLayout.topMargin = CommonUtil.dip2px(getContext(), 6);
        }

        priceLayout.setLayoutParams(lpPriceLayout);
        requestLayout();
    }

    public void setPrice(String packageId, String packageName, String trackingName, String price
            , String retailPrice, long rewardPoint, boolean needAnimation, boolean animation) {

        this.packageId = packageId;
        this.packageName = packageName;
        this.trackingName = trackingName;

        priceView.setPriceNoFormat(price);
        retailPriceView.setText(retailPrice);

        //积分不显示
        creditView.setVisibility(GONE);
        if (expanded) {
            // The progress dots replace the more entry only when animation is requested and
            // details are enabled.
            if(animation && packageDetailEnabled) {
                progressLayout.setVisibility(VISIBLE);
                progressImage.setBackgroundResource(R.drawable.dot_progress_res);
                // Stopping before starting makes the frame animation restart from its first frame
                // on every call.
                final AnimationDrawable drawable = (AnimationDrawable) progressImage.getBackground();
                drawable.stop();
                drawable.start();

                moreLayout.setVisibility(GONE);

                // After 600 ms the dots are hidden and the more entry comes back, unless details
                // have been hidden in the meantime.
                progressLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!packageDetailHidden){
                            moreLayout.setVisibility(VISIBLE);
                        }
                        progressLayout.setVisibility(GONE);
                        drawable.stop();
                    }
                }, 600);
            }
        } else {
            if (needAnimation) {
                showWithAnimation();
            } else {
                showWithoutAnimation();
            }
        }
        //零售价高于售价时才显示零售价
        double priceBeforeFormat = StringUtils.convertToDouble(priceView.getPriceBeforeFormat(), 0.0);
        double retailPriceBeforeFormat = StringUtils.convertToDouble(retailPriceView.getPriceBeforeFormat(), 0.0);
        if(retailPriceBeforeFormat > 0 && retailPriceBeforeFormat > priceBeforeFormat) {
            retailPriceView.setVisibility(VISIBLE);
        }
        else {
            retailPriceView.setVisibility(GONE);
        }

        // Reset on every call. It reads the fields when clicked, so the event and callback use the
        // latest id, name and tracking name.
        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // add gtm event
                GTMUtils.pushEvent(PackageDetailsView.this.trackingName, "Bottom Icon Bar View More Button Clicked");
                if (clickListener != null) {
                    clickListener.onPackageClick(PackageDetailsView.this.packageId, PackageDetailsView.this.packageName);
                }
            }
        });
    }
}
