/*
 * Android screen where the user confirms an airport-transfer booking and moves it into a shopping
 * cart. It reads a ToBookBean and a TransferBean from its launch intent, restores a cached flight
 * when the route and travel time match, and asks the presenter for car details. Each presenter
 * success callback stores the newest BookCarBean and passes it to applyBookCar, which binds the
 * services list, recomputes price and credits, and restarts the validity countdown. The user can
 * pick extra services, change the flight or pickup time, and pay. Paying builds an AddCartBean,
 * and a cart response with an unchanged price opens the checkout route.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.account.OnLoginSuccess;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.kvdata.cache.KvCache;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.contract.TransferBookPresenter;
import com.ralvonex.modules.airport_transfer.contract.TransferBookView;
import com.ralvonex.modules.airport_transfer.model.bean.AddCartBean;
import com.ralvonex.modules.airport_transfer.model.bean.BookCarBean;
import com.ralvonex.modules.airport_transfer.model.bean.BookFlightModelBean;
import com.ralvonex.modules.airport_transfer.model.bean.CacheFlightBean;
import com.ralvonex.modules.airport_transfer.model.bean.FlightsBean;
import com.ralvonex.modules.airport_transfer.model.bean.ToBookBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferBean;
import com.ralvonex.modules.airport_transfer.presenter.TransferBookPresenterImpl;
import com.ralvonex.modules.airport_transfer.view.adapter.ServicesAdapter;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机场体填页面
 */
@KTrackerPage(name = "AirportTransfers_ConfirmTransferInfo")
public class TransferBookActivity extends BaseActivity implements TransferBookView, ServicesAdapter.ServicesAdapterListener, BackInfoTimeOutDialog.RefreshDataListener, BackToSearchDialog.BackToSearchListener {

    /**
     * Request code under which launch starts this screen; BEGIN_SEARCH_FLIGHT is the request code
     * onActivityResult accepts for a returned flight choice.
     */
    public static final int START_BOOK = 2;
    public static final int BEGIN_SEARCH_FLIGHT = 1;
    /**
     * Result extra keys; UPDATE_PICK_UP_TIME carries the current pickup time on every exit path,
     * while IS_VALID is put (as false) only by backToSearch.
     */
    public static final String UPDATE_PICK_UP_TIME = "update_pick_up_time";
    public static final String IS_VALID = "is_valid";
    public static final String TO_BOOK_BEAN = "toBookBean";
    public static final String TRANSFER_BEAN = "transfer_bean";
    private DravoroTitleView titleView;
    /**
     * Keys of services ticked in the list, added and removed in click; only used as the analytics
     * label in goToCheckout, while prices come from the services' own selected flags.
     */
    List<String> selectedServiceKeys = new ArrayList<>();
    private RecyclerView recyclerView;
    private ServicesAdapter adapter;
    private PriceView priceView;
    private TextView creditsView;
    private TextView payButton;

    /**
     * Latest car-detail response; every success callback replaces it before calling applyBookCar,
     * so later reloads, refreshes and cart building read the newest resultId and searchId.
     */
    private BookCarBean bookCar;
    /**
     * Booking request state shared with the adapter and flight search; its pickupTime, resultId,
     * searchId, flightTime and flightCode are rewritten here as responses and user choices arrive.
     */
    private ToBookBean toBook;
    private TransferBean transfer;
    private TransferBookPresenter presenter;
    private CacheFlightBean cachedFlight;
    private FlightsBean.ResultBean.FlightBean selectedFlight;

    /**
     * Created lazily by syncCalendarWithPickup and shared by the date picker and the following
     * time picker, which each write part of it.
     */
    private Calendar calendar = null;
    /**
     * Same pattern as the one passed to TimeUtil.getTime, so pickup times and bounds round-trip
     * through one format.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private CountDownTimer timer;
    private LoadIndicatorView loadIndicator;
    /**
     * Credits summed as a float and floored only for display.
     */
    private Float credits;
    private String totalPrice;
    /**
     * Earliest and latest allowed pickup, taken from the flight-search result or the cache; they
     * bound the date picker and the time check in showTimePicker.
     */
    private String maxPickupTime, minPickupTime;
    /**
     * Tracking ids copied from any non-null car-detail result and forwarded to the checkout route.
     */
    private int activityId, packageId;

    @KTrackerPageObjectId(type = KTracker.ObjectType.CATEGORY)
    private final int objectId = 13;

    /**
     * Reused buffer, cleared on each collectSelectedPrices call so no old selection leaks into a
     * new cart request.
     */
    private List<AddCartBean.PriceBean> selectedPrices = new ArrayList<>();

    private boolean pickupTimeChanged = false;
    /**
     * Seconds left on the validity countdown, decremented per tick; startCountdown compares it
     * with a new server value to decide whether to restart.
     */
    private long remainingSeconds = 0;
    /**
     * isActive is true between onResume and onPause; timeoutPending records a countdown that
     * finished while paused, so onResume can show the dialog later.
     */
    private boolean isActive = true;
    private boolean timeoutPending = false;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_airport_book);
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerView);
        // The activity is passed both as context and as the ServicesAdapterListener that receives
        // click.
        adapter = new ServicesAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        priceView = findViewById(R.id.tv_price);
        creditsView = findViewById(R.id.tv_credits);
        payButton = findViewById(R.id.tv_comfirm_to_pay);
        loadIndicator = findViewById(R.id.airport_transfer_loadIndicatorView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful flight search is handled; the intent data is assumed non-null in that
        // case.
        if (resultCode == RESULT_OK) {
            if (requestCode == BEGIN_SEARCH_FLIGHT) {
                BookFlightModelBean bookFlightModelBean = (BookFlightModelBean) data.getSerializableExtra("bookFlightModelBean");
                // Compared before toBook is replaced below; swapping these steps would compare the
                // new pickup time with itself and never mark a change.
                pickupTimeChanged = !toBook.pickupTime.equals(bookFlightModelBean.toBookBean.pickupTime);
                maxPickupTime = data.getStringExtra("maxTime");
                minPickupTime = data.getStringExtra("minTime");
                toBook = bookFlightModelBean.toBookBean;
                selectedFlight = bookFlightModelBean.flightBean;
                // Keeps the current car detail when the search returned none.
                if (bookFlightModelBean.bookCarBean != null) {
                    bookCar = bookFlightModelBean.bookCarBean;
                }
                // Re-renders with the new flight, which can also re-enable the pay button and
                // resync the countdown.
                applyBookCar(bookCar, false);
                if (pickupTimeChanged) {
                    adapter.updateModeTime(true);
                }
            }
        }
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void initData() {
        // An existing toBook is kept; otherwise it comes from the launch intent.
        if (toBook == null) {
            toBook = (ToBookBean) getIntent().getSerializableExtra(TO_BOOK_BEAN);
        }
        cachedFlight = KvCache.getInstance(this).getObjectValue(KvCache.AIRPORT_TRNASFER_FLIGHT_INFO, CacheFlightBean.class, null);
        transfer = (TransferBean) getIntent().getSerializableExtra(TRANSFER_BEAN);
        // The pickup time is always reset to the transfer's travel time, overriding any value in
        // the passed ToBookBean.
        toBook.pickupTime = transfer.getTravelTime();
        // A cached flight is reused only when travel time, departure and destination all match the
        // value stored in onDestroy.
        if (cachedFlight != null && transfer.getTravelTime().equals(cachedFlight.pickUpTime)
                && transfer.getDeparture().equals(cachedFlight.departure)
                && transfer.getDestination().equals(cachedFlight.destination)) {
            selectedFlight = cachedFlight.flightBean;
            maxPickupTime = cachedFlight.maxTime;
            minPickupTime = cachedFlight.minTime;
            toBook.flightCode = selectedFlight.flightCode;
        }
        presenter = new TransferBookPresenterImpl(this);
        // The response arrives in getBookCarDetailSuccess, which fills in the rest of the screen.
        presenter.getBookCarDetail(toBook.flightDirection, toBook.resultId, toBook.searchId, toBook.airportCode, toBook.platformId);
    }

    @Override
    protected void bindEvent() {
        // Registers click tracking for the pay button under the page's category object id.
        KTracker.trackModule(payButton, "BookBtn").setObjectId(KTracker.ObjectType.CATEGORY, objectId).trackClick();
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back button returns the same result as onBackPressed, so the caller
                // always gets the latest pickup time.
                Intent intent = new Intent();
                intent.putExtra(UPDATE_PICK_UP_TIME, toBook.pickupTime);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission runs inside the login callback, so the cart request is sent only once
                // LoginChecker invokes it.
                LoginChecker.with(getContext()).onLoginSuccess(new OnLoginSuccess() {
                                                                   @Override
                                                                   public void onLoginSuccess(boolean isSuccess) {
                                                                       doSubmit();
                                                                   }
                                                               }
                ).startCheck();
            }
        });

        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {

            @Override
            public void onReload() {
                // Repeats the initial request using toBook's current ids, which applyBookCar may
                // have updated.
                presenter.getBookCarDetail(toBook.flightDirection, toBook.resultId, toBook.searchId, toBook.airportCode, toBook.platformId);
            }
        });
    }

    private void doSubmit() {
        // addCart must be rebuilt first, because shoppingCartAdd reads the field; the answer comes
        // back through shoppingCartAddSuccess.
        buildAddCart();
        presenter.shoppingCartAdd(addCart);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(UPDATE_PICK_UP_TIME, toBook.pickupTime);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from trying to show a dialog after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (selectedFlight != null) {
            // Stores the flight for reuse by initData; an empty pickup time falls back to the
            // transfer's travel time so the cache key still matches.
            KvCache.getInstance(this).putObjectValue(KvCache.AIRPORT_TRNASFER_FLIGHT_INFO,
                    new CacheFlightBean(TextUtils.isEmpty(toBook.pickupTime) ? transfer.getTravelTime() : toBook.pickupTime,
                            transfer.getDeparture(), transfer.getDestination(), selectedFlight, maxPickupTime, minPickupTime),
                    CacheFlightBean.class);
        }
    }

    public static void launch(Activity context, ToBookBean toBookBean, TransferBean transferBean) {
        Intent intent = new Intent(context, TransferBookActivity.class);
        intent.putExtra(TO_BOOK_BEAN, toBookBean);
        intent.putExtra(TRANSFER_BEAN, transferBean);
        // The caller receives this screen's result under START_BOOK.
        context.startActivityForResult(intent, START_BOOK);
    }

    @Override
    public void click(View view, BookCarBean.ResultBean.ServicesBean servicesBean) {
        // Dispatches on the clicked view id; the checkbox branch reads servicesBean.selected as
        // already set by the time the callback runs.
        if (view.getId() == R.id.check_box) {
            if (servicesBean.selected) {
                selectedServiceKeys.add(servicesBean.key);
                GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_CONFIRMATION_SCREEN, "Add Additional Services", servicesBean.key);
            } else {
                selectedServiceKeys.remove(servicesBean.key);
            }
            // Price and credits are recomputed from every service's selected flag, not from
            // selectedServiceKeys.
            updatePriceDisplay();
        } else if (view.getId() == R.id.tv_change) {
            SearchFlightActivity.launch(this, toBook);
            GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_CONFIRMATION_SCREEN, "Change My Flight");
        } else if (view.getId() == R.id.pick_up_data ||
                view.getId() == R.id.tv_pick_up_data ||
                view.getId() == R.id.icon_change_date) {
            // Seeds the calendar from the current pickup time so both pickers open on it.
            syncCalendarWithPickup();
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Only the date part is set here; hour and minute are chosen in the time
                    // picker this callback opens.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    showTimePicker();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // Dates outside the min and max pickup bounds cannot be picked; the time of day is
            // checked later in showTimePicker.
            datePickerDialog.getDatePicker().setMinDate(TimeUtil.getTime(minPickupTime, "yyyy-MM-dd HH:mm"));
            datePickerDialog.getDatePicker().setMaxDate(TimeUtil.getTime(maxPickupTime, "yyyy-MM-dd HH:mm"));
            datePickerDialog.show();
        } else if (view.getId() == R.id.im_free_wait_time) {
            // Shows the overtime waiting policy from the current car detail.
            FreeWaitTipDialog.getInstance(bookCar.result.overtimeWaitPolicy).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public IIndicatorView getIndicatorView() {
        return loadIndicator;
    }

    @Override
    public boolean getBookCarDetailFailed() {
        return false;
    }

    @Override
    public void getBookCarDetailSuccess(BookCarBean bookCar) {
        this.bookCar = bookCar;
        BookCarBean.ResultBean result = bookCar.result;
        // Default flight time and journey minutes are copied only from a valid result, while
        // tracking ids are taken from any non-null result.
        if (result != null && result.valid) {
            toBook.flightTime = result.defaultFlightTime;
            toBook.journeyMinutes = result.journeyMinutes;
        }
        if (result != null) {
            activityId = result.trackingActivityId;
            packageId = result.trackingPackageId;
        }
        applyBookCar(bookCar, false);
    }

    private AddCartBean addCart;

    private void applyBookCar(BookCarBean bookCar, boolean isAddCart) {
        BookCarBean.ResultBean result = bookCar.result;
        // A null or invalid result falls through to the back-to-search dialog, whose choice comes
        // back through backToSearch.
        if (result != null && result.valid) {
            // Saving the new ids keeps later reloads and refreshes pointing at this result.
            toBook.resultId = result.resultId;
            toBook.searchId = result.searchId;
            adapter.bindData(bookCar, toBook, selectedFlight);
            updatePriceDisplay();
            startCountdown(bookCar.result.expireIn);
            // Payment needs a chosen flight, which is what lets buildAddCart read selectedFlight.
            payButton.setEnabled(selectedFlight != null);
            // The checkout step runs only after a cart add and only when both the previous and the
            // current total price are present.
            if (isAddCart && !(TextUtils.isEmpty(bookCar.result.prevTotalPrice.price) || TextUtils.isEmpty(bookCar.result.totalPrice.price))) {
                if (!bookCar.result.priceChanged) {
                    // With an unchanged price the cart guid from the response opens checkout
                    // directly.
                    goToCheckout(this.bookCar.result.shoppingcartGuid);
                } else {
                    // On a price change the dialog compares the previous total with totalPrice,
                    // which updatePriceDisplay just recomputed including any selected services.
                    PriceChangeDialog.getInstance(this.bookCar.result.prevTotalPrice, totalPrice).show(getSupportFragmentManager(), "");
                    GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_CONFIRMATION_SCREEN, "Notification", getString(R.string.airport_transfer_price_change));
                }
            }
        } else {
            BackToSearchDialog.getInstance().show(getSupportFragmentManager(), "");
            GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_CONFIRMATION_SCREEN, "Notification", getString(R.string.airport_transfer_car_not_available));
        }
    }

    private void updatePriceDisplay() {
        BookCarBean.ResultBean result = bookCar.result;
        // Starts from the base total and base credits; credit strings must be numeric, as
        // Float.parseFloat throws otherwise.
        totalPrice = result.totalPrice.price;
        credits = Float.parseFloat(result.credits);
        List<BookCarBean.ResultBean.ServicesBean> services = bookCar.result.services;
        if (services != null && services.size() > 0) {
            for (BookCarBean.ResultBean.ServicesBean service : bookCar.result.services) {
                if (service.selected) {
                    // Example: base credits "10.5" plus one selected service with "2.7" gives
                    // 13.2, shown as "+13" after flooring.
                    credits = credits + Float.parseFloat(service.credits);
                    // Each selected service's price is passed with a "-" prefix to
                    // StringUtils.getSubPriceBetweenString, and the result becomes the running
                    // total.
                    totalPrice = StringUtils.getSubPriceBetweenString(totalPrice, "-" + service.price.price);
                }
            }
        }
        priceView.setPrice(totalPrice, bookCar.result.totalPrice.currency);
        creditsView.setText(getString(R.string.promotion_tab_credits) + " +" + (int) Math.floor(credits));
    }

    private void goToCheckout(String shoppingCartGuid) {
        Map<String, String> params = new HashMap<>();
        // These keys are the parameters the checkout route receives; the ids come from the last
        // car detail.
        params.put("shoppingcart_guid", shoppingCartGuid);
        params.put("ActivityId", String.valueOf(activityId));
        params.put("PackageId", String.valueOf(packageId));
        Cable.get().openInternal(this, "dravoro-flutter://airport/airport_transfer_checkout", params);
        // The label is the key list's toString, for example "[a, b]".
        GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_CONFIRMATION_SCREEN, "Confirm To Pay", selectedServiceKeys.toString());
    }

    private void buildAddCart() {
        // Type 1 takes departure from the transfer and uses the address as destination; other
        // types reverse this, and the address is formatted as secondary text then address in
        // brackets, e.g. "Hotel(Main St)".
        String departure = transfer.type == 1 ? transfer.getDeparture() : transfer.addressSecondaryText + "(" + transfer.address + ")";
        String destination = transfer.type == 1 ? transfer.addressSecondaryText + "(" + transfer.address + ")" : transfer.getDestination();
        // Reads selectedFlight without a null check, relying on the pay button being enabled only
        // when a flight is chosen.
        addCart = new AddCartBean(
                collectSelectedPrices(),
                selectedFlight.destination,
                selectedFlight.flightCode,
                selectedFlight.flightTime,
                departure,
                transfer.passengerNum,
                toBook.pickupTime,
                bookCar.result.resultId,
                bookCar.result.searchId,
                selectedFlight.origin,
                destination,
                transfer.type,
                bookCar.result.waitTime,
                toBook.platformId
        );
    }

    @Override
    public boolean shoppingCartAddFailed() {
        return false;
    }

    private void syncCalendarWithPickup() {
        // Creates the calendar on first use; a parse failure is only logged, leaving the calendar
        // at now or at its previous value.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        try {
            calendar.setTime(dateFormat.parse(toBook.pickupTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shoppingCartAddSuccess(BookCarBean bookCar) {
        // Stored before applyBookCar, which reads this.bookCar for the cart guid and previous
        // price.
        this.bookCar = bookCar;
        applyBookCar(bookCar, true);
    }

    private void startCountdown(long remainingPayTime) {
        // With no countdown running (below one second left) the server value is taken directly;
        // otherwise small drift is ignored.
        if (remainingSeconds < 1) {
            remainingSeconds = remainingPayTime;
        } else {
            // Example: 300 seconds left locally and 305 from the server differ by 5, so the timer
            // keeps running; 250 differs by 50, so it restarts at 250.
            if (Math.abs(remainingSeconds - remainingPayTime) < 10) {
                return;
            }
            timer.cancel();
            remainingSeconds = remainingPayTime;
        }
        // Ticks once per second for the whole remaining time, converted from seconds to
        // milliseconds.
        timer = new CountDownTimer(remainingPayTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds--;
            }

            @Override
            public void onFinish() {
                // The timeout dialog needs a resumed activity; otherwise the timeout is deferred
                // to onResume.
                if (isActive) {
                    BackInfoTimeOutDialog.getInstance().show(getSupportFragmentManager(), "");
                    GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_CONFIRMATION_SCREEN, "Notification", getString(R.string.airport_transfer_refresh_the_page));
                } else {
                    timeoutPending = true;
                }
            }
        }.start();
    }

    private AddCartBean.PriceBean[] collectSelectedPrices() {
        // Returns an empty array when the result lists no services.
        AddCartBean.PriceBean[] priceBeans = new AddCartBean.PriceBean[0];
        List<BookCarBean.ResultBean.ServicesBean> services = bookCar.result.services;
        if (services != null && services.size() > 0) {
            selectedPrices.clear();
            for (BookCarBean.ResultBean.ServicesBean service : bookCar.result.services) {
                if (service.selected) {
                    // Each cart price entry carries only the service's currency and key.
                    selectedPrices.add(new AddCartBean.PriceBean(service.price.currency, service.key));
                }
            }
            priceBeans = selectedPrices.toArray(new AddCartBean.PriceBean[selectedPrices.size()]);
        }
        return priceBeans;
    }

    private void showTimePicker() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);

                // The full date and time must lie within the min and max pickup bounds; the error
                // text is chosen by flightDirection, 2 selecting the "must before" message.
                if (calendar.getTime().getTime() < TimeUtil.getTime(minPickupTime, "yyyy-MM-dd HH:mm") || calendar.getTime().getTime() > TimeUtil.getTime(maxPickupTime, "yyyy-MM-dd HH:mm")) {
                    ErrorTipDialog.getInstance(getString(toBook.flightDirection == 2 ? R.string.airport_transfer_pick_up_time_must_before : R.string.airport_transfer_pick_up_time_must_after)).show(getSupportFragmentManager(), "");
                } else {
                    // Seconds are dropped by the format, so the stored pickup time has minute
                    // precision.
                    toBook.pickupTime = dateFormat.format(calendar.getTime());
                    pickupTimeChanged = true;
                    adapter.updateModeTime(pickupTimeChanged);
                }

            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.setOkText(R.string.make_sure);
        timePickerDialog.setCancelText(R.string.cancel);
        timePickerDialog.show(fragmentManager, "TimePickerDialog");
    }

    @Override
    public void refreshData() {
        // Called when the timeout dialog asks for a refresh; it uses the current pickup time and
        // the latest result ids, and its answer returns through refreshCarDetailSuccess.
        presenter.refreshCarDetail(toBook.airportCode, toBook.flightDirection, toBook.pickupTime, bookCar.result.resultId, bookCar.result.searchId, toBook.platformId);
    }

    @Override
    public boolean refreshCarDetaiFailed(String errorMsg) {
        // Shows the error and puts the indicator back into success mode, so the current content
        // stays visible.
        displaySnackBarMessage(errorMsg);
        loadIndicator.setLoadSuccessMode();
        return true;
    }

    @Override
    public void refreshCarDetailSuccess(BookCarBean bookCar) {
        this.bookCar = bookCar;
        applyBookCar(bookCar, false);
    }

    @Nullable
    @Override
    protected String getGaScreenName() {
        return ScreenConstant.AIRPORT_TRANSFER_CONFIRMATION_SCREEN;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on a finishing countdown is deferred instead of showing its dialog.
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Shows a timeout that fired while the screen was paused, once, then clears the flag.
        if (timeoutPending) {
            timeoutPending = false;
            BackInfoTimeOutDialog.getInstance().show(getSupportFragmentManager(), "");
            GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_CONFIRMATION_SCREEN, "Notification", getString(R.string.airport_transfer_refresh_the_page));
        }
    }

    @Override
    public void backToSearch() {
        Intent intent = new Intent();
        intent.putExtra(UPDATE_PICK_UP_TIME, toBook.pickupTime);
        // Marks the result as not valid for the caller, alongside the current pickup time.
        intent.putExtra(IS_VALID, false);
        setResult(RESULT_OK, intent);
        finish();
    }
}
