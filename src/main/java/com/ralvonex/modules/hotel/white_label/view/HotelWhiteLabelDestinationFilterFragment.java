/*
 * Lets the user pick a hotel destination city for the white-label filter by typing into a search
 * box. Each text edit asks the presenter for destinations matching the trimmed text and the
 * supplier id taken from the fragment arguments. The presenter answers through
 * showSearchingIndicator, showDestinations or showQueryDestinationsFailed. The chosen city name
 * and id are written into the filter bean held by the activity-scoped FilterViewModel, which other
 * filter pages also read. The page then closes with the soft keyboard hidden.
 */
package com.ralvonex.modules.hotel.white_label.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.modules.hotel.white_label.contract.DestinationFilterView;
import com.ralvonex.modules.hotel.white_label.contract.DestinationPresenter;
import com.ralvonex.modules.hotel.white_label.presenter.DestinationPresenterImpl;
import com.ralvonex.modules.hotel.white_label.viewmodel.FilterViewModel;
import com.ralvonex.modules.hotel.white_label.model.bean.DestinationsBean;
import com.ralvonex.modules.hotel.white_label.model.bean.WhiteLabelFilterBean;
import com.ralvonex.modules.hotel.white_label.view.adapter.DestinationAdapter;
import com.ralvonex.view.SmallLoadIndicatorView;

import java.util.List;

public class HotelWhiteLabelDestinationFilterFragment extends BaseHotelWhiteLabelFilterFragment implements DestinationFilterView {

    private ImageView closeButton;
    private EditText searchInput;
    private ImageView clearButton;
    private TextView suggestionIndication;
    private RecyclerView recyclerView;
    private SmallLoadIndicatorView searchingIndicator;
    private DestinationPresenter presenter;
    private DestinationAdapter adapter;

    private FilterViewModel viewModel;

    /**
     * Last list delivered by showDestinations, which findCityId searches. A failed query leaves
     * the previous list in place.
     */
    private List<DestinationsBean.DestinationBean> destinations;

    private int supplierId;

    /**
     * Returns the area id of the first destination whose first area name contains cityName. It
     * returns 0 when nothing matches, the list is not loaded yet or the name is empty. Order
     * matters: with first areas "North Bay" (id 7) then "Bay" (id 9), the name "Bay" yields 7.
     * Each destination needs at least one area, because only element 0 is read.
     */
    private int findCityId(String cityName){
        if (destinations != null && !TextUtils.isEmpty(cityName)){
            for (DestinationsBean.DestinationBean destinationBean : destinations) {
                String displayText = destinationBean.areaList.get(0).areaName;
                int cityId = destinationBean.areaList.get(0).areaId;
                if (displayText.equals(cityName) || displayText.contains(cityName)){
                    return cityId;
                }
            }
        }

        return 0;
    }

    /**
     * Overwrites the city fields of the shared filter bean and calls setValue, so observers of the
     * ViewModel see the change before this page closes. The bean must already be set in the
     * ViewModel, since its value is used without a null check.
     */
    private void selectCity(String cityName, int cityId){
        WhiteLabelFilterBean filterBean = viewModel.getFilterBean().getValue();
        filterBean.cityName = cityName;
        filterBean.cityId = cityId;
        viewModel.getFilterBean().setValue(filterBean);
        popFragment();
    }

    /**
     * Puts the cursor after any restored text, then asks for the soft keyboard. A failure there is
     * only logged, so the page stays usable without the keyboard.
     */
    private void showKeyboard() {
        searchInput.requestFocus();
        searchInput.setSelection(searchInput.getText().length());
        try {
            InputMethodManager imm = (InputMethodManager) mBaseActivity.getSystemService(mBaseActivity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchInput, 0);
        } catch (Exception e) {
            LogUtil.e("HotelWhiteLabelDestinationFilterFragment", e);
        }
    }

    /**
     * The supplier id goes into the arguments, where initData reads it back even after the
     * fragment is re-created.
     */
    public static HotelWhiteLabelDestinationFilterFragment newInstance(int supplierId) {
        HotelWhiteLabelDestinationFilterFragment fragment = new HotelWhiteLabelDestinationFilterFragment();
        Bundle args = new Bundle();
        args.putInt("key_supplier_id", supplierId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void popFragment() {
        super.popFragment();

        // Hide the soft keyboard when the page closes
        InputMethodManager imm = (InputMethodManager) mBaseActivity.getSystemService(mBaseActivity.INPUT_METHOD_SERVICE);
        View v = mBaseActivity.getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initData() {
        // Without arguments there is no supplier id to query with, so the page closes at once.
        if (getArguments() == null) {
            popFragment();
            LogUtil.e("HotelWhiteLabelDestinationFilterFragment", "Arguments are NULL!");
            return;
        }

        supplierId = getArguments().getInt("key_supplier_id");

        presenter = new DestinationPresenterImpl(this);
        viewModel = ViewModelProviders.of(mBaseActivity).get(FilterViewModel.class);
        // A city chosen earlier is put back into the input and queried straight away, so its
        // suggestions show when the page opens.
        WhiteLabelFilterBean whiteLabelFilterBean = viewModel.getFilterBean().getValue();
        if (whiteLabelFilterBean != null && !TextUtils.isEmpty(whiteLabelFilterBean.cityName)) {
            searchInput.setText(whiteLabelFilterBean.cityName);
            clearButton.setVisibility(View.VISIBLE);
            presenter.queryDestinations(whiteLabelFilterBean.cityName, supplierId);
        }
    }

    @Override
    protected void initEvent() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popFragment();
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button follows the raw length, while the query uses trimmed text.
                // Input made only of spaces shows the button but queries an empty string.
                clearButton.setVisibility(searchInput.getText().length() == 0 ? View.GONE : View.VISIBLE);
                // Runs on every edit, including clearing, so the list follows the input without a
                // separate submit step.
                presenter.queryDestinations(editable.toString().trim(), supplierId);
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing search accepts the trimmed typed text even when nothing matches, in which
                // case the city id is 0. Empty input is not handled here, so the editor keeps its
                // default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String cityName = searchInput.getText().toString().trim();
                    if (cityName.equals("")) {
                        return false;
                    }
                    // findCityId searches the last delivered list. If results for this text have
                    // not arrived yet, that list may belong to an earlier query.
                    selectCity(cityName, findCityId(cityName));
                    return true;
                }
                return false;
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged, which hides this button and queries with an
                // empty string.
                searchInput.getText().clear();
            }
        });

        searchingIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // Retries with whatever the input holds now, not the text of the failed query.
                presenter.queryDestinations(searchInput.getText().toString().trim(), supplierId);
            }
        });

        // Posted so the keyboard request runs after the view is attached to its window.
        searchInput.post(()-> showKeyboard());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_white_label_destination_filter, container, false);

        closeButton = view.findViewById(R.id.close);
        searchInput = view.findViewById(R.id.search_input);
        clearButton = view.findViewById(R.id.input_clear);
        suggestionIndication = view.findViewById(R.id.suggestion_indication);
        recyclerView = view.findViewById(R.id.recycler_view);
        searchingIndicator = view.findViewById(R.id.searching_indicator);

        searchingIndicator.setLoadMode(3);

        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerView.setAdapter(adapter = new DestinationAdapter(new DestinationAdapter.DestinationClickListener() {
            @Override
            public void onItemClick(String cityName, int cityId) {
                selectCity(cityName, cityId);

                GaEventTracker.pushEvent("Search Box", "Selected Destination", "Suggested Destination Clicked");
            }
        }));

        return view;
    }

    @Override
    public void showDestinations(List<DestinationsBean.DestinationBean> list) {
        destinations = list;

        searchingIndicator.setLoadMode(3);

        // An empty or null result hides the suggestion label and empties the list. Since
        // destinations is now empty or null, a later search action gets id 0.
        if (list == null || list.size() == 0) {
            suggestionIndication.setVisibility(View.GONE);
            adapter.clear();
        } else {
            suggestionIndication.setVisibility(View.VISIBLE);
            adapter.initModels(list);
        }
    }

    @Override
    public void showQueryDestinationsFailed() {
        searchingIndicator.setLoadMode(2);
        // On failure the label stays visible over an emptied list. The indicator's reload listener
        // can repeat the query.
        suggestionIndication.setVisibility(View.VISIBLE);
        adapter.clear();
    }

    @Override
    public void showSearchingIndicator() {
        searchingIndicator.setLoadMode(1);
    }
}
