/*
 * Epoxy model form of the destination filter. It keeps the city list and the comma-separated id
 * selection as model attributes, and builds a single destination key whose sub items are city
 * names. Names are looked up through getCityName, which a subclass overrides for its own city item
 * type. Remove and clear clicks only rewrite cityIdsSelected here; nothing is reported outward.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAttribute;
import com.ralvonex.R;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DestinationSearchFilterModel<T> extends CommonSearchFilterModel<String> {

    /**
     * Marked as Epoxy attributes, so these fields take part in model comparison and get setters on
     * the builder.
     */
    @EpoxyAttribute
    List<T> cities;

    @EpoxyAttribute
    String cityIdsSelected;

    public DestinationSearchFilterModel(List<T> cities, String cityIdsSelected) {
        super();
        this.cities = cities;
        this.cityIdsSelected = cityIdsSelected;

        List<Integer> mainValues = new ArrayList<>();
        mainValues.add(R.string.hotel_voucher_filter_destination);
        List<String> subValues = new ArrayList<>();
        if (cityIdsSelected != null && !cityIdsSelected.equals("")) {
            for (String id : cityIdsSelected.split(",")) {
                for (T city : cities) {
                    // Each city is asked for a name for the parsed id, and the first non-empty
                    // name is kept. Because the default getCityName returns "", no names are added
                    // unless it is overridden. Every id must parse as an integer.
                    String name = getCityName(city, Integer.valueOf(id));
                    // city item 的结构不一样，所以先使用空字符做区分
                    if (!name.equals("")) {
                        subValues.add(name);
                        break;
                    }
                }
            }
        }
        init(mainValues, subValues);
    }

    /**
     * An override should return the city's name when its id matches and "" otherwise.
     */
    protected String getCityName(T city, int id) {
        return "";
    }

    @Override
    protected String onBindSubItem(String item) {
        return item;
    }

    @Override
    protected void onSubItemClick(int mainPosition, int subPosition, String item) {

        // Removes the id at subPosition; with a single key, that is the index of the tapped name.
        // Example: "3,5,8" with subPosition 2 gives "3,5".
        String[] cityIds = cityIdsSelected.split(",");
        if (cityIds.length == 1) {
            cityIdsSelected = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < cityIds.length; i++) {
                if (i != subPosition) {
                    builder.append(cityIds[i]);
                    builder.append(",");
                }
            }
            cityIdsSelected = builder.deleteCharAt(builder.length() - 1).toString();
        }

    }

    @Override
    protected void onClearClick() {
        cityIdsSelected = "";
    }

    public void updateCitiesSelected(SearchReslutActivity.City city) {
        cityIdsSelected = city.cityId;
        updateSubList(R.string.hotel_voucher_filter_destination, city.count == 0 ? null : Arrays.asList(city.cityName.split(",")));
    }

    /**
     * Gives the same result as DestinationSearchFilterView.generateCityResult: enabled matches in
     * selection order, joined with commas, with count equal to the number of kept ids.
     */
    public static SearchReslutActivity.City generateCityResult(@NonNull String cityIdsSelected, @NonNull List<SearchResultBean.CityItem> cities) {
        List<String> resultIds = new ArrayList<>();
        List<String> resultNames = new ArrayList<>();
        for (String id : cityIdsSelected.split(",")) {
            for (SearchResultBean.CityItem city : cities) {
                if (id.equals(String.valueOf(city.id)) && !city.disable) {
                    resultIds.add(id);
                    resultNames.add(city.city_name);
                }
            }
        }
        SearchReslutActivity.City city = new SearchReslutActivity.City();
        city.cityId = TextUtils.join(",", resultIds);
        city.cityName = TextUtils.join(",", resultNames);
        city.count = resultIds.size();

        return city;
    }
}
