/*
 * Runs a search screen for an airport (type 1), an address (type 2) or an airline (type 3), and
 * returns the tapped result to the caller. initData reads the launch type, prefills the keyword
 * and fires the first presenter request. After that the text watcher sends a new request whenever
 * the trimmed text is longer than one character. The presenter answers through the *Success
 * callbacks, which hand the bean to the adapter and switch between the result list and the empty
 * layout. Popular airports are cached in hotData and shown again when the query shrinks to one
 * character or less.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.contract.TransferSearchView;
import com.ralvonex.modules.airport_transfer.model.bean.AddressAutoCompleteBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirlineBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportAutoCompleteBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportBean;
import com.ralvonex.modules.airport_transfer.model.bean.HotAirportAndCityBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferSearchBaseBean;
import com.ralvonex.modules.airport_transfer.presenter.TransferSearchPresenter;
import com.ralvonex.modules.airport_transfer.view.adapter.TransferSearchAdapter;
import com.ralvonex.utils.UuIdUtil;

public class TransferSearchActivity extends BaseAnimBottomToUpActivity implements TransferSearchView {

    private TransferSearchPresenter presenter;
    private ContainsEmojiEditText searchEditText;
    private ImageView clearButton;
    private RecyclerView resultList;
    private LinearLayout emptyLayout;
    private ImageButton closeButton;
    private TransferSearchAdapter adapter;
    private TextView suggestionText;
    /**
     * Holds the varargs descriptions from the tapped row; returnResult sends them back under
     * "airportOrAddressDescription".
     */
    private String[] selectedDescription;
    private AirportBean selectedAirport;
    /**
     * Holds the last popular-airports result, so a short query can restore it without a new
     * request; it stays null until getHotAirportAndCitySuccess runs, and only the type 1 branches
     * ask for it.
     */
    private TransferSearchBaseBean hotData;
    private DravoroTitleView titleView;

    private TransferBean transferBean;
    /**
     * Selects the mode: 1 calls autoCompleteAirport, 2 calls autoCompleteAddress and 3 calls
     * getAirline; initData falls back to 1 when the extra is missing.
     */
    private int searchType = 1;
    private static String LAUNCH_TYPE = "launch_type";
    private static String COORDINATE = "coordinate";
    public static final String AIRLINE_CODE = "airline_code";


    /**
     * Holds the last query sent to the presenter; it fills the not-found message and sets the
     * initial cursor position.
     */
    private String keyword;


    /**
     * Use for types 1 and 2; the request code is 101 for type 1 and 102 otherwise, so the fragment
     * can tell which field the result fills. initData dereferences transferBean in both types, so
     * it must not be null.
     */
    public static void launch(Fragment fragment, int searchType, TransferBean transferBean) {
        Intent intent = new Intent(fragment.getActivity(), TransferSearchActivity.class);
        intent.putExtra(LAUNCH_TYPE, searchType);
        intent.putExtra(COORDINATE, transferBean);
        fragment.startActivityForResult(intent, searchType == 1 ? 101 : 102);
    }

    /**
     * Use for type 3, the only branch that reads AIRLINE_CODE; the other types read a TransferBean
     * from COORDINATE, which this overload does not put. The request code is always 1.
     */
    public static void launch(Activity activity, int searchType, String airlineCode) {
        Intent intent = new Intent(activity, TransferSearchActivity.class);
        intent.putExtra(LAUNCH_TYPE, searchType);
        intent.putExtra(AIRLINE_CODE, airlineCode);
        activity.startActivityForResult(intent, 1);
    }

    private TransferSearchAdapter.OnItemClickListener itemClickListener;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer_search);
        closeButton = (ImageButton) findViewById(R.id.search_ibtn_close);
        searchEditText = (ContainsEmojiEditText) findViewById(R.id.search_etv_search);
        clearButton = (ImageView) findViewById(R.id.searchf_imv_clear);
        resultList = (RecyclerView) findViewById(R.id.rv_hot_airport);
        emptyLayout = (LinearLayout) findViewById(R.id.ln_empty_search);
        suggestionText = (TextView) findViewById(R.id.search_tv_suggestion);
        adapter = new TransferSearchAdapter();
        titleView = (DravoroTitleView) findViewById(R.id.airport_transfer_title);
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultList.setAdapter(adapter);
        // Gives the search field focus as soon as the screen opens.
        searchEditText.requestFocus();
    }

    @Override
    protected void bindEvent() {
        searchEditText.addTextChangedListener(textWatcher);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty string, which hides this
                // button and restores the default list.
                searchEditText.setText("");
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        itemClickListener = new TransferSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClickedListener(int position, AirportBean airportBean, String... airportOrAddressDescription) {
                // Stores the tapped row before returnResult reads both fields and closes the
                // screen.
                selectedDescription = airportOrAddressDescription;
                selectedAirport = airportBean;
                returnResult();
            }
        };
        adapter.setItemClickedListener(itemClickListener);

        // Touching the list hides the keyboard; returning false leaves the touch unconsumed, so
        // the list still scrolls and its rows still get clicks.
        resultList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        // Puts the cursor at the end of the prefilled keyword, which initData has set by now.
        searchEditText.setSelection(keyword != null ? keyword.length() : 0);
    }

    @Override
    protected void initData() {
        searchType = getIntent().getIntExtra(LAUNCH_TYPE, 1);
        // The views used below come from initView, so initView must have run before this method.
        presenter = new TransferSearchPresenter(this);
        suggestionText.setText(R.string.airport_transfer_suggestions);
        suggestionText.setVisibility(View.GONE);

        // Airline mode shows the title bar instead of the close button. The watcher is only
        // attached in bindEvent, so setText here starts no search, and the first request has to be
        // made explicitly.
        if (searchType == 3) {
            keyword = getIntent().getStringExtra(AIRLINE_CODE);
            searchEditText.setText(keyword);
            searchEditText.setHint(getString(R.string.airport_transfer_search_by_airline));
            titleView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(keyword)) {
                presenter.getAirline(keyword);
            }
            clearButton.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        } else {
            transferBean = (TransferBean) getIntent().getSerializableExtra(COORDINATE);
            // No airport chosen yet: load popular airports and return early, leaving the clear
            // button as initView left it.
            if (searchType == 1 && transferBean.airportBean == null) {
                presenter.getHotAirport();
                suggestionText.setText(R.string.airport_transfer_polular_airports);
                searchEditText.setHint(getString(R.string.airport_transfer_airport_name));
                return;
            } else if (searchType == 1 && transferBean.airportBean != null) {
                presenter.autoCompleteAirport(transferBean.airportBean.airportName);
                keyword = transferBean.airportBean.airportName;
                searchEditText.setText(keyword);
                clearButton.setVisibility(View.VISIBLE);
                presenter.getHotAirport();
                searchEditText.setHint(getString(R.string.airport_transfer_airport_name));
            } else if (searchType == 2 && !TextUtils.isEmpty(transferBean.address)) {
                presenter.autoCompleteAddress(transferBean.address, UuIdUtil.getMyUUID(),
                        transferBean.getLatitude(), transferBean.getLongitude());
                keyword = transferBean.address;
                searchEditText.setText(keyword);
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            // The text is trimmed before the length check, so "LH" triggers a search while " L "
            // does not.
            String s = editable.toString().trim();
            clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            if (s.length() > 1) {
                if (searchType == 1) {
                    presenter.autoCompleteAirport(s);
                    keyword = s;
                } else if (searchType == 2) {
                    presenter.autoCompleteAddress(s, UuIdUtil.getMyUUID(),
                            transferBean.getLatitude(), transferBean.getLongitude());
                    keyword = s;
                } else if (searchType == 3) {
                    presenter.getAirline(s);
                    keyword = s;
                }
            } else if (searchType == 1) {
                suggestionText.setText(R.string.airport_transfer_polular_airports);
                adapter.changeAirportAndAddress(hotData);
                emptyLayout.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
            } else {
                suggestionText.setVisibility(View.GONE);
                adapter.changeAirportAndAddress(hotData);
                emptyLayout.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
            }
        }
    };

    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS keeps the keyboard up if the user opened it explicitly. Clearing
            // focus stops the field from pulling it back, and any exception is only printed.
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchEditText.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean autoCompleteAirportFailed() {
        return false;
    }

    @Override
    public void autoCompleteAirportSuccess(AirportAutoCompleteBean airportAutoCompleteBean) {
        adapter.changeAirportAndAddress(airportAutoCompleteBean);
        suggestionText.setText(R.string.airport_transfer_suggestions);
        showSearchResult(airportAutoCompleteBean);
    }

    @Override
    public boolean autoCompleteAddressFailed() {
        return false;
    }

    @Override
    public void autoCompleteAddressSuccess(AddressAutoCompleteBean addressAutoCompleteBean) {
        adapter.changeAirportAndAddress(addressAutoCompleteBean);
        showSearchResult(addressAutoCompleteBean);
    }

    @Override
    public boolean getHotAirportAndCityFailed() {
        return false;
    }

    @Override
    public void getHotAirportAndCitySuccess(HotAirportAndCityBean hotAirportAndCityBean) {
        hotData = hotAirportAndCityBean;
        if (transferBean.airportBean == null) {
            suggestionText.setVisibility(View.VISIBLE);
            adapter.changeAirportAndAddress(hotAirportAndCityBean);
        }
    }

    /**
     * An empty result shows the empty layout, with the keyword put into the message's "var1"
     * placeholder; for example, keyword "xyz" gives the not-found text naming xyz. Any other
     * result shows the list and the suggestion label.
     */
    private void showSearchResult(TransferSearchBaseBean airportAndAddressBaseBean) {
        emptyLayout.setVisibility(airportAndAddressBaseBean.getListSize() == 0 ? View.VISIBLE : View.GONE);
        resultList.setVisibility(airportAndAddressBaseBean.getListSize() == 0 ? View.GONE : View.VISIBLE);
        if (airportAndAddressBaseBean.getListSize() == 0) {
            TextView emptyMessage = (TextView) emptyLayout.findViewById(R.id.search_no_result_tv);
            emptyMessage.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.airport_transfer_search_no_found, "var1", keyword));
        } else {
            suggestionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean getAirlineFailed() {
        return false;
    }

    @Override
    public void getAirlineSuccess(AirlineBean airlineBean) {
        adapter.changeAirportAndAddress(airlineBean);
        showSearchResult(airlineBean);
    }

    /**
     * Puts the stored description array and airport into the result intent with RESULT_OK; the
     * caller reads them under these two keys.
     */
    private void returnResult() {
        Intent data = new Intent();
        data.putExtra("airportOrAddressDescription", selectedDescription);
        data.putExtra("AirportBean", selectedAirport);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
