/*
 * Card view for one article or one top-experience item, inflated from view_city_articles_new.
 * binData fills it from a CityBean.Articles and binTopExperirencesData from a CountryBean
 * experience; both size the card first, then wire a click that opens the item's URL in the
 * dravoro-h5 webview route with app_platform set to android and push a GTM event. Each bind sets
 * the author, time and avatar visibility itself, since the same view shows either kind.
 */
package com.ralvonex.adapter.CityActivity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.widget.circle_image.CircularImage;
import com.ralvonex.R;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CityArticleViewNew extends CardView {
    public CityArticleViewNew(Context context) {
        this(context, null);
    }

    public CityArticleViewNew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityArticleViewNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_city_articles_new, this, true);
        initViews();
    }


    /**
     * Ends up as the city_click_view view, because initViews looks it up a second time after
     * item_city_click_view; both bind methods attach their click listeners here.
     */
    public View itemClickView;
    public KTextView titleView;
    public KTextView authorNameView;
    public KTextView timeView;
    public ImageView imageView;
    public CircularImage avatarView;

    private void initViews() {
        itemClickView = findViewById(R.id.item_city_click_view);
        titleView = (KTextView) findViewById(R.id.article_title_tv);
        authorNameView = (KTextView) findViewById(R.id.author_name);
        timeView = (KTextView) findViewById(R.id.time_tv);
        imageView = (ImageView) findViewById(R.id.content_img);
        avatarView = (CircularImage) findViewById(R.id.author_avatar);
        itemClickView = findViewById(R.id.city_click_view);
    }

    /**
     * Card width is half of the screen width minus 80dp, e.g. a 1080 px screen at density 3 gives
     * (1080 - 240) / 2 = 420 px, and the image height is 56.25% of that, 236 px, a 16:9 box.
     */
    public void updateImageSize(boolean isSingle) {
        int w = (ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 80f)) / 2;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin= CommonUtil.dip2px(getContext(), 2f);
        setLayoutParams(params);

        // The cast needs the image's parent in the inflated layout to be a LinearLayout, or a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams lp_img = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp_img.height = (int) (w * 0.5625f);
        imageView.setLayoutParams(lp_img);
    }

    public void binData(final CityBean.Articles article, boolean isSingle, final boolean isCountry) {

        updateImageSize(isSingle);

        titleView.setText(article.title);
        authorNameView.setText(article.author_name);
        timeView.setText(CommonUtil.formatTimeYMD(article.create_time, getContext()));

        ImageLoaderWrapper.displayImage(article.article_image, imageView);
        ImageLoaderWrapper.displayImage(article.author_img, avatarView);

        itemClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final String article_url = article.article_url;
                // An article without a URL ignores the tap: no navigation and no event.
                if (TextUtils.isEmpty(article_url)) return;
                final String appendUrlName = "app_platform";
                // The URL goes through appendOrReplaceQueryParameters with app_platform set to
                // android; the result is both the webview target and the tracked label.
                String urlStr = StringUtils.appendOrReplaceQueryParameters(article_url, appendUrlName, "android");
                RouterRequest.Builder builder = new RouterRequest.Builder(CityArticleViewNew.this.getContext(), "dravoro-h5://webview");
                Map<String, Object> params = new HashMap<>();
                params.put("url", urlStr);
                builder.extraParams(params);
                Cable.get().openInternal(builder.build());
                // isCountry picks the screen the click is logged under: the country page when
                // true, the city destination page otherwise.
                if (!isCountry) {
                    GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Content Article Clicked", urlStr);
                } else {
                    GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Content Article Clicked", urlStr);
                }
            }
        });

        // Author and avatar are shown and the time hidden on every article bind, undoing whatever
        // an experience bind set on a reused view.
        authorNameView.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.GONE);
        avatarView.setVisibility(View.VISIBLE);
    }

    public void binTopExperirencesData(final CountryBean.ResultBean.TopExperiencesBean experience) {

        // Experiences use the non-single sizing and the same webview route, but their click is
        // logged with the experience name instead of the URL.
        updateImageSize(false);

        titleView.setText(experience.getExperience_name());
        ImageLoaderWrapper.displayImage(experience.getImage_url(), imageView);

        itemClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final String article_url = experience.getContent_url();
                if (TextUtils.isEmpty(article_url)) return;
                final String appendUrlName = "app_platform";
                String urlStr = StringUtils.appendOrReplaceQueryParameters(article_url, appendUrlName, "android");
                RouterRequest.Builder builder = new RouterRequest.Builder(CityArticleViewNew.this.getContext(), "dravoro-h5://webview");
                Map<String, Object> params = new HashMap<>();
                params.put("url", urlStr);
                builder.extraParams(params);
                Cable.get().openInternal(builder.build());
                GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Top Things To Do Clicked", experience.getExperience_name());
            }
        });


        authorNameView.setVisibility(View.GONE);
        timeView.setVisibility(View.GONE);
        avatarView.setVisibility(View.GONE);
    }
}
