/*
 * Shows one article card. The constructor inflates the card layout into this vertical
 * LinearLayout, applies the theme's selectable item background and caches the image, title and
 * click views. bindDataOnView then sizes the card and its image from the screen width and loads
 * the image URL and title from a ContentItem. It also installs a click handler that opens the
 * item's link through the router's webview route and pushes an analytics event chosen by the type
 * passed at bind time. findViews must have run before binding, because binding uses the cached
 * image and title views.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.ContentItem;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class JRPassArticleView extends LinearLayout {

    public RoundedImageView imageView;
    public TextView titleView;
    public View clickView;

    public JRPassArticleView(Context context) {
        this(context, null);
    }

    public JRPassArticleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JRPassArticleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true adds the layout's children straight to this view, which
        // lets findViews look them up with findViewById afterwards.
        LayoutInflater.from(context).inflate(R.layout.view_jrpass_article, this, true);

        setOrientation(LinearLayout.VERTICAL);

        applySelectableBackground();

        findViews();
    }

    /**
     * When not full-screen, the card gets a fixed width of the screen width minus 66dp. In
     * full-screen mode the card matches its parent, but the image height is still derived from the
     * screen width minus 32dp. For a 1080px screen where 66dp is 198px, the card is 882px wide and
     * the image 496px tall, because the int cast truncates 496.125.
     */
    public final void updateLayoutSize(boolean isFullScreenItem) {
        ViewGroup.LayoutParams params;
        int containerWidth = ScreenUtil.getScreenWidth(getContext());
        if (!isFullScreenItem) {
            containerWidth = containerWidth - CommonUtil.dip2px(getContext(),66);
            params = new FrameLayout.LayoutParams(containerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            containerWidth = containerWidth - CommonUtil.dip2px(getContext(),32);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(params);

        // image height keeps a 16:9 ratio to the item width
        LinearLayout.LayoutParams imageParams = (LayoutParams) imageView.getLayoutParams();
        imageParams.height = (int) (containerWidth * 0.5625f);
        imageView.setLayoutParams(imageParams);

    }

    public final void applySelectableBackground() {
        int[] globalAttributesId = new int[]{
                android.R.attr.selectableItemBackground
        };
        TypedValue selectableBackgroundValue = new TypedValue();
        getContext().getTheme()
                .resolveAttribute(android.R.attr.selectableItemBackground,
                        selectableBackgroundValue,
                        true);

        // The attribute is first resolved to a resource id and then read again from that resource.
        // Index 0 matches the single attribute in globalAttributesId, and the array is recycled
        // once the drawable is taken.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(selectableBackgroundValue.resourceId, globalAttributesId);
        setBackground(typedArray.getDrawable(0));
        typedArray.recycle();
    }

    public final void findViews() {
        titleView = (TextView) findViewById(R.id.article_title_tv);
        imageView = (RoundedImageView) findViewById(R.id.article_image);
        clickView = findViewById(R.id.item_click_view);
    }

    public void bindDataOnView(ContentItem item, boolean isFullScreenItem, int type) {
        updateLayoutSize(isFullScreenItem);

        ImageLoaderWrapper.displayImage(item.img_url,imageView);
        titleView.setText(item.title);
        // Each bind replaces the previous click listener, and the handler uses the item and type
        // captured from this call.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String articleUrl = item.link;
                // A null or empty link makes the click do nothing, including logging no analytics
                // event.
                if (!TextUtils.isEmpty(articleUrl)) {
                    RouterRequest.Builder builder = new RouterRequest.Builder(getContext(),
                            "dravoro-h5://webview");
                    Map<String, Object> parmasMap = new HashMap<>();
                    parmasMap.put("url", articleUrl);
                    builder.extraParams(parmasMap);
                    Cable.get().openInternal(builder.build());

                    // Types 1 and 3 log the same event name under different screens, and type 4
                    // logs a different event name. Any other type opens the link without logging.
                    if (1 == type) {
                        GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Content Article Clicked", articleUrl);
                    }else if (3==type){
                        GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN, "Content Article Clicked", articleUrl);
                    } else if (4 == type){
                        GTMUtils.pushEvent(ScreenConstant.FNB_ACTIVITY_SCREEN, "Activity Page Food Trip Ideas Clicked", articleUrl);
                    }
                }
            }
        });
    }

}
