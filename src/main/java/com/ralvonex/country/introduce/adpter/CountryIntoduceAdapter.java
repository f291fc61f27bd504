/*
 * Builds the country introduction list as a fixed sequence of Epoxy models: a header, an optional
 * description, a map card, optional news, a grouped info block, and finally nearby countries. The
 * info block holds languages, region code, currencies and best visiting times, and any section
 * whose data is empty is skipped. Within the block, addDividerModel gives the first section
 * present a top-rounded background and each later one a square background. The firstDividerAdded
 * flag then decides whether a bottom-rounded divider closes the block, so it draws as one card
 * whichever sections appear. The description model shares sectionFlags under a fixed key to hold
 * its fold state.
 */
package com.ralvonex.country.introduce.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.selrorex.city_introduce.recycler_model.CityIntroduceBestTimeVisitModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceCityDescModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceHeaderModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceNewsModel;
import com.selrorex.city_introduce.recycler_model.CityIntroduceSubTitleModel;
import com.selrorex.city_introduce.recycler_model.Divider12DpModel;
import com.selrorex.city_introduce.recycler_model.Divider24DpModel;
import com.selrorex.city_introduce.recycler_model.Divider32DpModel;
import com.selrorex.city_introduce.recycler_model.Divider8DpModel;
import com.selrorex.city_introduce.recycler_model.SimpleCityIntroduceCityInfoItemModel;
import com.dravoro.base.business.recycle_model.GroupTitleModel;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.index.view.model.NearbyCountryModel;
import com.ralvonex.country.introduce.view.model.SimpleMapModel;
import com.ralvonex.activity.fnb_map.MapHelper;

import java.util.ArrayList;

public class CountryIntoduceAdapter extends EpoxyAdapter {
    private Context context;
    /**
     * Key under which the description's fold state is kept in sectionFlags.
     */
    private final int sectionKey = 100;
    private SparseBooleanArray sectionFlags;
    /**
     * Set by the first info section and never reset, while bindModelData only appends models. The
     * code therefore expects one bind per adapter instance.
     */
    private boolean firstDividerAdded = false;

    public CountryIntoduceAdapter(Context context) {
        this.context = context;

        //初始化折叠Flag
        sectionFlags = new SparseBooleanArray();
        // The fold flag starts as true before the description model receives the array.
        sectionFlags.put(sectionKey, true);
    }

    public void bindModelData(CountryBean.ResultBean.CountryInfoBean cityInfoBean, CountryBean.ResultBean.TravelTipsBean travelTipsBean,
                              final ArrayList<CountryBean.ResultBean.HotCitiesBean> hotCities, ArrayList<CountryBean.ResultBean.NearbyCountriesBean>nearbyCountries) {
        // Null country info adds no models, leaving the list empty.
        if (cityInfoBean == null) {
            return;
        }
        // 16dp of horizontal padding, converted to pixels, for every model in the info block.
        int paddingLR = CommonUtil.dip2px(context, 16);
        //about @ country name
        addModel(new CityIntroduceHeaderModel(context.getString(R.string.city_introduce_about), cityInfoBean.getName()));
        addModel(new Divider24DpModel());

        //country desc
        if (!TextUtils.isEmpty(cityInfoBean.getDescription())) {
            CityIntroduceCityDescModel model = new CityIntroduceCityDescModel(cityInfoBean.getDescription(), sectionFlags, sectionKey)
                    .isFromCountry(true);
            addModel(model);
        }

        //where in the map
        addModel(new SimpleMapModel(context, getFirstHotCityLocation(hotCities), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapHelper.startCountryHotCitiesMapActivity(context, hotCities);
                GTMUtils.pushEvent(ScreenConstant.COUNTRY_PAGE, "View Destinations On Map Clicked");
            }
        }).setColumn(StringUtils.getStringByPlaceHolder(context, R.string.country_introduce_map_desc, new String[]{"country"}, new String[]{cityInfoBean.getName()})));

        //hot news
        if (!CommonUtil.checkListEmpty(travelTipsBean.getNews())) {
            // Dividers go only between news items, so 3 news items get 2 Divider32Dp models.
            addModel(new GroupTitleModel(StringUtils.getStringByPlaceHolder(context, R.string.country_introduce_what_hot, new String[]{"country"}, new String[]{cityInfoBean.getName()}))
                    .leftTitleColor(Color.WHITE));
            int newsLength = travelTipsBean.getNews().size();
            for (int i = 0; i < newsLength; i++) {
                CountryBean.ResultBean.TravelTipsBean.NewsBean newsBean = travelTipsBean.getNews().get(i);
                addModel(new CityIntroduceNewsModel(newsBean.getNews_title(), newsBean.getNews_pic_url(), newsBean.getNews_url()).isFromCountry(true));
                if (i < newsLength - 1) {
                    addModel(new Divider32DpModel());
                }
            }
        }

        addModel(new Divider24DpModel());

        //languages
        if(!TextUtils.isEmpty(cityInfoBean.getOfficial_languages())) {
            // Each info section follows the same pattern: a block divider, a subtitle, a small
            // gap, then its value rows.
            addDividerModel(paddingLR);
            addModel(new CityIntroduceSubTitleModel(context.getString(R.string.country_introduce_languages), paddingLR, paddingLR, R.drawable.bg_city_introduce_city_infos_item_no_round));
            addModel(new Divider12DpModel(paddingLR, paddingLR, R.drawable.bg_city_introduce_city_infos_item_no_round));
            addModel(new SimpleCityIntroduceCityInfoItemModel(cityInfoBean.getOfficial_languages(), null));
        }
        //region code
        if(!TextUtils.isEmpty(cityInfoBean.getCountry_region_code())){
            addDividerModel(paddingLR);
            addModel(new CityIntroduceSubTitleModel(context.getString(R.string.country_introduce_country_code), paddingLR, paddingLR, R.drawable.bg_city_introduce_city_infos_item_no_round));
            addModel(new Divider12DpModel(paddingLR, paddingLR, R.drawable.bg_city_introduce_city_infos_item_no_round));
            addModel(new SimpleCityIntroduceCityInfoItemModel(cityInfoBean.getCountry_region_code(), null));
        }
        //Currency
        if (!CommonUtil.checkListEmpty(cityInfoBean.getCurrency_list())) {
            addDividerModel(paddingLR);
            addModel(new CityIntroduceSubTitleModel(context.getString(R.string.country_introduce_currency), paddingLR, paddingLR, R.drawable.bg_city_introduce_city_infos_item_no_round));
            addModel(new Divider8DpModel(paddingLR, paddingLR, R.drawable.bg_city_introduce_city_infos_item_no_round));
            int currencyLength = cityInfoBean.getCurrency_list().size();
            for (int i = 0; i < currencyLength; i++) {
                CountryBean.ResultBean.CountryInfoBean.CurrencyListBean currencyBean = cityInfoBean.getCurrency_list().get(i);
                // Each currency row shows the localized currency name with its exchange rate. A
                // 12dp gap separates rows, but none follows the last one.
                addModel(new SimpleCityIntroduceCityInfoItemModel(currencyBean.getTo_currency_i18n(), currencyBean.getExchange_rate()));
                if (i < currencyLength - 1) {
                    addModel(new Divider12DpModel(paddingLR, paddingLR, R.drawable.bg_city_introduce_city_infos_item_no_round));
                }
            }
        }
        //best time to visit
        if (!CommonUtil.checkListEmpty(cityInfoBean.getBest_time_to_visit_items())) {
            addDividerModel(paddingLR);
            addModel(new CityIntroduceSubTitleModel(context.getString(R.string.country_introduce_best_time), paddingLR, paddingLR, R.drawable.bg_city_introduce_city_infos_item_no_round));
            addModel(new Divider12DpModel(paddingLR, paddingLR, R.drawable.bg_city_introduce_city_infos_item_no_round));
            int bestTimeToVistItemsLength = cityInfoBean.getBest_time_to_visit_items().size();
            for (int i = 0; i < bestTimeToVistItemsLength; i++) {
                CountryBean.ResultBean.CountryInfoBean.BestTimeToVistItems bestTimeToVistItems = cityInfoBean.getBest_time_to_visit_items().get(i);
                // Each row pairs a festival name with its localized month. An 8dp gap separates
                // rows, but none follows the last one.
                addModel(new CityIntroduceBestTimeVisitModel(bestTimeToVistItems.festival_name, bestTimeToVistItems.month_i18n));
                if (i < bestTimeToVistItemsLength - 1) {
                    addModel(new Divider8DpModel(paddingLR, paddingLR, R.drawable.bg_city_introduce_city_infos_item_no_round));
                }
            }
        }

        //bottom round bg
        if (firstDividerAdded) {
            addModel(new Divider24DpModel(paddingLR, paddingLR, R.drawable.bg_city_introduce_city_infos_item_bottom_round));
        }
        //nearby countries
        if(!CommonUtil.checkListEmpty(nearbyCountries)){
            // All nearby countries go into a single model holding the whole list, not one model
            // per country.
            addModel(new GroupTitleModel(context.getString(R.string.country_pager_nearby_countries)).leftTitleColor(Color.WHITE));
            addModel(new NearbyCountryModel(nearbyCountries,false));
        }
        addModel(new Divider24DpModel());
    }

    private void addDividerModel(int padding) {
        // For example, if only the region code and currencies are present, the region code gets
        // the top-rounded divider and the currencies get the square one. Afterwards the
        // bottom-rounded divider closes the block.
        if (!firstDividerAdded) {
            addModel(new Divider24DpModel(padding, padding, R.drawable.bg_city_introduce_city_infos_item_top_round));
            firstDividerAdded = true;
        } else {
            addModel(new Divider24DpModel(padding, padding, R.drawable.bg_city_introduce_city_infos_item_no_round));
        }
    }

    private String getFirstHotCityLocation(ArrayList<CountryBean.ResultBean.HotCitiesBean>hotCities){
        // Returns an empty string rather than null when there are no hot cities, and otherwise the
        // location of the first one only.
        if(CommonUtil.checkListEmpty(hotCities)) return "";
        return hotCities.get(0).getLocation();
    }
}
