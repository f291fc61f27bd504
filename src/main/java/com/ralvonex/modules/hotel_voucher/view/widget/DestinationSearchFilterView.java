/*
 * Drives a single destination filter row whose sub items are the names of the selected cities, and
 * keeps the matching ids as a comma-separated string in mCityIdsSelected. init and updateCities
 * fill the row from the city list. Each remove or clear click rewrites that string and reports it
 * through onCityOrClearClick. Tapping the main item hands the current city list and selection to
 * onDestinationClick. Sub item positions are used as indexes into the id string, so the shown
 * names must stay in the same order as the ids.
 */
package com.ralvonex.modules.hotel_voucher.view.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralvonex.R;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DestinationSearchFilterView extends CommonSearchFilterView<String> {

    private DestinationSearchFilterView.OnClickListener mListener;
    /**
     * Last city list passed to init or updateCities; it is handed to the listener on a main click
     * and used by updateCities to resolve names.
     */
    private List<SearchResultBean.CityItem> mCities;
    /**
     * Comma-separated ids in the same order as the shown names; an empty string means nothing is
     * selected.
     */
    private String mCityIdsSelected;

    public DestinationSearchFilterView(Context context) {
        super(context);
    }

    public DestinationSearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DestinationSearchFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String onBindSubItem(String item) {
        return item;
    }

    @Override
    protected void onMainItemClick(int mainPosition, int key) {
        super.onMainItemClick(mainPosition, key);
        if (mListener != null) {
            mListener.onDestinationClick(mCities, mCityIdsSelected);
        }
    }

    @Override
    protected void onSubItemClick(int mainPosition, int subPosition, String item) {
        super.onSubItemClick(mainPosition, subPosition, item);
        // With a single main key, subPosition equals the index of the tapped name, which is also
        // the index of its id. Example: "3,5,8" with subPosition 1 keeps 3 and 8, the builder
        // holds "3,8," and dropping the trailing comma gives "3,8".
        String[] cityIds = mCityIdsSelected.split(",");
        // A lone id is removed outright, which leaves an empty selection.
        if (cityIds.length == 1) {
            mCityIdsSelected = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < cityIds.length; i++) {
                if (i != subPosition) {
                    builder.append(cityIds[i]);
                    builder.append(",");
                }
            }
            mCityIdsSelected = builder.deleteCharAt(builder.length() - 1).toString();
        }

        if (mListener != null) {
            mListener.onCityOrClearClick(mCityIdsSelected);
        }
    }

    @Override
    protected void onClearClick() {
        super.onClearClick();
        mCityIdsSelected = "";

        if (mListener != null) {
            mListener.onCityOrClearClick(mCityIdsSelected);
        }
    }

    /**
     * cities must be non-null when cityIdsSelected is non-empty; an id not found in cities adds no
     * name and is dropped from the kept ids, so names and ids stay in the same order.
     */
    public void init(List<SearchResultBean.CityItem> cities, String cityIdsSelected) {
        mCities = cities;
        mCityIdsSelected = cityIdsSelected;

        List<Integer> mainValues = new ArrayList<>();
        mainValues.add(R.string.hotel_voucher_filter_destination);
        List<String> subValues = new ArrayList<>();
        List<String> keptIds = new ArrayList<>();
        if (cityIdsSelected != null && !cityIdsSelected.equals("")) {
            for (String id : cityIdsSelected.split(",")) {
                for (SearchResultBean.CityItem cityItem : cities) {
                    // Compares the parsed id with cityItem.id, so every id must parse as an
                    // integer or Integer.valueOf throws.
                    if (cityItem.id == Integer.valueOf(id)) {
                        subValues.add(cityItem.city_name);
                        keptIds.add(id);
                        break;
                    }
                }
            }
            mCityIdsSelected = TextUtils.join(",", keptIds);
        }
        initSubLists(mainValues, subValues);
    }

    public void updateCitiesSelected(SearchReslutActivity.City city) {
        mCityIdsSelected = city.cityId;
        // A zero count passes null, which clears the names; otherwise cityName is split on commas
        // into one name per kept id.
        updateSubList(R.string.hotel_voucher_filter_destination, city.count == 0 ? null : Arrays.asList(city.cityName.split(",")));
    }

    public void updateCities(List<SearchResultBean.CityItem> cities, String cityIds) {

        mCities = cities;

        // An explicit id string wins; without one, the current selection is resolved again against
        // the new list, and if both are null only mCities changes.
        if (cityIds != null) {
            updateCitiesSelected(generateCityResult(cityIds, mCities));
        } else if (mCityIdsSelected != null) {
            updateCitiesSelected(generateCityResult(mCityIdsSelected, mCities));
        }
    }

    public void setListener(DestinationSearchFilterView.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Keeps, in the order of cityIdsSelected, each id that matches an enabled city, and collects
     * the names alongside. Example: ids "3,5" where 3 is enabled with name "A" and 5 is disabled
     * give cityId "3", cityName "A" and count 1. Each matching enabled entry in cities adds one id
     * and one name.
     */
    public static SearchReslutActivity.City generateCityResult(@androidx.annotation.NonNull String cityIdsSelected, @androidx.annotation.NonNull List<SearchResultBean.CityItem> cities) {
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

    /**
     * onDestinationClick fires for the main item; onCityOrClearClick receives the new id string
     * after a removal or a clear.
     */
    public interface OnClickListener {
        void onDestinationClick(List<SearchResultBean.CityItem> cities, String cityIdsSelected);

        void onCityOrClearClick(String cities);
    }
}
