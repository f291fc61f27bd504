/*
 * Lets the user find their flight either by typing a flight number or by picking an airline plus a
 * date and time, starting from the booking details passed in the launching intent. Taps on the
 * search button call the presenter, and its success or failure callbacks come back here, guarded
 * by the shared isAdvancedSearch and isSearching flags so that stale replies are dropped. When
 * isAdvancedSearch is true, the flight-number input is shown; otherwise the airline, date and time
 * inputs are shown. A matching flight opens a results screen, and once that screen reports
 * completion this activity returns the chosen flight data to its own caller and finishes.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.contract.TransferSearchView;
import com.ralvonex.modules.airport_transfer.model.bean.BookFlightModelBean;
import com.ralvonex.modules.airport_transfer.model.bean.FlightsBean;
import com.ralvonex.modules.airport_transfer.model.bean.ToBookBean;
import com.ralvonex.modules.airport_transfer.presenter.SearchFlightPresenter;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@KTrackerPage(name = "AirportTransfers_Flight_SearchByFlightNo")
public class SearchFlightActivity extends BaseActivity implements TransferSearchView {
    /**
     * Intent extra key for the ToBookBean, written by launch and read back in initData.
     */
    public static final String TO_BOOK_BEAN = "toBookBean";

    @KTrackerPageObjectId(type = KTracker.ObjectType.CATEGORY)
    @Keep
    private final int CATEGORY_ID_AIRPORT_TRANSFER = 13;

    /**
     * Request code that launch uses when starting this screen; onActivityResult also treats an OK
     * result with this code as an airline pick.
     */
    public static final int SEARCH_AIR_LINE = 1;
    /**
     * When true, the flight-number input group is shown; when false, the airline, date and time
     * group is shown. Both the click handler and the presenter callbacks branch on it.
     */
    private boolean isAdvancedSearch = true;
    private String searchText = "";
    private ToBookBean bookBean;
    private ProgressBar progressBar;
    /**
     * Date and time used by the airline search. initData seeds it from bookBean.flightTime, and
     * the date and time pickers then change it field by field.
     */
    private Calendar flightCalendar = Calendar.getInstance();
    /**
     * Upper bound for the date picker, set to one year from now in initData.
     */
    private Calendar maxFlightCalendar = Calendar.getInstance();
    private SearchFlightPresenter presenter;
    /**
     * True between a search tap and its callback. setSearchStatue flips it, so it must only be
     * called when the state should actually change.
     */
    private boolean isSearching = false;
    private String airportOrAddressLabel = "";
    /**
     * Set from an activity result. Element 0 is shown to the user, and element 1 is sent to the
     * airline search. It stays null until an airline has been picked.
     */
    private String[] airportOrAddressDescription;
    private TextView changeSearchText;
    private Group advancedSearchGroup;
    private Group simpleSearchGroup;
    private ImageView clearButton;
    private TextView airlineNameText;
    private TextView searchFlightButton;
    private TextView flightDateText;
    private TextView flightTimeText;
    private TextView flightTimeLabel;
    private ContainsEmojiEditText searchEditText;

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so leading or trailing spaces do not count toward the three-character
            // minimum.
            searchText = s.toString().trim();
            clearButton.setVisibility(searchText.length() > 0 ? View.VISIBLE : View.GONE);
            // the search button needs at least three characters
            searchFlightButton.setEnabled(searchText.length() > 2);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SEARCH_AIR_LINE && resultCode == Activity.RESULT_OK) {
            // Assumes the returned intent holds an array of at least two strings; for example
            // {"A","B"} gives the label "A(B)".
            airportOrAddressDescription = data.getStringArrayExtra("airportOrAddressDescription");

            airportOrAddressLabel = airportOrAddressDescription[0] + "(" + airportOrAddressDescription[1] + ")";
            airlineNameText.setText(
                    airportOrAddressDescription[0] + "(" + airportOrAddressDescription[1] + ")"
            );
            airlineNameText.setTextColor(Color.parseColor("#de000000"));
            // An airline is now chosen, which is the only requirement for the airline search
            // button.
            searchFlightButton.setEnabled(true);
        } else {
            // flight search result
            if (resultCode == Activity.RESULT_OK) {
                // A searchFinish value of 1 means the flight was confirmed, so the three extras
                // are passed straight through to this screen's caller.
                if (data.getIntExtra("searchFinish", 0) == 1) {
                    BookFlightModelBean bookFlightModelBean = (BookFlightModelBean) data.getSerializableExtra("bookFlightModelBean");
                    String maxTime = data.getStringExtra("maxTime");
                    String minTime = data.getStringExtra("minTime");
                    finishWithResult(bookFlightModelBean, maxTime, minTime);
                } else if (data.getBooleanExtra("changeSearchType", false)) {
                    // The result screen asked to switch modes, so the flag is flipped exactly as
                    // the change-search link does.
                    isAdvancedSearch = !isAdvancedSearch;
                    updateSearchModeViews();
                }
            }
        }
    }

    //Description 是否开始搜索了
    public void setSearchStatue() {
        // Toggles rather than sets, so calling it twice restores the idle button. While searching,
        // the button text is cleared so that only the progress bar shows.
        isSearching = !isSearching;
        if (isSearching) {
            progressBar.setVisibility(View.VISIBLE);
            searchFlightButton.setText("");
        } else {
            progressBar.setVisibility(View.GONE);
            searchFlightButton.setText(R.string.airport_transfer_find_my_fligth);
        }
    }

    public static void launch(Activity activity, ToBookBean bookBean) {
        Intent intent = new Intent(activity, SearchFlightActivity.class);
        intent.putExtra(TO_BOOK_BEAN, bookBean);
        // The caller gets the outcome through its own onActivityResult, with this request code and
        // the extras written by finishWithResult.
        activity.startActivityForResult(intent, SEARCH_AIR_LINE);
    }

    private void updateSearchModeViews(){
        if (isAdvancedSearch) {
            advancedSearchGroup.setVisibility(View.GONE);
            simpleSearchGroup.setVisibility(View.VISIBLE);
            changeSearchText.setText(R.string.airport_transfer_try_advanced_search);
            // The flight-number mode needs at least three trimmed characters, the same rule that
            // afterTextChanged applies.
            searchFlightButton.setEnabled(!android.text.TextUtils.isEmpty(searchText) && searchText.length() >= 3);
            clearButton.setVisibility(android.text.TextUtils.isEmpty(searchText) ? View.GONE : View.VISIBLE);
        } else {
            advancedSearchGroup.setVisibility(View.VISIBLE);
            simpleSearchGroup.setVisibility(View.GONE);
            changeSearchText.setText(R.string.airport_transfer_try_simple_search);
            // The airline mode is usable only once an airline has been picked.
            searchFlightButton.setEnabled(airportOrAddressDescription != null);
            clearButton.setVisibility(View.GONE);
        }
        //防止转换的时候还在搜索中
        progressBar.setVisibility(View.GONE);
        // Resetting here makes callbacks from a search started in the other mode fail their
        // isSearching check, so they are ignored.
        isSearching = false;
        searchFlightButton.setText(R.string.airport_transfer_find_my_fligth);
    }

    private String getFormattedFlightDate() {
        // Converts flightTime from yyyy-MM-dd HH:mm into the display pattern held in resources.
        return TimeUtil.changeTimeFormat("yyyy-MM-dd HH:mm",getString(R.string.common_date_format_1), bookBean.flightTime);
    }

    private String getFlightTimeOfDay() {
        // Requires a space in flightTime, or arr[1] throws; for a value like "… 09:30" the method
        // returns 09:30.
        String[] arr = bookBean.flightTime.split(" ");
        return arr[1];
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any failure here, such as a missing service, is only logged, so switching modes
            // still continues.
            imm.hideSoftInputFromWindow(searchEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchEditText.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成搜索并把数据传回去
     * @param bookFlightModelBean
     * @param maxTime
     * @param minTime
     */
    private void finishWithResult(BookFlightModelBean bookFlightModelBean, String maxTime, String minTime) {
        // The extra keys match those read in onActivityResult, so the caller reads them with the
        // same names.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("bookFlightModelBean", bookFlightModelBean);
        resultIntent.putExtra("maxTime", maxTime);
        resultIntent.putExtra("minTime", minTime);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    // 简单搜索的回调方法
    @Override
    public void simpleFlightSearchSuccess(FlightsBean flightsBean) {
        // Replies that arrive after the user has switched to the airline search, or after a mode
        // switch, are ignored, because updateSearchModeViews already reset the search state.
        if (isAdvancedSearch && isSearching) {
            // Clears the searching state before showing any outcome, so a new search can start
            // after a dialog is closed.
            setSearchStatue();
            // found=false with flights gives the mismatch dialog for the first flight. found=false
            // with none, or found=true with an empty list, gives the no-flight dialog. Only
            // found=true with flights opens the results screen.
            if (!flightsBean.result.found && flightsBean.result.flights.size() > 0) {
                // 如果已经存在航班
                FindMismatchDialog
                        .getInstance(flightsBean.result.flights.get(0), bookBean.flightDirection)
                        .show(getSupportFragmentManager(), "");
            } else if (!flightsBean.result.found || flightsBean.result.flights.size() <= 0) {
                // 没有搜索到航班
                FindNoFlightDialog.getInstance().show(getSupportFragmentManager(), "");
            } else {
                // 搜索到航班
                SearchFlightResultActivity.launch(this, this.bookBean, isAdvancedSearch, flightsBean.result.flights);
            }
        }
    }

    @Override
    public boolean simpleFlightSearchFailed() {
        // Only the mode's own pending search is reset; a failure arriving after a mode switch is
        // ignored.
        if (isAdvancedSearch && isSearching) {
            setSearchStatue();
        }
        return false;
    }

    //高级搜索的回调方法
    @Override
    public void advancedFlightSearchSuccess(FlightsBean flightsBean) {
        // Airline-search replies are only acted on while the airline view is still shown and its
        // search is still running.
        if (!isAdvancedSearch && isSearching) {
            setSearchStatue();
            // Unlike the number search, a non-empty list with found=false also shows the no-flight
            // dialog here.
            if (flightsBean.result.found && flightsBean.result.flights.size() > 0) {
                // 搜索到航班就跳转
                SearchFlightResultActivity.launch(this, this.bookBean, isAdvancedSearch, flightsBean.result.flights);
            } else {
                // 如果没有航班就弹出提示dialog
                FindNoFlightDialog.getInstance().show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public boolean advancedFlightSearchFailed() {
        if (!isAdvancedSearch && isSearching) {
            setSearchStatue();
        }
        return false;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_flight);
        flightDateText = (TextView) findViewById(R.id.tv_flight_data);
        flightTimeText = (TextView) findViewById(R.id.tv_flight_time);
        flightTimeLabel = (TextView) findViewById(R.id.flight_time);
        advancedSearchGroup = (Group) findViewById(R.id.group_advanced_search);
        simpleSearchGroup = (Group) findViewById(R.id.group_simple_search);
        changeSearchText = (TextView) findViewById(R.id.tv_change_search);
        searchEditText = (ContainsEmojiEditText) findViewById(R.id.search_etv_search);
        searchFlightButton = (TextView) findViewById(R.id.tv_search_flight);
        clearButton = (ImageView) findViewById(R.id.searchf_imv_clear);
        airlineNameText = (TextView) findViewById(R.id.tv_airline_name);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // Registers the tracked click on the mode link with an initial TabName of "advance"; the
        // click handler updates it before each switch.
        KTracker.trackModule(changeSearchText, "ChangeTab").addExtraData("TabName", "advance").trackClick();
    }

    @Override
    protected void initData() {
        // Every later use of bookBean assumes that this extra is present.
        bookBean = (ToBookBean) getIntent().getSerializableExtra(TO_BOOK_BEAN);

        flightDateText.setText(getFormattedFlightDate());
        flightTimeText.setText(getFlightTimeOfDay());
        presenter = new SearchFlightPresenter(this);
        // Set flight info for advanced search
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // If parsing fails, the stack trace is printed and flightCalendar keeps the current
            // time.
            Date date = format.parse(bookBean.flightTime);
            flightCalendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A flightDirection of 1 labels the field as arrival time; any other value labels it as
        // departure time.
        if (bookBean.flightDirection == 1) {
            flightTimeLabel.setText(R.string.airport_transfer_arrival_time);
        } else {
            flightTimeLabel.setText(R.string.airport_transfer_depature_time);
        }
        maxFlightCalendar.add(Calendar.YEAR, 1);

        // Flight number from the intent
        if (!TextUtils.isEmpty(bookBean.flightCode)) {
            searchText = bookBean.flightCode;
            searchEditText.setText(searchText);
            searchEditText.setSelection(bookBean.flightCode.length());

            clearButton.setVisibility(View.VISIBLE);
            searchFlightButton.setEnabled(true);
        }
    }

    @Override
    protected void bindEvent() {
        searchEditText.addTextChangedListener(searchTextWatcher);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the text watcher, which hides the clear button and disables search.
                searchEditText.setText("");
            }
        });

        searchFlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring taps during a search keeps the toggle in setSearchStatue from being
                // flipped back while a request is still running.
                if (isSearching) {
                    return;
                }

                if (isAdvancedSearch) {
                    // Repeats the three-character rule as a guard, with a toast, in case the
                    // button was enabled by other code paths.
                    if (TextUtils.isEmpty(searchText) || searchText.length() < 3) {
                        ToastUtil.showToast(getContext(), getString(R.string.airport_transfer_flight_numbers));
                        return;
                    }
                    setSearchStatue();
                    GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_CONFIRMATION_SCREEN, "Find My Flight By Number");
                    presenter.getSimpleFliehtSearch(bookBean.flightDirection,
                            searchText,
                            bookBean.airportCode,
                            bookBean.pickupTime,
                            bookBean.journeyMinutes);
                } else {
                    setSearchStatue();
                    // Format flight date.
                    SimpleDateFormat flightDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // Writes the picked date and time back into bookBean in the same yyyy-MM-dd
                    // HH:mm form, so the results screen receives the chosen value.
                    bookBean.flightTime = flightDateFormat.format(flightCalendar.getTime());
                    GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_CONFIRMATION_SCREEN, "Find My Flight By Airline");
                    presenter.getAdvancedFlightSearch(
                            bookBean.flightDirection,
                            airportOrAddressDescription[1],
                            bookBean.airportCode,
                            bookBean.flightTime,
                            bookBean.journeyMinutes);
                }
            }
        });
        changeSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the TabName of the mode being left: "advance" while the number input is
                // shown, and "normal" otherwise.
                KTracker.updateModuleExtra(changeSearchText, "TabName", isAdvancedSearch ? "advance" : "normal");
                isAdvancedSearch = !isAdvancedSearch;
                if (!isAdvancedSearch) {
                    // the flight number input is hidden now, so hide the keyboard
                    hideKeyboard();
                }
                updateSearchModeViews();
            }
        });

        airlineNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the airline picker with the current label; the choice comes back through
                // onActivityResult.
                TransferSearchActivity.launch(SearchFlightActivity.this, 3, airportOrAddressLabel);
            }
        });

        flightDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(SearchFlightActivity.this.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only year, month and day change, so a time chosen earlier is kept.
                        flightCalendar.set(Calendar.YEAR, year);
                        flightCalendar.set(Calendar.MONTH, monthOfYear);
                        flightCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SearchFlightActivity.this.getString(R.string.common_date_format_1));
                        String strDate = simpleDateFormat.format(flightCalendar.getTime());
                        flightDateText.setText(strDate);
                    }
                }, flightCalendar.get(Calendar.YEAR), flightCalendar.get(Calendar.MONTH),
                        flightCalendar.get(Calendar.DAY_OF_MONTH));
                // Subtracting 24*3600*1000 = 86,400,000 ms, which fits in an int, lets the user
                // pick dates back to this time yesterday.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 24 * 3600 * 1000);
                datePickerDialog.getDatePicker().setMaxDate(maxFlightCalendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        flightTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        // Only hour and minute change, so the chosen date is kept. The seconds
                        // from the picker are ignored.
                        flightCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        flightCalendar.set(Calendar.MINUTE, minute);
                        flightTimeText.setText(TimeUtil.formatTime(hourOfDay) + ":" + TimeUtil.formatTime(minute));
                    }
                }, flightCalendar.get(Calendar.HOUR_OF_DAY), flightCalendar.get(Calendar.MINUTE), true);
                timePickerDialog.setOkText(R.string.make_sure);
                timePickerDialog.setCancelText(R.string.cancel);
                timePickerDialog.show(fragmentManager, "TimePickerDialog");
            }
        });
    }
}
