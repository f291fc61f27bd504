/*
 * Shows a full-screen splash ad, built from a SplashAdEntity passed through the fragment
 * arguments, as a dialog sized to the screen. getInstance stores the entity; onCreateView reads it
 * back, loads its locally stored image, records a show time and calls bindEvents to wire the close
 * button and image clicks. Tapping the image closes the dialog, follows the ad's action link and
 * pushes tracking events; onStart then fixes the window size.
 */
package com.ralvonex.view.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.ralvonex.R;
import com.ralvonex.biz.LinkActionParseBiz;
import com.ralvonex.biz.SplashBiz;
import com.ralvonex.dbentity.SplashAdEntity;
import com.ralvonex.view.BannerView;

/**
 * @desc 闪屏全屏广告Dialog
 */
@KTrackerPage(name = "OpenAppBannerAds")
public class SplashDilalog extends BaseDialogFragment {

    /**
     * 广告实体类
     */
    public SplashAdEntity adEntity;

    /**
     * Assigned in onCreateView; onStart also reads its context, so it relies on the view having
     * been created first.
     */
    public Button closeButton;

    public ImageView splashImage;

    /**
     * Passes the entity through arguments rather than a field so that onCreateView can read it
     * back under the same "splash_ad" key.
     */
    public static SplashDilalog getInstance(SplashAdEntity adEntity) {
        SplashDilalog dialog = new SplashDilalog();
        Bundle args = new Bundle();
        args.putSerializable("splash_ad", adEntity);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.SplashDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The image is read from a local file path, and both caches are off, so each display
        // decodes the file again, using RGB_565 to reduce bitmap memory.
        View view = inflater.inflate(R.layout.dialog_splash, container);
        closeButton = (Button) view.findViewById(R.id.splash_btn_close);
        splashImage = (ImageView) view.findViewById(R.id.splash_imv_splash);
        adEntity = (SplashAdEntity) getArguments().getSerializable("splash_ad");
        DravoroImgDisplayOptions options = new DravoroImgDisplayOptions()
                .showImageOnLoading(R.drawable.shape_loading_drawable)
                .showImageOnFail(R.drawable.shape_loading_drawable)
                .cacheInDisk(false)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565);
        ImageLoaderWrapper.displayImage("file://" + adEntity.localUrl, splashImage, options);
        // Runs on every view creation, so the show time is recorded each time the dialog's view is
        // built, not only on the first show.
        SplashBiz.updateShowTime(adEntity);
        // Must follow the findViewById calls and the argument read, since bindEvents dereferences
        // both views and adEntity.
        bindEvents();
        return view;
    }

    /**
     * 绑定监听事件
     */
    public final void bindEvents() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed keeps a click that arrives after state saving
                // from throwing, and the jump then uses the still-attached activity.
                dismissAllowingStateLoss();
                BannerView.jumpByActionLink(getActivity(), adEntity.action_link);
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Splash Banner Clicked", adEntity.adId);
                LinkActionParseBiz.parseDravoroLinkAction(adEntity.action_link);
                GTMUtils.pushPromotionClick(adEntity.adId, ScreenConstant.HOME_SCREEN);
            }
        });
        // Exposure and click tracking are attached only when there is a link to report as LinkURL.
        if (adEntity != null && adEntity.action_link != null) {
            KTracker.trackModule(splashImage, "AdsCard")
                    .addExtraData("LinkURL", adEntity.action_link)
                    .trackExposure()
                    .trackClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is 80% of the screen plus CommonUtil.dip2px of 12, and height is 4/3 of that;
            // e.g. a 1080-pixel screen with dip2px returning 36 gives 864 + 36 = 900 wide and 1200
            // high.
            int dialogWidth = (int) (ScreenUtil.getScreenWidth(closeButton.getContext()) * 0.8) + CommonUtil.dip2px(closeButton.getContext(), 12f);
            int dialogHeight = dialogWidth * 4 / 3;
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }

}
