/*
 * Square header that shows a title, a subtitle and rotating banners on two stacked image views
 * that swap roles. Every ten seconds the hidden view loads the next banner. When the load ends,
 * whether it worked or failed, that view fades in over one second while the other fades out, and
 * the next switch is scheduled. Each finished fade starts an eight-second zoom on both views,
 * alternating in and out. bindDataOnView starts the cycle and stopAnimal halts the switching.
 */
package com.dravoro.baselibrary.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravoro.baselibrary.R;
import com.dravoro.baselibrary.net.netbeans.HomeBean;
import com.dravoro.baselibrary.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class DiscoveryHeaderView extends FrameLayout {
    private static final int BANNER_SCALE_ANIMAL_TIME = 8000;

    private ImageView mImvTop;
    private AutofitTextView mTvName;
    private AutofitTextView mTvSubname;
    private ImageView mImvCover;

    /**
     * Index of the next banner to load; it only grows, and the switch runnable takes it modulo the
     * list size.
     */
    private int curBannerIndex = 0;
    /**
     * The view meant to be visible; mImvHiden holds the other one, and the runnable swaps the two
     * before each load.
     */
    private ImageView mImvShow;
    private ImageView mImvHiden;
    private String mLastShowBannerUrl;

    private List<String> bannerUrlList;

    /**
     * True after a zoom to 1.1, so the next zoom returns to 1.
     */
    private boolean isScalled = false;


    public DiscoveryHeaderView(Context context) {
        this(context, null);
    }

    public DiscoveryHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_discovery_header, this, true);
        mImvTop = (ImageView) findViewById(R.id.dis_iv_top);
        mTvName = (AutofitTextView) findViewById(R.id.dis_tv_name);
        mTvName.setTypeface(FontFacade.get65STypeface());
        mTvSubname = (AutofitTextView) findViewById(R.id.dis_tv_subname);
        mTvSubname.setTypeface(FontFacade.get45STypeface());
        mImvCover = (ImageView) findViewById(R.id.dis_iv_cover);
        // Restarts the zoom at the end of each fade-in from showNext.
        animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startBannerScaleAnim();
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Using the screen width for both sides makes the header a square as wide as the screen.
        int spec = MeasureSpec.makeMeasureSpec(ScreenUtil.getScreanWH(getContext())[0], MeasureSpec.EXACTLY);

        super.onMeasure(spec, spec);

    }

    public void bindDataOnView(HomeBean.mResult result){
        // A negative default image makes the first banner win whenever one exists.
        bindDataOnView(result,-1);
    }

    public void setLastShowBannerUrl(String lastShowBannerUrl){
        this.mLastShowBannerUrl = lastShowBannerUrl;
    }

    /**
     * The cover view starts out visible. Rotation and zoom start only when the result has at least
     * one banner, and the first switch comes ten seconds later.
     */
    public void bindDataOnView(HomeBean.mResult result,int defaultImg) {
        if(result != null){
            mImvShow = mImvCover;
            mImvHiden = mImvTop;
            ImageLoader.getInstance().displayImage(getFirstShowUrl(result,defaultImg), mImvShow);
            mTvName.setText(result.name);
            mTvSubname.setText(result.subname);
            if (result.banner_images != null && result.banner_images.size() > 0) {
                bannerUrlList = result.banner_images;
                mHandler.postDelayed(switchImgRunnable, SHOW_NEXT_BANNER_PERIOD);
                startBannerScaleAnim();
            }
        }
    }


    /**
     * Example: with three banners and the first one cached on disk, it returns banner 0 and sets
     * curBannerIndex to 1, so the switches show 1, 2, 0. If the first banner is not cached and
     * defaultImg is not negative, it falls back to mLastShowBannerUrl when that is cached, else to
     * the drawable defaultImg, and leaves curBannerIndex unchanged.
     */
    private String getFirstShowUrl(HomeBean.mResult result ,int defaultImg){
        String  firstShowUrl ;
        if (result.banner_images != null && result.banner_images.size() > 0 &&
                ( ImageLoader.getInstance().getDiscCache().get(result.banner_images.get(0)) != null || defaultImg<0)) {
            curBannerIndex = 1;
            firstShowUrl = result.banner_images.get(0);
        } else {
            if(!TextUtils.isEmpty(mLastShowBannerUrl) && ImageLoader.getInstance().getDiscCache().get(mLastShowBannerUrl) != null){
                firstShowUrl  = mLastShowBannerUrl;
            } else {
                firstShowUrl ="drawable://"+defaultImg;
            }
        }
        return firstShowUrl;
    }

    private AnimatorListenerAdapter animatorListenerAdapter;

    /**
     * Both views get the same holders, so the hidden one is already at the current scale when it
     * fades in; the direction flips on each call.
     */
    private void startBannerScaleAnim() {
        float currentScale;
        float targetScale;
        if (isScalled) {
            currentScale = 1.1f;
            targetScale = 1f;
        } else {
            currentScale = 1f;
            targetScale = 1.1f;
        }
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", currentScale, targetScale);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", currentScale, targetScale);

        ObjectAnimator.ofPropertyValuesHolder(mImvTop, scaleXHolder, scaleYHolder).setDuration(BANNER_SCALE_ANIMAL_TIME).start();
        ObjectAnimator.ofPropertyValuesHolder(mImvCover, scaleXHolder, scaleYHolder).setDuration(BANNER_SCALE_ANIMAL_TIME).start();
        isScalled = !isScalled;
    }


    /**
     * Removing all callbacks stops the pending switch; animators that are already running are not
     * cancelled.
     */
    public void stopAnimal() {
        mHandler.removeCallbacksAndMessages(null);
        ImageLoader.getInstance().cancelDisplayTask(mImvTop);
        ImageLoader.getInstance().cancelDisplayTask(mImvCover);
    }

    /**
     * Posts to the looper of the thread that constructs the view.
     */
    private Handler mHandler = new Handler();
    private static final int SHOW_NEXT_BANNER_PERIOD = 10000;

    private Runnable switchImgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mImvShow == mImvCover) {
                mImvShow = mImvTop;
                mImvHiden = mImvCover;
            } else {
                mImvShow = mImvCover;
                mImvHiden = mImvTop;
            }

            // With two banners, indexes 1, 2 and 3 load banners 1, 0 and 1.
            ImageLoader.getInstance().displayImage(bannerUrlList.get(curBannerIndex % bannerUrlList.size()), mImvShow,
                    new DisImageLoaderListener(mImvShow, mImvHiden));

            //loop showing  images
            curBannerIndex += 1;
        }
    };

    /**
     * A failed load also calls showNext, so a broken banner still fades in and the rotation
     * continues.
     */
    private class DisImageLoaderListener extends SimpleImageLoadingListener {

        private ImageView imvHiden;
        private ImageView imvShow;

        public DisImageLoaderListener(ImageView imvShow, ImageView imvHiden) {
            this.imvHiden = imvHiden;
            this.imvShow = imvShow;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            DiscoveryHeaderView.this.showNext(imvShow, imvHiden);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            DiscoveryHeaderView.this.showNext(imvShow, imvHiden);
        }
    }

    /**
     * After the first switch, the next one is scheduled only here, once a load ends, so slow loads
     * stretch the interval beyond ten seconds.
     */
    private void showNext(ImageView imvShow, ImageView imvHiden) {
        if (animatorListenerAdapter != null) {
            try {
                ObjectAnimator.ofFloat(imvHiden, "alpha", 1f, 0f).setDuration(1000).start();
                ObjectAnimator anim = ObjectAnimator.ofFloat(imvShow, "alpha", 0f, 1f).setDuration(1000);
                anim.addListener(animatorListenerAdapter);
                anim.start();
                mHandler.postDelayed(switchImgRunnable, SHOW_NEXT_BANNER_PERIOD);
            } catch (Exception e) {
            }
        }
    }
}
