/*
 * Lays out the booking page as one header row followed by one row per additional service, all
 * built from the state that bindData stores. The header is a flight card when a flight is set and
 * an add-flight card otherwise, and the list stays empty until a ToBookBean is given. Each service
 * row sits one position below its index in the copied services list. FlightHolder and
 * AddFlightHolder both read the pickup time through pickupTime(), and updateModeTime redraws only
 * the header. Service rows change the ServicesBean objects themselves, so the caller sees the new
 * selected flags in its own beans.
 */
package com.ralvonex.modules.airport_transfer.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.model.bean.BookCarBean;
import com.ralvonex.modules.airport_transfer.model.bean.FlightsBean;
import com.ralvonex.modules.airport_transfer.model.bean.ToBookBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferBean;
import com.ralvonex.modules.airport_transfer.view.SearchFlightActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Booking page list: first the flight and pickup time (model_flight_pick_up for a pick-up,
 * model_flight_drop_off for a drop-off; model_add_flight while no flight is chosen), then one row per
 * additional service (model_book_car_service). Clicks on change flight, pickup time, the free-wait
 * info icon and a service's check box go to {@link ServicesAdapterListener}; a service's selected
 * flag is flipped before the callback.
 */
public class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ServicesAdapterListener {
        /** servicesBean: the service of a check box click, else null. */
        void click(View view, BookCarBean.ResultBean.ServicesBean servicesBean);
    }

    /**
     * View types follow position: position 0 is the flight or add-flight header, and every later
     * position is a service.
     */
    private static final int TYPE_FLIGHT = 1;
    private static final int TYPE_ADD_FLIGHT = 2;
    private static final int TYPE_SERVICE = 3;

    /**
     * Used for string lookups and, when it is an Activity, for launching the flight search.
     */
    private final Context mContext;
    private final ServicesAdapterListener mListener;
    /**
     * The list is a copy, but the beans in it are the ones in bookCar, so toggling selected on a
     * row changes bookCar's data as well.
     */
    private final List<BookCarBean.ResultBean.ServicesBean> mServices = new ArrayList<>();
    private BookCarBean mBookCar;
    private ToBookBean mToBook;
    private FlightsBean.ResultBean.FlightBean mFlight;
    /**
     * Controls the updated badge on the flight header. bindData does not reset it.
     */
    private boolean mTimeUpdated;

    public ServicesAdapter(Context context, ServicesAdapterListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Any argument may be null: a null toBook empties the list, a null flight shows the add-flight
     * header, and a bookCar without services leaves only the header.
     */
    public void bindData(BookCarBean bookCar, ToBookBean toBook, FlightsBean.ResultBean.FlightBean flight) {
        mBookCar = bookCar;
        mToBook = toBook;
        mFlight = flight;
        mServices.clear();
        if (bookCar != null && bookCar.result != null && bookCar.result.services != null) {
            mServices.addAll(bookCar.result.services);
        }
        notifyDataSetChanged();
    }

    /** Marks the pickup time as updated (after the flight or the time changed). */
    public void updateModeTime(boolean updated) {
        mTimeUpdated = updated;
        // Without a ToBookBean the list has no rows, so position 0 does not exist and must not be
        // notified.
        if (mToBook != null) {
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // The header type depends only on mFlight, so binding a flight later turns position 0
            // from the add-flight card into the flight card.
            return mFlight != null ? TYPE_FLIGHT : TYPE_ADD_FLIGHT;
        }
        return TYPE_SERVICE;
    }

    @Override
    public int getItemCount() {
        // Example: three services give four rows, with the header at 0 and the services at
        // positions 1 to 3.
        return mToBook == null ? 0 : 1 + mServices.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FLIGHT) {
            // The direction is read only when a flight holder is inflated: TYPE_PICK_UP uses the
            // pick-up layout, and any other direction uses the drop-off one. mToBook is non-null
            // here because rows exist only while it is set.
            int layout = mToBook.flightDirection == TransferBean.TYPE_PICK_UP ? R.layout.model_flight_pick_up : R.layout.model_flight_drop_off;
            return new FlightHolder(inflater.inflate(layout, parent, false));
        } else if (viewType == TYPE_ADD_FLIGHT) {
            return new AddFlightHolder(inflater.inflate(R.layout.model_add_flight, parent, false));
        }
        return new ServiceHolder(inflater.inflate(R.layout.model_book_car_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Service rows are shifted by the header, so position 1 binds mServices index 0.
        if (holder instanceof FlightHolder) {
            ((FlightHolder) holder).bind();
        } else if (holder instanceof AddFlightHolder) {
            ((AddFlightHolder) holder).bind();
        } else {
            ((ServiceHolder) holder).bind(mServices.get(position - 1));
        }
    }

    private String pickupTime() {
        // A non-empty time on the ToBookBean wins. Otherwise the booking result's pickupTime is
        // used, and when neither exists the result is null, which leaves the TextView blank.
        if (mToBook != null && !TextUtils.isEmpty(mToBook.pickupTime)) {
            return mToBook.pickupTime;
        }
        return mBookCar != null && mBookCar.result != null ? mBookCar.result.pickupTime : null;
    }

    class FlightHolder extends RecyclerView.ViewHolder {
        private final TextView flightNum, flightNumFrom, flightNumTo, from, to, flightTime, loadingOrTakeOff,
                pickupData, updated, freeWaitTime, change;
        private final View changeDate, freeWaitIcon, pickupLabel;

        FlightHolder(View itemView) {
            super(itemView);
            flightNum = itemView.findViewById(R.id.tv_flight_num);
            flightNumFrom = itemView.findViewById(R.id.tv_flight_num_from);
            flightNumTo = itemView.findViewById(R.id.tv_flight_num_to);
            from = itemView.findViewById(R.id.tv_from);
            to = itemView.findViewById(R.id.tv_to);
            flightTime = itemView.findViewById(R.id.tv_flight_time);
            loadingOrTakeOff = itemView.findViewById(R.id.tv_loading_or_take_off);
            pickupLabel = itemView.findViewById(R.id.pick_up_data);
            pickupData = itemView.findViewById(R.id.tv_pick_up_data);
            changeDate = itemView.findViewById(R.id.icon_change_date);
            updated = itemView.findViewById(R.id.tv_updated);
            freeWaitTime = itemView.findViewById(R.id.tv_free_wait_time);
            freeWaitIcon = itemView.findViewById(R.id.im_free_wait_time);
            change = itemView.findViewById(R.id.tv_change);
        }

        void bind() {
            // Reads mToBook and mFlight without null checks. This holds because rows exist only
            // while mToBook is set, and position 0 gets TYPE_FLIGHT only while mFlight is
            // non-null.
            boolean pickUp = mToBook.flightDirection == TransferBean.TYPE_PICK_UP;
            flightNum.setText(mFlight.flightCode);
            flightNumFrom.setText(mFlight.origin);
            flightNumTo.setText(mFlight.destination);
            from.setText(mFlight.originName);
            to.setText(mFlight.destinationName);
            flightTime.setText(mFlight.flightTime);
            loadingOrTakeOff.setText(pickUp ? R.string.airport_transfer_flight_arrival : R.string.airport_transfer_flight_departure);
            pickupData.setText(pickupTime());
            updated.setVisibility(mTimeUpdated ? View.VISIBLE : View.GONE);
            // A missing booking result counts as zero, which hides the line. Example: 30 puts 30,
            // a space and the localized minute word into the var1 placeholder.
            int waitTime = mBookCar != null && mBookCar.result != null ? mBookCar.result.waitTime : 0;
            if (waitTime > 0) {
                freeWaitTime.setVisibility(View.VISIBLE);
                freeWaitTime.setText(StringUtils.getStringByPlaceHolder(mContext, R.string.airport_transfer_free_wait_time, "var1",
                        waitTime + " " + mContext.getString(R.string.airport_transfer_minute)));
            } else {
                freeWaitTime.setVisibility(View.GONE);
            }
            // The info icon shows only when the result has a non-empty overtime wait policy.
            boolean hasPolicy = mBookCar != null && mBookCar.result != null && !TextUtils.isEmpty(mBookCar.result.overtimeWaitPolicy);
            freeWaitIcon.setVisibility(hasPolicy ? View.VISIBLE : View.GONE);
            // All five views report a click with a null service; the listener tells them apart by
            // the view it receives.
            View[] clickable = {change, pickupLabel, pickupData, changeDate, freeWaitIcon};
            for (View view : clickable) {
                view.setOnClickListener(v -> mListener.click(v, null));
            }
        }
    }

    class AddFlightHolder extends RecyclerView.ViewHolder {
        private final TextView addFlight, time;

        AddFlightHolder(View itemView) {
            super(itemView);
            addFlight = itemView.findViewById(R.id.tv_add_my_flight);
            time = itemView.findViewById(R.id.tv_time);
        }

        void bind() {
            // The pickup time is shown even before any flight is chosen.
            time.setText(pickupTime());
            // Adding a flight opens the same flight search as changing it; its result comes back to the page.
            addFlight.setOnClickListener(v -> {
                // The launch needs an Activity context; with any other context the tap does
                // nothing.
                if (mContext instanceof Activity) {
                    SearchFlightActivity.launch((Activity) mContext, mToBook);
                }
            });
        }
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;
        private final TextView name, priceString;
        private final PriceView price;

        ServiceHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_box);
            name = itemView.findViewById(R.id.tv_service);
            priceString = itemView.findViewById(R.id.tv_price_string);
            price = itemView.findViewById(R.id.tv_price);
        }

        void bind(BookCarBean.ResultBean.ServicesBean service) {
            name.setText(service.name);
            priceString.setText(service.description);
            if (service.price != null) {
                price.setVisibility(View.VISIBLE);
                // Hidden when the service has no price object, so a recycled row does not keep an
                // old amount.
                price.setPrice(service.price.price, service.price.currency);
            } else {
                price.setVisibility(View.GONE);
            }
            // The old checked-change listener is removed before setChecked, so restoring the state
            // of a recycled row cannot fire it. Selection is handled by a click listener instead,
            // which runs only on user taps.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(service.selected);
            checkBox.setOnClickListener(v -> {
                // By the time onClick runs the CheckBox has already toggled, so isChecked gives
                // the new state. Example: tapping an unselected service sets selected to true
                // before the listener is called.
                service.selected = checkBox.isChecked();
                mListener.click(v, service);
            });
        }
    }
}
