/*
 * City tile that adds a distance value and unit to BaseCityCard and binds either a city or a
 * nearby country. Each bind method sets the name, image and cover, then installs a click handler
 * on the shadow overlay through setShadowClickListener. City clicks first notify the optional
 * OnItemClickedListener and then navigate; country clicks open the country page.
 */
package com.ralvonex.view.citycard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravoro.cs_flutter.FlutterAdd2App;
import com.ralvonex.R;
import com.ralvonex.country.index.CountryPagerActivity;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.citiy.CityAbTestUtil;
import com.ralvonex.net.netbeans.CityBean;

/**
 * 城市距离展示View
 */
public class DistanceCityCard extends BaseCityCard {
    public TextView distanceValue;
    public TextView distanceUnit;
    public DistanceCityCard.OnItemClickedListener onItemClickedListener;


    public DistanceCityCard(Context context) {
        this(context, null);
    }

    public DistanceCityCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DistanceCityCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after the superclass constructor has already inflated view_distance_city_card
        // and called the overridden findViews, so the distance fields are set by this point.
        setBackgroundResource(R.drawable.shape_rectangle_corner_8dp);
    }

    @Override
    public void findViews() {
        // Called from the BaseCityCard constructor; calling super first keeps the shared image,
        // name, shadow and cover lookups.
        super.findViews();
        distanceValue = findViewById(R.id.cityview_tv_distance);
        distanceUnit = findViewById(R.id.cityview_tv_distance_unit);
    }

    public void bindDataOnView(final CityBean.City city) {
        setCityName(city.city_name);
        loadCityImage(city.small_banner_url_host);
        showCover();
        // The unit carries a leading space so the value and unit read together, for example "12
        // km".
        setDistance(city.distance, " km");
        setShadowClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The optional listener hears of the click before navigation, whichever route is
                // then taken.
                if (onItemClickedListener != null) {
                    onItemClickedListener.itemClickedListener(city);
                }
                // tryNavigateToJRPass reports whether it handled this city id, and CityAbTestUtil
                // opens the city page only when it did not.
                boolean isJRPass = FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), city.city_id);
                if (!isJRPass){
                    CityAbTestUtil.startPage(v.getContext(), city.city_id);
                }
            }
        });
    }

    /**
     * Binds one nearby country: its name and picture, the distance when asked for, and a click that
     * opens that country's page.
     */
    public void bindNearbyCountryDataOnView(final CountryBean.ResultBean.NearbyCountriesBean country, boolean showDistance) {
        // A missing info object gives an empty name, a null image url and a click that does
        // nothing, so the tile still renders.
        final CountryBean.ResultBean.NearbyCountriesBean.NearbyCountryInfoBean info = country.getNearby_country_info();
        setCityName(info == null ? "" : info.getRegion_name());
        loadCityImage(info == null ? null : info.getImage());
        showCover();
        // The distance views are hidden or shown on every bind, and their text is written only
        // when they are shown.
        int distanceVisibility = showDistance ? VISIBLE : GONE;
        distanceValue.setVisibility(distanceVisibility);
        distanceUnit.setVisibility(distanceVisibility);
        if (showDistance) {
            setDistance(country.getDistance(), " km");
        }
        setShadowClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    v.getContext().startActivity(CountryPagerActivity.getCountryIntent(v.getContext(),
                            String.valueOf(info.getRegion_id()), info.getRegion_name()));
                }
            }
        });
    }

    public void setDistance(String value, String unit) {
        distanceValue.setText(value);
        distanceUnit.setText(unit);
    }

    @Override
    public int getLayout() {
        return R.layout.view_distance_city_card;
    }

    public void setOnItemClickedListener(DistanceCityCard.OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public interface OnItemClickedListener {
        void itemClickedListener(CityBean.City city);
    }
}
