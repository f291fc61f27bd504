/*
 * Shows a city, theme or banner tile over a background image and routes its taps. Binding stores
 * an itemType code together with ids and links in fields, and onClick later reads those fields to
 * pick the analytics events and navigation, so a click follows whatever was bound last. Search
 * results arrive through bindDataOnView, which also sets pageSource. Group items arrive through
 * the setItems overloads into bindGroupItem, which defers the city-versus-theme visibility switch
 * to a posted runnable. Only the shadow text view receives clicks.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.baselibrary.net.netbeans.destination.SearchResultBeanDravoro;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.utils.deeplink.DeepLinkManager;

import java.util.HashMap;

public class CityView extends RelativeLayout implements View.OnClickListener {

    public TextView shadowText;
    public ImageView backgroundImage;
    public View shadowView;
    public KTextView cityNameView;
    public KTextView themeNameView;
    public KTextView themeSubnameView;
    public View themeSection;
    public LinearLayout themeLayout;

    /**
     * Stays 0 until something is bound. bindDataOnView and group type "3" set 1, group type "1"
     * sets 2, and group type "5" sets 5. onClick branches only on 1, 2 and 5.
     */
    public int itemType = 0;
    public String cityId;
    public String themeId;
    public String imageUrl;
    public String bannerLink;
    public Context context;
    /**
     * Chooses the analytics event for city clicks. In this class only bindDataOnView sets it, so a
     * null value means no city-click event.
     */
    public String pageSource;
    /**
     * Read by bindGroupItem when it sets text sizes, so it must be assigned before that method
     * runs.
     */
    public boolean useLargeStyle;

    public CityView(Context context) {
        this(context, null);
    }

    public CityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_cityview, this, true);
        findViews();
    }

    public void bindDataOnView(SearchResultBeanDravoro.Result cityDevice, String mobileSource, String itemId) {
        this.pageSource = "SearchPage";
        ImageLoaderWrapper.displayImage(cityDevice.image_url, backgroundImage);
        cityNameView.setText(cityDevice.name);
        updateHeight();

        this.itemType = 1;
        this.cityId = String.valueOf(cityDevice.id);
        this.imageUrl = cityDevice.image_url;
        // Search results are always bound as cities, so the theme block is hidden here directly;
        // cityNameView's visibility is left unchanged.
        themeLayout.setVisibility(GONE);
    }

    public final void bindGroupItem(final GroupItem item) {
        ImageLoaderWrapper.displayImage(item.image_url, backgroundImage);
        // Types are compared as strings: "1" is a theme, "3" a city, "5" a banner theme. Any other
        // type keeps itemType, the ids and bannerLink from a previous bind, so the tile keeps its
        // earlier click behaviour.
        if (TextUtils.equals("1", item.type)) {
            itemType = 2;
            themeId = String.valueOf(item.id);
        } else if (TextUtils.equals("3", item.type)) {
            // Only city tiles get the fixed dimension height here; theme tiles keep their current
            // height.
            updateHeight();
            this.cityId = String.valueOf(item.id);
            this.imageUrl = String.valueOf(item.image_url);
            itemType = 1;
        } else if (TextUtils.equals("5", item.type)) {
            itemType = 5;
            themeId = String.valueOf(item.id);
            bannerLink = item.banner_link;
        }

        if (useLargeStyle) {
            // setTextSize(float) uses sp, so large style means a 20sp theme name, a 14sp subname
            // and up to four subname lines.
            themeNameView.setTextSize(20);
            themeSubnameView.setTextSize(14);
            themeSubnameView.setMaxLines(4);
        }

        // The visibility switch is posted to the view's message queue and runs after this method
        // returns. Because it reads itemType when it runs, a second bind before then decides which
        // branch it takes.
        cityNameView.post(new Runnable() {
            @Override
            public void run() {
                // Themes and banner themes show the theme block with a drawable cover. Every other
                // code, including 0 and 1, shows the city name with a flat colour cover.
                if (itemType == 2 || itemType == 5) {
                    cityNameView.setVisibility(GONE);
                    themeLayout.setVisibility(VISIBLE);
                    themeNameView.setText(item.name);
                    // Subname and section are hidden for an empty subname and shown again for a
                    // non-empty one, so a reused tile follows the current theme.
                    if (TextUtils.isEmpty(item.subname)) {
                        themeSubnameView.setVisibility(GONE);
                        themeSection.setVisibility(GONE);
                    } else {
                        themeSubnameView.setText(item.subname);
                        themeSubnameView.setVisibility(VISIBLE);
                        themeSection.setVisibility(VISIBLE);
                    }
                    shadowView.setBackgroundDrawable(getResources().getDrawable(R.drawable.theme_shadow_cover));
                } else {
                    cityNameView.setVisibility(VISIBLE);
                    themeLayout.setVisibility(GONE);
                    cityNameView.setText(item.name);
                    shadowView.setBackgroundColor(getResources().getColor(R.color.city_shadow_cover));
                }
            }
        });
    }

    public void setAnalyticInfos(String screenName, String category, int position) {
    }

    /**
     * Called from findViews, so the constructor wires the shadow text as the only click target.
     */
    public final void bindClickListener() {
        shadowText.setOnClickListener(this);
    }

    public final void findViews() {
        shadowText = (TextView) findViewById(R.id.cityview_tx_shadow);
        backgroundImage = (ImageView) findViewById(R.id.cityview_iv_background);
        cityNameView = (KTextView) findViewById(R.id.cityview_tv_city_name);
        themeNameView = (KTextView) findViewById(R.id.cityview_tv_theme_name);
        themeSubnameView = (KTextView) findViewById(R.id.cityview_tv_theme_subname);
        themeSection = findViewById(R.id.cityview_theme_section);
        themeLayout = (LinearLayout) findViewById(R.id.cityview_ll_theme);
        shadowView = findViewById(R.id.cityview_shadow);
        bindClickListener();
    }

    /**
     * The dimension is read in pixels and truncated to int. getLayoutParams returns null for a
     * view without params, so this view must already have layout params, for example from being
     * added to a parent, before any bind calls this method.
     */
    public final void updateHeight() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.city_view_height);
        setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // For itemType 0 or any code other than 1, 2 or 5, a click does nothing.
        if (v.getId() == R.id.cityview_tx_shadow) {
            if (itemType == 1) {
                // A "SearchPage" source pushes the search event. Any other non-empty source pushes
                // the home popular-destinations event, and a null or empty source pushes none.
                if (TextUtils.equals(pageSource, "SearchPage")) {
                    // google analytics code
                    GTMUtils.pushEvent(ScreenConstant.SEARCH_SCREEN, "Searched Destination Clicked", String.valueOf(cityId));
                } else {
                    if (!TextUtils.isEmpty(pageSource)) {
                        GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Popular Destinations Clicked", String.valueOf(cityId));
                    }
                }
                // Flutter navigation is tried first with cityId, and the native city page opens
                // only when it returns false.
                boolean isRedirectToFlutterPage = FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), cityId);
                if (!isRedirectToFlutterPage) {
                    CityAbTestUtil.startPage(getContext(), cityId);
                }
            } else if (itemType == 2) {
                // google analytics code
                GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Destination Page Theme Clicked", String.valueOf(themeId));
            } else if (itemType == 5) {
                // Theme tiles (code 2) only push the analytics event above. Banner themes open a
                // non-empty bannerLink as a deep link; otherwise they open the native home-theme
                // page for themeId with data type "5". The Trending Now event is pushed in both
                // cases.
                if (!TextUtils.isEmpty(bannerLink)) {
                    DeepLinkManager.newInstance(context).linkTo(bannerLink);
                } else {
                    // The double-brace initializer builds an anonymous HashMap subclass that holds
                    // the three route extras.
                    Cable.get().openInternal(context, "dravoro-native://consume_platform/home_theme",
                            new HashMap<String, Object>() {
                                {
                                    put("theme_id", themeId);
                                    put("intent_data_type", "5");
                                    put("page_type", "page_type_home_theme");
                                }
                            });
                }
                // google analytics code
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Trending Now Theme Clicked", themeId);
            }
        }
    }

    /**
     * cityId is set before binding, but a type "3" item overwrites it with item.id inside
     * bindGroupItem. useLargeStyle keeps whatever value it already had.
     */
    public void setItems(GroupItem groupItem, String itemId) {
        this.cityId = itemId;
        setItems(groupItem);
    }

    /**
     * useLargeStyle is assigned before delegating because bindGroupItem reads it when it applies
     * text sizes.
     */
    public void setItems(GroupItem groupItem, String itemId, boolean useLargeStyle) {
        this.cityId = itemId;
        this.useLargeStyle = useLargeStyle;
        setItems(groupItem);
    }

    public void setItems(GroupItem groupItem) {
        bindGroupItem(groupItem);
    }
}
