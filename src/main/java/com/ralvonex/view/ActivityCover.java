/*
 * Header view for an activity page. It shows a cover image sized to the screen width with a height
 * of four fifths of that width, the name, an optional subname, sell and market prices, video and
 * share buttons, and a loading overlay. bindDataOnView stores the ActivityIntentInfo that
 * showNotAnimalView and the price methods read, so it must be called first. setReloadListener
 * turns on the overlay and hides the text parts until data is shown. showLoading, showLoadfailed
 * and showErrorCode do nothing until a listener is set. hidenLoadInfo always hides the overlay's
 * contents.
 */
package com.ralvonex.view;

import android.animation.LayoutTransition;
import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.entity.ActivityIntentInfo;

/**
 *
 * 活动图片封面
 *
 */
public class ActivityCover extends LinearLayout {

    private ActivityIntentInfo activityIntentInfo;

    private KTextView     mTvName;
    private KTextView     mTvSubname;
    private PriceView mSellPrice;
    private PriceView mMarketPrice;
    private ImageView     mImvCover;
    private ImageButton mImvVideo;// 是否有视频
    private ImageButton   mIbtnShare;
    private FrameLayout   mFlCover;
    private LinearLayout  mLlLoadFailed;
    private ProgressBar mProgressBar;
    private FrameLayout mFlLoad;
    private ImageView mLoadImage;
    private LinearLayout mLlIntentInfo;
    /**
     * -1 means the cover height has not been computed yet.
     */
    private int           mImageHeight = -1;
    private LoadIndicatorView.ReloadListener mReloadListener;

    public ActivityCover(Context context) {
        this(context, null);
    }

    public ActivityCover(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public ActivityCover(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated layout to this view, so the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_activity_cover, this, true);
        setBackgroundColor(getResources().getColor(R.color.white));
        // LayoutTransition animates the visibility changes of this layout's direct children.
        setLayoutTransition(new LayoutTransition());
        setOrientation(LinearLayout.VERTICAL);
        mTvName = (KTextView) findViewById(R.id.activity_tv_name);
        mTvSubname = (KTextView) findViewById(R.id.activity_tv_subname);
        mSellPrice = (PriceView) findViewById(R.id.activity_sellprice);
        mMarketPrice = (PriceView) findViewById(R.id.activity_marketprice);
        mImvCover = (ImageView) findViewById(R.id.activity_imv_cover);
        mImvVideo = (ImageButton) findViewById(R.id.activity_imv_video);
        mIbtnShare = (ImageButton) findViewById(R.id.activity_ibtn_share);

        mFlCover = (FrameLayout) findViewById(R.id.activity_fl_cover);
        mLlLoadFailed = (LinearLayout) findViewById(R.id.activity_ll_load_failed);
        mProgressBar = (ProgressBar) findViewById(R.id.activity_progressbar);
        mFlLoad = (FrameLayout) findViewById(R.id.activity_fl_load);
        mLoadImage = (ImageView) findViewById(R.id.load_icon);
        mLlIntentInfo = (LinearLayout) findViewById(R.id.activity_ll_intent_info);
        mTvName.setTextIsSelectable(true);
    }

    /**
     * 绑定数据，显示视图
     */
    public void bindDataOnView(ActivityIntentInfo activityIntentInfo, OnClickListener shareOnClickListener, OnClickListener videoOnClickListener) {
        this.activityIntentInfo = activityIntentInfo;
        // The cover frame is sized before the image is loaded into it.
        resetImageHeight();
        ImageLoaderWrapper.displayImage(activityIntentInfo.activityCoverUrl, mImvCover);
        showNotAnimalView();
        mIbtnShare.setOnClickListener(shareOnClickListener);
        // A null video listener leaves any earlier listener in place.
        if (videoOnClickListener != null) {
            mImvVideo.setOnClickListener(videoOnClickListener);
        }
    }

    private void resetImageHeight() {
        // The cover is full screen width and four fifths as tall. On a 1080 px wide screen that
        // gives 1080 × 864.
        LayoutParams layoutParams = new LayoutParams(ScreenUtil.getScreenWidth(getContext()), getImageHeight());
        mFlCover.setLayoutParams(layoutParams);
    }

    public int getImageHeight() {
        // Computed once and then cached, so later changes in screen width do not change it.
        if (mImageHeight == -1) {
            mImageHeight = ScreenUtil.getScreenWidth(getContext()) * 4 / 5;
        }
        return mImageHeight;
    }

    public void showShareBtn(boolean shareBtnOpen) {
        mIbtnShare.setVisibility(shareBtnOpen ? View.VISIBLE : View.GONE);
    }

    public void setReloadListener(LoadIndicatorView.ReloadListener reloadListener) {
        this.mReloadListener = reloadListener;
        if (null != this.mReloadListener) {
            // Shows the overlay with the spinner and hides the failure panel. Tapping the failure
            // panel calls onReload. A null listener leaves the view as it is.
            mFlLoad.setVisibility(View.VISIBLE);
            mLlLoadFailed.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mLlLoadFailed.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    mReloadListener.onReload();
                }
            });

            // Text parts stay hidden until showNotAnimalView runs, usually through bindDataOnView.
            hideNotAnimalView();
        }
    }

    private void hideNotAnimalView() {
        // INVISIBLE rather than GONE keeps their space, so the layout does not jump when they
        // reappear.
        mImvVideo.setVisibility(View.INVISIBLE);
        mTvName.setVisibility(View.INVISIBLE);
        mTvSubname.setVisibility(View.INVISIBLE);
        mLlIntentInfo.setVisibility(View.INVISIBLE);
    }

    public void showNotAnimalView() {
        if (activityIntentInfo.video) {
            mImvVideo.setVisibility(View.VISIBLE);
        } else {
            mImvVideo.setVisibility(View.INVISIBLE);
        }
        mTvName.setVisibility(View.VISIBLE);
        mTvName.setText(activityIntentInfo.name);


        // A null or empty subname removes the line entirely.
        mTvSubname.setVisibility(TextUtils.isEmpty(activityIntentInfo.subname) ? View.GONE : View.VISIBLE);
        mTvSubname.setText(activityIntentInfo.subname);
        mLlIntentInfo.setVisibility(View.VISIBLE);
        // 判断是否是YSIM
        if (ActivityTemplateIdConstants.isYSimTopUp(activityIntentInfo.template_id, activityIntentInfo.activity_type)) {
            mSellPrice.setVisibility(GONE);
            mMarketPrice.setVisibility(GONE);
            mIbtnShare.setVisibility(GONE);
        } else {
            setSellPrice();
            setMarketPrice();
        }
    }

    /**
     * 设置市场价
     */
    private void setMarketPrice() {
        // An unparsable sell price becomes -1. Three cases are checked in order: a non-empty
        // spec_price desc hides the market price, then a missing sell price hides it, then a
        // market price not above the sell price hides it. For example, sell "120" with market
        // "150" shows 150, while market "100" is hidden.
        double sellPrice = StringUtils.convertToDouble(activityIntentInfo.sellPrice, -1);
        if (activityIntentInfo.spec_price != null && !TextUtils.isEmpty(activityIntentInfo.spec_price.desc)) {
            mMarketPrice.setVisibility(View.INVISIBLE);
        } else if (sellPrice == -1 || isMarketPriceLowerSellPrice()) {
            mMarketPrice.setVisibility(View.INVISIBLE);
        } else {
            mMarketPrice.setText(StringUtils.formateThousandth(activityIntentInfo.marketPrice));
            mMarketPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置销售价
     */
    private void setSellPrice() {
        // An empty sell price removes its view. Otherwise setPrice gets the raw string and
        // spec_price.
        if (!TextUtils.isEmpty(activityIntentInfo.sellPrice)) {
            mSellPrice.setVisibility(View.VISIBLE);
            mSellPrice.setPrice(activityIntentInfo.sellPrice, activityIntentInfo.spec_price);
        } else {
            mSellPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 判断市场价是否小于等于销售价，若返回true则不显示市场价
     */
    private boolean isMarketPriceLowerSellPrice() {
        // Values that cannot be parsed count as 0. If neither parses, 0 <= 0 is true and the
        // market price is hidden.
        return StringUtils.convertToDouble(activityIntentInfo.marketPrice, 0) <= StringUtils.convertToDouble(activityIntentInfo.sellPrice, 0);
    }

    //加载中界面
    public void showLoading() {
        // Without a reload listener the overlay was never turned on, so loading states are
        // ignored.
        if (this.mReloadListener == null) {
            return;
        }
        mLlLoadFailed.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    //网络加载失败
    public void showLoadfailed() {
        if (this.mReloadListener == null) {
            return;
        }

        mLlLoadFailed.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        // A network failure shows the no-signal icon, while showErrorCode shows the failed icon.
        // Both use the same panel.
        mLoadImage.setImageResource(R.drawable.icon_empty_nosignal_small);

    }

    //服务端接口报错
    public void showErrorCode() {
        if (this.mReloadListener == null) {
            return;
        }
        mLlLoadFailed.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mLoadImage.setImageResource(R.drawable.icon_empty_failed_small);
    }


    /**
     * No listener check here, so this hides the spinner and failure panel in every case.
     */
    public void hidenLoadInfo() {
        mLlLoadFailed.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
    }
}
