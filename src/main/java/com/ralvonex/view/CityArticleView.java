/*
 * Renders one article card as a vertical LinearLayout. The constructor inflates the card layout
 * into this view, applies the theme's selectable background and caches the child views.
 * bindDataFromCity first sizes the card and its 16:9 cover image through updateLayoutForWidth. It
 * then fills in the title, author, date and both images, and installs a click listener that opens
 * the item's link in the in-app web view and pushes an analytics event. Views are looked up only
 * once, so bind can run many times on the same instance.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.ContentItem;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.widget.circle_image.CircularImage;
import com.ralvonex.R;
import com.ralvonex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CityArticleView extends LinearLayout {

    public View cityClickView;
    public ImageView contentImage;
    public CircularImage authorAvatar;


    public KTextView articleTitleView;
    public KTextView authorNameView;
    public KTextView timeView;

    public CityArticleView(Context context) {
        this(context, null);
    }

    public CityArticleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityArticleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout's children directly under this
        // LinearLayout, so findViews must come after this call or every lookup returns null.
        LayoutInflater.from(context).inflate(R.layout.view_city_articles, this, true);
        setOrientation(VERTICAL);
        setSelectableBackground();
        findViews();
    }

    /**
     * 更新布局宽度
     */
    public void updateLayoutForWidth(boolean isFullWidth) {
        int maxWidth = ScreenUtil.getScreenWidth(getContext());
        int width;
        FrameLayout.LayoutParams frameLayoutParams = null;

        // The computed width always drives the image height. In the narrow case it is also the
        // card's fixed width. In the full-width case the card matches its parent, and the width is
        // only an estimate of screen width minus 20dp.
        if (!isFullWidth) {
            width = maxWidth - CommonUtil.dip2px(getContext(), 100);
            // These params are FrameLayout's type, so the card is meant to sit inside a
            // FrameLayout parent.
            frameLayoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            width = maxWidth - CommonUtil.dip2px(getContext(), 20);
            frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        this.setLayoutParams(frameLayoutParams);

        // Inside a LinearLayout subclass, LayoutParams resolves to LinearLayout.LayoutParams, so
        // this cast needs the image's parent in the inflated layout to be a LinearLayout.
        LayoutParams imageLayoutParams = (LayoutParams) contentImage.getLayoutParams();
        // 统一图片比例是16:9
        imageLayoutParams.height = (int) (width * (9 / 16f));
        // The 16f makes the ratio a float, since 9 / 16 in ints would be 0. Example at 1080px and
        // density 3: narrow gives 1080 - 300 = 780 and height (int)(780 * 0.5625) = 438; full
        // width gives 1080 - 60 = 1020 and height 573.
        contentImage.setLayoutParams(imageLayoutParams);
    }

    public final void findViews() {
        cityClickView = findViewById(R.id.item_city_click_view);
        articleTitleView = (KTextView) findViewById(R.id.article_title_tv);
        authorNameView = (KTextView) findViewById(R.id.author_name);
        timeView = (KTextView) findViewById(R.id.time_tv);
        contentImage = (ImageView) findViewById(R.id.content_img);
        authorAvatar = (CircularImage) findViewById(R.id.author_avatar);
    }

    public void bindDataFromCity(final ContentItem item, boolean isFullWidth) {
        // Sizing runs on every bind, so switching isFullWidth between binds resizes a reused card.
        updateLayoutForWidth(isFullWidth);
        articleTitleView.setText(item.title);
        authorNameView.setText(item.author_name);
        timeView.setText(CommonUtil.formatTimeYMD(item.create_time, getContext()));
        ImageLoaderWrapper.displayImage(item.img_url, contentImage);
        ImageLoaderWrapper.displayImage(item.author_img, authorAvatar);
        // Each bind replaces the previous listener with one capturing this item, so a reused card
        // opens the link of the item bound last.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = item.link;
                // A null or empty link makes the click do nothing, and no analytics event is
                // pushed.
                if (!TextUtils.isEmpty(link)) {
                    // The link is passed through appendOrReplaceQueryParameters with
                    // app_platform=android, and the result goes to the web view route under the
                    // "url" extra.
                    String url = StringUtils.appendOrReplaceQueryParameters(link, "app_platform", "android");
                    RouterRequest.Builder builder = new RouterRequest.Builder(getContext(), "dravoro-h5://webview");
                    Map<String, Object> params = new HashMap<>();
                    params.put("url", url);
                    builder.extraParams(params);
                    // The analytics event is pushed after navigation is requested and carries the
                    // final URL, including the added parameter.
                    Cable.get().openInternal(builder.build());

                    // googleAnalytics code
                    GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Content Article Clicked", url);
                }
            }
        });
    }

    /**
     * Resolves the theme attribute to a resource id, then reads the drawable at index 0 of the
     * one-element attribute array from that resource. The TypedArray is recycled once the drawable
     * is taken and before the drawable becomes this card's background.
     */
    public void setSelectableBackground() {
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[]{android.R.attr.selectableItemBackground};
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        TypedArray arr = getContext().getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
        Drawable selectableItemBackground = arr.getDrawable(0);
        arr.recycle();
        setBackground(selectableItemBackground);
    }
}
