/*
 * Renders the top banner of a country page as a square view sized to the screen width. It fills
 * the name, description, search and about labels from a CountryBean and wires their clicks to
 * search, destination switching and the country intro screen. bindData drives everything: it loads
 * the banner image once, then either darkens it and samples its bottom tenth with Palette to tint
 * a bottom gradient, or falls back to a fixed dark gradient. Every path sizes shadeBottomView
 * through computeImageHeight and, when an OnShadowInflater is set, hands it a top-to-bottom copy
 * of the same colors.
 */
package com.ralvonex.country.index.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.ImageLoadingListener;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.introduce.CountryIntroduceActivitiy;
import com.ralvonex.country.util.FilterExperimentUtil;
import com.ralvonex.search.SearchABTestUtil;
import com.ralvonex.utils.BlurUtils;
import com.ralvonex.utils.CloudinaryImageBuilder;

import java.util.HashMap;

public class CountryHeaderView extends FrameLayout {
    public static final String TAG = CountryHeaderView.class.getSimpleName();

    /**
     * Holds the last bound data; hasCountryInfo checks it before any label reads country info.
     */
    public CountryBean countryBean;
    public ImageView bgImageView;
    public TextView countryNameView;
    public TextView descriptionView;
    public TextView searchView,aboutView;
    public View shadeBottomView;
    public TextView destinationChangeView;

    /**
     * Set to the screen width on every measure pass and returned by getViewHeight.
     */
    public int viewHeight;

    /**
     * Holds the screen width. Both onMeasure and computeImageHeight write it, and it is used as
     * the shade view's width.
     */
    public int viewWidth;

    /**
     * Stores the listener before any callback runs, so the image and palette callbacks report to
     * the latest one passed in. When the result lacks country info nothing is bound, and earlier
     * labels and click handlers stay in place.
     */
    public void bindData(CountryBean countryBean, @Nullable CountryHeaderView.OnShadowInflater shadowInflater) {
        this.countryBean = countryBean;
        this.shadowInflater = shadowInflater;
        if (hasCountryInfo()) {
            countryNameView.setText(this.countryBean.getResult().getCountry_info().getName());
            descriptionView.setText(this.countryBean.getResult().getCountry_info().getDescription());
            // The experiment picks a fixed label; otherwise the country name replaces the
            // "country" placeholder.
            if (FilterExperimentUtil.hitExperiment()) {
                searchView.setText(getResources().getString(R.string._28262));
            } else {
                searchView.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.country_pager_search_activities, new String[]{"country"}, new String[]{countryBean.getResult().getCountry_info().getName()}));
            }
            searchView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchABTestUtil.intentSearchPage(view.getContext(), String.valueOf(countryBean.getResult().getCountry_info().getId()), String.valueOf(countryBean.getResult().getCountry_info().getName()), 2);
                    GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Country Page Search Area Clicked");

                }
            });


            destinationChangeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the all-destination route through Cable with show_back set to the
                    // string "true".
                    Cable.get().openInternal(v.getContext(), "dravoro-flutter://consume_platform/all_destination", new HashMap<String, Object>() {{
                        put("show_back", "true");
                    }});
                    GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "Country Banner Destination Switch Clicked");
                }
            });
            aboutView.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.country_pager_about,
                    new String[]{"country"}, new String[]{countryBean.getResult().getCountry_info().getName()}
            ));
            aboutView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes shadowColor as it is at click time, which stays DEFAULT_SHADOW_COLOR
                    // until a palette swatch replaces it.
                    CountryIntroduceActivitiy.start(getContext(), shadowColor, CountryHeaderView.this.countryBean.getResult().getCountry_info(), CountryHeaderView.this.countryBean.getResult().getTravel_tips(), CountryHeaderView.this.countryBean.getResult().getNearby_countries(), CountryHeaderView.this.countryBean.getResult().feature_city_list);
                    GTMUtils.pushEvent("About Country Button Clicked", "" + CountryHeaderView.this.countryBean.getResult().getCountry_info());
                }
            });


            //加载图片,并自定义处理绘制图层
            if (shadowDrawable == null) {

                // The image is requested only while shadowDrawable is null. Once any path below
                // builds a gradient, later binds keep the existing banner and shade.
                ImageLoaderWrapper.loadImage(getContext(), new CloudinaryImageBuilder(countryBean.getResult().getCountry_info().getBanner_url()).width(800).height(1000).build(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, String failReason) {
                        // Failure and cancellation both fall back to the placeholder image and the
                        // default gradient.
                        showDefaultShadow();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri) {
                        showDefaultShadow();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, Bitmap originBitmap) {
                        try {
                            // The darkened bitmap is kept in shadowBitmap and is also what the
                            // palette samples, so the tint comes from the darkened pixels.
                            shadowBitmap = BlurUtils.drawShadowLayer(originBitmap, 0x66333333);

                            bgImageView.setImageBitmap(shadowBitmap);

                            //获取图片bitmap的最后10%来获取主色调
                            generatePaletteShadow(shadowBitmap);

                        } catch (Exception e) {
                            //这里直接加载URL
                            ImageLoaderWrapper.displayImage(imageUri, bgImageView);

                            // This fallback runs when the layered bitmap cannot be built: the raw
                            // URL is shown and the default gradient is applied only if a shadow
                            // listener exists. Without a listener, shadeBottomView keeps its old
                            // size and background.
                            if (null != shadowInflater) {
                                int[] colors = new int[]{DEFAULT_START_COLOR, DEFAULT_END_COLOR};
                                shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
                                ViewGroup.LayoutParams layoutParams = shadeBottomView.getLayoutParams();
                                layoutParams.height = computeImageHeight();
                                layoutParams.width = viewWidth;
                                shadeBottomView.setLayoutParams(layoutParams);
                                shadeBottomView.setBackground(shadowDrawable);

                                GradientDrawable titleLayoutShadow = new GradientDrawable
                                        (GradientDrawable.Orientation.TOP_BOTTOM, colors);
                                shadowInflater.onShadowInflaterFinish(titleLayoutShadow);
                            }
                        }

                    }
                });
            }
        }

    }

    /**
     * This color is handed to the intro screen. A palette swatch replaces it with a 200-alpha
     * variant of the sampled hue.
     */
    public int shadowColor = DEFAULT_SHADOW_COLOR;
    /**
     * Becomes non-null once any gradient is built, which stops bindData from loading the image
     * again.
     */
    public GradientDrawable shadowDrawable;
    public Bitmap shadowBitmap;
    public static final int DEFAULT_START_COLOR;
    public static final int DEFAULT_END_COLOR;
    public static final int DEFAULT_SHADOW_COLOR;

    static {
        // Start and end share one RGB value and differ only in alpha, from fully opaque to fully
        // transparent, so the bottom-to-top gradient fades out upward.
        DEFAULT_START_COLOR = Color.parseColor("#ff333333");
        DEFAULT_END_COLOR = Color.parseColor("#00333333");
        DEFAULT_SHADOW_COLOR = Color.parseColor("#66333333");
    }

    /**
     * Shows the loading placeholder and applies the fixed opaque-to-clear gradient from the
     * bottom. The listener gets the same colors flipped top to bottom.
     */
    public final void showDefaultShadow() {
        bgImageView.setImageResource(R.drawable.shape_loading_drawable);

        int[] colors = new int[]{DEFAULT_START_COLOR, DEFAULT_END_COLOR};
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                colors);

        ViewGroup.LayoutParams layoutParams = shadeBottomView.getLayoutParams();
        layoutParams.height = computeImageHeight();
        layoutParams.width = viewWidth;
        shadeBottomView.setLayoutParams(layoutParams);
        shadeBottomView.setBackground(shadowDrawable);

        if (null != shadowInflater) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    colors);
            shadowInflater.onShadowInflaterFinish(drawable);
        }
    }

    public final void generatePaletteShadow(Bitmap originBitmap) {
        Palette.Builder builder = new Palette.Builder(originBitmap);
        // Samples only the bottom tenth of the bitmap: for a 1000 px tall bitmap the region covers
        // rows 900 to 1000, the part that meets the shade.
        builder.setRegion(0, (int) (originBitmap.getHeight() * 0.9), originBitmap.getWidth(), originBitmap.getHeight());
        // Generation is asynchronous, so the shade and listener update only after bindData has
        // returned.
        builder.generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                Palette.Swatch darkMutedSwatch = null;

                if (null != palette) {
                    darkMutedSwatch = palette.getDarkMutedSwatch();
                }
                int[] colors = new int[2];

                if (null != darkMutedSwatch) {
                    LogUtil.d(TAG, "取到了图片的颜色");
                    // Keeps only the hue of the dark muted swatch and fixes saturation at 0.3 and
                    // value at 0.4, so every sampled tint has the same darkness. Alphas of 255, 0
                    // and 200 then give the two gradient ends and shadowColor.
                    int rgb = palette.getDarkMutedSwatch().getRgb();
                    float[] hsvValues = new float[3];
                    Color.colorToHSV(rgb, hsvValues);
                    int alpha = 255;
                    hsvValues[1] = .3f;
                    hsvValues[2] = .4f;
                    int startColor = Color.HSVToColor(alpha, hsvValues);
                    int endColor = Color.HSVToColor(0, hsvValues);
                    int topColor = Color.HSVToColor(200, hsvValues);

                    colors[0] = startColor;
                    colors[1] = endColor;

                    shadowColor = topColor;

                } else {
                    // With no palette or no dark muted swatch, the default colors are used and
                    // shadowColor keeps its previous value.
                    LogUtil.d(TAG, "没有取到颜色，使用默认颜色");
                    colors[0] = DEFAULT_START_COLOR;
                    colors[1] = DEFAULT_END_COLOR;
                }

                shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        colors);

                // Sized like the other paths: the height comes from computeImageHeight, and the
                // width from the viewWidth that call has just set.
                ViewGroup.LayoutParams layoutParams = shadeBottomView.getLayoutParams();
                layoutParams.height = computeImageHeight();
                layoutParams.width = viewWidth;
                shadeBottomView.setLayoutParams(layoutParams);
                shadeBottomView.setBackground(shadowDrawable);

                if (null != shadowInflater) {
                    shadowInflater.onShadowInflaterFinish(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            colors));
                }
            }
        });
    }


    public CountryHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CountryHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the merged header layout into this FrameLayout and caches its child views once;
        // bindData assumes every lookup found its view.
        LayoutInflater.from(context).inflate(R.layout.view_country_index_merge_header, this, true);
        bindViews();
    }


    public final void bindViews() {
        bgImageView = findViewById(R.id.country_header_imv_bg);
        countryNameView = findViewById(R.id.country_header_tv_country_name);
        descriptionView = findViewById(R.id.country_header_tv_description);
        searchView = findViewById(R.id.country_header_tv_search);
        aboutView = findViewById(R.id.country_header_about_tv);
        shadeBottomView = findViewById(R.id.country_header_shade_bottom);
        destinationChangeView = findViewById(R.id.destination_change_tv);
    }

    public int getViewHeight() {
        return viewHeight;
    }


    /**
     * True only when the bean, its result and the country info are all non-null.
     */
    public final boolean hasCountryInfo() {
        if (null == countryBean) {
            return false;
        }
        if (null == countryBean.getResult()) {
            return false;
        }

        return null != countryBean.getResult().getCountry_info();
    }


    /**
     * 这里的高度不一定和宽度一样
     */
    public final int computeImageHeight() {
        // Also updates viewWidth as a side effect. Example: on a 1080 px screen where 80 dp is 240
        // px, (1080 - 240) / 2 = 420, and dividing by 0.75 gives 560; the compound division
        // truncates the result back to int.
        int w = viewWidth = ScreenUtil.getScreenWidth(getContext());

        int dp80 = CommonUtil.dip2px(getContext(), 80);
        int maxHeight = (w - dp80) / 2;
        maxHeight /= 0.75;
        return maxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's size specs and forces an exact square of the screen width, so
        // viewHeight always equals viewWidth after measuring.
        int w = ScreenUtil.getScreenWidth(getContext());
        viewWidth = w;
        viewHeight = w;
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Optional; every gradient path checks it for null before calling back.
     */
    public OnShadowInflater shadowInflater;

    /**
     * Receives a top-to-bottom gradient in the same colors each time the bottom shade is rebuilt.
     */
    public interface OnShadowInflater {

        void onShadowInflaterFinish(GradientDrawable shadowDrawable);
    }

}
