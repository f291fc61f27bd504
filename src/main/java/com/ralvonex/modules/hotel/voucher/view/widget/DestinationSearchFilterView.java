/*
 * Shows the selected destination cities as removable sub-items under a single destination filter,
 * and keeps the matching comma-separated city id string in step with them. init and updateCities
 * turn an id string into names against the current city list. Tapping the filter hands the city
 * list and ids to the listener, while removing one city or clearing all rewrites the id string and
 * reports it through onCityOrClearClick. The id string and the shown names must stay in the same
 * order, since removal uses the sub-item index to drop an id.
 */
package com.ralvonex.modules.hotel.voucher.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.ralvonex.R;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.SearchResultBean;
import com.ralvonex.modules.hotel_voucher.view.widget.CommonSearchFilterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DestinationSearchFilterView extends CommonSearchFilterView<String> {

    public interface DestinationFilterListener {
        void onDestinationClick(List<SearchResultBean.CityItem> cities, String selectCityIds);

        void onCityOrClearClick(String selectedCityIds);
    }

    private List<SearchResultBean.CityItem> selectedCities;
    private String selectedCityIds;
    private DestinationFilterListener listener;

    public DestinationSearchFilterView(Context context) {
        super(context);
    }

    public DestinationSearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DestinationSearchFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps only ids that match an enabled city, in the order of the input string. For example,
     * "3,8" with city 8 disabled gives cityId "3", that city's name and a count of 1.
     */
    @NonNull
    public static SearchReslutActivity.City generateCityResult(@NonNull String previousCitySelected, @NonNull List<SearchResultBean.CityItem> cities) {
        List<String> selectedCitiesId = new ArrayList<>();
        List<String> selectedCitiesName = new ArrayList<>();
        String[] ids = previousCitySelected.split(",");
        for (String id : ids) {
            for (SearchResultBean.CityItem entity : cities) {
                if (id.equals(String.valueOf(entity.id)) && !entity.disable) {
                    selectedCitiesId.add(id);
                    selectedCitiesName.add(entity.city_name);
                }
            }
        }
        SearchReslutActivity.City c = new SearchReslutActivity.City();
        c.cityId = TextUtils.join(",", selectedCitiesId);
        c.cityName = TextUtils.join(",", selectedCitiesName);
        c.count = selectedCitiesId.size();
        return c;
    }

    public void init(List<SearchResultBean.CityItem> cities, String previousCitySelected) {
        selectedCities = cities;
        selectedCityIds = previousCitySelected;

        List<Integer> titleList = new ArrayList<>();
        titleList.add(R.string.hotel_voucher_filter_destination);

        List<String> destinationSelectedList = new ArrayList<>();
        // A null or empty selection leaves the stored id string as given and shows no sub-items.
        if (previousCitySelected != null && !previousCitySelected.equals("")) {
            List<String> matchedIds = new ArrayList<>();
            String[] ids = previousCitySelected.split(",");
            for (String id : ids) {
                for (SearchResultBean.CityItem entity : cities) {
                    // Each id must be numeric text, since Integer.valueOf parses it; ids with no
                    // matching city are left out of both the names and the stored id string.
                    if (entity.id == Integer.valueOf(id)) {
                        destinationSelectedList.add(entity.city_name);
                        matchedIds.add(id);
                        break;
                    }
                }
            }
            selectedCityIds = TextUtils.join(",", matchedIds);
        }
        initSubLists(titleList, destinationSelectedList);
    }

    @Override
    protected String onBindSubItem(String data) {
        return data;
    }

    @Override
    protected void onMainItemClick(int filter, int sub) {
        super.onMainItemClick(filter, sub);
        if (listener != null) {
            listener.onDestinationClick(selectedCities, selectedCityIds);
        }
    }

    @Override
    protected void onClearClick() {
        super.onClearClick();
        selectedCityIds = "";
        if (listener != null) {
            listener.onCityOrClearClick(selectedCityIds);
        }
    }

    public void setListener(DestinationFilterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubItemClick(int filter, int sub, String tagName) {
        super.onSubItemClick(filter, sub, tagName);
        // The sub index is taken to be the id's position in the stored string. With "3,7,9" and
        // sub 1, the builder holds "3,9," and the trailing comma is removed to give "3,9"; a
        // single id leaves an empty string.
        String[] ids = selectedCityIds.split(",");
        if (ids.length == 1) {
            selectedCityIds = "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                if (i != sub) {
                    sb.append(ids[i]).append(",");
                }
            }
            selectedCityIds = sb.deleteCharAt(sb.length() - 1).toString();
        }

        if (listener != null) {
            listener.onCityOrClearClick(selectedCityIds);
        }
    }

    public void updateCities(@NonNull List<SearchResultBean.CityItem> cities, String previousCitySelected) {
        selectedCities = cities;

        // An explicit selection wins over the stored one; either is filtered against the new city
        // list, so ids for missing or disabled cities fall away.
        if (previousCitySelected != null) {
            SearchReslutActivity.City c = generateCityResult(previousCitySelected, cities);
            updateCitiesSelected(c);
        } else if (selectedCityIds != null) {
            SearchReslutActivity.City c = generateCityResult(selectedCityIds, cities);
            updateCitiesSelected(c);
        }
    }

    public void updateCitiesSelected(SearchReslutActivity.City c) {
        selectedCityIds = c.cityId;
        // With no cities left, the sub list is given null rather than a list holding one empty
        // name.
        updateSubList(R.string.hotel_voucher_filter_destination, c.count != 0 ? Arrays.asList(c.cityName.split(",")) : null);
    }
}
