/*
 * Renders one banner: bindDataOnView loads the entity's image into the cover ImageView and makes
 * the shadow view open the entity's link when tapped. jumpByActionLink parses the link and usually
 * hands it straight to DeepLinkManager. For a webview link that needs app login, it first runs
 * LoginChecker and opens the link through goWebviewWithToken from the login callback.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.BannerEntity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.bean.LinkActionParseBean;
import com.ralvonex.biz.LinkActionParseBiz;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.utils.deeplink.DeepLinkManager;

public class BannerView extends LinearLayout {

    public ImageView coverImage;
    public View shadowView;
    public Context context;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.city_banner_view, this, true);
        this.context = context;
        coverImage = (ImageView) findViewById(R.id.banner_imv_cover);
        shadowView = findViewById(R.id.banner_view_shadow);
    }

    public void bindDataOnView(final BannerEntity bannerEntity, int position) {

        ImageLoaderWrapper.displayImage(bannerEntity.image_url, coverImage);
        // The listener goes on shadowView, not coverImage, and is replaced on every bind, so a
        // recycled view opens the entity bound last; click events are sent only inside
        // MainActivity.
        shadowView.setOnClickListener(v -> {
            jumpByActionLink(context, bannerEntity.link);
            if (getContext() instanceof MainActivity) {
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Section Banner Clicked", bannerEntity.id);
                GTMUtils.pushPromotionClick(bannerEntity.id, ScreenConstant.HOME_SCREEN);
            }
        });
    }


    public static void jumpByActionLink(Context context, String link) {
        // A null or empty link does nothing.
        if (TextUtils.isEmpty(link))
            return;
        final LinkActionParseBean linkActionParse = LinkActionParseBiz.parseDravoroLinkAction(link);
        if (TextUtils.equals(linkActionParse.host, "webview")) {
            // Only webview links flagged needAppLogin wait for the login check; every other link
            // goes to DeepLinkManager directly.
            if (linkActionParse.needAppLogin) {
                LoginChecker.with(context).onLoginSuccess(new OnLoginSuccess() {
                    @Override
                    public void onLoginSuccess(boolean loginSuccess) {
                        goWebviewWithToken(context, link);
                    }
                }).startCheck();
            } else {
                DeepLinkManager.newInstance(context).linkTo(link);
            }
        } else {
            DeepLinkManager.newInstance(context).linkTo(link);
        }
    }
    public static void goWebviewWithToken(Context context, String link) {
        // The link is parsed again and opened only when the parser marks it correct; otherwise
        // nothing happens.
        LinkActionParseBean linkActionParse = LinkActionParseBiz.parseDravoroLinkAction(link);

        if (linkActionParse.isLinkActionCorrect) {
            DeepLinkManager.newInstance(context).linkTo(link);
        }
    }
}
