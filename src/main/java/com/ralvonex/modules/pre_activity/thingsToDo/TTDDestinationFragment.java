/*
 * Lets the user pick one destination from a tree of ranges, countries and cities, with a text
 * filter, then posts the choice on the event bus and closes the host activity. initView binds the
 * views and creates the presenter. initData asks the presenter for all destinations, and
 * loadingAllDestinationSuccuss flattens the result into Node items for
 * SingleSelectDestinationAdapter. The selection passed in through the arguments decides which node
 * starts checked and which parents start expanded. A clicked node becomes a SelectDestinationEvent
 * with destinaionType 0 for all, 2 for a country and 1 for a city, the same codes used for
 * preselection.
 */
package com.ralvonex.modules.pre_activity.thingsToDo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.modules.category.things_to_do.contract.TTDDestinationContact;
import com.ralvonex.modules.category.things_to_do.presenter.TTDDestinationPresenerImp;
import com.ralvonex.modules.category.things_to_do.envent.SelectDestinationEvent;
import com.ralvonex.modules.category.things_to_do.model.AllDestinationBean;
import com.ralvonex.modules.category.things_to_do.view.adapter.SingleSelectDestinationAdapter;

import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.widget.treelist.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择活动的目的地
 */
public class TTDDestinationFragment extends BaseFragment implements TTDDestinationContact.IView, SingleSelectDestinationAdapter.SingleDestinationSelectClickListener {

    /**
     * Used as the key for both the activity's intent extra and this fragment's arguments.
     */
    public static String INTENT_SELECTED_DATA = "intent_selected_data";
    DravoroTitleView titleView;

    LoadIndicatorView loadIndicatorView;
    TTDDestinationPresenerImp presenter;

    @Override
    public IIndicatorView getIndicatorView() {
        return loadIndicatorView;
    }

    private RecyclerView recyclerView;
    /**
     * Null until the first load result arrives; the search watcher checks for this.
     */
    private SingleSelectDestinationAdapter destinationAdapter;
    EditText searchInput;
    ImageView clearButton;
    /**
     * The selection the screen opened with; null leads to the all-destinations row being checked.
     */
    SelectDestinationEvent selectedEvent;


    /**
     * Keeps the selection in the arguments so it survives recreation; initView reads it back, and
     * null is allowed.
     */
    public static TTDDestinationFragment getInstance(SelectDestinationEvent selectDestinationEvent) {

        TTDDestinationFragment fragment = new TTDDestinationFragment();
        Bundle data = new Bundle();
        data.putParcelable(INTENT_SELECTED_DATA, selectDestinationEvent);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * presenter is created in initView, so initView must run before this.
     */
    @Override
    protected void initData() {
        presenter.getAllDestinationData();
    }

    @Override
    protected void initEvent() {
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button is visible only while the field has focus and contains text;
                // losing focus always hides it.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        searchInput.addTextChangedListener(new SearchTextWatcher());

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs SearchTextWatcher, which resets the filter and hides
                // this button.
                searchInput.setText(null);
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thing_to_do_select_destinations, null);

        // The fragment must be created through getInstance so that arguments are present here.
        selectedEvent = getArguments().getParcelable(INTENT_SELECTED_DATA);
        titleView = view.findViewById(R.id.ktv_title);
        searchInput = view.findViewById(R.id.searchInputEt);
        clearButton = view.findViewById(R.id.inputClearIv);

        titleView.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.finish();
            }
        });

        recyclerView = view.findViewById(R.id.recycler_view);

        loadIndicatorView = (LoadIndicatorView) view.findViewById(R.id.loadIndicatorView);
        presenter = new TTDDestinationPresenerImp(this);
        return view;

    }


    /**
     * Flattens the ranges into a pre-order list: the all-destinations node first, then each range
     * followed by its countries, and each country followed by its cities, with every child linked
     * to its parent through pId. Null entries are skipped, and null data gives only the first
     * node. Ids are compared as strings, so a type 1 selection with cityId "12" matches city_id 12
     * through String.valueOf, checks that city and expands its country and range.
     */
    private List<Node> buildDestinationItems(List<AllDestinationBean.ResultBean.RangesBean> data) {
        List<Node> items = new ArrayList<>();
        boolean isShowAllDestinationSelected = false;
        if (selectedEvent == null || (selectedEvent.destinaionType == 0)) {
            isShowAllDestinationSelected = true;
        }
        // Its bean is null, and onClick maps a null bean back to the all-destinations choice.
        items.add(new Node.Builder(getString(R.string.search_all_destinations)).bean(null).isChecked(isShowAllDestinationSelected).build());
        if (data != null) {

            for (AllDestinationBean.ResultBean.RangesBean rangesBean : data) {

                if (rangesBean == null) {
                    continue;
                }

                Node topItem = new Node.Builder<>(rangesBean.range_name).bean(rangesBean).build();
                items.add(topItem);

                if (rangesBean.countries != null && !rangesBean.countries.isEmpty()) {
                    for (AllDestinationBean.ResultBean.RangesBean.CountriesBean countriesBean : rangesBean.countries) {
                        if (countriesBean == null) {
                            continue;
                        }
                        boolean isCountrySelected = false;

                        // A type 2 selection matches a country by id and expands that country's
                        // range so the checked row is visible.
                        if (selectedEvent != null && selectedEvent.destinaionType == 2 && TextUtils.equals(selectedEvent.countryId, String.valueOf(countriesBean.country_id))) {
                            isCountrySelected = true;
                            topItem.setExpand(true);
                        }

                        Node child = new Node.Builder<>(countriesBean.country_name).bean(countriesBean).pId(topItem).isChecked(isCountrySelected).build();
                        items.add(child);

                        if (countriesBean.cities != null && !countriesBean.cities.isEmpty()) {
                            for (AllDestinationBean.ResultBean.RangesBean.CountriesBean.CitiesBean citiesBean : countriesBean.cities) {
                                if (citiesBean == null) {
                                    continue;
                                }

                                boolean isCitySelected = false;
                                if (selectedEvent != null && selectedEvent.destinaionType == 1 && TextUtils.equals(selectedEvent.cityId, String.valueOf(citiesBean.city_id))) {
                                    isCitySelected = true;
                                    topItem.setExpand(true);
                                    child.setExpand(true);
                                }

                                items.add(new Node.Builder(citiesBean.city_name).bean(citiesBean).disable(false).isChecked(isCitySelected).pId(child).build());
                            }
                        }
                    }
                }
            }
        }

        return items;


    }

    @Override
    public void loadingAllDestinationSuccuss(AllDestinationBean bean) {
        // Each result builds a new adapter, which replaces any earlier one so later filtering runs
        // on the fresh list; bean.result must be present.
        destinationAdapter = new SingleSelectDestinationAdapter(getContext(), this, buildDestinationItems(bean.result.ranges), 0,
                false,
                R.drawable.expand_more_black);
        recyclerView.setAdapter(destinationAdapter);
    }

    @Override
    public void onClick(Object bean) {
        // Maps the clicked bean to a choice: null means all destinations, a CountriesBean gives
        // type 2 and a CitiesBean gives type 1, the same codes buildDestinationItems checks. Any
        // other bean, such as a RangesBean, posts nothing and leaves the screen open.
        if (bean == null) {
            SelectDestinationEvent selectDestinationEvent = new SelectDestinationEvent();
            selectDestinationEvent.destinaionType = 0;
            selectDestinationEvent.destinationName = getString(R.string.search_all_destinations);
            EventBusHelper.postEvent(selectDestinationEvent);
            mBaseActivity.finish();
        } else if (bean instanceof AllDestinationBean.ResultBean.RangesBean.CountriesBean) {
            AllDestinationBean.ResultBean.RangesBean.CountriesBean countriesBean = (AllDestinationBean.ResultBean.RangesBean.CountriesBean) bean;
            SelectDestinationEvent selectDestinationEvent = new SelectDestinationEvent();
            selectDestinationEvent.destinaionType = 2;
            selectDestinationEvent.destinationName = countriesBean.country_name;
            selectDestinationEvent.countryId = String.valueOf(countriesBean.country_id);
            EventBusHelper.postEvent(selectDestinationEvent);
            mBaseActivity.finish();
        } else if (bean instanceof AllDestinationBean.ResultBean.RangesBean.CountriesBean.CitiesBean) {
            AllDestinationBean.ResultBean.RangesBean.CountriesBean.CitiesBean citiesBean = (AllDestinationBean.ResultBean.RangesBean.CountriesBean.CitiesBean) bean;
            SelectDestinationEvent selectDestinationEvent = new SelectDestinationEvent();
            selectDestinationEvent.destinaionType = 1;
            selectDestinationEvent.destinationName = citiesBean.city_name;
            selectDestinationEvent.cityId = String.valueOf(citiesBean.city_id);
            EventBusHelper.postEvent(selectDestinationEvent);
            mBaseActivity.finish();
        }
    }

    /**
     * Filters the destination list as the user types and keeps the clear button in step with the
     * text.
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // destinationAdapter is null until data loads, so filtering is skipped before then.
            if (s != null) {
                String text = s.toString();
                // Trimmed first, so input of only spaces counts as empty and "  Paris " filters on
                // "Paris".
                text = text.trim();
                if (TextUtils.isEmpty(text)) {
                    if (destinationAdapter != null) {
                        // Empty text passes null to the filter instead of an empty string.
                        destinationAdapter.getFilter().filter(null, null);
                    }
                    clearButton.setVisibility(View.GONE);
                } else {
                    if (destinationAdapter != null) {
                        destinationAdapter.getFilter().filter(text);
                    }
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
