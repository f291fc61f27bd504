/*
 * Shows the flights handed over by the caller and lets the user pick one. It checks the chosen
 * flight time with the server and returns the booking state to the caller as an activity result.
 * launch packs the extras, initData reads them, and initView wires ResultAdapter into the
 * RecyclerView. A tap on a flight row writes into the shared toBookBean and bookFlightModel, then
 * calls checkFlightTime. A valid time finishes through returnFlightResult. A server-suggested
 * modify_time opens FlightTimeMismatchDialog, whose carUpdata callback updates the car before
 * finishing. The bottom row instead returns a change-search flag.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.call.ApiCall;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.api.AirportTransferApis;
import com.ralvonex.modules.airport_transfer.model.bean.AirlineCheckBean;
import com.ralvonex.modules.airport_transfer.model.bean.BookCarBean;
import com.ralvonex.modules.airport_transfer.model.bean.BookFlightModelBean;
import com.ralvonex.modules.airport_transfer.model.bean.FlightsBean;
import com.ralvonex.modules.airport_transfer.model.bean.ToBookBean;

import java.io.Serializable;
import java.util.List;

@KTrackerPage(
	name = "AirportTransfers_FlightSearchResult"
)
public class SearchFlightResultActivity extends BaseActivity implements FlightTimeMismatchDialog.CarUpdateListener {
    @KTrackerPageObjectId(type = KTracker.ObjectType.CATEGORY)
    @Keep
    private final int CATEGORY_ID_AIRPORT_TRANSFER = 13;
    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder picks a layout from
     * them.
     */
    public static final int FLIGHT_NUM = 1;
    public static final int FLIGHT_ITEM = 2;
    public static final int FLIGHT_BOTTOM = 3;
    public static final String BOOK_FLIGHT_MODEL_BEAN = "bookFlightModelBean";
    private RecyclerView recyclerView;
    private ResultAdapter adapter;
    private ProgressBar progressBar;


    /**
     * When true, the list gets an extra bottom row that leads back to a changed search.
     */
    private boolean isSimpleType;
    /**
     * Flight rows sit one position after their list index, because row 0 is the title.
     */
    private List<FlightsBean.ResultBean.FlightBean> flights;
    /**
     * Set only when the server rejects the chosen time and suggests another; carUpdata later
     * copies it into pickupTime.
     */
    private String modifyTime;
    /*网络请求*/
    private ApiCall<AirlineCheckBean> airlineCheckCall;
    public static final String IS_SIMPLE_TYPE = "is_simple_type";
    /**
     * Holds the same key string as IS_SIMPLE_TYPE, so either constant reads the same extra;
     * FLIGHT_LIST1 likewise matches FLIGHT_LIST.
     */
    public static final String IS_SIMPLE_TYPE1 = "is_simple_type";
    public static final String FLIGHT_LIST = "flight_list";
    public static final String FLIGHT_LIST1 = "flight_list";
    /**
     * Request body for both the airline check and the car update; row clicks and carUpdata change
     * it in place before each request.
     */
    private ToBookBean toBookBean;
    public static final String TO_BOOK_BEAN = "toBookBean";
    public static final String CHANGE_SEARCH_TYPE = "changeSearchType";
    /**
     * Result of the last successful check; returnFlightResult reads max_time and min_time from it,
     * so it must be set before that method runs.
     */
    private AirlineCheckBean airlineCheck;
    /**
     * Collects the chosen flightBean, any updated bookCarBean and the final toBookBean, and goes
     * back to the caller as one extra.
     */
    private BookFlightModelBean bookFlightModel = new BookFlightModelBean();
    public static final String MAX_TIME="maxTime";//最大的提前时间
    public static final String MIN_TIME="minTime";//最小提前时间
    public static final String SEARCH_FINISH = "searchFinish";

    /**
     * Starts the screen with request code 2, so the caller's onActivityResult gets either the
     * booking extras or CHANGE_SEARCH_TYPE. The list is cast to Serializable, which throws at
     * runtime unless the concrete list passed is serializable.
     */
    public static void launch(Activity activity, ToBookBean toBookBean, boolean isSimpleType, List<FlightsBean.ResultBean.FlightBean> flightBeanList) {
        Intent intent = new Intent(activity, SearchFlightResultActivity.class);
        intent.putExtra(IS_SIMPLE_TYPE, isSimpleType);
        intent.putExtra(FLIGHT_LIST, (Serializable) flightBeanList);
        intent.putExtra(TO_BOOK_BEAN, toBookBean);

        activity.startActivityForResult(intent, 2);
    }


    /**
     * Stores the time on toBookBean first so the server checks this flight's time. Any earlier
     * pending check is cancelled so that quick repeated taps act only on the latest response.
     */
    private void checkFlightTime(String flightTime) {
        progressBar.setVisibility(View.VISIBLE);
        toBookBean.flightTime = flightTime;
        if (airlineCheckCall != null) {
            airlineCheckCall.cancel();
        }
        airlineCheckCall = HttpServiceCreator.create(AirportTransferApis.class).checkAirline(toBookBean);
        // The observer is bound to the lifecycle owner; each failure path hides the progress bar,
        // then lets the base observer handle the error view.
        airlineCheckCall.observe(getLifecycleOwner(), new AbstractObserver<AirlineCheckBean>(getNetworkErrorView()) {
            @Override
            public boolean dealFailed(Resource<AirlineCheckBean> response) {
                progressBar.setVisibility(View.GONE);
                return super.dealFailed(response);
            }

            @Override
            public boolean dealOtherError(Resource<AirlineCheckBean> response) {
                progressBar.setVisibility(View.GONE);
                return super.dealOtherError(response);
            }

            @Override
            public void dealSuccess(@NonNull AirlineCheckBean bean) {
                super.dealSuccess(bean);
                progressBar.setVisibility(View.GONE);
                airlineCheck = bean;
                // A valid time finishes straight away. Otherwise a non-empty modify_time opens the
                // mismatch dialog. If neither holds, only the progress bar is hidden and the user
                // stays on the list.
                if (bean.result.is_valid) {
                    returnFlightResult();
                } else if (!TextUtils.isEmpty(bean.result.modify_time)) {
                    modifyTime = bean.result.modify_time;
                    FlightTimeMismatchDialog.getInstance(modifyTime).show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    /**
     * Sends SEARCH_FINISH = 1 together with the booking model and the advance-time bounds, then
     * closes the screen.
     */
    private void returnFlightResult() {
        Intent intent = new Intent();
        intent.putExtra(SEARCH_FINISH, 1);
        bookFlightModel.toBookBean = toBookBean;
        intent.putExtra(BOOK_FLIGHT_MODEL_BEAN,bookFlightModel);
        intent.putExtra(MAX_TIME,airlineCheck.result.max_time);
        intent.putExtra(MIN_TIME,airlineCheck.result.min_time);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Sends back only the change-search flag, leaving the booking extras out.
     */
    private void returnChangeSearch() {
        Intent intent = new Intent();
        intent.putExtra(CHANGE_SEARCH_TYPE, true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Reached only after the mismatch dialog, so airlineCheck still holds the check result that
     * returnFlightResult needs.
     */
    private void requestUpdateCar() {
        progressBar.setVisibility(View.VISIBLE);
        HttpServiceCreator.create(AirportTransferApis.class).updateCar(toBookBean)
                .observe(getLifecycleOwner(), new AbstractObserver<BookCarBean>(getNetworkErrorView()) {
                    @Override
                    public boolean dealFailed(Resource<BookCarBean> response) {
                        progressBar.setVisibility(View.GONE);
                        return super.dealFailed(response);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BookCarBean> response) {
                        progressBar.setVisibility(View.GONE);
                        return super.dealOtherError(response);
                    }

                    @Override
                    public void dealSuccess(@NonNull BookCarBean bookCarBean) {
                        progressBar.setVisibility(View.GONE);
                        // The car bean must be stored before returnFlightResult, because that
                        // method puts bookFlightModel into the result intent.
                        bookFlightModel.bookCarBean = bookCarBean;
                        returnFlightResult();
                        super.dealSuccess(bookCarBean);
                    }
                });
    }

    /**
     * Dialog callback. It moves the server-suggested time into pickupTime so that the car update
     * books for that time.
     */
    @Override
    public void carUpdata() {
        toBookBean.pickupTime = modifyTime;
        requestUpdateCar();
    }

    /**
     * Row layout is title, then the flights, then the bottom row in simple mode. For example, 3
     * flights in simple mode give 5 rows: 0 is the title, 1 to 3 are flights, 4 is the bottom.
     */
    class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return FLIGHT_NUM;
            } else if (position <= flights.size()) {
                return FLIGHT_ITEM;
            } else {
                return FLIGHT_BOTTOM;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == FLIGHT_ITEM) {
                return new FlightViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_flight_details, parent, false));
            } else if (viewType == FLIGHT_NUM) {
                return new TitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.model_airline_result_title, parent, false));
            } else {
                return new BottomViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_transfer_search_result_bottom, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            // Branches on position the same way getItemViewType does, so each cast to
            // FlightViewHolder matches the holder built for that type.
            if (position == 0) {
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title_information);
                tvTitle.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.airport_transfer_flights_found,
                        "var1", flights.size()));

            } else if (position <= flights.size()) {
                FlightViewHolder holder1 = (FlightViewHolder) holder;
                holder1.flightCode.setText(flights.get(position - 1).flightCode);

                // flightDirection 1 selects the arrival label and any other value selects
                // departure. The time is converted from "yyyy-MM-dd HH:mm" into the app's
                // localized date format.
                holder1.flightTime.setText(getContext().getString(toBookBean.flightDirection == 1 ? R.string.airport_transfer_flight_arrival : R.string.airport_transfer_flight_departure)
                        + " " + TimeUtil.changeTimeFormat("yyyy-MM-dd HH:mm", getString(R.string.common_date_format_2), flights.get(position - 1).flightTime));
                holder1.flightFrom.setText(flights.get(position - 1).originName + "(" + flights.get(position - 1).origin + ")");
                holder1.flightTo.setText(flights.get(position - 1).destinationName + "(" + flights.get(position - 1).destination + ")");

                // The listener captures this bind's position, and that index picks which flight's
                // code, bean and time go into the check.
                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toBookBean.flightCode = flights.get(position - 1).flightCode;
                        bookFlightModel.flightBean = flights.get(position - 1);
                        checkFlightTime(flights.get(position - 1).flightTime);
                    }
                });
            } else {
                // This branch is reached only when isSimpleType adds the extra row.
                holder.itemView.findViewById(R.id.tv_advance_search).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        returnChangeSearch();
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // title row, flight rows, and the bottom row only in simple mode
            return flights.size() + 1 + (isSimpleType ? 1 : 0);
        }
    }

    /**
     * The title and bottom holders only wrap their inflated views; binding looks up their child
     * views directly.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the four text views once per holder, so binding a recycled row does not search the
     * view tree again.
     */
    class FlightViewHolder extends RecyclerView.ViewHolder {
        TextView flightCode;
        TextView flightTime;
        TextView flightFrom;
        TextView flightTo;

        public FlightViewHolder(View view) {
            super(view);
            flightCode = view.findViewById(R.id.flight_code);
            flightTime = view.findViewById(R.id.flight_time);
            flightFrom = view.findViewById(R.id.flight_from);
            flightTo = view.findViewById(R.id.flight_to);
        }
    }

    /**
     * isSimpleType defaults to true when the extra is absent. flights and toBookBean stay null if
     * their extras are missing, and the adapter and click code then dereference them.
     */
    @Override
    protected void initData() {
        flights = (List<FlightsBean.ResultBean.FlightBean>) getIntent().getSerializableExtra(FLIGHT_LIST);
        isSimpleType = getIntent().getBooleanExtra(IS_SIMPLE_TYPE, true);
        toBookBean = (ToBookBean) getIntent().getSerializableExtra(TO_BOOK_BEAN);
    }

    /**
     * The progress bar must be found here, because both network paths show and hide it.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_flight_result);
        adapter = new ResultAdapter();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        progressBar = findViewById(R.id.progress_bar);
    }

    /**
     * No screen-level listeners are needed; row click listeners are attached during binding.
     */
    @Override
    protected void bindEvent() {

    }
}
