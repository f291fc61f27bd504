/*
 * Turns a city's travel tips, nearby cities and hot activities into Epoxy models, appended in a
 * fixed order. The order is header, keyword labels, description, map, news, an info card, weather
 * and then nearby cities. The info card's optional groups (time zone, currency, best visit time)
 * share one rounded background. addTopDivider opens the card with a top-rounded divider for the
 * first group shown and plain dividers for later ones. bindModelData closes the card with a
 * bottom-rounded divider only if a group was opened. Expansion state for the description lives
 * here and is passed into its model.
 */
package com.selrorex.city_introduce;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.airbnb.epoxy.EpoxyAdapter;
import com.selrorex.city_introduce.recycler_model.CityIntroduceBestTimeVisitModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceCityDescModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceCityLabelsModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceHeaderModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceMapModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceNewsModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceSeasonsWeatherModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceSubTitleModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceTimeZoneInfoModel;
import com.selrorex.city_introduce.recycler_model.Divider12DpModel;
import com.selrorex.city_introduce.recycler_model.Divider24DpModel;
import com.selrorex.city_introduce.recycler_model.Divider32DpModel;
import com.selrorex.city_introduce.recycler_model.Divider8DpModel;
import com.selrorex.city_introduce.recycler_model.GroupTitleWeatherModel;
import com.selrorex.city_introduce.recycler_model.SimpleCityIntroduceCityInfoItemModel;
import com.dravoro.base.business.recycle_model.GroupTitleModel;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.adapter.CityActivity.NearbyCityModel;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.view.citycard.DistanceCityCard;

import java.util.ArrayList;
import java.util.List;

public class CityIntroduceAdapter extends EpoxyAdapter {
    public Context context;
    /**
     * Holds expansion flags by key; the description model reads and writes the entry at
     * defaultKey. The constructor seeds that entry as true, so the description starts expanded.
     */
    public SparseBooleanArray expandedStates;
    public final int defaultKey = 100;
    /**
     * Becomes true once the first info group has been opened. bindModelData checks it to decide
     * whether the card needs a closing divider.
     */
    public boolean firstGroupShown = false;
    public CityIntroduceAdapter(Context context){
        this.context = context;
        expandedStates = new SparseBooleanArray();
        expandedStates.put(defaultKey, true);
    }

    /**
     * Models are only appended and never cleared here. Null travel tips add nothing, while null or
     * empty nearby-city lists simply skip their section.
     */
    public void bindModelData(CityBean.CityTravelTips cityTravelTipsBean, List<CityBean.City> mNearbyCityBeans, ArrayList<GroupItem> localHotActivityBeans) {
        if (cityTravelTipsBean == null) {
            return;
        }

        // 16dp converted to pixels, used as the left and right inset of every info-card row.
        int padding = CommonUtil.dip2px(context, 16);
        addModel(new CityIntroduceHeaderModel(context.getString(R.string.city_introduce_about), cityTravelTipsBean.city_name));
        addModel(new Divider24DpModel());
        if (!CommonUtil.checkListEmpty(cityTravelTipsBean.keywords)) {
            addModel(new CityIntroduceSubTitleModel(context.getString(R.string.city_introduce_not_miss), 0, 0, 0));
            addModel(new CityIntroduceCityLabelsModel(cityTravelTipsBean.keywords));
        }
        // The description needs both json_field and non-empty introduction text; otherwise it is
        // skipped.
        if (cityTravelTipsBean.json_field != null && !TextUtils.isEmpty(cityTravelTipsBean.json_field.city_introduction)) {
            addModel(new CityIntroduceCityDescModel(cityTravelTipsBean.json_field.city_introduction, expandedStates, defaultKey));
        }
        // The map model is added unconditionally, with the hot activities list passed through
        // unchecked.
        addModel(new CityIntroduceMapModel(context, localHotActivityBeans, cityTravelTipsBean.latlng));
        if (!CommonUtil.checkListEmpty(cityTravelTipsBean.news)) {
            // Fills the title's placeholder "0" with the city name.
            addModel(new GroupTitleModel(StringUtils.getStringByPlaceHolder(context, R.string.city_introduce_hot_news, new String[]{"0"}, new String[]{cityTravelTipsBean.city_name})).leftTitleColor(Color.WHITE));
            int size = cityTravelTipsBean.news.size();
            for (int i = 0; i < size; i++) {
                CityBean.CityNew cityNew= cityTravelTipsBean.news.get(i);
                addModel(new CityIntroduceNewsModel(cityNew.news_title, cityNew.news_pic_url, cityNew.news_url));
                // Dividers go only between items. For example, 3 news entries give 3 news models
                // and 2 dividers, with none after the last.
                if (i < size - 1) {
                    addModel(new Divider32DpModel());
                }
            }
        }
        addModel(new Divider24DpModel());
        // Each info group below adds a top divider through addTopDivider, a subtitle and a spacer,
        // all on the same background drawable, so they read as one card.
        if (!TextUtils.isEmpty(cityTravelTipsBean.time_zone)) {
            addTopDivider(padding);
            addModel(new CityIntroduceSubTitleModel(context.getString(R.string.city_introduce_subtitle_time_zone), padding, padding, R.drawable.bg_city_introduce_city_infos_item_no_round));
            addModel(new Divider12DpModel(padding, padding, R.drawable.bg_city_introduce_city_infos_item_no_round));
            addModel(new CityIntroduceTimeZoneInfoModel(context, cityTravelTipsBean.current_time_zone, cityTravelTipsBean.time_zone));
        }
        if (!CommonUtil.checkListEmpty(cityTravelTipsBean.exchang_rate)) {
            addTopDivider(padding);
            addModel(new CityIntroduceSubTitleModel(context.getString(R.string.city_introduce_subtitle_currency), padding, padding, R.drawable.bg_city_introduce_city_infos_item_no_round));
            addModel(new Divider8DpModel(padding, padding, R.drawable.bg_city_introduce_city_infos_item_no_round));
            int size = cityTravelTipsBean.exchang_rate.size();
            for (int i = 0; i < size; i++) {
                CityBean.ExchangeRate exchangeRate = cityTravelTipsBean.exchang_rate.get(i);
                // Each exchange rate becomes one label/value row showing the target currency name
                // and its rate.
                addModel(new SimpleCityIntroduceCityInfoItemModel(exchangeRate.to_currency_i18n, exchangeRate.exchange_rate));
                if (i < size - 1) {
                    addModel(new Divider12DpModel(padding, padding, R.drawable.bg_city_introduce_city_infos_item_no_round));
                }
            }
        }
        // Best-visit items live under json_field, so this group is skipped when json_field is
        // null.
        if (cityTravelTipsBean.json_field != null && !CommonUtil.checkListEmpty(cityTravelTipsBean.json_field.best_time_to_vist_items)) {
            addTopDivider(padding);
            addModel(new CityIntroduceSubTitleModel(context.getString(R.string.city_introduce_best_visit_time), padding, padding, R.drawable.bg_city_introduce_city_infos_item_no_round));
            addModel(new Divider12DpModel(padding, padding, R.drawable.bg_city_introduce_city_infos_item_no_round));
            int size = cityTravelTipsBean.json_field.best_time_to_vist_items.size();
            for (int i = 0; i < size; i++) {
                CityBean.BestTimeToVistItems bestTimeToVistItems = cityTravelTipsBean.json_field.best_time_to_vist_items.get(i);
                addModel(new CityIntroduceBestTimeVisitModel(bestTimeToVistItems.festival_name, bestTimeToVistItems.month_i18n));
                if (i < size - 1) {
                    addModel(new Divider8DpModel(padding, padding, R.drawable.bg_city_introduce_city_infos_item_no_round));
                }
            }
        }
        // If none of the three groups had data, no top divider was drawn and no bottom-rounded
        // divider is added either.
        if (firstGroupShown) {
            addModel(new Divider24DpModel(padding, padding, R.drawable.bg_city_introduce_city_infos_item_bottom_round));
        }
        if (cityTravelTipsBean.json_field != null && !CommonUtil.checkListEmpty(cityTravelTipsBean.json_field.session_weather)) {
            GroupTitleWeatherModel groupTitleModel = new GroupTitleWeatherModel(context, context.getString(R.string.city_introduce_local_weather), cityTravelTipsBean.json_field.session_weather_temperature);
            addModel(groupTitleModel);
            // Shows at most four seasons. With 6 entries, only the first 4 get models, each told
            // its index and size 4.
            int size = Math.min(cityTravelTipsBean.json_field.session_weather.size(), 4);
            for (int i = 0; i < size; i++) {
                CityBean.SessionWeather weather = cityTravelTipsBean.json_field.session_weather.get(i);
                CityIntroduceSeasonsWeatherModel seasonsWeatherModel = new CityIntroduceSeasonsWeatherModel(context, weather, i, size, cityTravelTipsBean.json_field.session_weather_temperature);
                addModel(seasonsWeatherModel);
                // The season models are registered with the title model so that temperature
                // changes there reach every season row.
                groupTitleModel.addTemperatureChangeObserver(seasonsWeatherModel);
            }
        }

        if (!CommonUtil.checkListEmpty(mNearbyCityBeans)) {
            addModel(new GroupTitleModel(context.getString(R.string.city2_nearby_destinations)).leftTitleColor(Color.WHITE));
            addModel(new NearbyCityModel(mNearbyCityBeans, new DistanceCityCard.OnItemClickedListener() {
                @Override
                public void itemClickedListener(CityBean.City city) {
                    // Tapping a nearby city only pushes an analytics event with the city name.
                    GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2,"Destination Introduction Page Nearby Destination Clicked", city.city_name);
                }
            }));
        }
            // A trailing 24dp spacer is always added at the end of the list.
            addModel(new Divider24DpModel());
    }

    // The first info group gets a top-rounded divider, later ones a plain one
    public final void addTopDivider(int padding) {
        // Setting the flag here is what makes bindModelData later close the card with a
        // bottom-rounded divider. For example, if time zone and currency both exist, time zone
        // gets the top-rounded divider and currency a plain one.
        if (!firstGroupShown) {
            addModel(new Divider24DpModel(padding, padding, R.drawable.bg_city_introduce_city_infos_item_top_round));
            firstGroupShown = true;
        } else {
            addModel(new Divider24DpModel(padding, padding, R.drawable.bg_city_introduce_city_infos_item_no_round));
        }
    }
}
