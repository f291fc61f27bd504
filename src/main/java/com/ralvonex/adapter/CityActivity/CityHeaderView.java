/*
 * Builds the top banner of a city page: a header as wide as the screen, with its height set by a
 * width-to-height ratio, drawn over a downloaded banner image. bindData stores the city data, the
 * shadow listener and the fragment manager. It then shows or hides the weather, video, country,
 * intro and keyword parts and wires their taps to routes, dialogs and analytics events. The banner
 * is loaded once and darkened, and its bottom strip is sampled with Palette to choose a gradient
 * for the lower half; a mirrored copy of that gradient goes to the ShadowInflaterFinishListener.
 * After the next layout pass, the visible country, notice and intro views get blurred crops of the
 * background as rounded backgrounds, and later bindData calls reuse the stored gradient and bitmap
 * instead of loading again.
 */
package com.ralvonex.adapter.CityActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;
import androidx.palette.graphics.Palette;

import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.router.Cable;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.biz.CityBiz;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.search.SearchABTestUtil;
import com.ralvonex.utils.BlurUtils;
import com.ralvonex.utils.CloudinaryImageBuilder;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.dialog.WeatherDialog;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.image.ImageLoadingListener;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.tracker.external.KTracker;

import java.util.HashMap;

/**
 * A FrameLayout that inflates view_city_header into itself and sizes itself from the screen width;
 * it shows no city data until bindData is called.
 */
public class CityHeaderView extends FrameLayout {

    /**
     * Unit suffixes placed after the high and low temperatures; initTemperature picks one pair on
     * each bind.
     */
    public static final String TEMPERATURE_TYPE_C = "°C";
    public static final String TEMPERATURE_TYPE_F = "°F";

    private static final String TAG = CityHeaderView.class.getSimpleName();

    /**
     * Opaque, fully transparent and partly transparent forms of one gray; the first two are the
     * fallback gradient ends, and the third is the layer drawn over the loaded banner.
     */
    private static final int darkColor = Color.parseColor("#ff333333");
    private static final int transparentColor = Color.parseColor("#00333333");
    private static final int translucentColor = Color.parseColor("#66333333");
    private ImageView backgroundImage;
    private View bottomView;
    private TextView cityNameText, areaText;

    private LinearLayout noticeLayout;
    private TextView aboutCityText;
    private View keywordDivider;
    private TextView destinationChangeText;

    private TextView highTempText, highTempUnitText, lowTempText, lowTempUnitText;
    private ImageView weatherIcon, videoIcon;
    private RelativeLayout weatherLayout;

    private TextView videoText;
    private TextView keywordText;

    private TextView searchText;

    /**
     * Replaced on each bindData and read later by the click listeners, so a tap always acts on the
     * most recent bind.
     */
    private CityBean cityBean;
    private ShadowInflaterFinishListener shadowListener;
    private FragmentManager fragmentManager;
    /**
     * Set from the dark muted swatch with saturation 0.3, value 0.4 and alpha 200 when Palette
     * finds one; otherwise it keeps its earlier value.
     */
    private int accentColor;
    /**
     * Gradient behind bottomView; once it is non-null, bindData skips the image load and reapplies
     * it.
     */
    private GradientDrawable gradientDrawable;

    //当宽高为600*800时的宽高比
    private float aspectRatio = 0.75f;
    /**
     * Banner after the translucent layer is drawn; kept so a later bind can show it again without
     * reloading.
     */
    private Bitmap blurredBitmap;

    /**
     * Receives a top-to-bottom copy of the header's bottom gradient from applyDefaultBackground,
     * the Palette callback, or the fallback path when processing the loaded image throws.
     */
    public interface ShadowInflaterFinishListener {
        void onShadowInflaterFinish(GradientDrawable shadow);
    }

    public CityHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CityHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with attachToRoot true so the header children become children of this FrameLayout;
     * bindViews can only find them after this inflate has run.
     */
    public CityHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_city_header, this, true);
        bindViews();
    }

    /**
     * Joins the keyword entries in list order with a spaced bar, e.g. A, B, C gives "A  |  B  |
     * C"; a missing level of the data or an empty list gives an empty string.
     */
    private String getKeyWordsStr() {
        StringBuilder keywordStr = new StringBuilder();
        if (cityBean == null) {
            return keywordStr.toString();
        }
        if (cityBean.result == null) {
            return keywordStr.toString();
        }
        if (cityBean.result.travel_tips == null) {
            return keywordStr.toString();
        }

        if (cityBean.result.travel_tips.keywords == null
                || cityBean.result.travel_tips.keywords.isEmpty()) {
            return keywordStr.toString();
        }
        int size = cityBean.result.travel_tips.keywords.size();
        for (int i = 0; i < size; i++) {
            keywordStr.append(cityBean.result.travel_tips.keywords.get(i).keyword);
            // The separator goes only between items, so a single keyword has none.
            if (i != (size - 1))
                keywordStr.append("  |  ");
        }
        return keywordStr.toString();
    }

    private void bindViews() {
        backgroundImage = findViewById(R.id.city_header_imv_bg);
        bottomView = findViewById(R.id.city_header_bottom);
        areaText = findViewById(R.id.city_tv_area);
        noticeLayout = findViewById(R.id.city_ll_notice);
        aboutCityText = findViewById(R.id.city_tv_about_city);
        cityNameText = findViewById(R.id.city_tv_city_name);
        keywordDivider = findViewById(R.id.city_keyword_divider);
        destinationChangeText = findViewById(R.id.destination_change_tv);
        weatherIcon = findViewById(R.id.city_imv_weather_icon);
        highTempText = findViewById(R.id.city_tv_template_high);
        highTempUnitText = findViewById(R.id.city_tv_template_type_high);
        lowTempText = findViewById(R.id.city_tv_template_low);
        lowTempUnitText = findViewById(R.id.city_tv_template_type_low);
        weatherLayout = findViewById(R.id.city_rl_weather);
        videoIcon = findViewById(R.id.city_imv_video);
        videoText = findViewById(R.id.city_tv_video);
        keywordText = findViewById(R.id.city_tv_keyword);
        searchText = findViewById(R.id.city_tv_search);
    }

    /**
     * True only when every level down to a non-empty introduction video URL exists; bindData uses
     * it to show the play icon and label.
     */
    private boolean hasVideo() {
        if (cityBean == null) return false;
        if (cityBean.result == null) return false;
        if (cityBean.result.travel_tips == null) return false;
        if (cityBean.result.travel_tips.json_field == null) return false;
        if (TextUtils.isEmpty(cityBean.result.travel_tips.json_field.introduction_video_url)) return false;
        return true;
    }

    /**
     * True when the current weather object exists; the forecast list is not checked here, though
     * the weather tap needs it.
     */
    private boolean hasWeather() {
        if (cityBean == null) return false;
        if (cityBean.result == null) return false;
        if (cityBean.result.weather_forecast == null) return false;
        if (cityBean.result.weather_forecast.weather == null) return false;
        return true;
    }

    /**
     * Used when the banner load fails or is cancelled: shows the loading placeholder and a
     * gradient that rises from dark gray to transparent over the bottom half.
     */
    private void applyDefaultBackground() {
        backgroundImage.setImageResource(R.drawable.shape_loading_drawable);
        int[] colors = new int[]{darkColor, transparentColor};
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        ViewGroup.LayoutParams lp = bottomView.getLayoutParams();
        // Half the computed header height, e.g. a 1080 px wide screen at ratio 0.75 gives 1440 / 2
        // = 720 px.
        lp.height = getViewHeight() / 2;
        lp.width = getViewWidth();
        bottomView.setLayoutParams(lp);
        bottomView.setBackground(gradientDrawable);
        if (shadowListener != null) {
            // The listener gets the same colors running top to bottom, a mirror of the bottom
            // gradient.
            shadowListener.onShadowInflaterFinish(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
        }
    }

    /**
     * Samples the banner's bottom strip asynchronously to tint the bottom gradient, then schedules
     * blurred backgrounds for the text boxes once layout is done.
     */
    private void applyPaletteBackground(Bitmap bitmap) {
        Palette.Builder builder = new Palette.Builder(bitmap);
        // Only the lowest tenth of the bitmap is sampled, the area under the gradient; for an 800
        // px tall image that is rows 720 to 800.
        builder.setRegion(0, (int) (bitmap.getHeight() * 0.9), bitmap.getWidth(), bitmap.getHeight());
        builder.generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                Palette.Swatch swatch = palette != null ? palette.getDarkMutedSwatch() : null;
                int[] colors = new int[2];

                // The swatch's hue is kept, but saturation and value are fixed at 0.3 and 0.4, so
                // any image gives an equally muted, dim tone; the gradient runs from that tone at
                // alpha 255 to the same tone at alpha 0.
                if (swatch != null) {
                    LogUtil.d(TAG, "取到了图片的颜色");
                    int accentColor = palette.getDarkMutedSwatch().getRgb();
                    float[] hsv = new float[3];
                    Color.colorToHSV(accentColor, hsv);
                    hsv[1] = 0.3f;
                    hsv[2] = 0.4f;
                    int startColor = Color.HSVToColor(255, hsv);
                    int endColor = Color.HSVToColor(0, hsv);
                    colors[0] = startColor;
                    colors[1] = endColor;
                    CityHeaderView.this.accentColor = Color.HSVToColor(200, hsv);

                } else {
                    // Without a dark muted swatch the default dark-to-transparent gray is used,
                    // the same as applyDefaultBackground.
                    LogUtil.d(TAG, "没有取到颜色，使用默认颜色");
                    colors[0] = darkColor;
                    colors[1] = transparentColor;
                }
                // Sizing and listener hand-off match applyDefaultBackground, but with the chosen
                // colors.
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
                ViewGroup.LayoutParams lp = bottomView.getLayoutParams();
                lp.height = getViewHeight() / 2;
                lp.width = getViewWidth();
                bottomView.setLayoutParams(lp);
                bottomView.setBackground(gradientDrawable);
                if (shadowListener != null) {
                    shadowListener.onShadowInflaterFinish(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
                }
                // Blurring needs the children's final positions and sizes, so it waits for the
                // next global layout; the listener removes itself at once so it runs a single
                // time.
                aboutCityText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        aboutCityText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The background's drawing cache supplies the pixels that each blur crops
                        // beneath its target view.
                        backgroundImage.buildDrawingCache();
                        Bitmap bgBitmap = backgroundImage.getDrawingCache();
                        // Each of the three blurs has its own try, so a failure in one still lets
                        // the others run; a failed view keeps its current background.
                        try {
                            if (areaText.getVisibility() == View.VISIBLE) {
                                Bitmap layerBitmap = BlurUtils.blur(getContext(), bgBitmap, areaText, 25);
                                Bitmap newBitmap = BlurUtils.drawShadowLayer(layerBitmap, 0x4DFFFFFF);
                                RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), newBitmap);
                                // 24 dp corners give the country label a pill shape; the notice
                                // and intro boxes below use 2 dp.
                                bitmapDrawable.setCornerRadius(CommonUtil.dip2px(getContext(), 24.0f));
                                areaText.setBackground(bitmapDrawable);
                                layerBitmap.recycle();
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (noticeLayout.getVisibility() == View.VISIBLE) {
                                Bitmap layerBitmap = BlurUtils.blur(getContext(), bgBitmap, noticeLayout, 25);
                                Bitmap newBitmap = BlurUtils.drawShadowLayer(layerBitmap, 0x4DFFFFFF);
                                RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), newBitmap);
                                bitmapDrawable.setCornerRadius(CommonUtil.dip2px(getContext(), 2.0f));
                                noticeLayout.setBackground(bitmapDrawable);
                                layerBitmap.recycle();
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (aboutCityText.getVisibility() == View.VISIBLE) {
                                Bitmap layerBitmap = BlurUtils.blur(getContext(), bgBitmap, aboutCityText, 25);
                                Bitmap newBitmap = BlurUtils.drawShadowLayer(layerBitmap, 0x4DFFFFFF);
                                RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), newBitmap);
                                bitmapDrawable.setCornerRadius(CommonUtil.dip2px(getContext(), 2.0f));
                                aboutCityText.setBackground(bitmapDrawable);
                                layerBitmap.recycle();
                            }
                        } catch (Exception e) {
                        }

                        // The cache bitmap is recycled only after all three views have been
                        // processed.
                        if (bgBitmap != null) {
                            bgBitmap.recycle();
                        }

                    }
                });


            }
        });

    }

    /**
     * Replaces the layout params with the current computed width and height; it is used after
     * aspectRatio changes.
     */
    private void updateLayoutParams() {
        setLayoutParams(new ViewGroup.LayoutParams(getViewWidth(), getViewHeight()));
    }

    /**
     * The bean must have result and travel_tips present, since those fields are read directly
     * below; the stored fields also back every click listener.
     */
    public void bindData(CityBean cityBean, FragmentManager fragmentManager, ShadowInflaterFinishListener shadowInflaterFinishListener) {
        this.cityBean = cityBean;
        this.shadowListener = shadowInflaterFinishListener;
        this.fragmentManager = fragmentManager;

        // Weather parts appear only with a current weather object, and initTemperature then fills
        // in the values.
        if (hasWeather()) {
            weatherLayout.setVisibility(VISIBLE);
            weatherIcon.setVisibility(VISIBLE);
            initTemperature();
        } else {
            weatherLayout.setVisibility(GONE);
            weatherIcon.setVisibility(GONE);
        }

        // Both the video icon and its label open the same player.
        if (hasVideo()) {
            videoIcon.setVisibility(VISIBLE);
            videoText.setVisibility(VISIBLE);
            videoIcon.setOnClickListener(videoClickListener);
            videoText.setOnClickListener(videoClickListener);
        } else {
            videoIcon.setVisibility(GONE);
            videoText.setVisibility(GONE);
        }
        // A country_page_status of 0 hides the country label; any other value shows it and links
        // it to the country page with the id and name.
        if (cityBean.result.travel_tips.country_page_status == 0) {
            areaText.setVisibility(GONE);
        } else {
            areaText.setVisibility(VISIBLE);
            areaText.setText(cityBean.result.travel_tips.country_name);
            areaText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Cable.get().openInternal(getContext(), "dravoro-native://consume_platform/country", new HashMap<String, String>() {{
                        put("country_id", String.valueOf(cityBean.result.travel_tips.country_id));
                        put("country_name", cityBean.result.travel_tips.country_name);
                    }});
                    GaEventTracker.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "City Banner Country Entrance Clicked", cityBean.result.travel_tips.country_name);
                    MixpanelUtil.saveCountryEntrancePath("Destination Page Banner Section Country Entrance Clicked");
                }
            });
        }
        cityNameText.setText(cityBean.result.travel_tips.city_name);
        // Long city names wrap to a second line at most.
        cityNameText.setMaxLines(2);
        destinationChangeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the destination list with a back button and records the switch tap.
                Cable.get().openInternal(v.getContext(), "dravoro-flutter://consume_platform/all_destination", new HashMap<String, Object>() {{
                    put("show_back", "true");
                }});
                GaEventTracker.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "City Banner Destination Switch Clicked");
                MixpanelUtil.saveDestinationListEntrancePath("City Page Banner Switch Clicked");
            }
        });
        // The search hint embeds the city name through the string resource's format argument.
        searchText.setText(getResources().getString(R.string.search_key_hint_city, cityBean.result.travel_tips.city_name));

        // Reads the field rather than the method parameter, so it searches the city from the
        // latest bind.
        searchText.setOnClickListener((View.OnClickListener) v -> {
            SearchABTestUtil.intentSearchPage(v.getContext(),
                    String.valueOf(CityHeaderView.this.cityBean.result.travel_tips.city_id),
                    CityHeaderView.this.cityBean.result.travel_tips.city_name);
            GaEventTracker.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "City Page Search Area Clicked");
        });

        KTracker.trackModule(findViewById(R.id.search_bar), "SearchBar");
        KTracker.trackItem(searchText, "SearchInput").addExtraData("trigger", "default");

        // The intro block shows only when special_city_type is 0 and city_introduction is
        // non-empty.
        boolean hasIntro = true;
        if (cityBean.result.travel_tips.special_city_type != 0) {
            hasIntro = false;
        } else if (cityBean.result.travel_tips == null
                || cityBean.result.travel_tips.json_field == null
                || TextUtils.isEmpty(cityBean.result.travel_tips.json_field.city_introduction)) {
            hasIntro = false;
        }

        if (hasIntro) {
            // The "0" placeholder in city2_about_city is replaced by the city name.
            aboutCityText.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.city2_about_city, new String[]{"0"}, new Object[]{cityBean.result.travel_tips.city_name}));
            keywordText.setText(getKeyWordsStr());

            // Tapping either the notice box or the intro text opens the introduction page for the
            // same city id and sends the same event.
            noticeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //转到介绍页
                    Cable.get().openInternal(v.getContext(), "dravoro-native://consume_platform/city/introduce", new HashMap<String, String>() {{
                        put("city_id", String.valueOf(CityHeaderView.this.cityBean.result.travel_tips.city_id));
                    }});
                    GaEventTracker.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "About City Button Clicked", String.valueOf(CityHeaderView.this.cityBean.result.travel_tips.city_id));
                }
            });
            aboutCityText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //转到介绍页
                    Cable.get().openInternal(v.getContext(), "dravoro-native://consume_platform/city/introduce", new HashMap<String, String>() {{
                        put("city_id", String.valueOf(CityHeaderView.this.cityBean.result.travel_tips.city_id));
                    }});
                    GaEventTracker.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "About City Button Clicked", String.valueOf(CityHeaderView.this.cityBean.result.travel_tips.city_id));
                }
            });
        } else {
            noticeLayout.setVisibility(GONE);
            aboutCityText.setVisibility(GONE);
            keywordDivider.setVisibility(GONE);
            // Without the intro block the header becomes square, e.g. 1080 x 1080 instead of 1080
            // x 1440; updateLayoutParams applies this now, and onMeasure uses the new ratio from
            // here on.
            aspectRatio = 1f;
            updateLayoutParams();
        }
        // Loads the banner only when no gradient exists yet; since gradientDrawable is set
        // asynchronously, a second bind before the first background is built loads again.
        if (gradientDrawable == null) {
            // Requests a 600 x 800 image, which matches the default 0.75 ratio.
            ImageLoaderWrapper.loadImage(getContext(), new CloudinaryImageBuilder(cityBean.result.travel_tips.small_banner_url_host).width(600).height(800).build(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri) {
                }

                @Override
                public void onLoadingFailed(String imageUri, String failReason) {
                    applyDefaultBackground();
                }

                @Override
                public void onLoadingComplete(String imageUri, Bitmap loadedImage) {
                    try {
                        // The loaded image gets the translucent gray layer before display and
                        // sampling; the original is recycled afterwards because only the layered
                        // bitmap is used.
                        blurredBitmap = BlurUtils.drawShadowLayer(loadedImage, translucentColor);
                        backgroundImage.setImageBitmap(blurredBitmap);
                        applyPaletteBackground(blurredBitmap);
                        //此时把原图释放掉
                        loadedImage.recycle();
                    } catch (Exception e) {
                        // If any step throws, the loader shows the image straight from its URI,
                        // and the listener gets the default gray gradient while bottomView keeps
                        // its previous background.
                        ImageLoaderWrapper.displayImage(imageUri, backgroundImage);

                        if (shadowListener != null) {
                            int[] colors = new int[]{darkColor, transparentColor};
                            shadowListener.onShadowInflaterFinish(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri) {
                    applyDefaultBackground();
                }
            });
        } else {
            // A repeat bind reuses the stored gradient and layered bitmap, falling back to the
            // placeholder when no bitmap was kept.
            bottomView.setBackground(gradientDrawable);
            if (blurredBitmap == null) {
                backgroundImage.setImageResource(R.drawable.shape_loading_drawable);
            } else {
                backgroundImage.setImageBitmap(blurredBitmap);
            }
        }
    }

    /**
     * Ignores the parent's constraints and always measures at screen width by ratio-derived
     * height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(getViewWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getViewHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * Truncates width / aspectRatio, e.g. 1080 / 0.75 = 1440, or 1080 / 1 = 1080 once the intro is
     * hidden.
     */
    public int getViewHeight() {
        return (int) (getViewWidth() / aspectRatio);
    }

    /**
     * -1 means not read yet; the screen width is fetched on the first getViewWidth call and reused
     * after that, so later width changes are not picked up.
     */
    private int cachedViewWidth = -1;

    public int getViewWidth() {
        if (cachedViewWidth < 0) {
            cachedViewWidth = ScreenUtil.getScreenWidth(getContext());
        }
        return cachedViewWidth;
    }

    /**
     * 初始化特定温度
     */
    public void initTemperature() {
        // Does nothing without weather data. Celsius shows the high and low strings as given;
        // Fahrenheit parses each one, using 0.0 when parsing fails, and then converts it.
        if (!hasWeather()) {
            return;
        }
        weatherIcon.setImageResource(CityBiz.getWeatherIcon(cityBean.result.weather_forecast.weather.code));
        weatherIcon.setOnClickListener(weatherClickListener);
        weatherLayout.setOnClickListener(weatherClickListener);
        if (CityBiz.isShowTemperatureC(weatherIcon.getContext(), cityBean.result.weather_forecast.temperature)) {//显示摄氏度
            highTempText.setText(cityBean.result.weather_forecast.weather.high);
            lowTempText.setText(cityBean.result.weather_forecast.weather.low);
            highTempUnitText.setText(TEMPERATURE_TYPE_C);
            lowTempUnitText.setText(TEMPERATURE_TYPE_C);
        } else {//显示华氏度
            // A high of "20" is parsed to 20.0 before conversion; text that cannot be parsed is
            // converted as 0.0.
            highTempText.setText(String.valueOf(CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(cityBean.result.weather_forecast.weather.high, 0.0))));
            lowTempText.setText(String.valueOf(CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(cityBean.result.weather_forecast.weather.low, 0.0))));
            highTempUnitText.setText(TEMPERATURE_TYPE_F);
            lowTempUnitText.setText(TEMPERATURE_TYPE_F);
        }
    }

    /**
     * Opens the weather dialog only when the forecast list is non-empty and a FragmentManager was
     * given; otherwise the tap is ignored and no event is sent.
     */
    private OnClickListener weatherClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cityBean == null)
                return;
            if (cityBean.result == null)
                return;
            if (cityBean.result.weather_forecast == null)
                return;
            if (cityBean.result.weather_forecast.weather == null)
                return;
            if (cityBean.result.weather_forecast.forecast == null
                    || cityBean.result.weather_forecast.forecast.isEmpty())
                return;

            if (fragmentManager == null) {
                return;
            }
            GaEventTracker.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Weather Section Clicked");
            //弹出天气窗口
            WeatherDialog weatherDialog = WeatherDialog.getInstance(cityBean.result.weather_forecast);
            // Shown with an empty fragment tag.
            weatherDialog.show(fragmentManager, "");
        }
    };

    /**
     * Attached only when hasVideo was true at bind time, so json_field and the video URL were
     * present then.
     */
    private OnClickListener videoClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            GaEventTracker.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "City Banner Video Play Button Clicked",
                    String.valueOf(cityBean.result.travel_tips.city_id));
            String videoUrl = cityBean.result.travel_tips.json_field.introduction_video_url;
            ExperienceStarter.startVideoPlayer(v.getContext(), videoUrl);

        }
    };
}
